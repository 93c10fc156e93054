// Stand-in for the app's backend: one request (form, uploads, the lenient `json` field, session).
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * A POST to client/...: its form fields, its uploaded files (field → relative path), the `json`
 * field parsed leniently (decrypted when encrypted, missing/empty = {}, keys looked up
 * case-insensitively) and the JSESSIONID session.
 */
public final class Call {

	public static final String COOKIE = "JSESSIONID";

	final Store store;
	private final Map<String, String> form = new HashMap<String, String>();
	private final Map<String, String> files = new LinkedHashMap<String, String>();
	private String sessionId;
	private String newSessionId;
	private Object parsed;

	Call(HttpExchange exchange, Store store, Path root) throws IOException {
		this.store = store;
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/")) {
			Multipart.parse(body, Multipart.boundary(type), root, form, files);
		} else {
			decodeForm(new String(body, StandardCharsets.UTF_8));
		}
		if (exchange.getRequestURI().getRawQuery() != null) {
			decodeForm(exchange.getRequestURI().getRawQuery());
		}
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String cookie : header.split(";")) {
					String[] pair = cookie.trim().split("=", 2);
					if (pair.length == 2 && COOKIE.equals(pair[0])) {
						sessionId = pair[1];
					}
				}
			}
		}
	}

	private void decodeForm(String text) throws IOException {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A plain form field (e.g. cityname), or null. */
	public String field(String name) {
		return form.get(name);
	}

	/** The stored relative path (upload/…) of an uploaded file field, or null. */
	public String file(String name) {
		return files.get(name);
	}

	/** The `json` field: an object ({} when missing or empty), keys case-insensitive. */
	public JSONObject json() {
		Object value = parse();
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		throw new com.alibaba.fastjson.JSONException("json is not an object");
	}

	/** The `json` field when the whole value is an array (deleteEnrolEvent, batchUpdateTags). */
	public JSONArray array() {
		Object value = parse();
		return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
	}

	private Object parse() {
		if (parsed == null) {
			String text = form.get("json");
			text = text == null ? "" : text.trim();
			if (!text.isEmpty() && !text.startsWith("{") && !text.startsWith("[")) {
				JSONObject user = user();
				String plain = user == null ? text : Crypto.decode(user.getString("userName"), text).trim();
				text = plain.startsWith("{") || plain.startsWith("[") ? plain : Crypto.decode(null, text).trim();
			}
			if (text.isEmpty()) {
				text = "{}";
			}
			// ActivityCreateNewChat sends "nickName":"""" — read it as "".
			text = text.replaceAll(":\\s*\"\"\"\"", ":\"\"");
			parsed = insensitive(JSON.parse(text));
		}
		return parsed;
	}

	/** A copy of parsed JSON whose objects look keys up case-insensitively. */
	static Object insensitive(Object value) {
		if (value instanceof JSONObject) {
			JSONObject copy = new JSONObject(new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER));
			for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
				copy.put(entry.getKey(), insensitive(entry.getValue()));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (Object item : (JSONArray) value) {
				copy.add(insensitive(item));
			}
			return copy;
		}
		return value;
	}

	/** A text value of the json object ("" and "null" read as null). */
	public String str(String key) {
		String value = json().getString(key);
		return value == null || "null".equals(value) ? null : value.trim();
	}

	public Long lng(String key) {
		String value = str(key);
		try {
			return value == null || value.isEmpty() ? null : Long.valueOf(new java.math.BigDecimal(value).longValue());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public int integer(String key, int otherwise) {
		Long value = lng(key);
		return value == null ? otherwise : value.intValue();
	}

	public Double dbl(String key) {
		String value = str(key);
		try {
			return value == null || value.isEmpty() ? null : Double.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The session user, or null. */
	public JSONObject user() {
		String id = newSessionId != null ? newSessionId : sessionId;
		Long userId = id == null ? null : store.sessions.get(id);
		return userId == null ? null : store.user(userId);
	}

	/** Opens a session for the user; the answer sets its cookie. */
	public void login(JSONObject user) {
		newSessionId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		store.sessions.put(newSessionId, user.getLong("userId"));
		user.put("lastLoginTime", System.currentTimeMillis());
	}

	String setCookie() {
		return newSessionId == null ? null : COOKIE + "=" + newSessionId + "; Path=/; HttpOnly";
	}
}
