/*
 * Holds an event detail page inside an activity. newInstance packs a string and an ActivityDetail
 * into the arguments, onCreate unpacks them, and onCreateView inflates the layout and looks up its
 * text fields, recommendation views and WebView. OnFragmentInteractionListener defines how a Uri
 * is passed to a listener, and onDetach clears that listener.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;

/**
 *该类用于activity内部活动详情界面   容器
 */

public class DetailFragment extends Fragment {

	private OnFragmentInteractionListener listener;
	private String param1;
	/**
	 * Read from the arguments in onCreate; it stays null when the fragment has no arguments.
	 */
	private ActivityDetail activityDetail; // 详情数据封装实体类
	private RelativeLayout statementLayout; // 报名声明
	private TextView timeScopeText; // 时间范围
	private TextView adaptPeopleText; // 适合人群
	private TextView peopleLimitText; // 人数限制
	private TextView registrationText; // 报名条件
	private TextView assemblyPlaceText; // 集合地点
	private TextView transportationText; // 交通方式
	private TextView insuranceText; // 保险
	private ImageView recommendIcon; // 推荐图标
	private LinearLayout recommendLayout;
	private TextView recommendText; // 推荐
	private WebView detailWebView;

	/**
	 * The detail is stored with putSerializable under "param2", so ActivityDetail must implement
	 * Serializable, and onCreate casts it back from that key.
	 */
	public static DetailFragment newInstance(String param1, ActivityDetail activityDetail) {
		DetailFragment fragment = new DetailFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putSerializable("param2", activityDetail);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment made without newInstance has no arguments, so param1 and activityDetail stay
		// null.
		if (getArguments() != null) {
			param1 = getArguments().getString("param1");
			activityDetail = (ActivityDetail) getArguments().getSerializable("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View detailView = inflater.inflate(R.layout.fragment_detail, container, false);
		initViews(detailView);
		return detailView;

	}

	private void initViews(View detailView) {
		statementLayout = (RelativeLayout) detailView.findViewById(R.id.ll_statement);
		timeScopeText = (TextView) detailView.findViewById(R.id.tv_time_scope);
		adaptPeopleText = (TextView) detailView.findViewById(R.id.tv_adapt_people);
		peopleLimitText = (TextView) detailView.findViewById(R.id.tv_people_limit);
		registrationText = (TextView) detailView.findViewById(R.id.tv_registration_condition);
		assemblyPlaceText = (TextView) detailView.findViewById(R.id.tv_assembly_place);
		transportationText = (TextView) detailView.findViewById(R.id.tv_transportation);
		insuranceText = (TextView) detailView.findViewById(R.id.tv_insurance);
		recommendIcon = (ImageView) detailView.findViewById(R.id.iv_recommend);
		recommendLayout = (LinearLayout) detailView.findViewById(R.id.ll_recommend);
		recommendText = (TextView) detailView.findViewById(R.id.tv_recomend);
		detailWebView = (WebView) detailView.findViewById(R.id.wv_activity_detail);
		// Removes any Java object exposed to page scripts under this name, so content loaded into
		// the WebView cannot reach it.
		detailWebView.removeJavascriptInterface("searchBoxJavaBridge_");
	}


	/**
	 * Forwards the Uri only when a listener is set. After onDetach sets the listener to null,
	 * calls do nothing.
	 */
	public void onButtonPressed(Uri uri) {
		if (listener != null) {
			listener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * The interface by which the fragment passes a Uri to its listener.
	 */
	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	/**
	 * 友盟统计调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Starts the page with the same simple class name that onPause ends, so the two calls pair
		// up.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	/**
	 * 友盟统计调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
}
