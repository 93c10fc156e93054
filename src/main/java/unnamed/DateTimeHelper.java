/*
 * Converts Date values and millisecond counts into calendar fields, formatted strings and Chinese
 * relative-time labels for display, and parses or compares date strings. Two static fields hold
 * shared state: systemTime, written by setSystemTime and read by getEventTime(Date) and
 * getShowTime, and lastRefreshTime, written by setCurrentLastRefreshDate and read by the
 * no-argument getLastRefrenshTime. setSystemTime also copies the time into the MyApplication
 * instance, which is where getSystemTime reads it. Most label methods split a millisecond
 * difference into whole days, leftover hours and leftover minutes, then choose a phrase by those
 * counts. Per-user refresh times are saved and read back through UserPrefs under one shared key
 * layout.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.taltato.app.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * 时间帮助类
 * 
 */
public class DateTimeHelper {
	/**
	 * Reference "now" for getEventTime(Date) and getShowTime; the first of them to run with it
	 * unset fills it with the device clock, and that value is then kept until setSystemTime
	 * replaces it.
	 */
	private static Date systemTime;
	/**
	 * Must be set through setCurrentLastRefreshDate before getLastRefrenshTime() is called,
	 * because a null value fails when it is unboxed for the subtraction.
	 */
	private static Long lastRefreshTime;

	// 周
	private static String[] weekNames = new String[] { "星期日", "星期一", "星期二",
			"星期三", "星期四", "星期五", "星期六" };

	// 设置上次刷新时间
	public static void setCurrentLastRefreshDate(Long lastRefreshTime) {
		DateTimeHelper.lastRefreshTime = lastRefreshTime;
	}

	/**
	 * 取月份
	 * @param time
	 * @return
     */
	public static int getMonth(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		// Calendar.MONTH counts from 0, so January becomes 1.
		return ca.get(Calendar.MONTH) + 1;
	}

	/**
	 * 取月份
	 * @param mimsecond
	 * @return
     */
	public static int getMonth(long mimsecond) {
		return getMonth(new Date(mimsecond));
	}

	/**
	 * 取天数
	 * @param time
	 * @return
     */
	public static int getDay(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 取天数
	 * @param mimsecond
	 * @return
     */
	public static int getDay(long mimsecond) {
		return getDay(new Date(mimsecond));
	}

	/**
	 * 取一周中的第几天（Calendar.DAY_OF_WEEK）
	 * @param time
	 * @return
     */
	public static int getWeek(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 取日期是星期几
	 * @param time
	 * @return
     */
	public static String getWeekName(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekNames,
		// which starts with Sunday.
		return weekNames[ca.get(Calendar.DAY_OF_WEEK) - 1];

	}

	/**
	 * 取年
	 * @param time
	 * @return
     */
	public static int getYear(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.YEAR);
	}

	/**
	 * 取小时
	 * @param time
	 * @return
     */
	public static int getHour(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 分钟
	 * @param time
	 * @return
     */
	public static int getMinute(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.MINUTE);
	}

	/**
	 * 秒
	 * @param time
	 * @return
     */
	public static int getSecond(Date time) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(time);
		return ca.get(Calendar.SECOND);
	}

	/**
	 * 获取服务器系统时间，未设置时取本机时间
	 *
	 * @return 系统时间
	 */
	public static long getSystemTime(Application application) {
		// The cast requires the passed Application to be a MyApplication; any other subclass
		// throws ClassCastException.
		MyApplication app = (MyApplication) application;
		long sysTimeLong = 0;
		if (app.getSysTime() == null) {
			sysTimeLong = new Date().getTime();
		} else
			sysTimeLong = app.getSysTime().getTime();
		return sysTimeLong;
	}

	/**
	 * 设置服务器时间
	 * 
	 * @param time
	 */
	public static void setSystemTime(Application application, Date time) {
		// Writes both copies of the server time, because the label methods read the static field
		// while getSystemTime reads the application.
		systemTime = time;
		((MyApplication) application).setSysTime(time);
	}

	// 事件时间

