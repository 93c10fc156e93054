// Stand-in for the app's backend: the community / region / location endpoints.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

/** Area codes and region trees, community search and nearest communities, the community and friends' dynamics. */
final class CommunityApi {

	private final Store store;

	CommunityApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/getAreaCode", this::getAreaCode);
		server.on("client/openCityTree", call -> Reply.ok(store.regionChildren(areaCode(call, ""))));
		server.on("client/regionTree", call -> Reply.ok(store.regionChildren(areaCode(call, "0"))));
		server.on("client/queryCommunityListByAreaCode", this::queryCommunityListByAreaCode);
		server.on("client/selectNearCityCommunity", this::nearCommunities);
		server.on("client/selectNearCommunity", this::nearCommunities);
		server.on("client/regionList", this::regionList);
		server.on("client/focusUserDaliyRecordList", this::focusUserDaliyRecordList);
	}

	private static String areaCode(Call call, String otherwise) {
		String code = call.str("areaCode");
		return code == null || code.isEmpty() ? otherwise : code;
	}

	/**
	 * Plain text: the 4-digit code of the city named by the form field cityname ("上海市",
	 * "成都市武侯区", "成都市null"), or "" when no city matches.
	 */
	private Reply getAreaCode(Call call) {
		String name = call.field("cityname");
		name = name == null ? "" : name.trim().replaceAll("null$", "");
		String found = "";
		int best = 0;
		for (JSONObject region : store.regions.values()) {
			String core = region.getString("text").replaceAll("市$", "");
			if (region.getString("id").length() == 4 && !core.isEmpty() && name.startsWith(core) && core.length() > best) {
				found = region.getString("id");
				best = core.length();
			}
		}
		for (JSONObject region : store.regions.values()) {
			if (found.isEmpty() && region.getString("id").length() == 6 && name.contains(region.getString("text"))) {
				found = region.getString("parent");
			}
		}
		return Reply.text(found);
	}

	private List<JSONObject> communitiesIn(String areaCode) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject community : store.table("communities")) {
			if (areaCode == null || areaCode.isEmpty() || community.getString("areaCode").startsWith(areaCode)) {
				found.add(store.communityView(community));
			}
		}
		return found;
	}

	private Reply queryCommunityListByAreaCode(Call call) {
		String name = call.str("communityName");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject community : communitiesIn(call.str("areaCode"))) {
			if (name == null || community.getString("communityName").toLowerCase().contains(name.toLowerCase())) {
				found.add(community);
			}
		}
		return Reply.page(found, call);
	}

	/** The communities of the area nearest to lon/lat first, each with its distance in metres. */
	private Reply nearCommunities(Call call) {
		final Double lon = call.dbl("lon");
		final Double lat = call.dbl("lat");
		List<JSONObject> found = communitiesIn(call.str("areaCode"));
		if (lon != null && lat != null) {
			for (JSONObject community : found) {
				community.put("distance", Math.round(distance(lat, lon, community.getDoubleValue("lat"), community.getDoubleValue("lon"))));
			}
			Collections.sort(found, Comparator.comparingLong(c -> c.getLongValue("distance")));
		}
		return Reply.page(found, call);
	}

	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Records the viewer may see, newest first: open ones, not by users the viewer blacklisted. */
	private List<JSONObject> visibleRecords(JSONObject me, List<Long> authors, Long communityId) {
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (JSONObject record : store.table("records")) {
			Long author = record.getLong("userId");
			boolean mine = author.equals(me.getLong("userId"));
			if ((authors == null || authors.contains(author)) && (communityId == null || communityId.equals(record.getLong("communityId")))
					&& (mine || !Boolean.FALSE.equals(record.getBoolean("isOpen"))) && !store.blacklisted(me.getLong("userId"), author)) {
				records.add(record);
			}
		}
		Collections.sort(records, Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed());
		return records;
	}

	private List<JSONObject> statuses(List<JSONObject> records, JSONObject me) {
		List<JSONObject> statuses = new ArrayList<JSONObject>();
		for (JSONObject record : records) {
			statuses.add(store.status(record, me));
		}
		return statuses;
	}

	/** The dynamics of the session user's community, with the community's counts and my unread notices. */
	private Reply regionList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		long communityId = me.getLongValue("communityId");
		int events = 0;
		for (JSONObject event : store.table("events")) {
			events += event.getLongValue("communityId") == communityId ? 1 : 0;
		}
		int people = 0;
		for (JSONObject user : store.table("users")) {
			people += user.getLongValue("communityId") == communityId ? 1 : 0;
		}
		int notices = store.noticesAbout(me.getLong("userId")).size();
		return Reply.page(statuses(visibleRecords(me, null, communityId), me), call)
				.with("countAboutme", String.valueOf(notices))
				.with("countEventNumbers", String.valueOf(events))
				.with("countPersonNumbers", String.valueOf(people));
	}

	/** The dynamics of the users I follow, with my unread notices and the newest of them. */
	private Reply focusUserDaliyRecordList(Call call) {
		JSONObject me = call.user();
		if (me == null) {
			return AccountApi.notLoggedIn();
		}
		List<Long> followed = new ArrayList<Long>();
		for (JSONObject follow : store.table("follows")) {
			if (follow.getLong("userId").equals(me.getLong("userId"))) {
				followed.add(follow.getLong("beFocusedUserId"));
			}
		}
		List<JSONObject> notices = store.noticesAbout(me.getLong("userId"));
		Reply reply = Reply.page(statuses(visibleRecords(me, followed, null), me), call);
		if (!notices.isEmpty()) {
			reply.with("countAboutme", String.valueOf(notices.size())).with("newMsg", store.discussView(notices.get(0), me));
		}
		return reply;
	}
}
