// Stand-in for the app's backend: the invitation endpoints.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Event invitations between users: "invites" rows (inviteId, eventId, inviteUserId,
 * beinInviteUserId, createTime, status, userIsclear, beinUserIsclear). A user who blacklisted me,
 * or who takes no invitations from strangers and does not follow me, cannot be invited.
 */
final class InviteApi {

	private final Store store;

	InviteApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/createEventInvite", call -> invite(call, call.json().getJSONArray("beinInviteUserIdList"), one(call.lng("eventId"))));
		server.on("client/createEventInviteOneUser", call -> invite(call, one(call.lng("beinInviteUserId")), call.json().getJSONArray("eventIdList")));
		server.on("client/eventInviteOfMeList", this::eventInviteOfMeList);
		server.on("client/eventInviteOneToOneList", this::eventInviteOneToOneList);
		server.on("client/intoInviteWindow", this::intoInviteWindow);
	}

	private static JSONArray one(Long value) {
		JSONArray array = new JSONArray();
		if (value != null) {
			array.add(value);
		}
		return array;
	}

	/** Why the user may not invite the other (null when allowed). */
	private String refusal(JSONObject me, JSONObject other) {
		if (other == null || other.getLong("userId").equals(me.getLong("userId"))) {
			return "用户不存在";
		}
		if (store.blacklisted(other.getLong("userId"), me.getLong("userId"))
				|| Boolean.FALSE.equals(other.getJSONObject("employee").getBoolean("acceptStrangerInvite"))
						&& store.follow(other.getLong("userId"), me.getLong("userId")) == null) {
			return "对方不接受您的邀请";
		}
		return null;
	}

	/** One invite per invitee and event. */
	private Reply invite(Call call, JSONArray invitees, JSONArray events) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		if (invitees == null || invitees.isEmpty() || events == null || events.isEmpty()) {
			return Reply.fail("请选择邀请的好友和活动");
		}
		for (Object eventId : events) {
			if (store.find("events", "eventId", eventId) == null) {
				return Reply.fail("活动不存在");
			}
		}
		for (Object invitee : invitees) {
			String refused = refusal(me, store.user(Long.valueOf(String.valueOf(invitee))));
			if (refused != null) {
				return Reply.fail(refused);
			}
		}
		for (Object invitee : invitees) {
			for (Object eventId : events) {
				JSONObject invite = new JSONObject(true);
				invite.put("inviteId", store.nextId());
				invite.put("eventId", Long.valueOf(String.valueOf(eventId)));
				invite.put("inviteUserId", me.getLong("userId"));
				invite.put("beinInviteUserId", Long.valueOf(String.valueOf(invitee)));
				invite.put("createTime", System.currentTimeMillis());
				invite.put("status", "0");
				invite.put("userIsclear", false);
				invite.put("beinUserIsclear", false);
				store.table("invites").add(invite);
			}
		}
		return Reply.ok("您的邀请已成功发出", null);
	}

	/** The invites between me and the other user (any other user when null), newest first. */
	private List<JSONObject> between(Long me, Long other) {
		List<JSONObject> invites = new ArrayList<JSONObject>();
		for (JSONObject invite : store.table("invites")) {
			Long from = invite.getLong("inviteUserId");
			Long to = invite.getLong("beinInviteUserId");
			if (from.equals(me) && (other == null || to.equals(other)) || to.equals(me) && (other == null || from.equals(other))) {
				invites.add(0, invite);
			}
		}
		return invites;
	}

	/** One row per counterpart: its user, the count of invites exchanged and the latest one. */
	private Reply eventInviteOfMeList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		Long myId = me.getLong("userId");
		Map<Long, JSONObject> rows = new LinkedHashMap<Long, JSONObject>();
		for (JSONObject invite : between(myId, null)) {
			boolean mine = invite.getLong("inviteUserId").equals(myId);
			Long otherId = mine ? invite.getLong("beinInviteUserId") : invite.getLong("inviteUserId");
			JSONObject row = rows.get(otherId);
			if (row == null) {
				JSONObject other = store.user(otherId);
				if (other == null || store.blacklisted(myId, otherId)) {
					continue;
				}
				JSONObject view = store.userView(other, me);
				JSONObject event = store.find("events", "eventId", invite.getLong("eventId"));
				row = new JSONObject(true);
				row.put("userId", otherId);
				row.put("userName", view.getString("userName"));
				row.put("nickName", view.getString("nickName"));
				row.put("headImg", view.getString("headImg"));
				row.put("templateName", event == null ? "" : event.getString("eventName"));
				row.put("flag", mine ? "1" : "0");
				row.put("createTime", invite.getLong("createTime"));
				row.put("num", 0);
				rows.put(otherId, row);
			}
			row.put("num", row.getIntValue("num") + 1);
		}
		return Reply.page(new ArrayList<JSONObject>(rows.values()), call);
	}

	/** The invites between me and userId, each with its event's card data and the inviter's user. */
	private Reply eventInviteOneToOneList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> cards = new ArrayList<JSONObject>();
		for (JSONObject invite : between(me.getLong("userId"), call.lng("userId"))) {
			JSONObject card = new JSONObject(true);
			card.putAll(invite);
			JSONObject event = store.find("events", "eventId", invite.getLong("eventId"));
			if (event != null) {
				card.put("templateName", event.getString("eventName"));
				card.put("templateImage", event.getString("logoUrl"));
				card.put("templateId", event.getLong("templateId"));
				card.put("address", event.getString("address"));
				card.put("adultPrice", event.getString("adultPrice"));
				card.put("fatherPublicCode", event.getString("fatherPublicCode"));
				card.put("communityId", event.getLong("communityId"));
				card.put("beginDate", event.getLong("beginDate"));
				card.put("endDate", event.getLong("endDate"));
				JSONArray times = event.getJSONArray("templateTimeList");
				if (times != null && !times.isEmpty()) {
					JSONObject time = times.getJSONObject(0);
					card.put("holdTime", time.getLong("holdTime"));
					card.put("startTime", time.getLong("startTime"));
					card.put("taskEndTime", time.getLong("taskEndTime"));
					card.put("dateMemo", time.getString("timeName"));
				}
			}
			JSONObject inviter = store.user(invite.getLong("inviteUserId"));
			if (inviter != null) {
				JSONObject view = store.userView(inviter, me);
				card.put("userId", inviter.getLong("userId"));
				card.put("userName", view.getString("userName"));
				card.put("nickName", view.getString("nickName"));
				card.put("headImg", view.getString("headImg"));
				card.put("userSign", view.getString("userSign"));
			}
			cards.add(card);
		}
		return Reply.page(cards, call);
	}

	/** Whether I may invite the user; content = the user (for the chat roster). */
	private Reply intoInviteWindow(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject other = store.user(call.lng("userId"));
		String refused = refusal(me, other);
		if (refused != null) {
			return Reply.fail(refused);
		}
		return Reply.ok(store.userView(other, me));
	}
}
