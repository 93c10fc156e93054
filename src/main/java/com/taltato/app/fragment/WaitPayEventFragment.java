/*
 * Shows the signed-in user's unpaid activity coupons as a pull-to-refresh list. onCreateView
 * attaches an EventListAdapter over dataList, then getCacheData shows any saved response and
 * requests fresh data; onResume requests again each time the page is shown. Each request goes
 * through ApiClient with a WaitPayListHandler built on this fragment. The static accessors at the
 * bottom expose the lists, views and page counters, so pageIndex and totalPages are shared with
 * the helpers that receive this fragment.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.MyActivitiesActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import unnamed.ApiClient;
import unnamed.EventListAdapter;
import unnamed.UserPrefs;
import unnamed.WaitPayItemClickListener;
import unnamed.WaitPayListHandler;

/**
 *待付款的卡券（活动类）
 *
 */
public class WaitPayEventFragment extends Fragment  implements XListView.XListViewListener{
	
	/**
	 * pageIndex is 1-based and is the page sent with each request; totalPages stays 0 until
	 * setTotalPage is called, so onLoadMore does nothing before then.
	 */
	private int pageIndex=1,totalPages=0;
	private List<MyActivity> dataList=new ArrayList<MyActivity>();
	/**
	 * Holds entries parsed from the saved response; when a cache exists it replaces dataList as
	 * the adapter's data.
	 */
	private List<MyActivity> cacheList=new ArrayList<MyActivity>();
	private View loadingView,noDataView;
	
	private JazzyListView listView;
	private EventListAdapter adapter;
	
	
	public WaitPayEventFragment(){}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.fragment_list_layout, null);

		noDataView=v.findViewById(R.id.nodata_view);
		
		AnimationHelper.startAnimation((ImageView) v.findViewById(R.id.iv_pageload));
		loadingView=v.findViewById(R.id.in_pagetload);
		listView=(JazzyListView)v.findViewById(R.id.jazzList);
		// Pull-up loading starts disabled; after creation only pull-down refresh is active.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true, 11);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter=new EventListAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WaitPayItemClickListener(this));	
		// Must run after the adapter is set, because getCacheData calls adapter.setListData.
		getCacheData();
		
				
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		// Requests the current pageIndex each time the page becomes visible, in addition to the
		// request getCacheData makes during view creation.
		loadData();
		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	};
	
	/**
	 * 加载缓存数据
	 */
	public void getCacheData(){
		//缓存key加用户ID，区分多用户登录缓存记录
		String cache=UserPrefs.read(getActivity(),"watepay_myevent_list",""+(UserPrefs.getUserInfo(getActivity()).getUserId()+pageIndex));
		// An empty string means nothing is saved for this user and page, so only the network load
		// runs; any parse failure is swallowed and also falls through to loadData.
		try {
			if(!"".equals(cache)){
				ResponseBody rb=JSON.parseObject(cache, ResponseBody.class);
				// Only page 1 clears cacheList and updates the tab count, so cached later pages
				// are appended; the count is passed on only when BStatus is positive.
				if(pageIndex==1) {
					cacheList.clear();
					//设置各个导航tab的缓存数
					if(rb.getBStatus()>0)((MyActivitiesActivity)getActivity()).setWaitPayTabCount(rb.getBStatus());
				}
				cacheList.addAll(JSON.parseArray(rb.getContent(), MyActivity.class));
				adapter.setListData(cacheList);
			}			
		} catch (Exception e) {
		}
		loadData();
	}

	private void loadData() {
		RequestParams params=new RequestParams();
		// The JSON body is built by hand; for pageIndex 2 it sends
		// {"status":3,"rows":10,"page":2}, ten rows per page.
		params.add("json", "{\"status\":3,\"rows\":10,\"page\":"+pageIndex+"}");
		ApiClient.post(getActivity(),"client/myCouponEventlList", params, new WaitPayListHandler(this));
	}
	

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1 rather than reloading the current page.
		pageIndex=1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// With totalPages 3, pageIndex moves from 1 to 2 to 3, and further calls send nothing.
		if(pageIndex<totalPages) {
			pageIndex++;
			loadData();
		}
		
	}

	/**
	 * These accessors give outside helpers the fragment's fields, and setTotalPage stores the page
	 * count that onLoadMore checks.
	 */
	public static EventListAdapter getAdapter(WaitPayEventFragment fragment) { return fragment.adapter; }
	public static List getDataList(WaitPayEventFragment fragment) { return fragment.dataList; }
	public static List getCacheList(WaitPayEventFragment fragment) { return fragment.cacheList; }
	public static JazzyListView getListView(WaitPayEventFragment fragment) { return fragment.listView; }
	public static View getLoadingView(WaitPayEventFragment fragment) { return fragment.loadingView; }
	public static View getNoDataView(WaitPayEventFragment fragment) { return fragment.noDataView; }
	public static int getPageIndex(WaitPayEventFragment fragment) { return fragment.pageIndex; }
	public static int getTotalPage(WaitPayEventFragment fragment) { return fragment.totalPages; }
	public static void setTotalPage(WaitPayEventFragment fragment, int totalPage) { fragment.totalPages = totalPage; }
}
