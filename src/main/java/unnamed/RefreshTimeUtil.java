/*
 * Stores the current wall-clock time under refresh_time_ plus the key in the default shared
 * preferences, and later turns the elapsed time into a Chinese label in whole minutes, hours or
 * days.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Remembers when each pull-to-refresh list was last refreshed (by its key) and tells how long ago
 * that was.
 */
public class RefreshTimeUtil {

	private static final long MINUTE = 60 * 1000;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public static void saveRefreshTime(Context context, int key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putLong("refresh_time_" + key, System.currentTimeMillis()).commit();
	}

	public static String refreshUpdatedAtValue(Context context, int key) {
		long last = PreferenceManager.getDefaultSharedPreferences(context).getLong("refresh_time_" + key, -1);
		// -1 is the default and marks a key that was never saved.
		if (last == -1) {
			return "暂未更新过";
		}
		long passed = System.currentTimeMillis() - last;
		if (passed < MINUTE) {
			return "刚刚更新";
		} else if (passed < HOUR) {
			// Division truncates, e.g. 150000 ms gives 2 minutes, and 90 minutes gives 1 hour in
			// the next branch.
			return "上次更新于" + passed / MINUTE + "分钟前";
		} else if (passed < DAY) {
			return "上次更新于" + passed / HOUR + "小时前";
		}
		return "上次更新于" + passed / DAY + "天前";
	}
}
