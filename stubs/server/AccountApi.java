// Stand-in for the app's backend: the account / auth endpoints (+ queryUserInfo).
package server;

import com.alibaba.fastjson.JSONObject;

/** Login, sessions, registration (SMS codes), 3rd-party login and binding, passwords, bound mobile and e-mail. */
final class AccountApi {

	private static final String MOBILE = "1[3-9]\\d{9}";
	private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	private final Store store;

	AccountApi(Store store) {
		this.store = store;
	}

	void register(BackendServer server) {
		server.on("client/login", this::login);
		server.on("client/isLogin", call -> Reply.text(call.user() != null ? "1" : "0"));
		server.on("client/checkQuickLogin", this::checkQuickLogin);
		server.on("client/register", this::registerThirdParty);
		server.on("client/binding", this::binding);
		server.on("client/checkMobile", this::checkMobile);
		server.on("client/registerGeneral", this::registerGeneral);
		server.on("client/forgetPassword", this::forgetPassword);
		server.on("client/resetPassword", this::resetPassword);
		server.on("client/updatePassword", this::updatePassword);
		server.on("client/inputMobileNumber", this::inputMobileNumber);
		server.on("client/matchMobileCode", this::matchMobileCode);
		server.on("client/sendDelMobileNumber", this::sendDelMobileNumber);
		server.on("client/delMobileBound", this::delMobileBound);
		server.on("client/inputBoundEmail", this::inputBoundEmail);
		server.on("client/deleteBoundEmail", this::deleteBoundEmail);
		server.on("client/queryUserInfo", this::queryUserInfo);
	}

	static Reply notLoggedIn() {
		return Reply.flag("2", "登录已失效，请重新登录");
	}

	/** Opens the session and answers the full user, encrypted with the null key. */
	private Reply loggedIn(Call call, JSONObject user) {
		call.login(user);
		return Reply.ok("登录成功", store.userView(user, user)).encrypted(null);
	}

	private Reply login(Call call) {
		JSONObject user = store.userByLogin(call.str("userName"));
		String password = call.json().getString("password");
		if (user == null || password == null || !password.equals(user.getString("password"))) {
			return Reply.fail("用户名或密码错误").encrypted(null);
		}
		return loggedIn(call, user);
	}

	/** The account linked to the QQ openid or Weibo uid (appKey) of the request, or null. */
	private JSONObject linkedUser(JSONObject thirdParty) {
		String openid = thirdParty.getString("openid");
		String appKey = thirdParty.getString("appKey");
		for (JSONObject user : store.table("users")) {
			if (openid != null && !openid.isEmpty() && openid.equals(user.getString("openid"))
					|| appKey != null && !appKey.isEmpty() && appKey.equals(user.getString("appKey"))) {
				return user;
			}
		}
		return null;
	}

	/** Copies the QQ (openid, accessToken) or Weibo (appKey, appSecret) identity onto the user. */
	private static boolean link(JSONObject user, JSONObject thirdParty) {
		boolean linked = false;
		if (thirdParty.getString("openid") != null && !thirdParty.getString("openid").isEmpty()) {
			user.put("openid", thirdParty.getString("openid"));
			user.put("accessToken", thirdParty.getString("accessToken"));
			linked = true;
		}
		if (thirdParty.getString("appKey") != null && !thirdParty.getString("appKey").isEmpty()) {
			user.put("appKey", thirdParty.getString("appKey"));
			user.put("appSecret", thirdParty.getString("appSecret"));
			linked = true;
		}
		return linked;
	}

	private Reply checkQuickLogin(Call call) {
		JSONObject request = call.json();
		if (request.getString("openid") == null && request.getString("appKey") == null) {
			return Reply.fail("缺少第三方账号信息").encrypted(null);
		}
		JSONObject user = linkedUser(request);
		if (user == null) {
			JSONObject unbound = new JSONObject(true);
			unbound.put("userId", 0);
			return Reply.ok(unbound).encrypted(null);
		}
		link(user, request);
		return loggedIn(call, user);
	}

