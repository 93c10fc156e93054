// Stand-in for the app's backend: the user profile and tag endpoints (+ privacySetting).
package server;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The session user's profile, avatar, privacy switches, about-me / interest tags and nameplates. */
final class ProfileApi {

	/** The tagsType and userTagsType of a nameplate; at most {@link #NAMEPLATES} of them. */
	private static final String NAMEPLATE = "3";
	private static final int NAMEPLATES = 3;
	private static final String[] EMPLOYEE_FIELDS = { "sex", "birth", "birthIsOpen", "companyName", "dutyName", "industry", "school",
			"homeTown", "intro", "dislike", "areaCode" };

	private final Store store;

	ProfileApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/updateUser", this::updateUser);
		server.on("client/uploadPhoto", this::uploadPhoto);
		server.on("client/privacySetting", this::privacySetting);
		server.on("client/parTagsList", this::parTagsList);
		server.on("client/batchUpdateTags", this::batchUpdateTags);
		server.on("client/userFavorTagsList", call -> Reply.ok(tagsOfType("1")));
		server.on("client/recommendUserNamedTagsList", call -> Reply.page(tagsOfType("1"), call));
	}

	/** The whole local user is sent: its profile fields, tags, community and 3rd-party unbinding are merged. */
	private Reply updateUser(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject request = call.json();
		for (String key : new String[] { "nickName", "userSign" }) {
			if (request.getString(key) != null) {
				me.put(key, request.getString(key));
			}
		}
		JSONObject employee = request.getJSONObject("employee");
		for (int i = 0; employee != null && i < EMPLOYEE_FIELDS.length; i++) {
			if (employee.containsKey(EMPLOYEE_FIELDS[i])) {
				me.getJSONObject("employee").put(EMPLOYEE_FIELDS[i], employee.get(EMPLOYEE_FIELDS[i]));
			}
		}
		String areaCode = me.getJSONObject("employee").getString("areaCode");
		if (employee != null && store.regions.containsKey(areaCode)) {
			me.getJSONObject("employee").put("homeTown", homeTown(areaCode));
		}
		JSONObject photo = request.getJSONObject("photo");
		if (photo != null && photo.getString("photoSrc") != null && !photo.getString("photoSrc").isEmpty()) {
			for (String key : new String[] { "photoId", "photoSrc", "photoMid", "photoMin" }) {
				me.getJSONObject("photo").put(key, photo.get(key));
			}
		}
		Long communityId = request.getLong("communityId");
		JSONObject community = request.getJSONObject("community");
		if (community != null && community.getLong("communityId") != null) {
			communityId = community.getLong("communityId");
		}
		if (communityId != null && store.community(communityId) != null) {
			me.put("communityId", communityId);
		}
		JSONArray tags = request.getJSONArray("tagsList");
		if (tags != null) {
			me.put("tagsList", userTags(tags, null));
		}
		for (String[] pair : new String[][] { { "openid", "accessToken" }, { "appKey", "appSecret" } }) {
			if ("".equals(request.getString(pair[0]))) {
				me.remove(pair[0]);
				me.remove(pair[1]);
			}
		}
		return Reply.ok("保存成功", store.userView(me, me));
	}

	/** The hometown text of an area code: "上海市 黄浦区" (a city named as its province is said once). */
	private String homeTown(String areaCode) {
		List<String> names = new ArrayList<String>();
		for (JSONObject region = store.regions.get(areaCode); region != null; region = store.regions.get(region.getString("parent"))) {
			if (names.isEmpty() || !names.get(0).equals(region.getString("text"))) {
				names.add(0, region.getString("text"));
			}
		}
		return String.join(" ", names);
	}

	/** Tag rows as stored on a user (tagsId, tagsName, tagsColor, tagsIcons, tagsType, parTagsId, userTagsType, userOpt). */
	private static JSONArray userTags(JSONArray tags, String userTagsType) {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < tags.size(); i++) {
			JSONObject tag = tags.getJSONObject(i);
			JSONObject row = new JSONObject(true);
			for (String key : new String[] { "tagsId", "tagsName", "tagsColor", "tagsIcons", "tagsType", "parTagsId", "userTagsType", "userOpt" }) {
				if (tag.get(key) != null) {
					row.put(key, tag.get(key));
				}
			}
			if (userTagsType != null) {
				row.put("userTagsType", userTagsType);
			}
			rows.add(row);
		}
		return rows;
	}

	/** Multipart photoFile: stored, set as the avatar and answered as {photo}. */
	private Reply uploadPhoto(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		String path = call.file("photoFile");
		if (path == null) {
			return Reply.fail("请选择图片");
		}
		JSONObject photo = me.getJSONObject("photo");
		photo.put("photoId", store.nextId());
		photo.put("photoSrc", path);
		photo.put("photoMid", path);
		photo.put("photoMin", path);
		photo.put("uploadTime", System.currentTimeMillis());
		JSONObject content = new JSONObject(true);
		content.put("photo", photo);
		return Reply.ok(content);
	}

	/** User{employee:{eventRestrict, recordRestrict, isInvisible, acceptStrangerInvite}}: true = allowed / shown. */
	private Reply privacySetting(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject employee = call.json().getJSONObject("employee");
		if (employee == null) {
			return Reply.fail("请求参数格式错误");
		}
		for (String key : new String[] { "eventRestrict", "recordRestrict", "isInvisible", "acceptStrangerInvite" }) {
			if (employee.getBoolean(key) != null) {
				me.getJSONObject("employee").put(key, employee.getBoolean(key));
			}
		}
		return Reply.ok("设置成功", null);
	}

	/** The tags of the given tagsType, as seeded. */
	private List<JSONObject> tagsOfType(String type) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject tag : store.table("tags")) {
			if (type.equals(tag.getString("tagsType"))) {
				found.add(tag);
			}
		}
		return found;
	}

	/**
	 * The tag categories (tagsType "0") with their tags; each tag is offered as a nameplate
	 * (tagsType and userTagsType "3"), which the about-me screen re-types "1" when it saves.
	 */
	private Reply parTagsList(Call call) {
		List<JSONObject> categories = new ArrayList<JSONObject>();
		for (JSONObject parent : tagsOfType("0")) {
			JSONArray children = new JSONArray();
			for (JSONObject tag : tagsOfType("1")) {
				if (tag.getLongValue("parTagsId") == parent.getLongValue("tagsId")) {
					JSONObject item = new JSONObject(true);
					item.putAll(tag);
					item.put("tagsType", NAMEPLATE);
					item.put("userTagsType", NAMEPLATE);
					item.put("userOpt", "0");
					children.add(item);
				}
			}
			JSONObject category = new JSONObject(true);
			category.put("tagsId", parent.getLong("tagsId"));
			category.put("tagsName", parent.getString("tagsName"));
			category.put("tagsList", children);
			categories.add(category);
		}
		return Reply.page(categories, call);
	}

	/** json = the whole nameplate list: replaces the session user's nameplates (at most three). */
	private Reply batchUpdateTags(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONArray plates = call.array();
		if (plates.size() > NAMEPLATES) {
			return Reply.fail("最多只能选择" + NAMEPLATES + "个铭牌");
		}
		JSONArray tags = new JSONArray();
		for (Object tag : me.getJSONArray("tagsList")) {
			if (!NAMEPLATE.equals(((JSONObject) tag).getString("userTagsType"))) {
				tags.add(tag);
			}
		}
		tags.addAll(userTags(plates, NAMEPLATE));
		me.put("tagsList", tags);
		return Reply.ok("保存成功", null);
	}
}
