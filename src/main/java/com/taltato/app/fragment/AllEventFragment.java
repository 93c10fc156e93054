/*
 * Lists the current user's events with pull-to-refresh. It first fills the list from a per-page
 * cache in UserPrefs and then requests the same page from the server. page and pageCount drive
 * paging. Responses, deletes, item clicks and an edit-mode broadcast are handled by separate
 * classes that reach this fragment's views, lists and adapter through the static accessors.
 * Deleting posts the adapter's selected ids, and the broadcast receiver is registered in
 * onCreateView and unregistered in onDestroy.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllEventListHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.DeleteEventClickListener;
import unnamed.DeleteEventHandler;
import unnamed.EditModeReceiver;
import unnamed.AllEventItemClickListener;
import unnamed.EventListAdapter;
import unnamed.LogUtils;
import unnamed.UserPrefs;

public class AllEventFragment extends Fragment implements XListView.XListViewListener {

	private JazzyListView listView;
	private EventListAdapter adapter;
	private int page = 1;
	/**
	 * Stays 0 until setPageCount is called, so onLoadMore requests nothing before that.
	 */
	private int pageCount = 0;
	private List<MyActivity> eventList = new ArrayList<MyActivity>();
	/**
	 * Holds the items parsed from the cache; getCacheData hands this list, not eventList, to the
	 * adapter.
	 */
	private List<MyActivity> cacheList = new ArrayList<MyActivity>();
	/**
	 * Static, so the flag is shared by every instance and outlives any one fragment.
	 */
	private static boolean isDialog = false;

	private View noDataView;
	private View loadingDataView;
	private TextView deleteBTN;

	// Accessors used by the listener, handler and receiver classes
	public static int setPageCount(AllEventFragment fragment, int pageCount) {
		fragment.pageCount = pageCount;
		return pageCount;
	}

	public static int enrollPosition(AllEventFragment fragment, Long enrollID) {
		return fragment.findEnrollPosition(enrollID);
	}

	public static EventListAdapter getAdapter(AllEventFragment fragment) {
		return fragment.adapter;
	}

	public static void deleteSelected(AllEventFragment fragment) {
		fragment.sendDeleteRequest();
	}

	public static List getEventList(AllEventFragment fragment) {
		return fragment.eventList;
	}

	public static List getCacheList(AllEventFragment fragment) {
		return fragment.cacheList;
	}

	public static View getLoadingDataView(AllEventFragment fragment) {
		return fragment.loadingDataView;
	}

	public static JazzyListView getListView(AllEventFragment fragment) {
		return fragment.listView;
	}

	public static int getPage(AllEventFragment fragment) {
		return fragment.page;
	}

	public static int getPageCount(AllEventFragment fragment) {
		return fragment.pageCount;
	}

	public static TextView getDeleteButton(AllEventFragment fragment) {
		return fragment.deleteBTN;
	}

	public static View getNoDataView(AllEventFragment fragment) {
		return fragment.noDataView;
	}

	public static boolean isIsDialog() {
		return isDialog;
	}

	public static void setIsDialog(boolean isDialog) {
		AllEventFragment.isDialog = isDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Set Animation
		View view = inflater.inflate(R.layout.fragment_list_layout, null);
		noDataView = view.findViewById(R.id.nodata_view);
		deleteBTN = (TextView) view.findViewById(R.id.btn_delete);
		ImageView loadingProgressBar = (ImageView) view.findViewById(R.id.iv_pageload);
		AnimationHelper.startAnimation(loadingProgressBar);
		loadingDataView = view.findViewById(R.id.in_pagetload);

		listView = (JazzyListView) view.findViewById(R.id.jazzList);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true,8);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		adapter = new EventListAdapter(getActivity(), eventList);
		listView.setAdapter(adapter);

		// Registered against the hosting activity here and unregistered in onDestroy; the field
		// initializer has already built eventReceiver by this point.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.taltato.app.myevent.bianji0");
		getActivity().registerReceiver(eventReceiver, filter);

		bindListeners();
		// Loads cached data and then starts the network request; onResume requests again, so the
		// first display sends two requests.
		getCacheData();
		return view;
	}

	private void bindListeners(){
		deleteBTN.setOnClickListener(new DeleteEventClickListener(AllEventFragment.this));
		listView.setOnItemClickListener(new AllEventItemClickListener(AllEventFragment.this));
	}

	/**
	 * Scans the whole list without stopping, so with duplicate ids the last match wins: ids 7, 9,
	 * 7 with enrollID 7 give 2. It returns -1 when nothing matches. Ids are compared by intValue,
	 * and a null enroll id on any item throws.
	 */
	private int findEnrollPosition(Long enrollID) {
		int pos = -1;
		for (int i = 0; i < eventList.size(); i++) {
			if (enrollID.intValue() == eventList.get(i).getEnrollId().intValue()) {
				pos = i;
			}
		}
		return pos;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		requestEventList();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	public void getCacheData() {
		// The key is derived from the user id and the current page, under the "all_myevent_list"
		// group.
		String result = UserPrefs.read(getActivity(), "all_myevent_list", "" + (UserPrefs.getUserInfo(getActivity()).getUserId() + page));
		try {
			// An empty result skips the cache. On page 1 earlier cached items are cleared first,
			// and other pages append. Parse failures are swallowed and leave the list as it was,
			// and the request below is sent either way.
			if (!"".equals(result)) {
				if (page == 1) {
					cacheList.clear();
				}
				cacheList.addAll(JSON.parseArray(result, MyActivity.class));
				adapter.setListData(cacheList);
			}
		} catch (Exception e) {

		}
		requestEventList();
	}

	private void requestEventList() {
		RequestParams params = new RequestParams();

		// Asks for 10 rows of the current page with status 1; page 2 sends
		// {"status":1,"rows":10,"page":2}.
		String jsonString = "{\"status\":1,\"rows\":10,\"page\":" + page + "}";
		params.add("json", jsonString);

		LogUtils.i("yjp_JSON:" + params.toString());
		ApiClient.post(getActivity(), "client/myCouponEventlList", params, new AllEventListHandler(AllEventFragment.this));
	}

	@Override
	public void onRefresh() {
		// Resets paging so a refresh reloads the first page.
		page = 1;
		requestEventList();
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the request: page 2 of 3 requests page 3, after which 3 < 3
		// stops further loads.
		if (page < pageCount) {
			++page;
			requestEventList();
		}
	}

	private void sendDeleteRequest() {
		RequestParams params = new RequestParams();

		// The adapter's selected ids are serialized to JSON and sent as the single "json"
		// parameter.
		params.add("json", JSON.toJSONString(adapter.getSelectId()));
		ApiClient.post(getActivity(), "client/deleteEnrolEvent", params, new DeleteEventHandler(AllEventFragment.this));
	}
	private BroadcastReceiver eventReceiver = new EditModeReceiver(AllEventFragment.this);


	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(eventReceiver);
	}
}
