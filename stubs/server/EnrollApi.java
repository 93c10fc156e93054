// Stand-in for the app's backend: the enrolment / order / coupon / refund / contact / task endpoints.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * Orders ("enrolls" rows: enrollId, orderNum, userId, eventId, templateTimeId, adultNum, chidrenNum,
 * adultPrice, chidrenPrice, totalPrice, totalMoney, status, linkMan, linkPhone, linkEmail, remark,
 * isDrive, insuranceId, inviteId, createTime, scores, enrollRosterList, deleted, isHidden), their
 * "coupons" (one per person: couponId, enrollId, couponCode, couponType ("0" child, "1" adult),
 * couponPrice, couponStatus, exitStatus, realName, idcard, isChidren, linkmanId, and enrollRoster:
 * the person as the app sent it), "refunds" (refundDetailId, enrollId, couponIds, refundCase,
 * applyTime, applyStatus, refundStatus, refundFree) and the user's saved
 * "linkmen" (linkManId, userId, playerflag, realName, idcard, sex, isChidren, certificateType,
 * telphone, email).
 * <p>
 * Order status: "-1" awaiting payment, "2" payment failed (still payable), "1" paid or free,
 * "3" cancelled. An unpaid order is payable for one hour from createTime, then it is cancelled.
 * Free tasks (fatherPublicCode "2") are limited to {@link #WEEK_FREE_TASKS} a week per user.
 * <p>
 * The event detail of the events group (client/eventDetail, registered before this class) is
 * answered with the viewer's enrolment added: isEnroll, enrollId, couponId, couponStatus,
 * taskCode and the weekly free-task quota (weekFreeTaskNumTotal, weekFreeTaskNumAl). Each order
 * also keeps its "enrollStatus" (MyActivity's code) that the events group reads.
 */
final class EnrollApi {

	static final int WEEK_FREE_TASKS = 3;
	static final long PAY_TIME = 60 * 60 * 1000L;
	private static final int SCORES = 10;

	private final Store store;

	EnrollApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		BackendServer.Endpoint eventDetail = server.endpoint("client/eventDetail");
		if (eventDetail != null) {
			server.on("client/eventDetail", call -> withEnrolment(eventDetail.handle(call), call.user()));
		}
		server.on("client/addLinkManList", this::addLinkManList);
		server.on("client/addLinkMan", this::saveLinkMan);
		server.on("client/updateLinkMan", this::saveLinkMan);
		server.on("client/deleteLinkMan", this::deleteLinkMan);
		server.on("client/createEnroll", this::createEnroll);
		server.on("client/createEnrollByTemplateType", this::createEnrollByTemplateType);
		server.on("client/selectEnrollOne", call -> order(call, true));
		server.on("client/myEnrolEventlDetailByEnrolId", call -> order(call, true));
		server.on("client/updatePayStatus", this::updatePayStatus);
		server.on("client/myCouponEventlList", this::myCouponEventlList);
		server.on("client/deleteEnrolEvent", this::deleteEnrolEvent);
		server.on("client/myEnrolEventlDetail", this::myEnrolEventlDetail);
		server.on("client/myTaskDetailByCouponId", this::myTaskDetailByCouponId);
		server.on("client/myInteractionList", this::myInteractionList);
		server.on("client/myInsuranceListByEnrolEvent", this::myInsuranceListByEnrolEvent);
		server.on("client/selectInsuranceDetail", call -> Reply.ok(store.find("insurances", "insuranceId", call.lng("insuranceId"))));
		server.on("client/findIsRefundFree", this::findIsRefundFree);
		server.on("client/applyRefund", this::applyRefund);
		server.on("client/selectRefundDetail", this::selectRefundDetail);
		server.on("client/hiddenEnrolEvent", this::hiddenEnrolEvent);
		server.on("client/myEnrolEventlList", this::myEnrolEventlList);
		server.on("client/myEnrolEventListIn", this::myEnrolEventListIn);
	}

	private static JSONObject copy(JSONObject row) {
		return JSON.parseObject(Reply.toJson(row), Feature.OrderedField);
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	// ---- events

	private JSONObject event(Long eventId) {
		return store.find("events", "eventId", eventId);
	}

	private static JSONObject firstTime(JSONObject event) {
		JSONArray times = event.getJSONArray("templateTimeList");
		return times == null || times.isEmpty() ? new JSONObject() : times.getJSONObject(0);
	}

	/** The orders of an event that are not cancelled. */
	private List<JSONObject> liveOrders(Long eventId) {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (JSONObject order : store.table("enrolls")) {
			if (order.getLong("eventId").equals(eventId) && !"3".equals(expire(order).getString("status"))) {
				orders.add(order);
			}
		}
		return orders;
	}

	/** The user's live order of the event, or null. */
	private JSONObject orderOf(JSONObject me, Long eventId) {
		for (JSONObject order : liveOrders(eventId)) {
			if (order.getLong("userId").equals(me.getLong("userId"))) {
				return order;
			}
		}
		return null;
	}

	/** Free tasks the user joined since Monday 00:00. */
	private int weekTasks(JSONObject me) {
		Calendar monday = Calendar.getInstance();
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		monday.set(Calendar.HOUR_OF_DAY, 0);
		monday.set(Calendar.MINUTE, 0);
		monday.set(Calendar.SECOND, 0);
		monday.set(Calendar.MILLISECOND, 0);
		if (monday.getTimeInMillis() > now()) {
			monday.add(Calendar.DAY_OF_MONTH, -7);
		}
		int n = 0;
		for (JSONObject order : store.table("enrolls")) {
			JSONObject event = event(order.getLong("eventId"));
			if (order.getLong("userId").equals(me.getLong("userId")) && event != null && "2".equals(event.getString("fatherPublicCode"))
					&& order.getLongValue("createTime") >= monday.getTimeInMillis()) {
				n++;
			}
		}
		return n;
	}

	/** An event as the ActivityDetail the viewer sees (with its enrolment state for the viewer). */
	JSONObject detail(JSONObject event, JSONObject me) {
		JSONObject detail = copy(event);
		Long eventId = event.getLong("eventId");
		JSONArray tags = new JSONArray();
		for (Object id : event.getJSONArray("tagsIds") == null ? new JSONArray() : event.getJSONArray("tagsIds")) {
			JSONObject tag = store.find("tags", "tagsId", id);
			if (tag != null) {
				tags.add(tag);
			}
		}
		detail.put("tagsList", tags);
		JSONArray insurances = new JSONArray();
		for (Object id : event.getJSONArray("insuranceIds") == null ? new JSONArray() : event.getJSONArray("insuranceIds")) {
			JSONObject insurance = store.find("insurances", "insuranceId", id);
			if (insurance != null) {
				insurances.add(insurance);
			}
		}
		detail.put("insuranceList", insurances);
		JSONObject organizer = store.user(event.getLong("userId"));
		if (organizer != null) {
			JSONObject view = store.userView(organizer, me);
			detail.put("nickName", view.getString("nickName"));
			detail.put("headImg", view.getString("headImg"));
			JSONObject seller = organizer.getJSONObject("seller");
			detail.put("telephone", seller != null ? seller.getString("telephone") : organizer.getJSONObject("employee").getString("mobile"));
		}
		JSONObject community = store.community(event.getLong("communityId"));
		if (community != null) {
			detail.put("communityName", community.getString("communityName"));
		}
		JSONObject time = firstTime(event);
		detail.put("templateTimeId", time.getString("templateTimeId"));
		detail.put("holdTime", time.getLong("holdTime"));
		detail.put("startTime", time.getLong("startTime"));
		detail.put("taskEndTime", time.getLong("taskEndTime"));
		int people = 0;
		for (JSONObject order : liveOrders(eventId)) {
			people += order.getIntValue("adultNum") + order.getIntValue("chidrenNum");
		}
		detail.put("enrollCount", people);
		detail.put("status", false);
		detail.put("isShow", "1");
		detail.put("refundAnytime", event.getBooleanValue("refundAnytime"));
		detail.put("refundExpire", event.getBooleanValue("refundExpire"));
		return withEnrolment(detail, me);
	}

	/** Adds the viewer's enrolment in the event and the weekly free-task quota to an ActivityDetail. */
	private JSONObject withEnrolment(JSONObject detail, JSONObject me) {
		Long eventId = detail.getLong("eventId");
		detail.put("isEnroll", "0");
		if (me != null) {
			JSONObject mine = orderOf(me, eventId);
			if (mine != null) {
				detail.put("isEnroll", "1");
				detail.put("enrollId", mine.getLong("enrollId"));
				List<JSONObject> coupons = coupons(mine);
				if (!coupons.isEmpty()) {
					detail.put("couponId", coupons.get(0).getString("couponId"));
					detail.put("couponStatus", coupons.get(0).getString("couponStatus"));
					detail.put("taskCode", coupons.get(0).getString("couponCode"));
				}
			}
			detail.put("weekFreeTaskNumTotal", WEEK_FREE_TASKS);
			detail.put("weekFreeTaskNumAl", weekTasks(me));
		}
		return detail;
	}

	private Reply withEnrolment(Reply reply, JSONObject me) {
		String content = reply.body() == null ? null : reply.body().getString("content");
		if (content != null && "1".equals(reply.body().getString("flag"))) {
			reply.content(Reply.toJson(withEnrolment(JSON.parseObject(content, Feature.OrderedField), me)));
		}
		return reply;
	}

	// ---- saved contacts and participants

	private Reply addLinkManList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		boolean players = call.json().getBooleanValue("playerflag");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject linkman : store.table("linkmen")) {
			if (linkman.getLong("userId").equals(me.getLong("userId")) && linkman.getBooleanValue("playerflag") == players) {
				JSONObject view = copy(linkman);
				view.put("linkmanId", linkman.getLong("linkManId"));
				found.add(view);
			}
		}
		return Reply.page(found, call).encrypted(me.getString("userName"));
	}

	private Reply saveLinkMan(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		String name = call.str("realName");
		if (name == null || name.isEmpty()) {
			return Reply.fail("请填写姓名");
		}
		JSONObject linkman = store.find("linkmen", "linkManId", call.lng("linkManId"));
		if (linkman == null || !linkman.getLong("userId").equals(me.getLong("userId"))) {
			linkman = new JSONObject(true);
			linkman.put("linkManId", store.nextId());
			linkman.put("userId", me.getLong("userId"));
			store.table("linkmen").add(linkman);
		}
		linkman.put("playerflag", call.json().getBooleanValue("playerflag"));
		for (String key : new String[] { "realName", "idcard", "sex", "certificateType", "telphone", "email" }) {
			if (call.str(key) != null) {
				linkman.put(key, call.str(key));
			}
		}
		if (call.json().containsKey("isChidren")) {
			linkman.put("isChidren", call.json().getBooleanValue("isChidren"));
		}
		linkman.putIfAbsent("isChidren", false);
		JSONObject view = copy(linkman);
		view.put("linkmanId", linkman.getLong("linkManId"));
		return Reply.ok("保存成功", view);
	}

	private Reply deleteLinkMan(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject linkman = store.find("linkmen", "linkManId", call.lng("linkManId"));
		if (linkman == null || !linkman.getLong("userId").equals(me.getLong("userId"))) {
			return Reply.fail("联系人不存在");
		}
		store.table("linkmen").remove(linkman);
		return Reply.ok("删除成功", null);
	}

	// ---- orders

	/** Cancels an unpaid order whose hour to pay has run out; answers the order. */
	private JSONObject expire(JSONObject order) {
		String status = order.getString("status");
		if (("-1".equals(status) || "2".equals(status)) && order.getLongValue("createTime") + PAY_TIME <= now()) {
			order.put("status", "3");
			order.put("enrollStatus", "6");
			for (JSONObject coupon : coupons(order)) {
				coupon.put("couponStatus", "5");
			}
		}
		return order;
	}

	private List<JSONObject> coupons(JSONObject order) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject coupon : store.table("coupons")) {
			if (coupon.getLong("enrollId").equals(order.getLong("enrollId"))) {
				found.add(coupon);
			}
		}
		return found;
	}

	/** MyActivity.enrollStatus: 0 refund failed, 1 refunding, 2 unused, 3 refunded, 4 used, 5 awaiting payment, 6 cancelled, 7 expired. */
	private String enrollStatus(JSONObject order) {
		String code = enrollCode(order);
		order.put("enrollStatus", code);
		return code;
	}

	private String enrollCode(JSONObject order) {
		String status = expire(order).getString("status");
		if ("3".equals(status)) {
			return "6";
		}
		if (!"1".equals(status)) {
			return "5";
		}
		String refund = refundCode(coupons(order));
		if (refund != null) {
			return refund;
		}
		JSONObject event = event(order.getLong("eventId"));
		return event != null && firstTime(event).getLongValue("holdTime") < now() ? "7" : "2";
	}

	/** The refund state of the coupons as an enrollStatus ("1" refunding, "0" failed, "3" all refunded), or null. */
	private static String refundCode(List<JSONObject> coupons) {
		boolean refunding = false, refunded = true, failed = false;
		for (JSONObject coupon : coupons) {
			String state = coupon.getString("couponStatus");
			String exit = coupon.getString("exitStatus");
			refunding |= "3".equals(state) && ("0".equals(exit) || "1".equals(exit));
			failed |= "3".equals(state) && ("2".equals(exit) || "4".equals(exit));
			refunded &= "4".equals(state) || "3".equals(state) && "3".equals(exit);
		}
		if (refunding) {
			return "1";
		}
		if (failed) {
			return "0";
		}
		if (refunded && !coupons.isEmpty()) {
			return "3";
		}
		return null;
	}

	private JSONObject couponView(JSONObject coupon, JSONObject order) {
		JSONObject view = copy(coupon);
		JSONObject event = event(order.getLong("eventId"));
		if (event != null) {
			JSONObject time = firstTime(event);
			view.put("activeTime", time.getLong("activTime"));
			view.put("holdTime", time.getLong("holdTime"));
			view.put("enjoyTime", time.getLong("taskEndTime"));
			view.put("fatherPublicCode", event.getString("fatherPublicCode"));
			view.put("refundAnyTime", event.getBooleanValue("refundAnytime"));
			view.put("refundExpire", event.getBooleanValue("refundExpire"));
		}
		return view;
	}

	private JSONArray couponViews(JSONObject order) {
		JSONArray views = new JSONArray();
		for (JSONObject coupon : coupons(order)) {
			views.add(couponView(coupon, order));
		}
		return views;
	}

	/** An order as the app's Enroll, with its coupons, event fields and refund. */
	private JSONObject enrollView(JSONObject order) {
		JSONObject view = copy(expire(order));
		view.remove("deleted");
		JSONObject event = event(order.getLong("eventId"));
		if (event != null) {
			JSONObject time = firstTime(event);
			view.put("eventName", event.getString("eventName"));
			view.put("timeName", time.getString("timeName"));
			view.put("holdTime", time.getLong("holdTime"));
			view.put("endDate", time.getLong("endDate"));
			view.put("endExitDate", time.getLongValue("holdTime") - 24 * 3600000L);
			for (String key : new String[] { "fatherPublicCode", "sonPublicCode", "minNum", "needRoster", "templateType", "vehicle" }) {
				view.put(key, event.get(key));
			}
			view.put("refundAnytime", event.getBooleanValue("refundAnytime"));
			view.put("refundExpire", event.getBooleanValue("refundExpire"));
			JSONObject organizer = store.user(event.getLong("userId"));
			view.put("nickName", organizer == null ? "" : organizer.getString("nickName"));
		}
		view.put("enrollStatus", enrollStatus(order));
		view.put("couponList", couponViews(order));
		JSONObject refund = store.find("refunds", "enrollId", order.getLong("enrollId"));
		if (refund != null) {
			view.put("refundDetail", refundView(refund, order));
		}
		return view;
	}

	/** The MyActivity row of an order. */
	private JSONObject myActivity(JSONObject order) {
		JSONObject row = new JSONObject(true);
		JSONObject event = event(order.getLong("eventId"));
		JSONObject time = firstTime(event);
		List<JSONObject> coupons = coupons(order);
		row.put("enrollId", order.getLong("enrollId"));
		row.put("couponId", coupons.isEmpty() ? null : coupons.get(0).getLong("couponId"));
		row.put("eventId", event.getLong("eventId"));
		row.put("eventName", event.getString("eventName"));
		row.put("templateName", event.getString("templateName"));
		JSONObject organizer = store.user(event.getLong("userId"));
		row.put("nickName", organizer == null ? "" : organizer.getString("nickName"));
		for (String key : new String[] { "logoUrl", "logoMid", "logoMin", "fatherPublicCode", "destination", "needRoster" }) {
			row.put(key, event.get(key));
		}
		row.put("holdTime", time.getLong("holdTime"));
		row.put("timeName", time.getString("timeName"));
		row.put("activeTime", time.getString("timeName"));
		row.put("adultNum", order.getIntValue("adultNum"));
		row.put("chidrenNum", order.getIntValue("chidrenNum"));
		row.put("totalMoney", order.getDoubleValue("totalMoney"));
		row.put("couponPrice", String.valueOf(event.getDoubleValue("adultPrice")));
		row.put("enrollStatus", enrollStatus(order));
		return row;
	}

	private static String orderNum() {
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (int) (Math.random() * 9000 + 1000);
	}

	private JSONObject newCoupon(JSONObject order, boolean child, double price, String status, JSONObject roster) {
		JSONObject coupon = new JSONObject(true);
		coupon.put("couponId", store.nextId());
		coupon.put("enrollId", order.getLong("enrollId"));
		coupon.put("couponCode", String.valueOf(10000000 + (long) (Math.random() * 89999999)));
		coupon.put("couponType", child ? "0" : "1");
		coupon.put("couponPrice", String.valueOf(price));
		coupon.put("couponStatus", status);
		coupon.put("isChidren", child);
		if (roster != null) {
			coupon.put("realName", roster.getString("realName"));
			coupon.put("idcard", roster.getString("idcard"));
			coupon.put("linkmanId", roster.getLong("linkmanId"));
			coupon.put("enrollRoster", roster);
		}
		store.table("coupons").add(coupon);
		return coupon;
	}

	private void award(JSONObject me, JSONObject order) {
		order.put("scores", SCORES);
		me.put("score", String.valueOf(me.getIntValue("score") + SCORES));
		me.put("levelScore", me.getIntValue("levelScore") + SCORES);
	}

	private Reply createEnroll(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject request = call.json();
		JSONObject event = event(call.lng("eventId"));
		if (event == null) {
			return Reply.fail("活动不存在");
		}
		String mobile = me.getJSONObject("employee").getString("mobile");
		if (mobile == null || mobile.isEmpty()) {
			return Reply.fail("请先绑定手机号");
		}
		JSONObject previous = orderOf(me, event.getLong("eventId"));
		if (previous != null && !"1".equals(previous.getString("status"))) {
			return Reply.fail("您有未支付的订单").content(enrollView(previous));
		}
		JSONArray rosters = request.getJSONArray("enrollRosterList");
		int adults = call.integer("adultNum", 0);
		int children = call.integer("chidrenNum", 0);
		if (event.getBooleanValue("needRoster") && rosters != null && !rosters.isEmpty()) {
			adults = 0;
			children = 0;
			for (int i = 0; i < rosters.size(); i++) {
				if (rosters.getJSONObject(i).getBooleanValue("isChidren")) {
					children++;
				} else {
					adults++;
				}
			}
		}
		if (adults + children < 1) {
			return Reply.fail("请选择参加人员");
		}
		int people = 0;
		for (JSONObject order : liveOrders(event.getLong("eventId"))) {
			people += order.getIntValue("adultNum") + order.getIntValue("chidrenNum");
		}
		if (event.getIntValue("maxNum") > 0 && people + adults + children > event.getIntValue("maxNum")) {
			return Reply.fail("报名人数已满");
		}
		double adultPrice = event.getDoubleValue("adultPrice");
		double childPrice = event.getDoubleValue("chidrenPrice") == 0 ? adultPrice : event.getDoubleValue("chidrenPrice");
		// Each insured person (insuranceRosterList) pays the price of their own insurance.
		double insurance = 0;
		JSONArray insured = request.getJSONArray("insuranceRosterList");
		for (int i = 0; insured != null && i < insured.size(); i++) {
			JSONObject row = store.find("insurances", "insuranceId", insured.getJSONObject(i).get("insuranceId"));
			if (row != null) {
				insurance += row.getDoubleValue("price");
			}
		}
		JSONObject insuranceRow = store.find("insurances", "insuranceId", call.lng("insuranceId"));
		double total = adults * adultPrice + children * childPrice + insurance;
		JSONObject order = new JSONObject(true);
		order.put("enrollId", store.nextId());
		order.put("orderNum", orderNum());
		order.put("userId", me.getLong("userId"));
		order.put("eventId", event.getLong("eventId"));
		order.put("templateTimeId", call.lng("templateTimeId") == null ? firstTime(event).getLong("templateTimeId") : call.lng("templateTimeId"));
		order.put("insuranceId", insuranceRow == null ? null : insuranceRow.getInteger("insuranceId"));
		order.put("adultPrice", adultPrice);
		order.put("chidrenPrice", childPrice);
		order.put("adultNum", adults);
		order.put("chidrenNum", children);
		order.put("isDrive", request.getBooleanValue("isDrive"));
		order.put("linkMan", call.str("linkMan"));
		order.put("linkPhone", call.str("linkPhone"));
		order.put("linkEmail", call.str("linkEmail"));
		order.put("remark", call.str("remark"));
		order.put("inviteId", call.lng("inviteId"));
		order.put("totalPrice", total);
		order.put("totalMoney", total);
		order.put("status", total > 0 ? "-1" : "1");
		order.put("payWays", total > 0 ? "1" : "0");
		order.put("createTime", now());
		order.put("scores", 0);
		order.put("isHidden", false);
		order.put("enrollRosterList", rosters == null ? new JSONArray() : rosters);
		store.table("enrolls").add(order);
		String couponStatus = total > 0 ? "0" : "1";
		if (rosters != null && !rosters.isEmpty()) {
			for (int i = 0; i < rosters.size(); i++) {
				boolean child = rosters.getJSONObject(i).getBooleanValue("isChidren");
				newCoupon(order, child, child ? childPrice : adultPrice, couponStatus, rosters.getJSONObject(i));
			}
		} else {
			for (int i = 0; i < adults + children; i++) {
				newCoupon(order, i >= adults, i >= adults ? childPrice : adultPrice, couponStatus, null);
			}
		}
		if (total <= 0) {
			award(me, order);
		}
		return Reply.ok(enrollView(order));
	}

	/** Joins a task (fatherPublicCode 2) or books a phone-reservation event (4): an order with one coupon, nothing to pay. */
	private Reply createEnrollByTemplateType(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject event = event(call.lng("eventId"));
		if (event == null) {
			return Reply.fail("活动不存在");
		}
		String mobile = me.getJSONObject("employee").getString("mobile");
		if (mobile == null || mobile.isEmpty()) {
			return Reply.fail("请先绑定手机号");
		}
		if (orderOf(me, event.getLong("eventId")) != null) {
			return Reply.fail("您已经报名过了");
		}
		boolean task = "2".equals(event.getString("fatherPublicCode"));
		if (task && weekTasks(me) >= WEEK_FREE_TASKS) {
			return Reply.fail("您的机会已用光，可参加其他付费活动。");
		}
		if (task && event.getIntValue("maxNum") > 0 && liveOrders(event.getLong("eventId")).size() >= event.getIntValue("maxNum")) {
			return Reply.fail("名额已满");
		}
		JSONObject order = new JSONObject(true);
		order.put("enrollId", store.nextId());
		order.put("orderNum", orderNum());
		order.put("userId", me.getLong("userId"));
		order.put("eventId", event.getLong("eventId"));
		order.put("templateTimeId", call.lng("templateTimeId") == null ? firstTime(event).getLong("templateTimeId") : call.lng("templateTimeId"));
		order.put("adultNum", 1);
		order.put("chidrenNum", 0);
		order.put("totalPrice", 0);
		order.put("totalMoney", 0);
		order.put("status", "1");
		order.put("linkMan", me.getString("nickName"));
		order.put("linkPhone", mobile);
		order.put("inviteId", call.lng("inviteId"));
		order.put("createTime", now());
		order.put("isHidden", false);
		store.table("enrolls").add(order);
		newCoupon(order, false, 0, "1", null);
		award(me, order);
		enrollStatus(order);
		return Reply.ok(detail(event, me));
	}

	/** The user's order named by enrollId, or null. */
	private JSONObject myOrder(Call call, JSONObject me) {
		JSONObject order = store.find("enrolls", "enrollId", call.lng("enrollId"));
		return order == null || !order.getLong("userId").equals(me.getLong("userId")) ? null : order;
	}

	/** selectEnrollOne / myEnrolEventlDetailByEnrolId: the order as Enroll, encrypted with the user name. */
	private Reply order(Call call, boolean encrypted) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject order = myOrder(call, me);
		Reply reply = order == null ? Reply.fail("订单不存在") : Reply.ok(enrollView(order));
		return encrypted ? reply.encrypted(me.getString("userName")) : reply;
	}

	/** status 0 paid, 2 payment failed (the order stays payable), 3 cancel. */
	private Reply updatePayStatus(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject order = myOrder(call, me);
		if (order == null) {
			return Reply.fail("订单不存在");
		}
		String current = expire(order).getString("status");
		String status = call.str("status");
		if ("3".equals(current)) {
			return Reply.fail("超时未支付,订单已被取消");
		}
		if ("0".equals(status)) {
			if ("1".equals(current)) {
				return Reply.fail("订单已支付");
			}
			order.put("status", "1");
			order.put("payTime", now());
			for (JSONObject coupon : coupons(order)) {
				coupon.put("couponStatus", "1");
			}
			award(me, order);
			enrollStatus(order);
			return Reply.ok(couponViews(order)).with("score", String.valueOf(order.getLongValue("scores")));
		}
		if ("2".equals(status)) {
			if (!"1".equals(current)) {
				order.put("status", "2");
				order.put("payRemark", call.str("remark"));
			}
			enrollStatus(order);
			return Reply.ok("支付未完成", null);
		}
		if ("3".equals(status)) {
			if ("1".equals(current)) {
				return Reply.fail("已支付的订单请申请退款");
			}
			order.put("status", "3");
			for (JSONObject coupon : coupons(order)) {
				coupon.put("couponStatus", "5");
			}
			enrollStatus(order);
			return Reply.ok("已取消", null);
		}
		return Reply.fail("支付状态错误");
	}

	private List<JSONObject> myOrders(JSONObject me) {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (JSONObject order : store.table("enrolls")) {
			if (order.getLong("userId").equals(me.getLong("userId")) && !order.getBooleanValue("deleted") && event(order.getLong("eventId")) != null) {
				orders.add(order);
			}
		}
		Collections.sort(orders, Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
		return orders;
	}

	/** status 1 all, 2 unused, 3 awaiting payment, 4 refunds; aStatus/bStatus/cStatus count tabs 2/3/4. */
	private Reply myCouponEventlList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		int tab = call.integer("status", 1);
		int unused = 0, unpaid = 0, refunds = 0;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : myOrders(me)) {
			String state = enrollStatus(order);
			boolean isUnused = "2".equals(state), isUnpaid = "5".equals(state), isRefund = "0".equals(state) || "1".equals(state) || "3".equals(state);
			unused += isUnused ? 1 : 0;
			unpaid += isUnpaid ? 1 : 0;
			refunds += isRefund ? 1 : 0;
			if (tab == 1 || tab == 2 && isUnused || tab == 3 && isUnpaid || tab == 4 && isRefund) {
				rows.add(myActivity(order));
			}
		}
		return Reply.page(rows, call).with("aStatus", unused).with("bStatus", unpaid).with("cStatus", refunds);
	}

	private Reply deleteEnrolEvent(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		int deleted = 0;
		for (Object id : call.array()) {
			JSONObject order = store.find("enrolls", "enrollId", id);
			if (order != null && order.getLong("userId").equals(me.getLong("userId"))) {
				order.put("deleted", true);
				deleted++;
			}
		}
		return deleted > 0 ? Reply.ok("删除成功", null) : Reply.fail("没有可删除的订单");
	}

	/** The coupon and its order, if the coupon belongs to the user. */
	private JSONObject[] myCoupon(Call call, JSONObject me) {
		JSONObject coupon = store.find("coupons", "couponId", call.lng("couponId"));
		JSONObject order = coupon == null ? null : store.find("enrolls", "enrollId", coupon.getLong("enrollId"));
		return order == null || !order.getLong("userId").equals(me.getLong("userId")) ? null : new JSONObject[] { coupon, expire(order) };
	}

	private Reply myEnrolEventlDetail(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject[] found = myCoupon(call, me);
		return (found == null ? Reply.fail("券不存在") : Reply.ok(couponView(found[0], found[1]))).encrypted(me.getString("userName"));
	}

	/** A task order as ActivityDetail + its coupon. */
	private JSONObject taskView(JSONObject coupon, JSONObject order, JSONObject me) {
		JSONObject view = detail(event(order.getLong("eventId")), me);
		view.put("couponId", coupon.getString("couponId"));
		view.put("couponStatus", coupon.getString("couponStatus"));
		view.put("taskCode", coupon.getString("couponCode"));
		view.put("enrollId", order.getLong("enrollId"));
		view.put("couponList", Collections.singletonList(couponView(coupon, order)));
		return view;
	}

	private Reply myTaskDetailByCouponId(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject[] found = myCoupon(call, me);
		return found == null ? Reply.fail("任务不存在") : Reply.ok(taskView(found[0], found[1], me));
	}

	private Reply myInteractionList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : myOrders(me)) {
			List<JSONObject> coupons = coupons(order);
			if ("2".equals(event(order.getLong("eventId")).getString("fatherPublicCode")) && !coupons.isEmpty()) {
				rows.add(taskView(coupons.get(0), order, me));
			}
		}
		return Reply.page(rows, call);
	}

	private Reply myInsuranceListByEnrolEvent(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject order : myOrders(me)) {
			JSONArray rosters = order.getJSONArray("enrollRosterList");
			for (int i = 0; rosters != null && i < rosters.size(); i++) {
				Long id = rosters.getJSONObject(i).getLong("enrollRosterId");
				if (id != null && id.equals(call.lng("enrollRosterId")) && order.get("insuranceId") != null) {
					found.add(store.find("insurances", "insuranceId", order.get("insuranceId")));
				}
			}
		}
		return Reply.ok(found);
	}

	// ---- refunds

	/** The share refunded: all of it until two days before the event, 80% after. */
	private static String refundRate(JSONObject event) {
		long hold = firstTime(event).getLongValue("holdTime");
		return hold - now() > 48 * 3600000L ? "1" : "0.8";
	}

	private Reply findIsRefundFree(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject order = myOrder(call, me);
		return order == null ? Reply.fail("订单不存在") : Reply.ok(refundRate(event(order.getLong("eventId"))));
	}

	private Reply applyRefund(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject order = myOrder(call, me);
		if (order == null || !"1".equals(expire(order).getString("status"))) {
			return Reply.fail("该订单不能退款");
		}
		JSONArray details = call.json().getJSONArray("refundApplyDetailList");
		JSONArray couponIds = new JSONArray();
		for (int i = 0; details != null && i < details.size(); i++) {
			JSONObject coupon = store.find("coupons", "couponId", details.getJSONObject(i).getLong("couponId"));
			if (coupon != null && coupon.getLong("enrollId").equals(order.getLong("enrollId"))
					&& ("1".equals(coupon.getString("couponStatus")) || "4".equals(coupon.getString("couponStatus"))
							|| "3".equals(coupon.getString("couponStatus")) && "2".equals(coupon.getString("exitStatus")))) {
				couponIds.add(coupon.getLong("couponId"));
			}
		}
		if (couponIds.isEmpty()) {
			return Reply.fail("请选择要退款的券");
		}
		String reason = call.str("refundCase");
		if (reason == null || reason.isEmpty()) {
			return Reply.fail("请选择退款原因");
		}
		for (Object id : couponIds) {
			JSONObject coupon = store.find("coupons", "couponId", id);
			coupon.put("couponStatus", "3");
			coupon.put("exitStatus", "0");
		}
		JSONObject refund = new JSONObject(true);
		refund.put("refundDetailId", store.nextId());
		refund.put("enrollId", order.getLong("enrollId"));
		refund.put("couponIds", couponIds);
		refund.put("refundCase", reason);
		refund.put("applyTime", now());
		refund.put("applyStatus", "0");
		refund.put("refundStatus", "0");
		refund.put("refundFree", refundRate(event(order.getLong("eventId"))));
		store.table("refunds").add(0, refund);
		enrollStatus(order);
		return Reply.ok("退款申请已提交", refund.getLong("refundDetailId"));
	}

	private JSONObject refundView(JSONObject refund, JSONObject order) {
		JSONObject view = copy(refund);
		view.remove("couponIds");
		JSONObject event = event(order.getLong("eventId"));
		view.put("holdTime", event == null ? null : firstTime(event).getLong("holdTime"));
		JSONArray coupons = new JSONArray();
		List<JSONObject> own = new ArrayList<JSONObject>();
		double paid = 0;
		for (Object id : refund.getJSONArray("couponIds")) {
			own.add(store.find("coupons", "couponId", id));
			coupons.add(couponView(store.find("coupons", "couponId", id), order));
			paid += store.find("coupons", "couponId", id).getDoubleValue("couponPrice");
		}
		// The status of this refund, from its own coupons (the order's other coupons don't count).
		view.put("enrollStatus", refundCode(own));
		view.put("reFundCouponList", coupons);
		// The detail screen shows refundFree as the refund total: the coupons' price at the stored rate.
		view.put("refundFree", String.valueOf(paid * refund.getDoubleValue("refundFree")));
		return view;
	}

	private Reply selectRefundDetail(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject[] found = myCoupon(call, me);
		if (found != null) {
			for (JSONObject refund : store.table("refunds")) {
				if (refund.getJSONArray("couponIds").contains(found[0].getLong("couponId"))) {
					return Reply.ok(refundView(refund, found[1]));
				}
			}
		}
		return Reply.fail("没有退款记录");
	}

	// ---- enrolments on profiles and for invitations

	private Reply hiddenEnrolEvent(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject order = myOrder(call, me);
		if (order == null) {
			return Reply.fail("订单不存在");
		}
		order.put("isHidden", !order.getBooleanValue("isHidden"));
		return Reply.ok(order.getBooleanValue("isHidden") ? "0" : "1");
	}

	/** An order as the rows of the profile lists (ActivityList + EventListEntity fields). */
	private JSONObject enrolledRow(JSONObject order, JSONObject viewer) {
		JSONObject row = detail(event(order.getLong("eventId")), viewer);
		JSONObject time = firstTime(event(order.getLong("eventId")));
		row.put("enrollId", order.getLong("enrollId"));
		row.put("timeName", time.getString("timeName"));
		row.put("activeTime", time.getLong("activTime"));
		row.put("adultNum", order.getIntValue("adultNum"));
		row.put("chidrenNum", order.getIntValue("chidrenNum"));
		row.put("orderNum", order.getString("orderNum"));
		row.put("totalMoney", order.getString("totalMoney"));
		row.put("content", order.getBooleanValue("isHidden") ? "0" : "1");
		row.put("enrollRosterList", order.getJSONArray("enrollRosterList"));
		return row;
	}

	private Reply myEnrolEventlList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		JSONObject owner = call.lng("userId") == null ? me : store.user(call.lng("userId"));
		if (owner == null) {
			return Reply.fail("用户不存在");
		}
		boolean own = owner.getLong("userId").equals(me.getLong("userId"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (own || owner.getJSONObject("employee").getBooleanValue("eventRestrict")) {
			for (JSONObject order : myOrders(owner)) {
				if ("1".equals(expire(order).getString("status")) && (own || !order.getBooleanValue("isHidden"))) {
					rows.add(enrolledRow(order, me));
				}
			}
		}
		return Reply.page(rows, call);
	}

	/** My paid/free enrolments whose event has not been held yet. */
	private Reply myEnrolEventListIn(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : myOrders(me)) {
			if ("1".equals(expire(order).getString("status")) && firstTime(event(order.getLong("eventId"))).getLongValue("holdTime") > now()) {
				rows.add(enrolledRow(order, me));
			}
		}
		return Reply.page(rows, call);
	}
}
