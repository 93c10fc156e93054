// Stand-in for the app's backend: the dynamics / comments / likes endpoints, and the neighbours.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Publishing a record (multipart photoFile[i]), its detail, comments and replies, likes, reports,
 * deletes, the notices about me, and the neighbour search with its random tags (a user's
 * statuses and album are PeopleApi's). Records are "records" rows, comments and like notices
 * "discusses" rows (see {@link Store#status}); a cleared notice keeps its comment.
 */
final class RecordApi {

	private final Store store;

	RecordApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/publishRecord", this::publishRecord);
		server.on("client/daliyRecordDetail", this::daliyRecordDetail);
		server.on("client/daliyRecordDiscussList", this::daliyRecordDiscussList);
		server.on("client/doReview", this::doReview);
		server.on("client/deleteDaliyDiscussById", this::deleteDaliyDiscussById);
		server.on("client/createDaliyRecordComplaint", this::createDaliyRecordComplaint);
		server.on("client/deleteMyRecord", this::deleteMyRecord);
		server.on("client/doSupport", this::doSupport);
		server.on("client/doSupportList", this::doSupportList);
		server.on("client/clickQueryMyMessages", this::clickQueryMyMessages);
		server.on("client/clearOneMessageOrMore", this::clearOneMessageOrMore);
		server.on("client/selectMyNeighbor", this::selectMyNeighbor);
		server.on("client/changeRandTagsList", this::changeRandTagsList);
	}

	private JSONObject record(Call call) {
		return store.find("records", "recordId", call.lng("recordId"));
	}

	private static boolean owns(JSONObject me, JSONObject row) {
		return row.getLong("userId").equals(me.getLong("userId"));
	}

	/** Creates the record of the session user in its community, with one photo per uploaded photoFile[i]. */
	private Reply publishRecord(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONArray photos = new JSONArray();
		for (int i = 0; call.file("photoFile[" + i + "]") != null; i++) {
			String path = call.file("photoFile[" + i + "]");
			JSONObject photo = new JSONObject(true);
			photo.put("photoId", store.nextId());
			photo.put("photoSrc", path);
			photo.put("photoMid", path);
			photo.put("photoMin", path);
			photo.put("uploadTime", System.currentTimeMillis());
			photos.add(photo);
		}
		if (photos.isEmpty()) {
			return Reply.fail("请添加动态图片");
		}
		JSONObject record = new JSONObject(true);
		record.put("recordId", store.nextId());
		record.put("userId", me.getLong("userId"));
		record.put("communityId", me.getLongValue("communityId"));
		record.put("content", call.str("content") == null ? "" : call.json().getString("content"));
		record.put("isOpen", !"false".equals(call.str("isOpen")));
		record.put("pushAddress", call.json().getString("pushAddress") == null ? "" : call.json().getString("pushAddress"));
		record.put("pushLat", call.dbl("pushLat"));
		record.put("pushLng", call.dbl("pushLng"));
		record.put("createTime", System.currentTimeMillis());
		record.put("photoList", photos);
		record.put("supporters", new JSONArray());
		store.table("records").add(record);
		return Reply.ok("发布成功", store.status(record, me));
	}

	/** The DaliyRecord: the Status plus the place and whether it is open. */
	private Reply daliyRecordDetail(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = record(call);
		if (record == null) {
			return Reply.fail("该动态已被删除");
		}
		JSONObject detail = store.status(record, me);
		detail.put("pushLat", record.get("pushLat"));
		detail.put("pushLng", record.get("pushLng"));
		detail.put("isOpen", record.getBooleanValue("isOpen"));
		return Reply.ok(detail);
	}

	/**
	 * A discusses row as DaliyDiscuss: photoMin is its author's avatar, photoList the record's
	 * photos, and user the one it replies to (none for a top-level comment).
	 */
	private JSONObject discussView(JSONObject discuss, JSONObject me) {
		JSONObject view = store.discussView(discuss, me);
		view.put("photoMin", view.getString("headImg"));
		JSONObject record = store.find("records", "recordId", discuss.getLong("recordId"));
		if (record != null) {
			view.put("photoList", store.status(record, me).getJSONArray("photoList"));
		}
		view.remove("user");
		JSONObject replied = discuss.getLongValue("fatherDisscussId") == 0 ? null : store.user(discuss.getLong("beinUserId"));
		if (replied != null) {
			JSONObject user = new JSONObject(true);
			user.put("userId", replied.getLong("userId"));
			user.put("userName", replied.getString("nickName"));
			user.put("nickName", replied.getString("nickName"));
			view.put("user", user);
		}
		return view;
	}

	/** The comments of the record, oldest first. */
	private Reply daliyRecordDiscussList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject discuss : store.table("discusses")) {
			if (discuss.getLong("recordId").equals(call.lng("recordId")) && "1".equals(discuss.getString("discussFlag"))) {
				comments.add(discussView(discuss, me));
			}
		}
		return Reply.page(comments, call);
	}

	/** A comment on the record (fatherDisscussId 0), or a reply to beinUserid; it is a notice for whom it is about. */
	private Reply doReview(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = record(call);
		if (record == null) {
			return Reply.fail("该动态已被删除");
		}
		String text = call.json().getString("discussContent");
		if (text == null || text.trim().isEmpty()) {
			return Reply.fail("评论内容不能为空");
		}
		long father = call.lng("fatherDisscussId") == null ? 0 : call.lng("fatherDisscussId");
		Long about = father != 0 && call.lng("beinUserid") != null ? call.lng("beinUserid") : record.getLong("userId");
		JSONObject discuss = new JSONObject(true);
		discuss.put("daliyDiscussId", store.nextId());
		discuss.put("recordId", record.getLong("recordId"));
		discuss.put("userId", me.getLong("userId"));
		discuss.put("beinUserId", about);
		discuss.put("fatherDisscussId", father);
		discuss.put("discussContent", text);
		discuss.put("discussTime", System.currentTimeMillis());
		discuss.put("discussFlag", "1");
		discuss.put("isRead", false);
		store.table("discusses").add(discuss);
		if (!about.equals(me.getLong("userId"))) {
			ChatApi.notice(store, about, noticeBody(discuss, me.getString("nickName") + " 评论了你：" + text));
		}
		return Reply.ok("评论成功", null).with("daliyDiscuss", discuss.getLong("daliyDiscussId"));
	}

	private Reply deleteDaliyDiscussById(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject discuss = store.find("discusses", "daliyDiscussId", call.lng("daliyDiscussId"));
		if (discuss == null || !owns(me, discuss)) {
			return Reply.fail("只能删除自己的评论");
		}
		store.table("discusses").remove(discuss);
		return Reply.ok("删除成功", null);
	}

	/** Keeps the report (complaints: actionId, complaintCause, userId, time). */
	private Reply createDaliyRecordComplaint(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject complaint = new JSONObject(true);
		complaint.put("complaintId", store.nextId());
		complaint.put("actionId", call.lng("actionId"));
		complaint.put("complaintCause", call.str("complaintCause"));
		complaint.put("userId", me.getLong("userId"));
		complaint.put("time", System.currentTimeMillis());
		store.table("complaints").add(complaint);
		return Reply.ok("举报成功", null);
	}

	/** Deletes my record with its comments and notices. */
	private Reply deleteMyRecord(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = record(call);
		if (record == null || !owns(me, record)) {
			return Reply.fail("只能删除自己的动态");
		}
		store.table("records").remove(record);
		for (Iterator<JSONObject> it = store.table("discusses").iterator(); it.hasNext();) {
			if (it.next().getLong("recordId").equals(record.getLong("recordId"))) {
				it.remove();
			}
		}
		return Reply.ok("删除成功", null);
	}

	/** Toggles my like (flat LikeResult); a like is a notice (discussFlag "0") for the record's author. */
	private Reply doSupport(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = record(call);
		if (record == null) {
			return Reply.fail("该动态已被删除");
		}
		JSONArray supporters = record.getJSONArray("supporters");
		if (supporters == null) {
			supporters = new JSONArray();
			record.put("supporters", supporters);
		}
		Long myId = me.getLong("userId");
		boolean liked = !supporters.removeIf(id -> myId.equals(((Number) id).longValue()));
		for (Iterator<JSONObject> it = store.table("discusses").iterator(); it.hasNext();) {
			JSONObject discuss = it.next();
			if ("0".equals(discuss.getString("discussFlag")) && owns(me, discuss) && discuss.getLong("recordId").equals(record.getLong("recordId"))) {
				it.remove();
			}
		}
		if (liked) {
			supporters.add(myId);
			JSONObject notice = new JSONObject(true);
			notice.put("daliyDiscussId", store.nextId());
			notice.put("recordId", record.getLong("recordId"));
			notice.put("userId", myId);
			notice.put("beinUserId", record.getLong("userId"));
			notice.put("fatherDisscussId", 0L);
			notice.put("discussContent", "");
			notice.put("discussTime", System.currentTimeMillis());
			notice.put("discussFlag", "0");
			notice.put("isRead", false);
			store.table("discusses").add(notice);
			if (!owns(me, record)) {
				ChatApi.notice(store, record.getLong("userId"), noticeBody(notice, me.getString("nickName") + " 赞了你的动态"));
			}
		}
		return Reply.flag("1", liked ? "点赞成功" : "取消点赞成功").with("status", liked ? "1" : "0")
				.with("content", supporters.size()).with("supportNickNameList", store.status(record, me).getJSONArray("nicknameList"));
	}

	/** The chat body of a comment or like notice to its author: the text and the row's ids and discussFlag. */
	private static JSONObject noticeBody(JSONObject discuss, String text) {
		JSONObject body = new JSONObject(true);
		body.put("msgContent", text);
		body.put("discussFlag", discuss.getString("discussFlag"));
		body.put("recordId", discuss.getLong("recordId"));
		body.put("daliyDiscussId", discuss.getLong("daliyDiscussId"));
		return body;
	}

	private Reply doSupportList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject record = record(call);
		List<JSONObject> users = new ArrayList<JSONObject>();
		JSONArray supporters = record == null ? null : record.getJSONArray("supporters");
		for (int i = 0; supporters != null && i < supporters.size(); i++) {
			JSONObject user = store.user(supporters.getLong(i));
			if (user != null) {
				users.add(store.userView(user, me));
			}
		}
		return Reply.page(users, call);
	}

	/**
	 * The comments, replies and likes by others on my records or to me, newest first: with
	 * discussFlag 1 only the unread ones (the first load), else all that were not cleared (the
	 * history); they are read now.
	 */
	private Reply clickQueryMyMessages(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		boolean unread = "1".equals(call.str("discussFlag"));
		List<JSONObject> notices = new ArrayList<JSONObject>();
		for (JSONObject discuss : store.table("discusses")) {
			if (me.getLong("userId").equals(discuss.getLong("beinUserId")) && !owns(me, discuss) && !discuss.getBooleanValue("cleared")
					&& !(unread && discuss.getBooleanValue("isRead"))) {
				notices.add(0, discussView(discuss, me));
				discuss.put("isRead", true);
			}
		}
		return Reply.page(notices, call);
	}

	/** Clears one notice about me ({daliyDiscussId}) or all of them ({}); the comments themselves stay. */
	private Reply clearOneMessageOrMore(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		Long id = call.lng("daliyDiscussId");
		for (JSONObject discuss : store.table("discusses")) {
			if (me.getLong("userId").equals(discuss.getLong("beinUserId")) && (id == null || id.equals(discuss.getLong("daliyDiscussId")))) {
				discuss.put("cleared", true);
				discuss.put("isRead", true);
			}
		}
		return Reply.ok("清除成功", null);
	}

	/**
	 * Persons (no merchants) near lon/lat (by their community), nearest first, with their
	 * distance: not me, not hidden (employee.isInvisible false), not blacklisted by me; filtered by sex, areaCode and
	 * tags; only those registered before the searchTime of page 1.
	 */
	private Reply selectMyNeighbor(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		Double lon = call.dbl("lon");
		Double lat = call.dbl("lat");
		JSONObject home = store.community(me.getLong("communityId"));
		if ((lon == null || lat == null || lon == 0 && lat == 0) && home != null) {
			lon = home.getDouble("lon");
			lat = home.getDouble("lat");
		}
		String sex = call.str("sex");
		String areaCode = call.str("areaCode");
		Long searchTime = call.lng("searchTime");
		long now = searchTime == null ? System.currentTimeMillis() : searchTime;
		List<Long> tags = new ArrayList<Long>();
		JSONArray wanted = call.json().getJSONArray("tagsIdList");
		for (int i = 0; wanted != null && i < wanted.size(); i++) {
			tags.add(wanted.getLong(i));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject user : store.table("users")) {
			JSONObject employee = user.getJSONObject("employee");
			JSONObject community = store.community(user.getLong("communityId"));
			if (owns(me, user) || community == null || Arrays.asList("3", "4", "5").contains(user.getString("userType"))
					|| Boolean.FALSE.equals(employee.getBoolean("isInvisible"))
					|| store.blacklisted(me.getLong("userId"), user.getLong("userId")) || user.getLongValue("inputDate") > now
					|| sex != null && !sex.isEmpty() && !sex.equals(employee.getString("sex"))
					|| areaCode != null && !areaCode.isEmpty() && !String.valueOf(employee.getString("areaCode")).startsWith(areaCode)
					|| !tags.isEmpty() && !hasTag(user, tags)) {
				continue;
			}
			JSONObject view = store.userView(user, me);
			if (lon != null && lat != null) {
				view.put("distance", Math.round(CommunityApi.distance(lat, lon, community.getDoubleValue("lat"), community.getDoubleValue("lon"))));
			}
			found.add(view);
		}
		Collections.sort(found, Comparator.comparingLong(u -> u.getLongValue("distance")));
		return Reply.page(found, call).with("searchTime", now);
	}

	private static boolean hasTag(JSONObject user, List<Long> tags) {
		JSONArray list = user.getJSONArray("tagsList");
		for (int i = 0; list != null && i < list.size(); i++) {
			if (tags.contains(list.getJSONObject(i).getLong("tagsId"))) {
				return true;
			}
		}
		return false;
	}

	/** Up to 8 interest tags (sub-tags of the categories), in a new random order each time. */
	private Reply changeRandTagsList(Call call) {
		List<JSONObject> tags = new ArrayList<JSONObject>();
		for (JSONObject tag : store.table("tags")) {
			if (tag.getLongValue("parTagsId") != 0) {
				tags.add(tag);
			}
		}
		Collections.shuffle(tags);
		return Reply.ok(tags.subList(0, Math.min(8, tags.size())));
	}
}