	public static String getEventTime(Date eventTime) {
		if (systemTime == null) {
			systemTime = new Date();
		}
		long diff = systemTime.getTime() - eventTime.getTime();
		// Integer division truncates toward zero, so 26 h 30 min gives day 1, hour 2 and minute
		// 30, and any difference under 24 h gives day 0.
		int day = (int) (diff / (24 * 60 * 60 * 1000));
		int hour = (int) (diff / (60 * 60 * 1000) % 24);
		int mimute = (int) ((diff / (60 * 1000)) % 60);
		String eventString;
		if (day == 0) {
			eventString = hour + "小时" + mimute + "分后";
		} else {
			eventString = DateTimeHelper.getDateFormat(eventTime,
					"MM月dd日 HH:mm");
		}
		// When eventTime lies after the reference time, the hour and minute counts are negative,
		// and this strips their minus signs so the text still reads as a plain duration.
		return eventString.replace("-", "");
	}

	public static String getEventTime(Date eventTime, Date startTime) {
		// Measures from startTime to eventTime; when the span is a day or more, the label shows
		// startTime itself rather than the span.
		long diff = eventTime.getTime() - startTime.getTime();
		int day = (int) (diff / (24 * 60 * 60 * 1000));
		int hour = (int) (diff / (60 * 60 * 1000) % 24);
		int mimute = (int) ((diff / (60 * 1000)) % 60);
		String eventString;
		if (day == 0) {
			eventString = hour + "小时" + mimute + "分";
		} else {
			eventString = DateTimeHelper.getDateFormat(startTime,
					"MM月dd日 HH:mm");
		}
		return eventString.replace("-", "");
	}

	// 聊天时间
	public static String getChatDate(Date date) {
		DateTime dateTime = new DateTime(date);
		String time = ((dateTime.getHourOfDay() < 10 ? "0"
				+ dateTime.getHourOfDay() : dateTime.getHourOfDay())
				+ ":" + (dateTime.getMinuteOfHour() < 10 ? "0"
				+ dateTime.getMinuteOfHour() : dateTime.getMinuteOfHour()));
		String str;

		// Hour 0 matches none of the ranges and falls through to the empty prefix, so times from
		// midnight to 00:59 get no period word.
		if (dateTime.getHourOfDay() > 0 && dateTime.getHourOfDay() < 7) {
			str = "凌晨 ";
		} else if (7 <= dateTime.getHourOfDay()
				&& dateTime.getHourOfDay() < 9) {
			str = "早上 ";
		} else if (9 <= dateTime.getHourOfDay()
				&& dateTime.getHourOfDay() < 12) {
			str = "上午 ";
		} else if (12 <= dateTime.getHourOfDay()
				&& dateTime.getHourOfDay() < 14) {
			str = "中午 ";
		} else if (14 <= dateTime.getHourOfDay()
				&& dateTime.getHourOfDay() < 18) {
			str = "下午 ";
		} else if (18 <= dateTime.getHourOfDay()
				&& dateTime.getHourOfDay() < 24) {
			str = "晚上 ";
		} else {
			str = "";
		}
		time = str + time;
		// Counts whole calendar days between the local dates, ignoring the time of day, so 23:59
		// yesterday and 00:01 today differ by 1.
		int diffDay = Days.daysBetween(dateTime.toLocalDate(),
				new DateTime().toLocalDate()).getDays();

		if (diffDay < 2) {
			if (diffDay == 1) {
				time = "昨天 " + time;
			} else if (diffDay != 0) {
				// Reached only for a negative day count, that is, a date later than today, which
				// is shown with its full year.
				time = DateTimeHelper.getYear(date) + "年"
						+ DateTimeHelper.getMonth(date) + "月"
						+ DateTimeHelper.getDay(date) + "日 " + time;
			}
		} else {
			time = DateTimeHelper.getMonth(date) + "月"
					+ DateTimeHelper.getDay(date) + "日 " + time;
		}
		return time;
	}

