package com.taltato.app.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.MessageListAdapter;
import unnamed.AppLog;
import unnamed.MessagesItemClickListener;
import unnamed.MessagesItemLongClickListener;
import unnamed.MessagesRefreshClickListener;
import unnamed.DateTimeHelper;
import unnamed.UserPrefs;

public class MessagesFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * newInstance replaces this field on every call.
	 */
	private static MessagesFragment instance = new MessagesFragment();

	private JazzyListView listView;
	private MessageListAdapter adapter;
	private DBHelper dbHelper;

	private TextView emptyView;

	public TextView setEmptyView(TextView emptyView) {
		this.emptyView = emptyView;
		return emptyView;
	}

	public TextView getEmptyView() {
		return emptyView;
	}

	// 聊天消息集合
	private List<Roster> rosterList = new ArrayList<Roster>();
	// 未读消息数
	private int unreadCount = 0;

	public List<Roster> getRosterList() {
		return rosterList;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public JazzyListView getListView() {
		return listView;
	}

	public MessageListAdapter getAdapter() {
		return adapter;
	}

	public void vibrate() {
		vibrateOnce();
	}

	/**
	 * Always builds a new fragment with an empty argument bundle, so earlier instances are not
	 * reused.
	 */
	public static MessagesFragment newInstance() {
		instance = new MessagesFragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}

	/**
	 * @param inflater
	 *            将XML描述的UI展开成View对象，必须执行
	 * @param container
	 *            也叫parent，表示该View对象是放入另一个容器对象的，为了取得所需的LayoutParam属性
	 * @param savedInstanceState
	 *            存在时表示该Fragment对象之前有被销毁过，可尝试着恢复
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_messages, container, false);
		// setData relies on dbHelper and listView, so it only works after this method has run.
		// onResume comes after it in the lifecycle.
		dbHelper = new DBHelper(getActivity().getApplicationContext());
		listView = (JazzyListView) view.findViewById(R.id.lv_messgae);
		adapter = new MessageListAdapter(getActivity(), rosterList);
		listView.setAdapter(adapter);
		initListView();
		return view;
	}

	private void initListView() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// 滑动覆盖处理
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(new MessagesItemClickListener(this));

		listView.setOnItemLongClickListener(new MessagesItemLongClickListener(
				this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so the rows and the unread badge reflect messages stored while
		// paused.
		setData();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * 获取聊天集合，设置到聊天列表
	 */
	public void setData() {
		// Both the counter and the list are reset before the rebuild. The adapter holds this same
		// list object.
		unreadCount = 0;
		rosterList.clear();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		User userInfo = UserPrefs.getUserInfo(getActivity());
		AppLog.info("yjp_msgUserId:" + userInfo.getUserId());
		// Pinned rows come first (top desc), then the most recent lastTime.
		Cursor cursor = DBHelper.queSql(
				db,
				"select * from Rosters where loginUserId= "
						+ userInfo.getUserId() + "   "
						+ "ORDER BY top desc, lastTime desc");
		try {
			// A count(*) query always returns one row, so this value is overwritten for each
			// non-service roster.
			int messageTableIsExisted = 0;
			while (cursor.moveToNext()) {
				Roster roster = new Roster();
				roster.setRosterId(cursor.getInt(cursor.getColumnIndex("Id")));
				roster.setUserId(cursor.getLong(cursor
						.getColumnIndex("userId")));
				AppLog.info("yjp_msg_userId");
				roster.setUserName(cursor.getString(cursor
						.getColumnIndex("userName")));
				roster.setLastMsg(cursor.getString(cursor
						.getColumnIndex("lastMsg")));
				roster.setHeadImg(cursor.getString(cursor
						.getColumnIndex("headImg")));
				roster.setNickName(cursor.getString(cursor
						.getColumnIndex("nickName")));
				roster.setUserType(cursor.getString(cursor
						.getColumnIndex("userType")));
				roster.setUserCode(cursor.getString(cursor
						.getColumnIndex("userCode")));
				roster.setLoginUserId(cursor.getLong(cursor
						.getColumnIndex("loginUserId")));
				Long lastTime = cursor.getLong(cursor
						.getColumnIndex("lastTime"));

				// lastTime is read as epoch milliseconds.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(lastTime);
				roster.setUpdateTime(DateTimeHelper.getMessageDate(calendar
						.getTime()));

				// 未读消息数
				String userName = roster.getUserName();
				// The part of userName before '@' picks the branch. With no '@', substring(0, -1)
				// throws, and the outer catch ends the loop with only the rows read so far.
				if (userName.substring(0, userName.indexOf("@")).equals(
						"service")) {
					// This count is stored on the roster but not added to unreadCount.
					roster.setNewMsgNum(DBHelper.countNewMsgNum(db, userInfo));
				} else {
					// Each contact has its own table, named from the part before '@'. For example,
					// "bob@host" gives Messages_bob.
					String messageTableName = "Messages_"
							+ userName.substring(0, userName.indexOf("@"));
					String sql = "select count(*) as c from Sqlite_master  where type ='table' and name = ? ";
					Cursor cursor2 = db.rawQuery(sql,
							new String[] { messageTableName });
					if (cursor2.moveToNext()) {
						messageTableIsExisted = cursor2.getInt(0);
					}
					// The table is created first so the count query below does not fail on a
					// missing table.
					if (messageTableIsExisted < 1) {
						DBHelper.createMessageTable(db, messageTableName);
					}
					// count(*) with bare columns returns a single row. SQLite fills msgContent,
					// contentType and summary from one of the matching rows.
					Cursor cursorx = DBHelper
							.queSql(db,
									"select count(*) as xcount,msgContent,contentType,summary from "
											+ quoteIdentifier(messageTableName)
											+ " where msgType='IN' and target<>4 and hasRead=0  and loginUserId="
											+ userInfo.getUserId());
					if (cursorx.moveToLast()) {
						if (cursorx.getLong(0) > 0) {
							int newMsgNum = cursorx.getInt(0);
							unreadCount += newMsgNum;
							roster.setNewMsgNum(newMsgNum);
							// Content types 5 and 16 show the summary and 4 shows fixed invitation
							// text. Any other type shows the raw content.
							if ("5".equals(cursorx.getString(2))|| "16".equals(cursorx.getString(2))) {
								roster.setLastMsg(cursorx.getString(3));
							} else if ("4".equals(cursorx.getString(2))) {
								roster.setLastMsg("TA邀请您参加活动");
							} else {
								roster.setLastMsg(cursorx.getString(1));
							}

						} else {
							roster.setNewMsgNum(0);
						}
					} else {
						roster.setNewMsgNum(0);
					}

				}
				// Rows are unique by userName plus loginUserId. The first row seen is kept, which
				// under the sort order is the pinned or newest one.
				boolean flag = true;
				if (rosterList.size() > 0) {
					for (int i = 0; i < rosterList.size(); i++) {
						if (rosterList.get(i).getUserName()
								.equals(roster.getUserName())
								&& rosterList.get(i).getLoginUserId()
										.equals(roster.getLoginUserId())) {
							flag = false;
						}
					}
				}
				if (flag) {
					rosterList.add(roster);
				}
			}

		} catch (Exception e) {

		} finally {
			// The database is closed here too, so the next setData opens it again through
			// getWritableDatabase.
			if (cursor != null) {
				cursor.close();
				;
				db.close();
			}
			// Runs in finally, so the empty hint and the adapter are updated even after an
			// exception.
			updateEmptyView();
		}
		((HomeActivity) getActivity()).setMsgNum(unreadCount);

		// Both indicators are stopped so a pull-to-refresh spinner ends whatever the outcome.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	/**
	 * The table name comes from user data and cannot be bound as a ? parameter. It is quoted with
	 * inner quotes doubled, so a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * The hint is added once as a list header while the list is empty. It is removed and nulled
	 * when rows exist, so the next empty state builds a new one.
	 */
	private void updateEmptyView() {
		if (rosterList.size() <= 0) {
			if (emptyView == null) {
				emptyView = new TextView(getActivity());
				emptyView.setText("暂无最近联系人,下拉刷新!");
				emptyView.setGravity(Gravity.CENTER);
				emptyView.setHeight(150);
				emptyView.setTextColor(getActivity().getResources().getColor(
						R.color.color_c4));
				listView.addHeaderView(emptyView);
			}
			emptyView.setOnClickListener(new MessagesRefreshClickListener(
					this));

		} else {
			if (emptyView != null) {
				listView.removeHeaderView(emptyView);
				emptyView = null;
			}
		}
		AppLog.info("yjp_MessageListSize:" + rosterList.size());
		if (adapter == null) {
			adapter = new MessageListAdapter(getActivity(), rosterList);
			listView.setAdapter(adapter);
		} else {
			// Passes the same list object the adapter was built with.
			adapter.setMsgList(rosterList);
		}

	}

	@Override
	public void onRefresh() {
		setData();
	}

	@Override
	public void onLoadMore() {
	}

	private void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getActivity().getSystemService(
				getActivity().VIBRATOR_SERVICE);
		// Android pattern: wait 5 ms, then vibrate 15 ms. A repeat index of -1 plays it once.
		long[] pattern = { 5, 15 };
		vibrator.vibrate(pattern, -1);
	}
}
