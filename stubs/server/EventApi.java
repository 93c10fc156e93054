// Stand-in for the app's backend: the event discovery & detail endpoints.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * Home lists, banners and picks, categories, search and hot words, detail, follows (the star),
 * who joined or follows, event comments, a merchant's events, short links. Follows are
 * "eventFocus" rows (focusId, userId, eventId, createTime); comments are "eventDiscusses" rows
 * (discussId, eventId, userId, fatherDisscussId, beinUserId, discussContent, discussTime);
 * sign-ups are read from "enrolls" rows (eventId, userId, enrollStatus; "3" refunded and
 * "6" cancelled do not count).
 */
final class EventApi {

	private final Store store;

	EventApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/experienceEventList", call -> Reply.page(rows(events(call.lng("communityId"), null), call.user()), call));
		server.on("client/selectRecommend", this::selectRecommend);
		server.on("client/queryRecommendList", this::queryRecommendList);
		server.on("client/indexBRecommendList", this::indexBRecommendList);
		server.on("client/oneRecommendList", this::oneRecommendList);
		server.on("client/recommendList", call -> Reply.page(rows(events(call.lng("communityId"), null), call.user()), call));
		server.on("client/eventList", call -> Reply.page(rows(events(null, call.lng("tagsId")), call.user()), call));
		server.on("client/monthRecommendEvent", this::monthRecommendEvent);
		server.on("client/interactionEventList", call -> interactionEventList(call, true));
		server.on("client/nearEventList", call -> interactionEventList(call, false));
		server.on("client/updateEventTags", this::updateEventTags);
		server.on("client/selectEventAntistop", this::selectEventAntistop);
		server.on("client/findEventAntistopList", this::findEventAntistopList);
		server.on("client/eventDetail", this::eventDetail);
		server.on("client/createEventFocus", this::createEventFocus);
		server.on("client/myFocussEventlList", this::myFocussEventlList);
		server.on("client/findFocussAndEventEnrollUser", this::findFocussAndEventEnrollUser);
		server.on("client/eventDiscussList", this::eventDiscussList);
		server.on("client/createEventDiscuss", this::createEventDiscuss);
		server.on("client/businessPublishEventList", this::businessPublishEventList);
		server.on("short_url/shorten", this::shorten);
	}

	// ---- reading the data

	/** Public events, newest first; of one community and/or with one tag when given. */
	private List<JSONObject> events(Long communityId, Long tagsId) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject event : store.table("events")) {
			JSONArray tags = event.getJSONArray("tagsIds");
			if (!event.getBooleanValue("isPrivate") && (communityId == null || communityId.equals(event.getLong("communityId")))
					&& (tagsId == null || tags != null && tags.toString().matches(".*\\b" + tagsId + "\\b.*"))) {
				found.add(event);
			}
		}
		Collections.sort(found, Comparator.comparingLong((JSONObject e) -> e.getLongValue("createTime")).reversed());
		return found;
	}

	private JSONObject event(Call call) {
		return store.find("events", "eventId", call.lng("eventId"));
	}

	private List<JSONObject> focuses(long eventId) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject focus : store.table("eventFocus")) {
			if (focus.getLongValue("eventId") == eventId) {
				found.add(focus);
			}
		}
		return found;
	}

	private JSONObject focus(long eventId, JSONObject user) {
		for (JSONObject focus : focuses(eventId)) {
			if (user != null && focus.getLongValue("userId") == user.getLongValue("userId")) {
				return focus;
			}
		}
		return null;
	}

	private List<JSONObject> enrolls(long eventId) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject enroll : store.table("enrolls")) {
			String status = enroll.getString("enrollStatus");
			if (enroll.getLongValue("eventId") == eventId && !"3".equals(status) && !"6".equals(status)) {
				found.add(enroll);
			}
		}
		return found;
	}

	private boolean enrolled(long eventId, JSONObject user) {
		for (JSONObject enroll : enrolls(eventId)) {
			if (user != null && enroll.getLongValue("userId") == user.getLongValue("userId")) {
				return true;
			}
		}
		return false;
	}

	private int discussCount(long eventId) {
		int n = 0;
		for (JSONObject discuss : store.table("eventDiscusses")) {
			n += discuss.getLongValue("eventId") == eventId ? 1 : 0;
		}
		return n;
	}

	private JSONArray tags(JSONArray ids) {
		JSONArray tags = new JSONArray();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JSONObject tag = store.find("tags", "tagsId", ids.get(i));
			if (tag != null) {
				tags.add(tag);
			}
		}
		return tags;
	}

	// ---- the wire views

	/** An ActivityList row: the event, its organiser, community, tags, first session and counts for the viewer. */
	private JSONObject row(JSONObject event, JSONObject viewer) {
		JSONObject row = JSON.parseObject(Reply.toJson(event), Feature.OrderedField);
		long eventId = event.getLongValue("eventId");
		row.remove("tagsIds");
		row.remove("insuranceIds");
		row.remove("templatePrizeList");
		row.remove("templateTimeList");
		JSONObject organiser = store.user(event.getLong("userId"));
		if (organiser != null) {
			JSONObject view = store.userView(organiser, viewer);
			row.put("nickName", view.getString("nickName"));
			row.put("headImg", view.getString("headImg"));
		}
		JSONObject community = store.community(event.getLong("communityId"));
		row.put("communityName", community == null ? "" : community.getString("communityName"));
		row.put("tagsList", tags(event.getJSONArray("tagsIds")));
		JSONArray times = event.getJSONArray("templateTimeList");
		if (times != null && !times.isEmpty()) {
			JSONObject time = times.getJSONObject(0);
			row.put("timeName", time.getString("timeName"));
			row.put("startTime", time.getLong("startTime"));
			row.put("activeTime", time.getLong("activTime"));
			row.put("holdTime", time.getLong("holdTime"));
			row.put("taskEndTime", time.getLong("taskEndTime"));
		}
		row.put("isFocus", focus(eventId, viewer) != null ? "1" : "0");
		row.put("isEnroll", enrolled(eventId, viewer) ? "1" : "0");
		row.put("focusCount", focuses(eventId).size());
		row.put("discussCount", discussCount(eventId));
		row.put("enrollCount", enrolls(eventId).size());
		row.put("nowDateTime", System.currentTimeMillis());
		row.put("endDateLeft", Math.max(0, event.getLongValue("endDate") - System.currentTimeMillis()));
		return row;
	}

	private List<JSONObject> rows(List<JSONObject> events, JSONObject viewer) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject event : events) {
			rows.add(row(event, viewer));
		}
		return rows;
	}

	/** A Comment: its author, whom it answers, and (top level) its replies. */
	private JSONObject comment(JSONObject discuss, JSONObject viewer, boolean withReplies) {
		JSONObject comment = new JSONObject(true);
		comment.putAll(discuss);
		JSONObject author = store.user(discuss.getLong("userId"));
		if (author != null) {
			JSONObject view = store.userView(author, viewer);
			comment.put("nickName", view.getString("nickName"));
			comment.put("headImg", view.getString("headImg"));
			JSONObject small = new JSONObject(true);
			small.put("userId", view.getLong("userId"));
			small.put("userName", view.getString("userName"));
			small.put("nickName", view.getString("nickName"));
			small.put("headImg", view.getString("headImg"));
			comment.put("user", small);
		}
		JSONObject answered = store.user(discuss.getLong("beinUserId"));
		comment.put("beNickName", answered == null ? null : answered.getString("nickName"));
		if (withReplies) {
			List<JSONObject> replies = new ArrayList<JSONObject>();
			for (JSONObject reply : store.table("eventDiscusses")) {
				if (reply.getLongValue("fatherDisscussId") == discuss.getLongValue("discussId")) {
					replies.add(comment(reply, viewer, false));
				}
			}
			comment.put("eventDiscussList", replies);
		}
		return comment;
	}

	/** Top-level comments of the event, newest first. */
	private List<JSONObject> comments(long eventId, JSONObject viewer) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject discuss : store.table("eventDiscusses")) {
			if (discuss.getLongValue("eventId") == eventId && discuss.getLongValue("fatherDisscussId") == 0) {
				found.add(0, comment(discuss, viewer, true));
			}
		}
		return found;
	}

	// ---- endpoints

	private Reply selectRecommend(Call call) {
		Long communityId = call.lng("communityId");
		for (JSONObject pick : store.table("dailyRecommends")) {
			JSONObject event = store.find("events", "eventId", pick.getLong("eventId"));
			if (event != null && pick.getLong("communityId").equals(communityId)) {
				return Reply.ok(row(event, call.user()));
			}
		}
		return Reply.ok(new JSONObject());
	}

	private Reply queryRecommendList(Call call) {
		String place = call.str("recommendPlace");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject recommend : store.table("recommends")) {
			if (place == null || place.equals(recommend.getString("recommendPlace"))) {
				found.add(recommend);
			}
		}
		return Reply.page(found, call);
	}

	/** The four featured slots (recommendPlace 4 to 7). */
	private Reply indexBRecommendList(Call call) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject recommend : store.table("recommends")) {
			if ("4567".contains(recommend.getString("recommendPlace"))) {
				found.add(recommend);
			}
		}
		return Reply.ok(found);
	}

	/** Events sharing a tag with the event. */
	private Reply oneRecommendList(Call call) {
		JSONObject event = event(call);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject other : events(null, null)) {
			JSONArray tags = other.getJSONArray("tagsIds");
			if (event != null && other != event && tags != null && !Collections.disjoint(tags, event.getJSONArray("tagsIds"))) {
				found.add(other);
			}
		}
		return Reply.page(rows(found, call.user()), call);
	}

	private Reply monthRecommendEvent(Call call) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject event : events(null, null)) {
			if (event.getBooleanValue("isRecommend")) {
				found.add(event);
			}
		}
		return Reply.page(rows(found, call.user()), call);
	}

	/**
	 * Events of the community, only its tasks when tasksOnly: sort 3 most followed first, 5 tasks
	 * only, 1 tasks under way (taskStatus 3), 6 tasks grabbing places (taskStatus 4); with lon/lat
	 * each gets its distance.
	 */
	private Reply interactionEventList(Call call, boolean tasksOnly) {
		String sort = call.str("sort");
		Double lon = call.dbl("lon");
		Double lat = call.dbl("lat");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : rows(events(call.lng("communityId"), null), call.user())) {
			boolean task = "2".equals(row.getString("fatherPublicCode"));
			if ((tasksOnly || "5".equals(sort)) && !task || "1".equals(sort) && !(task && "3".equals(row.getString("taskStatus")))
					|| "6".equals(sort) && !(task && "4".equals(row.getString("taskStatus")))) {
				continue;
			}
			if (lon != null && lat != null) {
				row.put("distance", Math.round(CommunityApi.distance(lat, lon, row.getDoubleValue("lat"), row.getDoubleValue("lon"))));
			}
			found.add(row);
		}
		if ("3".equals(sort)) {
			Collections.sort(found, Comparator.comparingInt((JSONObject r) -> r.getIntValue("focusCount")).reversed());
		}
		return Reply.page(found, call);
	}

	/** The category grid: the tags of type "2", with a version that changes with them. */
	private Reply updateEventTags(Call call) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject tag : store.table("tags")) {
			if ("2".equals(tag.getString("tagsType"))) {
				JSONObject classify = new JSONObject(true);
				classify.put("tagsId", tag.getLong("tagsId"));
				classify.put("tagsName", tag.getString("tagsName"));
				classify.put("tagsIcons", tag.getString("tagsIcons"));
				found.add(classify);
			}
		}
		return Reply.ok(found).with("VERSION", String.valueOf(Reply.toJson(found).hashCode() & 0x7fffffff));
	}

	/** Events whose name, intro, destination or a tag holds the words; the words count as a hot word. */
	private Reply selectEventAntistop(Call call) {
		String words = call.str("searchContent");
		words = words == null ? "" : words;
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (!words.isEmpty()) {
			JSONObject antistop = store.find("antistops", "antistopName", words);
			if (antistop == null) {
				antistop = new JSONObject(true);
				antistop.put("antistopId", store.nextId());
				antistop.put("antistopName", words);
				antistop.put("searchNumber", 0);
				store.table("antistops").add(antistop);
			}
			antistop.put("searchNumber", antistop.getLongValue("searchNumber") + 1);
			for (JSONObject event : events(null, null)) {
				StringBuilder text = new StringBuilder();
				text.append(event.getString("eventName")).append(' ').append(event.getString("intro")).append(' ').append(event.getString("destination"));
				for (Object tag : tags(event.getJSONArray("tagsIds"))) {
					text.append(' ').append(((JSONObject) tag).getString("tagsName"));
				}
				if (text.toString().toLowerCase().contains(words.toLowerCase())) {
					found.add(event);
				}
			}
		}
		Reply page = Reply.page(rows(found, call.user()), call);
		JSONObject result = new JSONObject(true);
		result.put("resultList", JSON.parse(page.body().getString("content")));
		return page.content(result);
	}

	/** Hot words, most searched first. */
	private Reply findEventAntistopList(Call call) {
		List<JSONObject> found = new ArrayList<JSONObject>(store.table("antistops"));
		Collections.sort(found, Comparator.comparingLong((JSONObject a) -> a.getLongValue("searchNumber")).reversed());
		return Reply.ok(found);
	}

	/** The ActivityDetail: the event with its sessions, prizes, insurances, latest comments and, as status, the viewer's follow. */
	private Reply eventDetail(Call call) {
		JSONObject event = event(call);
		if (event == null) {
			return Reply.fail("活动不存在");
		}
		JSONObject me = call.user();
		JSONObject detail = row(event, me);
		detail.put("templateTimeList", event.getJSONArray("templateTimeList"));
		detail.put("templatePrizeList", event.getJSONArray("templatePrizeList"));
		JSONArray insurances = new JSONArray();
		JSONArray ids = event.getJSONArray("insuranceIds");
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JSONObject insurance = store.find("insurances", "insuranceId", ids.get(i));
			if (insurance != null) {
				insurances.add(insurance);
			}
		}
		detail.put("insuranceList", insurances);
		detail.put("isInsurance", !insurances.isEmpty());
		List<JSONObject> comments = comments(event.getLongValue("eventId"), me);
		detail.put("eventDiscussList", comments.subList(0, Math.min(3, comments.size())));
		detail.put("status", focus(event.getLongValue("eventId"), me) != null);
		JSONObject organiser = store.user(event.getLong("userId"));
		JSONObject seller = organiser == null ? null : organiser.getJSONObject("seller");
		detail.put("telephone", seller == null ? organiser == null ? "" : organiser.getJSONObject("employee").getString("mobile") : seller.getString("telephone"));
		detail.put("isShow", "1");
		detail.put("templateTimeId", event.getJSONArray("templateTimeList").getJSONObject(0).getString("templateTimeId"));
		return Reply.ok(detail);
	}

	/** Toggles the session user's follow of the event: flat LikeResult {status, content = followers now}. */
	private Reply createEventFocus(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject event = event(call);
		if (event == null) {
			return Reply.fail("活动不存在");
		}
		long eventId = event.getLongValue("eventId");
		JSONObject focus = focus(eventId, me);
		if (focus != null) {
			store.table("eventFocus").remove(focus);
		} else {
			focus = new JSONObject(true);
			focus.put("focusId", store.nextId());
			focus.put("userId", me.getLong("userId"));
			focus.put("eventId", eventId);
			focus.put("createTime", System.currentTimeMillis());
			store.table("eventFocus").add(focus);
		}
		boolean now = focus(eventId, me) != null;
		return Reply.flag("1", now ? "关注成功" : "取消关注成功").with("status", now ? "1" : "0").with("content", focuses(eventId).size());
	}

	private Reply myFocussEventlList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = store.table("eventFocus").size() - 1; i >= 0; i--) {
			JSONObject focus = store.table("eventFocus").get(i);
			JSONObject event = store.find("events", "eventId", focus.getLong("eventId"));
			if (event != null && focus.getLongValue("userId") == me.getLongValue("userId")) {
				found.add(row(event, me));
			}
		}
		return Reply.page(found, call);
	}

	/** The people who signed up (ret 1) then those who only follow (ret 0). */
	private Reply findFocussAndEventEnrollUser(Call call) {
		Long eventId = call.lng("eventId");
		if (eventId == null) {
			return Reply.fail("活动不存在");
		}
		JSONObject me = call.user();
		List<Long> seen = new ArrayList<Long>();
		List<JSONObject> people = new ArrayList<JSONObject>();
		for (JSONObject enroll : enrolls(eventId)) {
			addPerson(people, seen, enroll.getLong("userId"), 1, me);
		}
		for (JSONObject focus : focuses(eventId)) {
			addPerson(people, seen, focus.getLong("userId"), 0, me);
		}
		return Reply.page(people, call);
	}

	private void addPerson(List<JSONObject> people, List<Long> seen, Long userId, int ret, JSONObject viewer) {
		JSONObject user = store.user(userId);
		if (user != null && !seen.contains(userId)) {
			seen.add(userId);
			JSONObject view = store.userView(user, viewer);
			view.put("ret", ret);
			people.add(view);
		}
	}

	private Reply eventDiscussList(Call call) {
		Long eventId = call.lng("eventId");
		return Reply.page(eventId == null ? new ArrayList<JSONObject>() : comments(eventId, call.user()), call);
	}

	/** A comment (fatherDisscussId 0) or a reply to one, answering beinUserid when given. */
	private Reply createEventDiscuss(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject event = event(call);
		String text = call.str("discussContent");
		if (event == null || text == null || text.isEmpty()) {
			return Reply.fail(event == null ? "活动不存在" : "评论内容不能为空");
		}
		JSONObject discuss = new JSONObject(true);
		discuss.put("discussId", store.nextId());
		discuss.put("eventId", event.getLong("eventId"));
		discuss.put("userId", me.getLong("userId"));
		Long father = call.lng("fatherDisscussId");
		discuss.put("fatherDisscussId", father == null ? 0L : father);
		discuss.put("beinUserId", call.lng("beinUserid"));
		discuss.put("discussContent", text);
		discuss.put("discussTime", System.currentTimeMillis());
		store.table("eventDiscusses").add(discuss);
		return Reply.ok("评论成功", comment(discuss, me, false));
	}

	/** The events a merchant published: isPay 0 free, 1 paid, otherwise all. */
	private Reply businessPublishEventList(Call call) {
		Long userId = call.lng("userId");
		int isPay = call.integer("isPay", -1);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject event : events(null, null)) {
			boolean paid = event.getDoubleValue("adultPrice") > 0;
			if (event.getLong("userId").equals(userId) && (isPay == 0 && !paid || isPay == 1 && paid || isPay != 0 && isPay != 1)) {
				found.add(event);
			}
		}
		return Reply.page(rows(found, call.user()), call);
	}

	/** short_url/shorten (form field url_long): [{url_short, url_long}]. */
	private Reply shorten(Call call) {
		String longUrl = call.field("url_long");
		if (longUrl == null || longUrl.isEmpty()) {
			return Reply.text("[]");
		}
		JSONObject link = new JSONObject(true);
		link.put("url_short", "http://t.example/" + Integer.toString(longUrl.hashCode() & 0x7fffffff, 36));
		link.put("url_long", longUrl);
		JSONArray answer = new JSONArray();
		answer.add(link);
		return Reply.text(Reply.toJson(answer));
	}
}