	/**
	 * 获取距今的相对时间显示
	 *
	 * @param currentTime
	 * @return
	 */
	public static String getNeiDate(Date currentTime) {
		Date currentDate = new Date();
		long diff = currentDate.getTime() - currentTime.getTime();
		int day = (int) (diff / (24 * 60 * 60 * 1000));
		int hour = (int) (diff / (60 * 60 * 1000) % 24);
		int mimute = (int) ((diff / (60 * 1000)) % 60);
		String eventString;
		// Days 0 and 1 get fixed phrases; a negative day, meaning a future time, lands in the
		// default branch.
		if (day < 2) {
			switch (day) {
			case 0:
				if (hour <= 0) {
					if (mimute >= 0 && mimute <= 10) {
						eventString = "刚刚";
					}

					else {
						if (mimute > 10 && mimute <= 15) {
							eventString = "15分钟前";
						} else if (mimute > 15 && mimute <= 20) {
							eventString = "20钟前";
						} else if (mimute > 20 && mimute <= 25) {
							eventString = "25钟前";
						} else if (mimute > 25 && mimute <= 30) {
							eventString = "30钟前";
						} else if (mimute > 30 && mimute <= 35) {
							eventString = "35钟前";
						} else if (mimute > 35 && mimute <= 40) {
							eventString = "40钟前";
						} else if (mimute > 40 && mimute <= 45) {
							eventString = "45钟前";
						} else if (mimute > 45 && mimute <= 50) {
							eventString = "50钟前";
						} else if (mimute > 50 && mimute <= 55) {
							eventString = "55钟前";
						} else if (mimute > 55 && mimute <= 60) {
							// Only minutes above 55 reach here; because hour is 0, the minute
							// count stays below 60, so this case and the else below both give one
							// hour.
							eventString = "1小时前";
						} else {
							eventString = "1小时前";
						}

					}
				} else {
					eventString = hour + "小时前";
				}
				break;
			case 1:
				eventString = "昨天";
				break;
			default:
				eventString = "30天前";
				break;
			}
		} else {
			// From two days on, the plain day count is shown, for example 5 days gives "5天前".
			eventString = day + "天前";
		}
		return eventString;
	}

	/**
	 * 获取服务器时间格式化显示
	 * 
	 * @param messageTime
	 * @return
	 */
	public static String getShowTime(Date messageTime) {
		// Uses the server time when it was set, so the label stays consistent with server
		// timestamps even if the device clock differs.
		if (systemTime == null) {
			systemTime = new Date();
		}
		long diff = systemTime.getTime() - messageTime.getTime();
		int day = (int) (diff / (24 * 60 * 60 * 1000));
		int hour = (int) (diff / (60 * 60 * 1000) % 24);
		int mimute = (int) ((diff / (60 * 1000)) % 60);
		String eventString;
		if (day < 3) {
			switch (day) {
			case 0:
				if (hour <= 0) {
					// Example: a 7-minute gap gives hour 0 and minute 7, which falls into the 5 to
					// 10 range and yields "10分钟前".
					if (mimute >= 0 && mimute <= 3) {
						eventString = "刚刚";
					}

					else {
						if (mimute > 3 && mimute <= 5) {
							eventString = "5分钟前";
						} else if (mimute > 5 && mimute <= 10) {
							eventString = "10分钟前";
						} else if (mimute > 10 && mimute <= 30) {
							eventString = "30分钟前";
						} else {
							eventString = "1小时前";
						}

					}
				} else {
					eventString = hour + "小时前";
				}

				break;
			case 1:
				eventString = "昨天"
						+ DateTimeHelper.getDateFormat(messageTime, "HH:mm");
				break;
			case 2:
				eventString = "前天"
						+ DateTimeHelper.getDateFormat(messageTime, "HH:mm");
				break;
			// Only a negative day count, a message timestamp after the reference time, reaches
			// this default.
			default:
				eventString = DateTimeHelper.getDateFormat(messageTime,
						"MM-dd HH:mm");
				break;
			}
		} else {

			eventString = DateTimeHelper.getDateFormat(messageTime,
					"MM-dd HH:mm");
		}
		return eventString;
	}

