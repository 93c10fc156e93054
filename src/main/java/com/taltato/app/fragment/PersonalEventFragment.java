/*
 * Shows a paged list of events for one user, 20 per page, with a level and experience header shown
 * only in self view. newInstance stores the user and the isSelfView flag as arguments. onCreate
 * reads them back and fills in the userId JSON fragment. onCreateView then sets up the header and
 * the list and sends the first request through loadEvents to EventListResponseHandler. Static
 * accessors let other classes read or set page, totalPages, the list, the adapter and the list
 * view. A local broadcast switches the fragment to another user and reloads; in self view a
 * long-click listener is attached and requestHideEvent posts a hide request for one enrollment.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.User;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.PersonalEventItemLongClickListener;
import unnamed.PersonalEventListAdapter;
import unnamed.EventListResponseHandler;
import unnamed.EventToggleResponseHandler;

public class PersonalEventFragment extends Fragment implements
		XListView.XListViewListener {

	/**
	 * Argument keys: ARG_PARAM1 holds the serialized User and ARG_PARAM2 the isSelfView flag.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private User user;
	private boolean isSelfView;

	/**
	 * JSON fragment appended inside the request object. onCreate and a user change format it, so user id 42
	 * gives ,"userId":"42". It becomes "" when the id is 0, which drops the userId field.
	 */
	private String userIdParam = ",\"userId\":\"%s\"";
	/**
	 * Paging state. page starts at 1 and totalPages at 0, so onLoadMore fetches nothing until
	 * setTotalPages stores a value.
	 */
	private int pageSize = 20;
	private int page = 1;
	private int totalPages = 0;
	private List<EventListEntity> eventList = new ArrayList<EventListEntity>();

	private JazzyListView listView;
	private View headView;
	private PersonalEventListAdapter adapter;
	private RelativeLayout strandView, strandBgView;
	private TextView percentText, levelText, expText;
	private ProgressBar levelProgress;
	private UserChangeReceiver userChangeReceiver;

	/**
	 * The user is stored only when it is non-null, while isSelfView is always stored; without a
	 * user, onCreate leaves user null and empties userIdParam.
	 */
	public static PersonalEventFragment newInstance(User user,
			boolean isSelfView) {
		PersonalEventFragment fragment = new PersonalEventFragment();
		Bundle args = new Bundle();
		if (null != user) {
			args.putSerializable(ARG_PARAM1, user);
		}
		args.putBoolean(ARG_PARAM2, isSelfView);
		fragment.setArguments(args);
		return fragment;
	}

	public PersonalEventFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			user = (User) getArguments().getSerializable(ARG_PARAM1);
			isSelfView = getArguments().getBoolean(ARG_PARAM2);
			// A missing user and a user with id 0 both empty userIdParam, so later requests carry
			// no userId field.
			if (null != user && 0 != user.getUserId()) {
				userIdParam = String.format(userIdParam, user.getUserId());
			} else {
				userIdParam = "";
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		// The null check registers the receiver at most once, even though onResume runs on every
		// return to the fragment; onDestroy removes it.
		if (userChangeReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("PersonalEventFragmentTag");
			userChangeReceiver = new UserChangeReceiver();
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userChangeReceiver, filter);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userChangeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userChangeReceiver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_personal_event,
				container, false);

		headView = view.findViewById(R.id.rl_head);

		listView = (JazzyListView) view.findViewById(R.id.lv_activity);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false, 15);
		listView.setXListViewListener(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		strandView = (RelativeLayout) headView.findViewById(R.id.rl_strand);
		strandBgView = (RelativeLayout) headView
				.findViewById(R.id.rl_strand_bg);

		percentText = (TextView) headView.findViewById(R.id.tv_percent);
		levelText = (TextView) headView.findViewById(R.id.tv_dengji);
		levelProgress = (ProgressBar) headView.findViewById(R.id.pb_dengji);
		expText = (TextView) headView.findViewById(R.id.tv_jingyan);

		// With isSelfView set, user must be non-null here, because this branch calls getUserLevel
		// on it.
		if (isSelfView) {
			headView.setVisibility(View.VISIBLE);

			if (null != user.getUserLevel()) {
				levelText.setText(user.getUserLevel().getLevelName());
				// The bar's maximum and the text both come from the level: levelValue 120 with
				// endScore 300 sets the maximum to 120 and shows 120/300.
				levelProgress.setMax(user.getUserLevel().getLevelValue());
				expText.setText(user.getUserLevel().getLevelValue() + "/"
						+ user.getUserLevel().getEndScore());
			}
		} else {
			headView.setVisibility(View.GONE);
		}

		adapter = new PersonalEventListAdapter(getActivity());
		listView.setAdapter(adapter);

		loadEvents();
		initLongClickListener();

		return view;
	}

	/**
	 * Only self view gets a long-click listener, so lists shown for other users react to no long
	 * press.
	 */
	private void initLongClickListener() {
		if (isSelfView) {
			listView.setOnItemLongClickListener(new PersonalEventItemLongClickListener(
					this));
		}
	}

	/**
	 * Posts the item's enrollment id as a JSON object, so enrollId 7 sends {enrollId:"7"}. The
	 * handler is given both this fragment and the item.
	 */
	private void hideEvent(EventListEntity eventListEntity) {
		RequestParams params = new RequestParams();
		params.put("json", "{enrollId:\"" + eventListEntity.getEnrollId()
				+ "\"}");
		ApiClient.post(getActivity(), "client/hiddenEnrolEvent", params,
				new EventToggleResponseHandler(this, eventListEntity));
	}

	/**
	 * Self view asks for the user's enrolled events with status:1; other views ask for published
	 * events. Page 2 for user 42 in self view sends {rows:20,status:1,page:2,"userId":"42"}, and
	 * with userIdParam empty the userId part is left out.
	 */
	private void loadEvents() {
		RequestParams params = new RequestParams();
		String api = null;
		if (isSelfView) {
			api = "client/myEnrolEventlList";
			params.add("json", "{rows:" + pageSize + ",status:1,page:" + page
					+ userIdParam + "}");
		} else {
			api = "client/businessPublishEventList";
			params.add("json", "{rows:" + pageSize + ",page:" + page
					+ userIdParam + "}");
		}
		ApiClient.post(getActivity(), api, params,
				new EventListResponseHandler(this));
	}

	/**
	 * Left empty; pull-to-refresh is switched off for this list in onCreateView.
	 */
	@Override
	public void onRefresh() {

	}

	/**
	 * Advances only while page is below totalPages. With totalPages 3, pages 2 and 3 are fetched,
	 * and after that further calls do nothing.
	 */
	@Override
	public void onLoadMore() {
		if(page < totalPages){
			page++;
			loadEvents();
		}
	}

	/**
	 * Static accessors expose private state to other classes. Each takes the fragment as its first
	 * argument, and the setters return the value they store.
	 */
	public static int setTotalPages(PersonalEventFragment fragment,
			int totalPages) {
		fragment.totalPages = totalPages;
		return totalPages;
	}

	public static List getEventList(PersonalEventFragment fragment) {
		return fragment.eventList;
	}

	public static void requestHideEvent(PersonalEventFragment fragment,
			EventListEntity eventListEntity) {
		fragment.hideEvent(eventListEntity);
	}

	public static PersonalEventListAdapter getAdapter(PersonalEventFragment fragment) {
		return fragment.adapter;
	}

	public static JazzyListView getListView(PersonalEventFragment fragment) {
		return fragment.listView;
	}

	public static int getPage(PersonalEventFragment fragment) {
		return fragment.page;
	}

	public static int getTotalPages(PersonalEventFragment fragment) {
		return fragment.totalPages;
	}

	/**
	 * Registered through LocalBroadcastManager for the action PersonalEventFragmentTag, so only
	 * broadcasts sent within the app reach it.
	 */
	class UserChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The list restarts at page 1 for the new user. userIdParam is formatted again for the
			// new user's id.
			user = (User) intent.getSerializableExtra("userInfo");
			// The literal template is used here because, after onCreate, the field already holds
			// the formatted text and has no %s left to fill.
			userIdParam = 0 != user.getUserId() ? String.format(
					",\"userId\":\"%s\"", user.getUserId()) : "";
			page = 1;
			loadEvents();
		}
	}
}
