package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.taltato.app.entity.Employee;
import com.taltato.app.entity.LinkMan;
import com.taltato.app.entity.PrivacyAuthorityEntity;
import com.taltato.app.entity.QQLoginInfo;
import com.taltato.app.entity.QQUserInfo;
import com.taltato.app.entity.User;
import com.taltato.app.entity.WeiboUserInfo;

/**
 * The user's own data on the phone: the logged-in user, the third-party logins, the privacy
 * settings and the saved contact person, each as JSON in shared preferences, plus the app's
 * cached answers (save/read by file and key).
 */
public class UserPrefs {

	private static final String FILE = "UseInfo";

	public static void save(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** The stored value, or "" when there is none. */
	public static String read(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	private static <T> T readObject(Context context, String key, Class<T> type) {
		String json = read(context, FILE, key);
		return "".equals(json) ? null : JSON.parseObject(json, type);
	}

	/** The logged-in user, or null when nobody is logged in. */
	public static User getUserInfo(Context context) {
		return readObject(context, "user", User.class);
	}

	/** Also keeps the chat account (prefs "account"/"password") that the chat service logs in with. */
	public static void writeUserInfo(Context context, User user) {
		save(context, FILE, "user", JSON.toJSONString(user));
		PrefUtils.setPrefString(context, "account", user.getUserName());
		PrefUtils.setPrefString(context, "password", user.getPassword());
	}

	public static boolean isLogin(Context context) {
		return getUserInfo(context) != null;
	}

	/** Forgets the logged-in user and the third-party logins. */
	public static void logout(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
		editor.remove("user").remove("qqLogin").remove("qqUser").remove("weiboUser").commit();
		PrefUtils.setPrefString(context, "password", "");
	}

	public static void qqLogin(Context context, QQLoginInfo info) {
		save(context, FILE, "qqLogin", JSON.toJSONString(info));
	}

	public static QQLoginInfo getQQLoginInfo(Context context) {
		return readObject(context, "qqLogin", QQLoginInfo.class);
	}

	public static void saveQQUserInfo(Context context, QQUserInfo info) {
		save(context, FILE, "qqUser", JSON.toJSONString(info));
	}

	public static QQUserInfo getQQUserInfo(Context context) {
		return readObject(context, "qqUser", QQUserInfo.class);
	}

	public static void saveWebUserInfo(Context context, WeiboUserInfo info) {
		save(context, FILE, "weiboUser", JSON.toJSONString(info));
	}

	public static WeiboUserInfo getWeiboUserInfo(Context context) {
		return readObject(context, "weiboUser", WeiboUserInfo.class);
	}

	/** The logged-in user's privacy settings as last saved, or else from the flags the login stored. */
	public static PrivacyAuthorityEntity getPrivacyAuthority(Context context) {
		User user = getUserInfo(context);
		PrivacyAuthorityEntity entity = readObject(context, "privacy" + user.getUserId(), PrivacyAuthorityEntity.class);
		if (entity == null) {
			Employee employee = user.getEmployee();
			entity = new PrivacyAuthorityEntity();
			entity.setAllowLookEvent(employee.isEventRestrict());
			entity.setAllowLookDynamic(employee.isRecordRestrict());
			entity.setShowonNeighborlist(employee.getIsInvisible());
			entity.setAllowInvent(employee.isAcceptStrangerInvite());
		}
		return entity;
	}

	public static void savePrivacyAuthority(Context context, PrivacyAuthorityEntity entity) {
		save(context, FILE, "privacy" + getUserInfo(context).getUserId(), JSON.toJSONString(entity));
	}

	/** The contact person that the user last gave when enrolling, or null. */
	public static LinkMan getLinkMan(Context context, Long userId) {
		return readObject(context, "linkMan" + userId, LinkMan.class);
	}

	public static void saveLinMan(Context context, LinkMan linkMan, Long userId) {
		save(context, FILE, "linkMan" + userId, JSON.toJSONString(linkMan));
	}
}