	/** A new account made from the 3rd-party identity (nickname, avatar, sex), logged in. */
	private Reply registerThirdParty(Call call) {
		JSONObject request = call.json();
		if (linkedUser(request) != null) {
			return Reply.fail("该第三方账号已绑定");
		}
		String openid = request.getString("openid");
		String name = openid != null && !openid.isEmpty() ? "qq_" + openid : "wb_" + request.getString("appKey");
		JSONObject user = store.newUser(name, String.valueOf(10000000 + (long) (Math.random() * 89999999)));
		if (!link(user, request)) {
			store.table("users").remove(user);
			return Reply.fail("缺少第三方账号信息");
		}
		user.put("nickName", request.getString("nickName") == null ? "" : request.getString("nickName"));
		JSONObject photo = request.getJSONObject("photo");
		if (photo != null) {
			for (String key : new String[] { "photoSrc", "photoMid", "photoMin" }) {
				user.getJSONObject("photo").put(key, photo.getString(key) == null ? "" : photo.getString(key));
			}
		}
		JSONObject employee = request.getJSONObject("employee");
		String sex = employee == null ? null : employee.getString("sex");
		user.getJSONObject("employee").put("sex", "男".equals(sex) || "1".equals(sex) ? "1" : "女".equals(sex) || "2".equals(sex) ? "2" : "");
		call.login(user);
		return Reply.ok(store.userView(user, user));
	}

	private Reply binding(Call call) {
		JSONObject request = call.json();
		String userName = call.str("userName");
		JSONObject user;
		if (userName != null && !userName.isEmpty()) {
			user = store.userByLogin(userName);
			String password = request.getString("password");
			if (user == null || password == null || !password.equals(user.getString("password"))) {
				return Reply.fail("用户名或密码错误");
			}
		} else {
			user = call.user();
			if (user == null) {
				return notLoggedIn();
			}
		}
		JSONObject other = linkedUser(request);
		if (other != null && other != user) {
			return Reply.fail("该第三方账号已绑定其他账号");
		}
		if (!link(user, request)) {
			return Reply.fail("缺少第三方账号信息");
		}
		call.login(user);
		return Reply.ok("绑定成功", store.userView(user, user));
	}

	private Reply checkMobile(Call call) {
		String mobile = call.str("userName");
		if (mobile == null || !mobile.matches(MOBILE)) {
			return Reply.flag("2", "请输入正确的手机号码");
		}
		if (store.userByLogin(mobile) != null) {
			return Reply.fail("该手机已经被注册");
		}
		store.sendSms(mobile);
		return Reply.ok("验证码已发送", null);
	}

	private Reply registerGeneral(Call call) {
		String mobile = call.str("userName");
		String password = call.json().getString("password");
		if (mobile == null || !mobile.matches(MOBILE)) {
			return Reply.fail("请输入正确的手机号码").encrypted(null);
		}
		if (store.userByLogin(mobile) != null) {
			return Reply.fail("该手机已经被注册").encrypted(null);
		}
		if (password == null || password.trim().length() < 6 || password.trim().length() > 50) {
			return Reply.fail("密码长度为6-50位").encrypted(null);
		}
		if (!store.useSms(mobile, call.str("validateMsg"))) {
			return Reply.fail("验证码错误").encrypted(null);
		}
		return loggedIn(call, store.newUser(mobile, password.trim()));
	}

	private Reply forgetPassword(Call call) {
		String mobile = call.str("userName");
		if (mobile == null || !mobile.matches(MOBILE)) {
			return Reply.fail("请输入正确的手机号码");
		}
		if (store.userByLogin(mobile) == null) {
			return Reply.fail("该手机号尚未注册");
		}
		store.sendSms(mobile);
		return Reply.ok("验证码已发送", null);
	}

	private Reply resetPassword(Call call) {
		String mobile = call.str("userName");
		String password = call.json().getString("password");
		JSONObject user = store.userByLogin(mobile);
		if (user == null) {
			return Reply.fail("该手机号尚未注册");
		}
		if (password == null || password.trim().length() < 6 || password.trim().length() > 50) {
			return Reply.fail("密码长度为6-50位");
		}
		if (!store.useSms(mobile, call.str("validateMsg"))) {
			return Reply.fail("验证码错误");
		}
		user.put("password", password.trim());
		ChatApi.registerXmpp(user.getString("userName"), password.trim());
		return Reply.ok("修改成功", null);
	}

