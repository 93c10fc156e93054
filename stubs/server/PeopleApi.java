// Stand-in for the app's backend: the people endpoints, with the user search and
// follow counts and a user's statuses and album.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Follows (mutual = friends) with remark names, the blacklist (a report is a block with a reason),
 * my friends / following / fans lists, user search, a user's statuses and album. Users I have
 * blacklisted drop out of every list.
 */
final class PeopleApi {

	private final Store store;

	PeopleApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/focusFriend", this::focusFriend);
		server.on("client/delFocusFriend", this::delFocusFriend);
		server.on("client/updateUserRelationshipReamrk", this::updateRemark);
		server.on("client/myFriendsList", call -> list(call, "friends"));
		server.on("client/myFocusUserList", call -> list(call, "following"));
		server.on("client/focusMeUserList", call -> list(call, "fans"));
		server.on("client/myFriendsAndFocusList", call -> list(call, "following"));
		server.on("client/addBlankList", this::addBlankList);
		server.on("client/delBlankList", this::delBlankList);
		server.on("client/searchBlackListUser", this::searchBlackListUser);
		server.on("client/userFollowOrFans", this::userFollowOrFans);
		server.on("client/searchUser", this::searchUser);
		server.on("client/queryDynamics", this::queryDynamics);
		server.on("client/recordPhotoList", this::recordPhotoList);
		server.on("client/deleteDaliyRecordPhoto", this::deleteDaliyRecordPhoto);
	}

	private Reply focusFriend(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject other = store.user(call.lng("beFocusedUserId"));
		if (other == null || other.getLong("userId").equals(me.getLong("userId"))) {
			return Reply.fail("用户不存在");
		}
		JSONObject follow = store.follow(me.getLong("userId"), other.getLong("userId"));
		if (follow == null) {
			follow = new JSONObject(true);
			follow.put("relationshipId", store.nextId());
			follow.put("userId", me.getLong("userId"));
			follow.put("beFocusedUserId", other.getLong("userId"));
			follow.put("nameReamrk", null);
			follow.put("createTime", System.currentTimeMillis());
			store.table("follows").add(follow);
		}
		JSONObject view = store.userView(other, me);
		JSONObject content = new JSONObject(true);
		content.put("relationshipId", view.getLong("relationshipId"));
		content.put("relationship", view.getIntValue("relationship"));
		return Reply.ok("关注成功", content);
	}

	/** The follow record of mine named by relationshipId (or, without it, mine of userId). */
	private JSONObject myFollow(Call call, JSONObject me) {
		Long id = call.lng("relationshipId");
		if (id != null && id != 0) {
			JSONObject follow = store.find("follows", "relationshipId", id);
			return follow != null && follow.getLong("userId").equals(me.getLong("userId")) ? follow : null;
		}
		return store.follow(me.getLong("userId"), call.lng("userId"));
	}

	private Reply delFocusFriend(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject follow = myFollow(call, me);
		if (follow == null) {
			return Reply.fail("没有关注");
		}
		store.table("follows").remove(follow);
		return Reply.ok("取消关注成功", null);
	}

	private Reply updateRemark(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject follow = myFollow(call, me);
		if (follow == null) {
			return Reply.fail("请先关注TA");
		}
		String remark = call.json().getString("nameReamrk");
		follow.put("nameReamrk", remark == null ? "" : remark.trim());
		return Reply.ok("备注成功", null);
	}

	/** The ids of the users I follow ("following"), who follow me ("fans") or both ("friends"), newest first. */
	private List<Long> related(Long me, String which) {
		List<JSONObject> follows = new ArrayList<JSONObject>(store.table("follows"));
		Collections.sort(follows, Comparator.comparingLong((JSONObject f) -> f.getLongValue("createTime")).reversed());
		List<Long> ids = new ArrayList<Long>();
		for (JSONObject follow : follows) {
			Long from = follow.getLong("userId");
			Long to = follow.getLong("beFocusedUserId");
			Long other = "fans".equals(which) ? (to.equals(me) ? from : null) : (from.equals(me) ? to : null);
			if (other != null && !ids.contains(other) && !store.blacklisted(me, other)
					&& (!"friends".equals(which) || store.follow(other, me) != null)) {
				ids.add(other);
			}
		}
		return ids;
	}

	private static boolean merchant(JSONObject user) {
		String type = user.getString("userType");
		return "3".equals(type) || "4".equals(type) || "5".equals(type);
	}

	/** A page of my friends / following / fans (filters nickName and userType 0 persons, 3 merchants). */
	private Reply list(Call call, String which) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		String name = call.str("nickName");
		String type = call.str("userType");
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (Long id : related(me.getLong("userId"), which)) {
			JSONObject user = store.user(id);
			JSONObject view = user == null ? null : store.userView(user, me);
			if (view == null || type != null && !type.isEmpty() && merchant(user) != "3".equals(type)) {
				continue;
			}
			String remark = view.getString("nameReamrk");
			if (name == null || name.isEmpty() || view.getString("nickName").contains(name) || remark != null && remark.contains(name)) {
				users.add(view);
			}
		}
		return Reply.page(users, call);
	}

	private Reply addBlankList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject other = store.user(call.lng("beFullUserId"));
		if (other == null || other.getLong("userId").equals(me.getLong("userId"))) {
			return Reply.fail("用户不存在");
		}
		String reason = call.str("pullCase");
		if (!store.blacklisted(me.getLong("userId"), other.getLong("userId"))) {
			JSONObject row = new JSONObject(true);
			row.put("userId", me.getLong("userId"));
			row.put("beFullUserId", other.getLong("userId"));
			row.put("pullCase", reason == null ? "" : reason);
			row.put("createTime", System.currentTimeMillis());
			store.table("blacklist").add(row);
		}
		return Reply.ok(reason == null || reason.isEmpty() ? "已加入黑名单" : "举报成功", null);
	}

	private Reply delBlankList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		Long other = call.lng("beFullUserId");
		for (Iterator<JSONObject> rows = store.table("blacklist").iterator(); rows.hasNext();) {
			JSONObject row = rows.next();
			if (row.getLong("userId").equals(me.getLong("userId")) && row.getLong("beFullUserId").equals(other)) {
				rows.remove();
				return Reply.ok("已移出黑名单", null);
			}
		}
		return Reply.fail("不在黑名单中");
	}

	private Reply searchBlackListUser(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (JSONObject row : store.table("blacklist")) {
			JSONObject user = store.user(row.getLong("beFullUserId"));
			if (row.getLong("userId").equals(me.getLong("userId")) && user != null) {
				users.add(0, store.userView(user, me));
			}
		}
		return Reply.page(users, call);
	}

	/** My fans and follow counts, my avatar and whether my followed users posted (eventDiscussCount). */
	private Reply userFollowOrFans(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject view = store.userView(me, me);
		JSONObject content = new JSONObject(true);
		content.put("fansNum", view.getIntValue("fansNum"));
		content.put("followNum", view.getIntValue("followNum"));
		content.put("eventDiscussCount", store.noticesAbout(me.getLong("userId")).size());
		content.put("photo", view.getJSONObject("photo"));
		return Reply.ok(content);
	}

	/** Users whose account name, mobile or user code is the text, or whose nickname contains it. */
	private Reply searchUser(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		String text = call.str("userName");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject user : store.table("users")) {
			if (text == null || text.isEmpty() || user.getLong("userId").equals(me.getLong("userId"))) {
				continue;
			}
			if (text.equalsIgnoreCase(user.getString("userName")) || text.equals(user.getJSONObject("employee").getString("mobile"))
					|| text.equals(user.getString("userCode")) || user.getString("nickName").contains(text)) {
				found.add(store.userView(user, me));
			}
		}
		return Reply.page(found, call);
	}

	/** The user of the call's userId (default me) whose statuses / album the viewer may see, or null. */
	private JSONObject owner(Call call, JSONObject me) {
		Long id = call.lng("userId");
		return id == null || id == 0 ? me : store.user(id);
	}

	/** The owner's records the viewer may see, newest first (none when the owner hides them from others). */
	private List<JSONObject> records(JSONObject owner, JSONObject me) {
		boolean own = owner.getLong("userId").equals(me.getLong("userId"));
		List<JSONObject> records = new ArrayList<JSONObject>();
		if (!own && (Boolean.FALSE.equals(owner.getJSONObject("employee").getBoolean("recordRestrict"))
				|| store.blacklisted(owner.getLong("userId"), me.getLong("userId")))) {
			return records;
		}
		for (JSONObject record : store.table("records")) {
			if (record.getLong("userId").equals(owner.getLong("userId")) && (own || !Boolean.FALSE.equals(record.getBoolean("isOpen")))) {
				records.add(record);
			}
		}
		Collections.sort(records, Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed());
		return records;
	}

	private Reply queryDynamics(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject owner = owner(call, me);
		if (owner == null) {
			return Reply.fail("用户不存在");
		}
		List<JSONObject> statuses = new ArrayList<JSONObject>();
		for (JSONObject record : records(owner, me)) {
			statuses.add(store.status(record, me));
		}
		return Reply.page(statuses, call);
	}

	/** Every photo of the owner's records as an album Photo (with its record's text, counts and my like). */
	private Reply recordPhotoList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject owner = owner(call, me);
		if (owner == null) {
			return Reply.fail("用户不存在");
		}
		List<JSONObject> photos = new ArrayList<JSONObject>();
		for (JSONObject record : records(owner, me)) {
			JSONObject status = store.status(record, me);
			JSONArray list = status.getJSONArray("photoList");
			for (int i = 0; i < list.size(); i++) {
				JSONObject photo = new JSONObject(true);
				photo.putAll(list.getJSONObject(i));
				photo.put("recordID", record.getLong("recordId"));
				photo.put("userId", record.getLong("userId"));
				photo.put("content", record.getString("content"));
				photo.put("discussNum", status.getIntValue("recordNum"));
				photo.put("supprtNum", status.getIntValue("supportNum"));
				photo.put("isSupport", status.getBooleanValue("supportstatus") ? 1 : 0);
				photo.put("photoNum", i + 1);
				photo.put("totalNum", list.size());
				photos.add(photo);
			}
		}
		return Reply.page(photos, call);
	}

	/** Deletes my record of the photo (recordId), with its comments and likes. */
	private Reply deleteDaliyRecordPhoto(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = store.find("records", "recordId", call.lng("recordId"));
		if (record == null || !record.getLong("userId").equals(me.getLong("userId"))) {
			return Reply.fail("只能删除自己的照片");
		}
		store.table("records").remove(record);
		store.table("discusses").removeIf(d -> record.getLong("recordId").equals(d.getLong("recordId")));
		return Reply.ok("删除成功", null);
	}
}
