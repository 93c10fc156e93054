// Stand-in for the app's backend: the data, in memory, seeded from seed.json.
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * The backend's data. Every top-level array of seed.json is a table of JSON objects keyed by its
 * "<entity>Id" field (users, communities, tags, events, recommends, levels, …); the calls add
 * tables of their own (follows, blacklist, records, discusses, enrolls, …) with {@link #table}.
 * "regions" is the area tree (province "31" → city "3101" → district "310101"). Seed values
 * written "now+7d", "now-2d3h" are times relative to the start, stored as epoch millis; every
 * time is stored as epoch millis. Rows use the wire field names of the app's entities.
 */
public final class Store {

	private static final Pattern RELATIVE_TIME = Pattern.compile("now([+-]\\d+)d(?:(\\d+)h)?");

	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	/** Area code → {id, text, parent, state}. */
	final Map<String, JSONObject> regions = new LinkedHashMap<String, JSONObject>();
	/** JSESSIONID → userId. */
	final Map<String, Long> sessions = new HashMap<String, Long>();
	/** Mobile → last SMS code sent to it. */
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();
	private long lastId = 1000;

	Store(InputStream seed) throws IOException {
		JSONObject data = JSON.parseObject(new String(readAll(seed), StandardCharsets.UTF_8), Feature.OrderedField);
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			if ("regions".equals(entry.getKey())) {
				addRegions((JSONArray) entry.getValue(), "0");
			} else if (entry.getValue() instanceof JSONArray) {
				List<JSONObject> rows = table(entry.getKey());
				for (Object row : (JSONArray) entry.getValue()) {
					rows.add((JSONObject) relativeTimes(row));
				}
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private void addRegions(JSONArray nodes, String parent) {
		for (Object item : nodes) {
			JSONObject node = (JSONObject) item;
			JSONArray children = node.getJSONArray("children");
			JSONObject region = new JSONObject(true);
			region.put("id", node.getString("id"));
			region.put("text", node.getString("text"));
			region.put("state", children == null || children.isEmpty() ? "open" : "closed");
			region.put("parent", parent);
			regions.put(region.getString("id"), region);
			if (children != null) {
				addRegions(children, region.getString("id"));
			}
		}
	}

	private static Object relativeTimes(Object value) {
		if (value instanceof JSONObject) {
			for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
				entry.setValue(relativeTimes(entry.getValue()));
			}
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.size(); i++) {
				array.set(i, relativeTimes(array.get(i)));
			}
		} else if (value instanceof String) {
			Matcher m = RELATIVE_TIME.matcher((String) value);
			if (m.matches()) {
				long hours = Long.parseLong(m.group(1)) * 24 + (m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
				Calendar day = Calendar.getInstance();
				day.set(Calendar.HOUR_OF_DAY, 0);
				day.set(Calendar.MINUTE, 0);
				day.set(Calendar.SECOND, 0);
				day.set(Calendar.MILLISECOND, 0);
				return day.getTimeInMillis() + hours * 3600000L;
			}
		}
		return value;
	}

	// ---- tables

	/** The rows of a table (created empty when new). */
	public List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The row whose field equals the value (compared as text), or null. */
	public JSONObject find(String table, String field, Object value) {
		if (value == null) {
			return null;
		}
		for (JSONObject row : table(table)) {
			if (String.valueOf(value).equals(row.getString(field))) {
				return row;
			}
		}
		return null;
	}

	/** A new id, unique over all tables (seed ids stay below 1000). */
	public long nextId() {
		return ++lastId;
	}

	// ---- users

	public JSONObject user(Long userId) {
		return find("users", "userId", userId);
	}

	/** The user whose userName, bound mobile or bound e-mail is the name. */
	public JSONObject userByLogin(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		for (JSONObject user : table("users")) {
			JSONObject employee = user.getJSONObject("employee");
			if (name.equalsIgnoreCase(user.getString("userName")) || name.equals(employee.getString("mobile"))
					|| name.equalsIgnoreCase(employee.getString("email"))) {
				return user;
			}
		}
		return null;
	}

	/** A new person account with an empty profile. */
	public JSONObject newUser(String userName, String password) {
		long id = nextId();
		JSONObject user = new JSONObject(true);
		user.put("userId", id);
		user.put("userName", userName);
		user.put("password", password);
		user.put("userCode", String.valueOf(100000 + id));
		user.put("userType", "0");
		user.put("nickName", "");
		user.put("userSign", "");
		user.put("score", "0");
		user.put("levelScore", 0);
		user.put("inputDate", System.currentTimeMillis());
		user.put("communityId", 0L);
		JSONObject employee = new JSONObject(true);
		employee.put("employeeId", id);
		employee.put("sex", "");
		employee.put("mobile", userName != null && userName.matches("1[3-9]\\d{9}") ? userName : "");
		employee.put("email", userName != null && userName.contains("@") ? userName : "");
		employee.put("emailBinding", false);
		employee.put("birthIsOpen", true);
		employee.put("eventRestrict", true);
		employee.put("recordRestrict", true);
		employee.put("isInvisible", true);
		employee.put("acceptStrangerInvite", true);
		user.put("employee", employee);
		JSONObject photo = new JSONObject(true);
		photo.put("photoId", 0L);
		photo.put("photoSrc", "");
		photo.put("photoMid", "");
		photo.put("photoMin", "");
		user.put("photo", photo);
		user.put("tagsList", new JSONArray());
		table("users").add(user);
		ChatApi.registerXmpp(userName, password);
		return user;
	}

	/** The user as the viewer sees it (the viewer itself also gets its password and 3rd-party ids). */
	public JSONObject userView(JSONObject user, JSONObject viewer) {
		JSONObject view = JSON.parseObject(Reply.toJson(user), Feature.OrderedField);
		JSONObject employee = view.getJSONObject("employee");
		JSONObject photo = view.getJSONObject("photo");
		long userId = user.getLongValue("userId");
		boolean own = viewer != null && viewer.getLongValue("userId") == userId;
		if (!own) {
			for (String secret : new String[] { "password", "openid", "accessToken", "appKey", "appSecret", "lastLoginTime" }) {
				view.remove(secret);
			}
		}
		Long birth = employee.getLong("birth");
		if (birth != null) {
			employee.put("age", age(birth));
		}
		view.put("age", employee.getIntValue("age"));
		view.put("sex", employee.getString("sex"));
		view.put("headImg", photo.getString("photoMin") == null || photo.getString("photoMin").isEmpty() ? photo.getString("photoSrc")
				: photo.getString("photoMin"));
		JSONObject community = community(user.getLong("communityId"));
		if (community != null) {
			view.put("community", communityView(community));
		}
		for (JSONObject level : table("levels")) {
			if (user.getIntValue("levelScore") >= level.getIntValue("startScore")) {
				view.put("userLevel", level);
			}
		}
		view.put("fansNum", count("follows", "beFocusedUserId", userId));
		view.put("followNum", count("follows", "userId", userId));
		if (viewer != null && !own) {
			JSONObject mine = follow(viewer.getLong("userId"), userId);
			boolean theirs = follow(userId, viewer.getLong("userId")) != null;
			view.put("relationship", mine != null && theirs ? 2 : mine != null ? 1 : theirs ? 3 : 4);
			view.put("relationshipId", mine == null ? 0L : mine.getLongValue("relationshipId"));
			view.put("nameReamrk", mine == null ? null : mine.getString("nameReamrk"));
			view.put("balnklist", blacklisted(viewer.getLong("userId"), userId) ? "1" : "0");
		}
		return view;
	}

	private int count(String table, String field, long value) {
		int n = 0;
		for (JSONObject row : table(table)) {
			if (row.getLongValue(field) == value) {
				n++;
			}
		}
		return n;
	}

	/** The follows row of follower → followed (fields relationshipId, userId, beFocusedUserId, nameReamrk, createTime), or null. */
	public JSONObject follow(Long follower, Long followed) {
		for (JSONObject row : table("follows")) {
			if (row.getLong("userId").equals(follower) && row.getLong("beFocusedUserId").equals(followed)) {
				return row;
			}
		}
		return null;
	}

	/** Whether user has put other on the blacklist (rows userId, beFullUserId, pullCase, createTime). */
	public boolean blacklisted(Long user, Long other) {
		for (JSONObject row : table("blacklist")) {
			if (row.getLong("userId").equals(user) && row.getLong("beFullUserId").equals(other)) {
				return true;
			}
		}
		return false;
	}

	static int age(long birth) {
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(birth);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
	}

	// ---- SMS gateway

	/** Makes a new code for the number, keeps it and "sends" it (prints it on the console). */
	public String sendSms(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("SMS to " + mobile + ": " + code);
		return code;
	}

	public String lastSmsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** Whether the code is the last one sent to the number; a matching code is used up. */
	public boolean useSms(String mobile, String code) {
		if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
			return false;
		}
		smsCodes.remove(mobile);
		return true;
	}

	// ---- communities, regions

	public JSONObject community(Long communityId) {
		return communityId == null || communityId == 0 ? null : find("communities", "communityId", communityId);
	}

	/** A Community on the wire: communityId as text, plus areaCode, address, lon, lat. */
	public JSONObject communityView(JSONObject community) {
		JSONObject view = new JSONObject(true);
		view.putAll(community);
		view.put("communityId", community.getString("communityId"));
		return view;
	}

	/** The regions whose parent is the area code ("0" = provinces). */
	public List<JSONObject> regionChildren(String parent) {
		List<JSONObject> children = new ArrayList<JSONObject>();
		for (JSONObject region : regions.values()) {
			if (region.getString("parent").equals(parent)) {
				JSONObject view = new JSONObject(true);
				view.put("id", region.getString("id"));
				view.put("text", region.getString("text"));
				view.put("state", region.getString("state"));
				children.add(view);
			}
		}
		return children;
	}

	// ---- daily records ("dynamics")

	/**
	 * A records row (recordId, userId, communityId, content, createTime, pushAddress, pushLat,
	 * pushLng, isOpen, photoList [{photoId, photoSrc, photoMid, photoMin, uploadTime}], supporters
	 * [userId]) as the Status the viewer sees. Comments and like notices are "discusses" rows
	 * (daliyDiscussId, recordId, userId, beinUserId = whom it is about, fatherDisscussId,
	 * discussContent, discussTime, discussFlag "0" like / "1" comment, isRead).
	 */
	public JSONObject status(JSONObject record, JSONObject viewer) {
		JSONObject author = user(record.getLong("userId"));
		JSONObject status = new JSONObject(true);
		status.put("recordId", record.getLong("recordId"));
		status.put("userId", record.getLong("userId"));
		if (author != null) {
			JSONObject view = userView(author, viewer);
			status.put("nickName", view.getString("nickName"));
			status.put("headImg", view.getString("headImg"));
			status.put("sex", view.getString("sex"));
			status.put("age", view.getIntValue("age"));
		}
		status.put("content", record.getString("content"));
		status.put("createTime", record.getLong("createTime"));
		status.put("pushAddress", record.getString("pushAddress"));
		JSONArray photos = new JSONArray();
		JSONArray recordPhotos = record.getJSONArray("photoList");
		for (int i = 0; recordPhotos != null && i < recordPhotos.size(); i++) {
			JSONObject photo = recordPhotos.getJSONObject(i);
			JSONObject item = new JSONObject(true);
			item.put("photoId", photo.getString("photoId"));
			item.put("photoSrc", photo.getString("photoSrc"));
			item.put("photoMid", photo.getString("photoMid"));
			item.put("photoMin", photo.getString("photoMin"));
			item.put("uploadTime", photo.getLong("uploadTime"));
			photos.add(item);
		}
		status.put("photoList", photos);
		JSONArray supporters = record.getJSONArray("supporters");
		JSONArray names = new JSONArray();
		boolean supported = false;
		for (int i = 0; supporters != null && i < supporters.size(); i++) {
			JSONObject supporter = user(supporters.getLong(i));
			if (supporter != null) {
				JSONObject name = new JSONObject(true);
				name.put("userId", supporter.getLong("userId"));
				name.put("nickName", supporter.getString("nickName"));
				names.add(name);
			}
			supported |= viewer != null && supporters.getLong(i).equals(viewer.getLong("userId"));
		}
		status.put("supportNum", supporters == null ? 0 : supporters.size());
		status.put("supportstatus", supported);
		status.put("nicknameList", names);
		int comments = 0;
		for (JSONObject discuss : table("discusses")) {
			if (discuss.getLong("recordId").equals(record.getLong("recordId")) && "1".equals(discuss.getString("discussFlag"))) {
				comments++;
			}
		}
		status.put("recordNum", comments);
		return status;
	}

	/** The unread discusses rows about the user by others, newest first. */
	public List<JSONObject> noticesAbout(Long userId) {
		List<JSONObject> notices = new ArrayList<JSONObject>();
		for (JSONObject discuss : table("discusses")) {
			if (userId.equals(discuss.getLong("beinUserId")) && !userId.equals(discuss.getLong("userId")) && !discuss.getBooleanValue("isRead")) {
				notices.add(0, discuss);
			}
		}
		return notices;
	}

	/** A discusses row as the DaliyDiscuss the app reads (with its record's text and first photo). */
	public JSONObject discussView(JSONObject discuss, JSONObject viewer) {
		JSONObject view = new JSONObject(true);
		view.putAll(discuss);
		JSONObject author = user(discuss.getLong("userId"));
		if (author != null) {
			JSONObject user = userView(author, viewer);
			view.put("nickName", user.getString("nickName"));
			view.put("headImg", user.getString("headImg"));
			view.put("sex", user.getString("sex"));
			view.put("age", user.getIntValue("age"));
			JSONObject small = new JSONObject(true);
			small.put("userName", user.getString("userName"));
			small.put("nickName", user.getString("nickName"));
			small.put("headImg", user.getString("headImg"));
			view.put("user", small);
		}
		JSONObject record = find("records", "recordId", discuss.getLong("recordId"));
		if (record != null) {
			view.put("content", record.getString("content"));
			JSONArray photos = record.getJSONArray("photoList");
			if (photos != null && !photos.isEmpty()) {
				view.put("photoMin", photos.getJSONObject(0).getString("photoMin"));
				view.put("photoSrc", photos.getJSONObject(0).getString("photoSrc"));
			}
		}
		return view;
	}
}
