/*
 * Lists the logged-in user's event messages from the local database, each joined with its event's
 * name, logo and type. Every onResume, pull-to-refresh or load-more reruns loadEvents, which
 * clears and rebuilds the list and hands it to the adapter. Before reading, loadEvents stamps the
 * current time on the Rosters row for the service account of that user.
 */
package com.taltato.app.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.MessageEventListAdapter;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.LogUtils;
import unnamed.MessageEventListBackListener;
import unnamed.DialogUtils;
import unnamed.UserPrefs;
import unnamed.XmppConnection;

public class MessageEventListActivity extends BaseActivity implements
		XListView.XListViewListener {

	private JazzyListView listView;
	private MessageEventListAdapter listAdapter;

	private List<ActivityList> eventList;
	private int pageIndex = 0, pageSize = 10;
	private TextView titleView;

	private DBHelper dbHelper;
	private String lastKeyword = "";

	public User currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_list);
		eventList = new ArrayList<ActivityList>();

		dbHelper = new DBHelper(this);

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		loadEvents();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	private void loadEvents() {

		try {
			// Clearing first makes each call a full rebuild rather than an append.
			eventList.clear();

			SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

			// This user's id filters the message query and keys the Rosters update.
			currentUser = UserPrefs.getUserInfo(this);
			
			LogUtils.i("dev_msgEventUserId:"+currentUser.getUserId());
			ContentValues values = new ContentValues();
			values.put("lastTime", new Date().getTime());
			// Sets lastTime on the Rosters row whose userName is the service account at the XMPP
			// domain and whose loginUserId is the current user.
			dbHelper.getWritableDatabase().update("Rosters", values,
			 "userName=? and loginUserId=?", new String[] {
			 "service@" + XmppConnection.DOMAIN,
			 currentUser.getUserId() + "" });
			 
			 
			//查询出用户对应的活动信息，倒叙排序
			Cursor cursor3 = sqLiteDatabase.query("EventMessageTable", null, "loginUserId=?",
					new String[] { currentUser.getUserId() + "" }, null, null,"lastTime desc");
			// One list entry per message row, not per event, so an event with three messages
			// appears three times, newest first.
			while(cursor3.moveToNext()){
				int status=cursor3.getInt(cursor3.getColumnIndex("isRead"));
				long eventId = cursor3.getLong(cursor3
						.getColumnIndex("eventId"));
				long actTime=cursor3.getLong(cursor3.getColumnIndex("lastTime"));
				String content = cursor3.getString(cursor3
						.getColumnIndex("eventMsgContent"));
				LogUtils.i("dev_eventId:"+eventId);
				if (eventId != 0) {// 跳过eventId为0的消息
					Cursor cursor2 = sqLiteDatabase.query("EventTabel", null,
							"eventId=?", new String[] { eventId + "" }, null,
							null, null);
					ActivityList actList = new ActivityList();
					// 查询基本活动信息
					if (cursor2.moveToNext()) {

						String eventName = cursor2
								.getString(cursor2.getColumnIndex("eventName"));
						String eventImg = cursor2.getString(cursor2
								.getColumnIndex("eventImg"));
						String publicCode = cursor2.getString(cursor2
								.getColumnIndex("fatherPublicCode"));
						
						actList.setEventId(eventId);
						actList.setEventName(eventName);
						actList.setLogoUrl(eventImg);
						actList.setFatherPublicCode(publicCode);
						actList.setIsRead(status);
						actList.setNowDateTime(actTime);
						actList.setMessageContent(content);
						
						eventList.add(actList);
					}
					cursor2.close();
				}
			
			}
			cursor3.close();
			listAdapter.setEventListMessage(eventList);
		} catch (Exception e) {
			DialogUtils.showToast(this, "读取数据库出错");
		} finally {
			// Ends both pull indicators even when reading failed.
			listView.stopLoadMore();
			listView.stopRefresh();

			findViewById(R.id.in_pagetload).setVisibility(View.GONE);
			findViewById(R.id.nodata_view).setVisibility(View.GONE);
		}

	}

	private void initViews() {
		listView = (JazzyListView) findViewById(R.id.jlv_event_list);
		listAdapter = new MessageEventListAdapter(this);
		listView.setAdapter(listAdapter);
		// Only pull-to-refresh is enabled; load-more stays off.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		titleView = (TextView) findViewById(R.id.tv_main_title);
		titleView.setText("活动消息");

		findViewById(R.id.ll_actionbar_back).setOnClickListener(
				new MessageEventListBackListener(this));
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		loadEvents();
	}

	@Override
	public void onLoadMore() {
		// Load-more is disabled in initViews, and loadEvents rebuilds the whole list whatever
		// pageIndex holds.
		pageIndex++;
		loadEvents();
	}

}