	// 消息时间
	public static String getMessageDate(Date date) {
		DateTime dateTime = new DateTime(date);
		String time = ((dateTime.getHourOfDay() < 10 ? "0"
				+ dateTime.getHourOfDay() : dateTime.getHourOfDay())
				+ ":" + (dateTime.getMinuteOfHour() < 10 ? "0"
				+ dateTime.getMinuteOfHour() : dateTime.getMinuteOfHour()));
		int diffDay = Days.daysBetween(dateTime.toLocalDate(),
				new DateTime().toLocalDate()).getDays();
		// Today keeps the "HH:mm" text built above, while 1 and 2 days back replace it with a word
		// and drop the time.
		if (diffDay < 3) {
			switch (diffDay) {
			case 0:

				break;
			case 1:
				time = "昨天";
				break;
			case 2:
				time = "前天";
				break;
			// Handles negative counts, that is, future dates, by showing the full date with year.
			default:
				time = DateTimeHelper.getYear(date) + "年"
						+ DateTimeHelper.getMonth(date) + "月"
						+ DateTimeHelper.getDay(date) + "日 ";
				break;
			}

		} else {
			// Dates from 3 to 364 days back omit the year; 365 days or more include it.
			if (diffDay < 365 && diffDay >= 3) {
				time = DateTimeHelper.getMonth(date) + "月"
						+ DateTimeHelper.getDay(date) + "日 ";
			} else {
				time = DateTimeHelper.getYear(date) + "年"
						+ DateTimeHelper.getMonth(date) + "月"
						+ DateTimeHelper.getDay(date) + "日 ";
			}

		}
		return time;

	}

