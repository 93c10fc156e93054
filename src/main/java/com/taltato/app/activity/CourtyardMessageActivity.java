/*
 * Lists the user's courtyard messages with pull-to-refresh and lets them be opened, cleared one by
 * one or all at once. onCreate wires the adapter and listeners and fires loadMessages, which asks
 * for up to 500 messages on page 1. Later pages come from loadNextPage, 20 rows at pageIndex.
 * Handlers and listeners built with this activity reach the list, adapter, refresh view, footer
 * and paging state through the static accessors at the bottom. onStop broadcasts the same refresh
 * action as the post detail screen.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.view.ListViewExpanded;
import com.taltato.app.view.pulltoloadmore.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourtyardMessageAdapter;
import unnamed.ApiClient;
import unnamed.ClearAllMessagesClickListener;
import unnamed.ClearMessagesResponseHandler;
import unnamed.MessageBackClickListener;
import unnamed.MessageItemLongClickListener;
import unnamed.MessageItemClickListener;
import unnamed.MessageHeaderRefreshListener;
import unnamed.MessageFooterRefreshListener;
import unnamed.MessageShowListClickListener;
import unnamed.MessageListResponseHandler;
import unnamed.CourtyardMessageListHandler;

public class CourtyardMessageActivity extends BaseActivity{
	
	private ListViewExpanded messageList;
	private PullToRefreshView refreshView;
	private TextView clearButton;
	private CourtyardMessageAdapter adapter;
	/**
	 * Starts empty; the adapter is built without it, so handlers read and fill it through
	 * getDiscussList.
	 */
	private List<DaliyDiscuss> discussList = new ArrayList<DaliyDiscuss>();
	/**
	 * pageIndex starts at 1 and advances only through setPageIndex or getNextPage.
	 */
	private int pageIndex = 1,refreshCount=0;
	private View emptyView,historyView;//如果没有消息的背景
	public TextView footerText;
	public ProgressBar loadProgress;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courtyard_message);
		refreshView = (PullToRefreshView) findViewById(R.id.prv_pulltorefreshview);
		messageList = (ListViewExpanded) findViewById(R.id.lv_courtyard_message);
		messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除新版本拖动到底部或者顶部的阴影
		refreshView.setLockRefrensh(true);
		clearButton = (TextView) findViewById(R.id.tv_clean);
		historyView = findViewById(R.id.ll_lookhistory);
		loadProgress=(ProgressBar)findViewById(R.id.pull_to_load_progress);//加载更多进度条
		footerText=(TextView)findViewById(R.id.footer_text);//提示数据
		emptyView = findViewById(R.id.ll_nomessage);
		adapter = new CourtyardMessageAdapter(this);
		messageList.setAdapter(adapter);
		// The first request starts before the listeners are bound; its result arrives through
		// MessageListResponseHandler.
		loadMessages();
				
		clearButton.setOnClickListener(new ClearAllMessagesClickListener(this));
		findViewById(R.id.iv_back).setOnClickListener(new MessageBackClickListener(this));
		messageList.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		refreshView.setOnHeaderRefreshListener(new MessageHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new MessageFooterRefreshListener(this));
		historyView.setOnClickListener(new MessageShowListClickListener(this));
	}
	private void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 5 ms, vibrates 15 ms; -1 means no repeat.
		vibrator.vibrate(new long[] { 5, 15 }, -1);
	}

	public void loadMessages() {
		RequestParams params = new RequestParams();
		// discussFlag:1 appears only in this first request; loadNextPage leaves it out.
		params.add("json", "{rows:500,page:1,discussFlag:1}");
		ApiClient.post(getApplicationContext(),
				"client/clickQueryMyMessages", params,
				new MessageListResponseHandler(this));
	}

	public void loadNextPage() {
		RequestParams params = new RequestParams();
		// Uses the current pageIndex without changing it, e.g. pageIndex 3 sends {rows:20,page:3}.
		params.add("json", "{rows:20,page:" + pageIndex + "}");
		ApiClient.post(getApplicationContext(),
				"client/clickQueryMyMessages", params,
				new CourtyardMessageListHandler(this));
	}

	/**
	 * A null ID sends an empty object instead of an ID; ID 7 sends {daliyDiscussId:7}.
	 */
	private void clearMessage(Long daliyDiscussId) {
		RequestParams params = new RequestParams();
		if (daliyDiscussId != null) {
			params.add("json", "{daliyDiscussId:" + daliyDiscussId + "}");
		} else {
			params.add("json", "{}");
		}
		ApiClient.post(getApplicationContext(),
				"client/clearOneMessageOrMore", params,
				new ClearMessagesResponseHandler(this));
	}
	@Override
	protected void onStop() {
		super.onStop();
		Intent intent = new Intent();
		intent.putExtra("state", "SUCCES");
		intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
		sendBroadcast(intent);
	}

	/**
	 * Static accessors let the listener and handler classes read and change this activity's
	 * private state and call its private methods.
	 */
	public static List<DaliyDiscuss> getDiscussList(CourtyardMessageActivity activity) { return activity.discussList; }
	public static CourtyardMessageAdapter getAdapter(CourtyardMessageActivity activity) { return activity.adapter; }
	public static PullToRefreshView getRefreshView(CourtyardMessageActivity activity) { return activity.refreshView; }
	public static View getEmptyView(CourtyardMessageActivity activity) { return activity.emptyView; }
	public static View getHistoryView(CourtyardMessageActivity activity) { return activity.historyView; }
	public static TextView getFooterText(CourtyardMessageActivity activity) { return activity.footerText; }
	public static ProgressBar getLoadProgress(CourtyardMessageActivity activity) { return activity.loadProgress; }
	public static int getPageIndex(CourtyardMessageActivity activity) { return activity.pageIndex; }
	public static void setPageIndex(CourtyardMessageActivity activity, int pageIndex) { activity.pageIndex = pageIndex; }
	/**
	 * Post-increment: with pageIndex 1 this returns 1 and leaves the field at 2.
	 */
	public static int getNextPage(CourtyardMessageActivity activity) { return activity.pageIndex++; }
	public static int getRefreshCount(CourtyardMessageActivity activity) { return activity.refreshCount; }
	public static void setRefreshCount(CourtyardMessageActivity activity, int refreshCount) { activity.refreshCount = refreshCount; }
	public static void loadNextPage(CourtyardMessageActivity activity) { activity.loadNextPage(); }
	public static void clearMessage(CourtyardMessageActivity activity, Long daliyDiscussId) { activity.clearMessage(daliyDiscussId); }
	public static void vibrateOnce(CourtyardMessageActivity activity) { activity.vibrateOnce(); }
}
