/*
 * Writes events into the device calendar through its content provider, or opens the calendar app's
 * own event editor. insertEvent and pushAppointmentsToCalender insert an event row, take the new
 * id from the last path segment of the returned Uri, and then insert a reminder row (and
 * optionally an attendee row) keyed by that id, so the event insert must succeed first. The
 * provider Uris for insertEvent are picked once, in a static block, by API level.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.widget.Toast;

import com.taltato.app.entity.CalendarEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarHelper {

	/**
	 * Set in the static block below; insertEvent uses them, while pushAppointmentsToCalender uses
	 * the com.android.calendar Uris directly.
	 */
	private static String calendarsUri = "";
	private static String eventsUri = "";
	private static String remindersUri="";
	static {
		// Build.VERSION.SDK is the API level as a string; level 8 and up use the
		// com.android.calendar authority, older ones the calendar authority.
		int apiLevel = Integer.parseInt(android.os.Build.VERSION.SDK);

		// Froyo 2.2 以上操作的URI是content://com.android.calendar/...
		if (apiLevel >= 8) {
			calendarsUri = "content://com.android.calendar/calendars";
			eventsUri = "content://com.android.calendar/events";
			remindersUri="content://com.android.calendar/reminders";
		}

		else {
			calendarsUri = "content://calendar/calendars";
			eventsUri = "content://calendar/events";
			remindersUri="content://calendar/reminders";
		}
	}

	/**
	 * Inserts ce into the first calendar with a 120-minute alert reminder, then shows a toast.
	 */
	public static void insertEvent(Context context,CalendarEvent ce) {
		// 查询日历相关信息
		ContentResolver resolver = context.getContentResolver();
		Uri calendars = Uri.parse(calendarsUri);
		Cursor cursor = resolver.query(calendars, null, null, null, null);
		String CalendarID = "";
		// Takes the _id of the first calendar row; with no rows CalendarID keeps its initial value
		// and is still put into the event.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			CalendarID = cursor.getString(cursor
					.getColumnIndex("_id"));
		}
		cursor.close();
		// 获取要出入的ContentValues对象
		ContentValues values = new ContentValues();
		// 设置事件内容
		values.put(Events.TITLE, ce.getTitle());
		values.put(Events.DESCRIPTION, ce.getDescription());
		values.put(Events.CALENDAR_ID, CalendarID);
		// 这个是时区，必须有，
		values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

		Calendar mCalendar = Calendar.getInstance();
		mCalendar.set(Calendar.HOUR_OF_DAY, 10);// 控制时
		long start = mCalendar.getTime().getTime();
		mCalendar.set(Calendar.HOUR_OF_DAY, 11); // 控制时间
		long end = mCalendar.getTime().getTime();
		// DTSTART and DTEND come straight from ce.
		values.put(Events.DTSTART, ce.getStartTime());
		values.put(Events.DTEND, ce.getEndTime());
		values.put(Events.HAS_ALARM, 1);// 设置有闹钟提醒
		// STATUS 0 is the provider's tentative status.
		values.put(Events.STATUS, 0);

		// 这个方法执行后会返回一个Uri，这个Uri中会包含当前插入event的ID
		Uri insertionUri = resolver.insert(Uri.parse(eventsUri), values);
		// 取得插入后的ID
		long id = Long.parseLong(insertionUri.getLastPathSegment());
		// Links to the event through the id parsed from insertionUri, so it depends on the event
		// insert above returning a Uri.
		ContentValues reminders = new ContentValues();
		reminders.put(Reminders.EVENT_ID, id);// 将通知与event关联起来。
		reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);// 设置警报通知行为。
		reminders.put(Reminders.MINUTES, 120);// 设置某event开始前120分钟进行提醒。
		// 将通知信息插入到通知URI中，便于之后查询
		resolver.insert(Uri.parse(remindersUri),
				reminders);
		Toast.makeText(context, "插入事件成功!!!", Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens the calendar app's insert screen prefilled with fixed sample values and saves nothing
	 * itself. From API 14 it targets Events.CONTENT_URI with a ten-second span (now to now + 10
	 * 000 ms); below that it uses ACTION_EDIT on the event item type with a yearly all-day event.
	 */
	public static void add(Context context) {
		if (Build.VERSION.SDK_INT >= 14) {
			context.startActivity(new Intent(Intent.ACTION_INSERT)
					.setData(Events.CONTENT_URI)
					.putExtra(Events.TITLE, "Yoga")
					.putExtra(Events.DESCRIPTION, "Group class")
					.putExtra(Events.EVENT_LOCATION, "The gym")
					.putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)
					.putExtra(Intent.EXTRA_EMAIL, "rowan@example.com,trevor@example.com")
					.putExtra("beginTime", new Date().getTime())
					.putExtra("endTime", new Date().getTime()+10 * 1000));
		} else {
			Calendar cal = Calendar.getInstance();
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra("beginTime", cal.getTimeInMillis());
			intent.putExtra("allDay", true);
			intent.putExtra("rrule", "FREQ=YEARLY");
			// The end is one hour after the start: 60 * 60 * 1000 = 3 600 000 ms.
			intent.putExtra("endTime", cal.getTimeInMillis() + 60 * 60 * 1000);
			intent.putExtra("title", "A Test Event from android app");
			context.startActivity(intent);
		}
	}

	/**
	 * Inserts an event into calendar id 1 lasting eight hours from startDate, optionally adds a
	 * 960-minute reminder and a fixed attendee, shows a toast and returns the new event id.
	 */
	public static long pushAppointmentsToCalender(Activity curActivity,
			String title, String addInfos, String place, int status,
			long startDate, boolean needReminder, boolean needMailService) {
		/** 添加事件 **/ 
		ContentValues event = new ContentValues();
		// 添加到第一个日历账号中.如果新添加了账户,这里需要根据情况修改
		event.put("calendar_id", 1);
		// 事件名称,标题
		event.put("title", title);
		// 事件信息
		event.put("description", addInfos);
		// 事件地点
		event.put("eventLocation", place);
		// 开始时间
		event.put("dtstart", startDate);
		// 结束时间 默认开始时间加上8个小时
		event.put("dtend", startDate + 8 * 60 * 60 * 1000);
		// 事件状态 1表示有效事件,0表示暂定

		event.put("eventStatus", status);
		// 开启提醒
		event.put("hasAlarm", 1);
		// The timezone column is only added from API 14; below that the row is inserted without
		// it.
		if (Build.VERSION.SDK_INT >= 14) {
			event.put("eventTimezone", TimeZone.getDefault().getID());
		}

		/** 添加事件 **/ 

		/** 插入事件 **/
		// 插入事件 返回新添加的事件URL
		Uri newEvent = curActivity
				.getApplicationContext()
				.getContentResolver()
				.insert(Uri.parse("content://com.android.calendar/events"),
						event);
		// 新添加的事件id
		long eventId = Long.parseLong(newEvent.getLastPathSegment());
		/** 插入事件 **/ 

		/** 添加事件提醒 **/ 
		if (needReminder) {
			ContentValues values = new ContentValues();
			// Keyed by eventId from the insert above; method 1 is the alert method.
			values.put("event_id", eventId);
			// 提醒时间 16*60=960 即开始时间前16小时
			values.put("minutes", 16 * 60);
			// 提醒方式
			values.put("method", 1);
			curActivity
					.getApplicationContext()
					.getContentResolver()
					.insert(Uri
							.parse("content://com.android.calendar/reminders"),
							values);
		}
		/** 添加事件提醒 **/ 

		/** 添加参与人 **/ 
		if (needMailService) {
			// The attendee row is tied to the same eventId, with fixed name and email values.
			ContentValues mCValues = new ContentValues();
			// 和Event中的_id相关联
			mCValues.put(Attendees.EVENT_ID, eventId);
			// 参与人名称
			mCValues.put(Attendees.ATTENDEE_NAME, "xxxxx");
			// 参与人的Email
			mCValues.put(Attendees.ATTENDEE_EMAIL, "yyyy@gmail.com");
			// 参与人关系(指与Events的关系.如:发件人/组织者等..)
			mCValues.put(Attendees.ATTENDEE_RELATIONSHIP,
					Attendees.RELATIONSHIP_NONE);
			// 参与人类型(指与上面特性相关联)
			mCValues.put(Attendees.ATTENDEE_TYPE,
					Attendees.TYPE_NONE);
			// 参与人的出席状态
			mCValues.put(Attendees.ATTENDEE_STATUS,
					Attendees.ATTENDEE_STATUS_NONE);
			curActivity
					.getApplicationContext()
					.getContentResolver()
					.insert(Uri
							.parse("content://com.android.calendar/attendees"),
							mCValues);

		}
		/** 添加参与人 **/ 
		Toast.makeText(curActivity, "提醒设置成功,将在活动开始前一天提醒你^_^",
				Toast.LENGTH_LONG).show();
		// The same id is used for the reminder and attendee rows.
		return eventId;
	}
}