	/**
	 * 功能：得到指定样式时间
	 * 
	 * @param format
	 *            格式化格式字符串:HH:mm:ss
	 * @return String
	 * 
	 */
	public static String getCurrentDate(String format) {
		// Stays null when the pattern is invalid, since SimpleDateFormat then throws and the
		// exception is only printed.
		String temp = null;
		SimpleDateFormat df;
		try {
			df = new SimpleDateFormat(format);
			Calendar date = new GregorianCalendar();
			temp = df.format(date.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return temp;
	}

	/**
	 * 功能：设置用户上次刷新时间
	 * 
	 * @param context
	 *            上下文
	 * @param dateType
	 *            刷新时间的类型
	 * @param date
	 *            上次更新时间，默认为毫秒数
	 */
	public static void setLastRefrenshTime(Context context, String dateType,
			String date) {
		// 按用户和类型保存更新时间
		UserPrefs.save(context, "refreshdate",
				UserPrefs.getUserInfo(context).getUserId() + dateType, date);
	}

	/**
	 * 功能：获取用户上次刷新时间
	 * 
	 * @param dateType
	 *            刷新时间的类型
	 * @return Long上次更新时间（毫秒），未保存时为当前时间
	 */
	public static Long getLastRefrenshTime(Context context, String dateType) {
		// The key is the user id followed by dateType, matching the one written by
		// setLastRefrenshTime, so each user and type keeps its own time.
		Long userId = UserPrefs.getUserInfo(context).getUserId();
		String lastRefreshDate = UserPrefs.read(context, "refreshdate", userId
				+ dateType);
		Long longRefreshDate = null;
		// A missing or empty value yields the current time, so a first read shows no elapsed gap;
		// a non-numeric value throws NumberFormatException.
		if (lastRefreshDate != null && !"".equals(lastRefreshDate)) {
			longRefreshDate = Long.parseLong(lastRefreshDate);
		} else {
			longRefreshDate = System.currentTimeMillis();
		}
		return longRefreshDate;
	}

	/**
	 * 功能：得到距离上次刷新时间
	 * 
	 * @return String 距离上次刷新时间:天,小时,分钟,秒
	 */
	public static String getLastRefrenshTime() {
		// Each unit is a total rather than a remainder, and the first unit above 1 wins: 90
		// minutes gives hour 1, so it falls through to "90分钟".
		long diff = System.currentTimeMillis() - lastRefreshTime;
		Long day = new Long(diff / (1000 * 60 * 60 * 24));

		Long hour = new Long(diff / (1000 * 60 * 60));
		Long minute = new Long(diff / (1000 * 60));
		Long seconds = new Long(diff / (1000));
		String time = "";
		if (day > 1) {
			time = day.intValue() + "天";
		} else if (hour > 1) {
			time = hour.intValue() + "小时";
		} else if (minute > 1) {
			time = minute.intValue() + "分钟";
		} else if (seconds > 0 && minute <= 1) {
			// Reached when minute is 0 or 1, so up to 119 seconds are shown as seconds; a zero or
			// negative gap becomes "1秒".
			time = seconds.intValue() + "秒";
		} else {
			time = "1秒";
		}

		return time;
	}

	/**
	 * 功能：得到指定date及format的字符串时间
	 * 
	 * @param time
	 *            时间
	 * @param format
	 *            格式化字符串样式
	 * @return String
	 * 
	 */
	public static String getDateFormat(Date time, String format) {
		// 时间为空
		if (time == null) {
			// A null time formats as the current moment instead of failing.
			Calendar c = Calendar.getInstance();
			time = c.getTime();
		}
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(time);
	}

	/**
	 * 功能：得到指定milliseconds及format的字符串时间
	 * 
	 * @param milliseconds
	 *            毫秒数
	 * @param format
	 *            格式化字符串样式
	 * @return String
	 * 
	 */
	public static String getDateFormat(Long milliseconds, String format) {
		Date date = new Date(milliseconds);
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}

	/**
	 * 
	 * 功能: 得到指定字符串样式的date 对象
	 * 
	 * @param timeString
	 *            时间
	 * @param format
	 *            格式化字符串样式
	 * @return Date
	 * 
	 */
	public static Date getDateFromFormat(String timeString, String format) {
		Date d = null;
		// Returns null for null input or, through the catch below, for text the pattern cannot
		// parse.
		if (timeString == null || format == null)
			return null;
		SimpleDateFormat formater = new SimpleDateFormat(format);
		try {
			d = formater.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 根据指定的日期得到距离当前的天数
	 * 
	 * @param date
	 * @return
	 */
	public static int differentDay(Date date) {
		String currentDate = getCurrentDate("yyyy-MM-dd");

		return compareDate(getDateFormat(date, "yyyy-MM-dd"), currentDate,
				0);
	}

	/**
	 * 计算两个日期之间相差的天数、月数或年数
	 * 
	 * @param DATE1
	 * @param DATE2
	 * @param flag
	 *            0:天数;1:月份;2:年
	 * @return
	 */
	public static int compareDate(String DATE1, String DATE2, int flag) {
		// flag 0 and flag 2 both parse and step by days; only flag 1 switches to month parsing and
		// month steps.
		String formatStr = "yyyy-MM-dd";
		String formatStr_month = "yyyy-MM";
		if (flag == 1) {
			formatStr = formatStr_month;
		}
		// A null second date means today, in the same pattern used for days.
		if (DATE2 == null) {
			DATE2 = getCurrentDate("yyyy-MM-dd");
		}
		SimpleDateFormat df = new SimpleDateFormat(formatStr);
		Calendar ca1 = Calendar.getInstance();
		Calendar ca2 = Calendar.getInstance();
		// 解析两个日期
		try {
			ca1.setTime(df.parse(DATE1));
			ca2.setTime(df.parse(DATE2));
		} catch (Exception ex) {
			// On a parse failure the message is printed and the calendar that was not set keeps
			// the moment Calendar.getInstance gave it.
			System.out.println("wrong occured");
		}
		// Counts steps from DATE1 until it passes DATE2: 2024-01-01 to 2024-01-03 loops three
		// times, and the final minus one gives 2.
		int count = 0;
		// 逐日（或逐月）累加，直到超过第二个日期
		while (!ca1.after(ca2)) {
			count++;
			if (flag == 1) {
				ca1.add(Calendar.MONTH, 1);
			} else {
				ca1.add(Calendar.DATE, 1);
			}
		}
		// If DATE1 is already after DATE2 the loop never runs, so the result is -1.
		count = count - 1;

		// Years are approximated as elapsed days divided by 365, with truncation.
		if (flag == 2) {
			return count / 365;
		}

		return count;
	}

	public static String setLastRefreshTimeText(Long currentDate,
			Long lastRefreshTime) {
		// Returns whole days as text, "1" for a gap of at least an hour but under a day, and an
		// empty string for under an hour or a negative gap.
		long diff = currentDate - lastRefreshTime;
		Integer day = new Long(diff / (1000 * 60 * 60 * 24)).intValue();
		Integer hour = new Long(diff / (1000 * 60 * 60)).intValue();
		String time = "";
		if (day > 0) {
			time = "" + day;
		} else if (day <= 0 && hour > 0) {
			time = "1";
		}
		return time;
	}

}
