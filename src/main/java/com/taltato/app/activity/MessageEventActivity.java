/*
 * Shows the stored message history of one event from the local SQLite database. onCreate builds
 * the views and adapter. loadEventMessages then reads the event row from EventTabel and its
 * messages from EventMessageTable, newest first. It also marks them read and fills the header from
 * the event row. The DBHelper created in onCreate is closed in onDestroy.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.adapter.MessageEventAdapter;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ActivityList;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.MessageEventBackListener;
import unnamed.MessageEventDetailClickListener;
import unnamed.DialogUtils;

/**
 * 活动消息对应的视图。展示某一个活动的历史消息记录。
 *
 */
public class MessageEventActivity extends BaseActivity {

	private TextView typeView, nameView;
	private ImageView logoView;
	private ListView messageListView;
	private MessageEventAdapter messageAdapter;

	private DBHelper dbHelper;
	private List<ActivityList> messages;
	private Long eventId;
	private ActivityList activityItem;

	public static ActivityList getActivityItem(MessageEventActivity activity) {
		return activity.activityItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_message);

		dbHelper = new DBHelper(this);

		initViews();
		loadEventMessages();

	}

	@Override
	protected void onDestroy() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.onDestroy();
	}

	/*
	 * 加载该活动的聊天信息
	 */
	private void loadEventMessages() {

		// A missing extra gives -1, which matches no rows.
		eventId = this.getIntent().getLongExtra("evnetId", -1);
		messages = new ArrayList<ActivityList>();
		SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// For each EventTabel row with this id, the message query runs again and appends its
			// rows, so messages holds one copy per matching event row, and activityItem ends as
			// the last one read.
			cursor = sqlite.query("EventTabel", null, "eventId=?",
					new String[] { eventId+ "" }, null, null, null);
			while (cursor.moveToNext()) {
				// This local shadows the field, which is why the inner query names this.eventId
				// explicitly.
				Long eventId = cursor.getLong(cursor
						.getColumnIndex("eventId"));
				String eventName = cursor.getString(cursor
						.getColumnIndex("eventName"));
				String eventImg = cursor.getString(cursor
						.getColumnIndex("eventImg"));
				String publicCode = cursor.getString(cursor
						.getColumnIndex("fatherPublicCode")) ;
				
				activityItem = new ActivityList(eventId, eventName, eventImg, publicCode);
				// lastTime desc puts the newest message first in the list.
				Cursor cursor2 = sqlite.query("EventMessageTable", null, "eventId=?",
						new String[] { this.eventId+ "" }, null, null,"lastTime desc");
				try {
					while(cursor2.moveToNext()){
						ActivityList actMessage = new ActivityList();
						String eventMsgContent = cursor2.getString(cursor2.getColumnIndex("eventMsgContent"));
						Long lastTime=cursor2.getLong(cursor2.getColumnIndex("lastTime"));
						int status=cursor2.getInt(cursor2.getColumnIndex("isRead"));
						actMessage.setMessageContent(eventMsgContent);
						actMessage.setNowDateTime(lastTime);//时间戳
						actMessage.setIsRead(status);
						messages.add(actMessage);
						// Each pass sets isRead to 1 on every EventMessageTable row of this event,
						// not just the current one.
						markMessagesRead(sqlite);
					}
				} finally {
					cursor2.close();
				}
			
			}
			// Reached only if no query threw; any exception shows a toast and leaves the adapter's
			// data as it was.
			messageAdapter.setEventMessageDate(messages);
		} catch (Exception e) {
			DialogUtils.showToast(this, "读数据库出错啦！");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// The loading and no-data views are hidden whether or not reading succeeded, including
			// when no messages were found.
			findViewById(R.id.in_pagetload).setVisibility(View.GONE);
			findViewById(R.id.nodata_view).setVisibility(View.GONE);
		}

		// Without an EventTabel row for the id activityItem is still null and the header is left
		// as is. These three codes hide the type label; any other code is shown as text.
		if (activityItem == null) {
			return;
		}
		// Trimming first keeps surrounding spaces from mattering.
		if (activityItem.getFatherPublicCode().trim()
				.equals("体验")
				|| activityItem.getFatherPublicCode().trim()
						.equals("优惠")
				|| activityItem.getFatherPublicCode().trim()
						.equals("推广")) {
			typeView.setVisibility(View.GONE);
		} else {
			typeView.setText(activityItem.getFatherPublicCode());
		}
		nameView.setText(activityItem.getEventName());
		// The logo path is appended to the API base URL; the default picture shows while loading
		// and on error.
		Picasso.with(this)
				.load(ApiClient.baseUrl + activityItem.getLogoUrl())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).into(logoView);

	}

	/*
	 * UI
	 */
	private void initViews() {

		typeView = (TextView) findViewById(R.id.tv_msg_event_item_type);
		nameView = (TextView) findViewById(R.id.tv_msg_event_name);
		logoView = (ImageView) findViewById(R.id.iv_msg_event_item_pic);
		messageListView = (ListView) findViewById(R.id.lv_msg_event_message);
		messageAdapter = new MessageEventAdapter(this);
		messageListView.setAdapter(messageAdapter);

		((TextView) findViewById(R.id.tv_main_title)).setText("活动消息");
		findViewById(R.id.ll_actionbar_back).setOnClickListener(
				new MessageEventBackListener(this));

		findViewById(R.id.rl_msg_event).setOnClickListener(
				new MessageEventDetailClickListener(this));

	}

	/*
	 * 将信息都标记为已读
	 * 
	 */
	private void markMessagesRead(SQLiteDatabase sqLiteDatabase) {
		// Relies on the eventId field, so it only works after loadEventMessages has set it.
		ContentValues values = new ContentValues();
		values.put("isRead", 1);
		sqLiteDatabase.update("EventMessageTable", values, "eventId=?", new String[]{eventId+""});
	}

}