	private Reply updatePassword(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String old = call.json().getString("password");
		String password = call.json().getString("newPassword");
		if (old == null || !old.equals(user.getString("password"))) {
			return Reply.fail("原密码错误");
		}
		if (password == null || password.length() < 6 || password.length() > 16) {
			return Reply.flag("3", "新密码长度为6-16位");
		}
		user.put("password", password);
		ChatApi.registerXmpp(user.getString("userName"), password);
		JSONObject content = new JSONObject(true);
		content.put("password", password);
		return Reply.ok("密码修改成功", content);
	}

	private Reply inputMobileNumber(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String mobile = call.str("userName");
		if (mobile == null || !mobile.matches(MOBILE)) {
			return Reply.fail("请输入正确的手机号码");
		}
		JSONObject owner = store.userByLogin(mobile);
		if (owner != null && owner != user) {
			return Reply.fail("该手机已经被绑定");
		}
		store.sendSms(mobile);
		return Reply.ok("验证码已发送至" + mobile, null);
	}

	private Reply matchMobileCode(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String mobile = call.str("mobile");
		if (!store.useSms(mobile, call.str("validateMsg"))) {
			return Reply.fail("验证码错误");
		}
		JSONObject owner = store.userByLogin(mobile);
		if (owner != null && owner != user) {
			return Reply.fail("该手机已经被绑定");
		}
		user.getJSONObject("employee").put("mobile", mobile);
		return Reply.ok("绑定成功", store.userView(user, user));
	}

	private Reply sendDelMobileNumber(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String mobile = user.getJSONObject("employee").getString("mobile");
		if (mobile == null || mobile.isEmpty()) {
			return Reply.fail("尚未绑定手机");
		}
		store.sendSms(mobile);
		return Reply.ok("验证码已发送至" + mobile, null);
	}

	/** The app sends the login password under "mobile"; the bound number itself is accepted too. */
	private Reply delMobileBound(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String mobile = user.getJSONObject("employee").getString("mobile");
		String check = call.json().getString("mobile");
		if (mobile == null || mobile.isEmpty()) {
			return Reply.fail("尚未绑定手机");
		}
		if (check != null && !check.isEmpty() && !check.equals(user.getString("password")) && !check.equals(mobile)) {
			return Reply.fail("密码错误");
		}
		if (!store.useSms(mobile, call.str("validateMsg"))) {
			return Reply.fail("验证码错误");
		}
		user.getJSONObject("employee").put("mobile", "");
		return Reply.ok("解绑成功", null);
	}

	private Reply inputBoundEmail(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String email = call.str("userName");
		if (email == null || !email.matches(EMAIL)) {
			return Reply.fail("请输入正确的邮箱地址");
		}
		JSONObject owner = store.userByLogin(email);
		if (owner != null && owner != user) {
			return Reply.fail("该邮箱已经被绑定");
		}
		user.getJSONObject("employee").put("email", email);
		user.getJSONObject("employee").put("emailBinding", true);
		return Reply.ok("邮箱绑定成功", store.userView(user, user));
	}

	private Reply deleteBoundEmail(Call call) {
		JSONObject user = call.user();
		if (user == null) {
			return notLoggedIn();
		}
		String email = call.str("userName");
		String password = call.json().getString("password");
		if (password == null || !password.equals(user.getString("password"))) {
			return Reply.fail("密码错误");
		}
		if (email == null || !email.matches(EMAIL)) {
			return Reply.fail("请输入正确的邮箱地址");
		}
		JSONObject owner = store.userByLogin(email);
		if (owner != null && owner != user) {
			return Reply.fail("该邮箱已经被绑定");
		}
		user.getJSONObject("employee").put("email", email);
		user.getJSONObject("employee").put("emailBinding", true);
		return Reply.ok("邮箱修改成功", store.userView(user, user));
	}

	/** {userId} or {} (= me): the user as the session user sees it. */
	private Reply queryUserInfo(Call call) {
		JSONObject me = call.user();
		Long userId = call.lng("userId");
		JSONObject user = userId == null || userId == 0 ? me : store.user(userId);
		if (user == null) {
			return me == null ? notLoggedIn() : Reply.fail("用户不存在");
		}
		return Reply.ok(store.userView(user, me));
	}
}
