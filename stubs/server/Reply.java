// Stand-in for the app's backend: one answer, the flag/msg/content envelope (or plain text).
package server;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * An answer: the ResponseBody envelope {flag, msg, content (JSON text), pageCount, recordCount,
 * systemTime, extras}, optionally encrypted whole, or a plain-text body.
 */
public final class Reply {

	private final JSONObject body;
	private final String text;
	private boolean encrypted;
	private String key;

	private Reply(JSONObject body, String text) {
		this.body = body;
		this.text = text;
	}

	public static Reply flag(String flag, String msg) {
		JSONObject body = new JSONObject(true);
		body.put("flag", flag);
		body.put("msg", msg == null ? "" : msg);
		body.put("pageCount", 0);
		body.put("recordCount", 0);
		return new Reply(body, null);
	}

	public static Reply ok(Object content) {
		return flag("1", "").content(content);
	}

	public static Reply ok(String msg, Object content) {
		return flag("1", msg).content(content);
	}

	public static Reply fail(String msg) {
		return flag("0", msg);
	}

	/** The page asked for by the call's rows/page (all rows when rows is missing), with its counts. */
	public static Reply page(List<?> all, Call call) {
		int rows = call.integer("rows", 0);
		int page = Math.max(1, call.integer("page", 1));
		int count = all.size();
		int pages = rows > 0 ? (count + rows - 1) / rows : (count > 0 ? 1 : 0);
		int from = rows > 0 ? Math.min(count, (page - 1) * rows) : 0;
		int to = rows > 0 ? Math.min(count, from + rows) : count;
		return ok(all.subList(from, to)).with("pageCount", pages).with("recordCount", count);
	}

	public static Reply text(String text) {
		return new Reply(null, text);
	}

	/** content as JSON text (a String is taken as already being the text). */
	public Reply content(Object content) {
		if (content != null) {
			body.put("content", content instanceof String ? content : toJson(content));
		}
		return this;
	}

	public Reply with(String name, Object value) {
		body.put(name, value);
		return this;
	}

	/** The whole body is sent as Crypto.encrypt(key, envelope). */
	public Reply encrypted(String key) {
		this.encrypted = true;
		this.key = key;
		return this;
	}

	public JSONObject body() {
		return body;
	}

	String contentType() {
		return body == null || encrypted ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8";
	}

	byte[] bytes() {
		if (body == null) {
			return text.getBytes(StandardCharsets.UTF_8);
		}
		body.put("systemTime", new Date().getTime());
		String json = toJson(body);
		return (encrypted ? Crypto.encrypt(key, json) : json).getBytes(StandardCharsets.UTF_8);
	}

	public static String toJson(Object value) {
		return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
	}
}
