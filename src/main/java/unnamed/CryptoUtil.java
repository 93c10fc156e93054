package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's string helpers: the encryption of the calls that carry passwords and orders, checks of
 * phone numbers, mail addresses and ID cards, display forms of names, prices and codes, emoji
 * tokens shown as pictures, and the pool of colours that tags are painted with.
 */
public class CryptoUtil {

	/**
	 * AES of the text, keyed by "taltato" plus the key (null before login, the user name after),
	 * in Base64. The backend uses the same scheme.
	 */
	private static final String SECRET = "taltato";

	private static final String[] TAG_COLORS = { "fc8744", "95d2f9", "8de0d9", "f4b2dc", "e3b4fb", "ff7978", "f96a96", "52abf6" };
	private static final List<String> colorPool = new ArrayList<String>();
	private static final Pattern EMOJI = Pattern.compile("\\[emoji_u([0-9a-f_]+)\\]");

	private static Cipher cipher(String key, int mode) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest((SECRET + (key == null ? "" : key)).getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(digest, "AES"));
		return cipher;
	}

	public static String encrypt(Context context, String key, String plain) {
		try {
			return Base64.encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plain text; text that is already JSON, or that doesn't decrypt, comes back as it is. */
	public static String decode(Context context, String key, String cipherText) {
		String text = cipherText.trim();
		if (text.startsWith("{") || text.startsWith("[")) {
			return text;
		}
		try {
			return new String(cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return cipherText;
		}
	}

	public static boolean isMobile(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}

	public static boolean validateEmail(String mail) {
		return mail != null && mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** "" for a valid ID card number, else what is wrong with it. */
	public static String IDCardValidate(String number) {
		if (number == null || !(number.matches("\\d{15}") || number.matches("\\d{17}[\\dXx]"))) {
			return "身份证号码应为15位数字或18位";
		}
		if (number.length() == 18) {
			int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (number.charAt(i) - '0') * weights[i];
			}
			if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(number.charAt(17))) {
				return "身份证号码校验位错误";
			}
		}
		return "";
	}

	/** The name of event type 1 to 4, or "" for any other. */
	public static String getEventType(Context context, int type) {
		int[] names = { R.string.event_type1, R.string.event_type2, R.string.event_type3, R.string.event_type4 };
		return type >= 1 && type <= 4 ? context.getString(names[type - 1]) : "";
	}

	public static String getResString(Context context, int id) {
		return context.getString(id);
	}

	/** The name cut to max characters, with "..." where it was cut. */
	public static String getNickName(String name, int max) {
		if (name == null) {
			return "";
		}
		return name.length() > max ? name.substring(0, max) + "..." : name;
	}

	/** As many spaces as take the room of the text, to leave a gap where a label is drawn over it. */
	public static String getSpace(Context context, String text) {
		Paint paint = new Paint();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
		int count = (int) Math.ceil(paint.measureText(text) / paint.measureText(" "));
		char[] spaces = new char[count];
		Arrays.fill(spaces, ' ');
		return new String(spaces);
	}

	/** A coupon or task code in groups of four. */
	public static String getFormatCode(String code) {
		if (code == null) {
			return "";
		}
		return code.replaceAll("(.{4})(?=.)", "$1 ");
	}

	/** The price without decimals when it is whole, else with at most two. */
	public static String isRetainDecimals(Number price) {
		if (price == null) {
			return "0";
		}
		return new BigDecimal(price.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** The industries that a user can pick, as the profile screen shows them. */
	public static List<JobListAdapter.Job> getJobs() {
		List<JobListAdapter.Job> jobs = new ArrayList<JobListAdapter.Job>();
		jobs.add(new JobListAdapter.Job("1", R.drawable.bg_95d2f9_3, "IT", "计算机/互联网/通信"));
		jobs.add(new JobListAdapter.Job("2", R.drawable.bg_95d2f9_3, "工", "生成/工艺/制造"));
		jobs.add(new JobListAdapter.Job("3", R.drawable.bg_f4b2dc_3, "商", "商业/服务业/个体经营"));
		jobs.add(new JobListAdapter.Job("4", R.drawable.bg_f4b2dc_3, "金", "金融/银行/投资/保险"));
		jobs.add(new JobListAdapter.Job("5", R.drawable.bg_f4b2dc_3, "文", "文化/广告/传媒"));
		jobs.add(new JobListAdapter.Job("6", R.drawable.bg_f4b2dc_3, "艺", "娱乐/艺术/表演"));
		jobs.add(new JobListAdapter.Job("7", R.drawable.bg_8de0d9_3, "医", "医疗/护理/制药"));
		jobs.add(new JobListAdapter.Job("8", R.drawable.bg_8de0d9_3, "教", "教育/培训"));
		jobs.add(new JobListAdapter.Job("9", R.drawable.bg_8de0d9_3, "法", "律师/法务"));
		jobs.add(new JobListAdapter.Job("10", R.drawable.bg_8de0d9_3, "政", "公务员/事业单位"));
		jobs.add(new JobListAdapter.Job("11", R.drawable.bg_e3b4fb_3, "学", "学生"));
		jobs.add(new JobListAdapter.Job("12", R.drawable.bg_95d2f9_3, "建", "房产/建筑"));
		jobs.add(new JobListAdapter.Job("0", R.drawable.bg_ff7978_3, "ta", "其它"));
		return jobs;
	}

	/**
	 * The text with each "[emoji_u&lt;code&gt;]" token shown as its picture, or, without pictures
	 * (a notification), as "[表情]".
	 */
	public static CharSequence convertNormalStringToSpannableString(Context context, String text, boolean showImages) {
		if (text == null) {
			return "";
		}
		if (!showImages) {
			return EMOJI.matcher(text).replaceAll("[表情]");
		}
		SpannableString spannable = new SpannableString(text);
		int size = context.getResources().getDimensionPixelSize(R.dimen.emoji);
		Matcher matcher = EMOJI.matcher(text);
		while (matcher.find()) {
			int id = context.getResources().getIdentifier("emoji_u" + matcher.group(1), "drawable", context.getPackageName());
			Bitmap bitmap = id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
			if (bitmap != null) {
				spannable.setSpan(new ImageSpan(context, Bitmap.createScaledBitmap(bitmap, size, size, true)), matcher.start(),
						matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/** Fills the pool of tag colours again, before a screen paints its tags. */
	public static void clearHtmlValue() {
		colorPool.clear();
		colorPool.addAll(Arrays.asList(TAG_COLORS));
	}

	/** A colour from the pool, taken out of it so that the next tag gets another one. */
	public static String getRandomHtmlValue() {
		if (colorPool.isEmpty()) {
			clearHtmlValue();
		}
		return colorPool.remove(new Random().nextInt(colorPool.size()));
	}

	/** Gives a colour back to the pool when its tag is removed. */
	public static void addItem(String color) {
		if (color != null && !colorPool.contains(color)) {
			colorPool.add(color);
		}
	}

	/** The colour of an "rrggbb" (or "#rrggbb") text. */
	public static int hexStr2int(String hex) {
		return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
	}

	public static boolean hasExit(List<Tags> tags, String name) {
		for (Tags tag : tags) {
			if (tag.getTagsName() != null && tag.getTagsName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isExistArray(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	/** Whether the user id is the logged-in user's. */
	public static boolean isMyself(Context context, String userId) {
		User user = UserPrefs.getUserInfo(context);
		return user != null && String.valueOf(user.getUserId()).equals(userId);
	}

	public static void hideKeyBoard(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** A short buzz, to tell that a long press took. */
	public static void shake(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
	}
}
