/*
 * Shows up to 20 recommendations related to one event and community, fetched once from
 * client/oneRecommendList when the view is created. Both ids arrive as string arguments. The
 * adapter, the recommendation list and the item-click listener are not built here but set from
 * outside through setAdapter, setRecommendList and setupItemClick. Between onAttach and onDetach
 * the host activity is kept as an OnFragmentInteractionListener, and getListener returns it.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;

import java.util.List;

import unnamed.ApiClient;
import unnamed.RelatedItemClickListener;
import unnamed.RelatedRecommendationResponseHandler;

public class RelatedRecommendationFragment extends Fragment {

	private static final String ARG_PARAM1 = "eventID";
	private static final String ARG_PARAM2 = "communityId";

	private String eventId;
	private String communityId;
	private ListView listView;
	private HomeListAdapter adapter;
	/**
	 * adapter and recommendList stay null until their static setters are called.
	 */
	private List<ActivityList> recommendList;

	public static RelatedRecommendationFragment newInstance(String param1,
			String param2) {
		RelatedRecommendationFragment fragment = new RelatedRecommendationFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public RelatedRecommendationFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			eventId = getArguments().getString(ARG_PARAM1);
			communityId = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_related_recommendation,
				container, false);
		listView = (ListView) view.findViewById(R.id.lv_related_rec);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		loadRecommendations();
		return view;
	}

	private void loadRecommendations() {
		RequestParams params = new RequestParams();
		// The ids are inserted unquoted, so communityId "5" and eventId "9" give
		// {communityId:5,eventId:9,rows:20,page:1}, and a null id becomes the text null.
		params.add("json", "{communityId:" + communityId + ",eventId:" + eventId
				+ ",rows:20,page:1}");
		ApiClient.post(getActivity(), "client/oneRecommendList", params,
				new RelatedRecommendationResponseHandler(this));
	}

	/**
	 * Reached only through setupItemClick, so item clicks do nothing until that is called.
	 */
	private void bindItemClickListener() {
		listView.setOnItemClickListener(new RelatedItemClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface leaves listener null, because the cast
		// failure is swallowed.
		try {
			listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * The host activity implements this to receive a single boolean, isScrollToTop.
	 */
	public interface OnFragmentInteractionListener {

		public void onFragmentInteraction(boolean isScrollToTop);

	}

	private OnFragmentInteractionListener listener;

	/**
	 * Static accessors expose private state to other classes. Each takes the fragment as its first
	 * argument, and the setters return the value they store.
	 */
	public static OnFragmentInteractionListener getListener(
			RelatedRecommendationFragment fragment) {
		return fragment.listener;
	}

	public static List getRecommendList(RelatedRecommendationFragment fragment) {
		return fragment.recommendList;
	}

	public static List setRecommendList(RelatedRecommendationFragment fragment,
			List list) {
		fragment.recommendList = list;
		return list;
	}

	public static HomeListAdapter getAdapter(
			RelatedRecommendationFragment fragment) {
		return fragment.adapter;
	}

	public static HomeListAdapter setAdapter(
			RelatedRecommendationFragment fragment, HomeListAdapter adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static ListView getListView(RelatedRecommendationFragment fragment) {
		return fragment.listView;
	}

	public static void setupItemClick(RelatedRecommendationFragment fragment) {
		fragment.bindItemClickListener();
	}

}
