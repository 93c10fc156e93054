/*
 * Edits the user's nameplate tags. The current tags, picked from the stored user by TagUtils for
 * type "3", show as removable chips, and a server call fetches tag groups that each become one tab
 * and one grid page. Save writes the tags into the stored user, posts them to
 * client/batchUpdateTags and closes without waiting for a reply. Listener classes handle tab
 * clicks, swipes, checks and chip removal through the static accessors. buildTabs needs tagsLists
 * set through setTagsLists first.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.TagsList;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BasePagerAdapter;
import unnamed.CryptoUtil;
import unnamed.EditeNameplateCheckListener;
import unnamed.EditeNameplateEmptyHandler;
import unnamed.EditeNameplatePageChangeListener;
import unnamed.EditeNameplateRefreshTask;
import unnamed.EditeNameplateRemoveListener;
import unnamed.EditeNameplateResponseHandler;
import unnamed.EditeNameplateTabClickListener;
import unnamed.TagUtils;
import unnamed.TagViewFactory;
import unnamed.UserPrefs;


public class EditeNameplateActivity extends BaseActivity implements View.OnClickListener {

	private XCFlowLayout nameplateLayout;
	private HorizontalScrollView navScroll;
	private RadioGroup navGroup;
	private ViewPager viewPager;
	/**
	 * One page per tag group, kept in the same order as the tabs in navGroup and the adapters
	 * list.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private List<NameplatListAdapterNew> adapters = new ArrayList<NameplatListAdapterNew>();
	/**
	 * Handed by reference to every grid adapter and written into the stored user on save.
	 */
	private List<Tags> tags;
	private View hintView;
	private User user;
	private List<TagsList> tagsLists;

	/**
	 * Created in a field initializer so it exists before onCreate; every chip built in refreshTags
	 * uses it.
	 */
	private TagViewFactory.OnTagSelectedListener tagListener = new EditeNameplateRemoveListener(EditeNameplateActivity.this);

	// Accessors used by the listener classes
	public static List setTagsLists(EditeNameplateActivity activity, List list) {
		// Returns the list so the caller can store and use it in one expression.
		activity.tagsLists = list;
		return list;
	}

	public static void resetTabColorsOf(EditeNameplateActivity activity) {
		activity.resetTabColors();
	}

	public static RadioGroup getNavGroup(EditeNameplateActivity activity) {
		return activity.navGroup;
	}

	public static HorizontalScrollView getNavScroll(EditeNameplateActivity activity) {
		return activity.navScroll;
	}

	public static void buildTabsOf(EditeNameplateActivity activity) {
		activity.buildTabs();
	}

	public static List getTags(EditeNameplateActivity activity) {
		return activity.tags;
	}

	public static void refreshTagsOf(EditeNameplateActivity activity) {
		activity.refreshTags();
	}

	public static ViewPager getViewPager(EditeNameplateActivity activity) {
		return activity.viewPager;
	}

	public static List getAdapters(EditeNameplateActivity activity) {
		return activity.adapters;
	}

	public static List getTagsLists(EditeNameplateActivity activity) {
		return activity.tagsLists;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nameplate);
		user = UserPrefs.getUserInfo(EditeNameplateActivity.this);

		((TextView) findViewById(R.id.tv_main_title)).setText("我的铭牌");

		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.tv_actionbar_right).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_actionbar_right)).setText("保存");
		findViewById(R.id.tv_actionbar_right).setOnClickListener(this);
		findViewById(R.id.btn_scroll).setOnClickListener(this);

		hintView = findViewById(R.id.hint_no_nameplate);

		nameplateLayout = (XCFlowLayout) findViewById(R.id.ll_nameplates);

		navScroll = (HorizontalScrollView) findViewById(R.id.hs_navig);
		navGroup = (RadioGroup) findViewById(R.id.ll_navigs);

		viewPager = (ViewPager) findViewById(R.id.vp_nameplate);
		viewPager.setOnPageChangeListener(new EditeNameplatePageChangeListener(EditeNameplateActivity.this));
		// Keeps two pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(2);

			// A user with no tag list starts empty; otherwise only the tags that TagUtils selects
			// for type "3" are kept.
			if (user.getTagsList() == null) {
				tags = new ArrayList<Tags>();
			} else {
				tags = TagUtils.getTagsLoveByType(user.getTagsList(), new String[] { "3" });
			}
		// Chips are drawn from stored data first, before the tag groups arrive from the server.
		refreshTags();
		requestTags();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void requestTags() {
		RequestParams params = new RequestParams();
		// Requests page 1 with up to 100 rows of tag groups.
		params.add("json", "{rows:100,page:1}");
		// Handled asynchronously by EditeNameplateResponseHandler, so no tabs exist when this
		// returns.
		ApiClient.post(this, "client/parTagsList", params, new EditeNameplateResponseHandler(EditeNameplateActivity.this));
	}

	private void buildTabs() {
		// A null tagsLists throws NullPointerException; an empty one leaves the pager with no
		// pages.
		for (int i = 0; i < tagsLists.size(); i++) {
			final TagsList list = tagsLists.get(i);

			View navView = getLayoutInflater().inflate(R.layout.mycoustom_radiobuttom, null);
			// The tab's view id equals its index.
			navView.setId(i);
			((TextView) navView.findViewById(R.id.rb__radio)).setText(list.getTagsName());
			if (i == 0) {
				((TextView) navView.findViewById(R.id.rb__radio)).setTextColor(this.getResources().getColor(R.color.color_26));
				navView.findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
			}
			navGroup.addView(navView);

			View pageView = getLayoutInflater().inflate(R.layout.item_nameplate_viewpager, null);
			GridView GridView = (GridView) pageView.findViewById(R.id.clv_nameplates);
			// Every adapter gets the same tags reference, with the last flag fixed to true.
			NameplatListAdapterNew adapter = new NameplatListAdapterNew(EditeNameplateActivity.this, list.getTagsList(), tags,true);
			GridView.setAdapter(adapter);
			adapter.setOnCheckListener(new EditeNameplateCheckListener(EditeNameplateActivity.this));
			adapters.add(adapter);   

			pageViews.add(pageView);

			navView.findViewById(R.id.rl_view).setOnClickListener(new EditeNameplateTabClickListener(EditeNameplateActivity.this, navView));
		}
		// Attached after the loop so getCount already sees all pages.
		viewPager.setAdapter(new EditeNameplatePagerAdapter());
		viewPager.setCurrentItem(0);

		// Runs EditeNameplateRefreshTask once, roughly 1000 ms later, on this thread's looper.
		new Handler().postDelayed(new EditeNameplateRefreshTask(EditeNameplateActivity.this), 1000);
	}

	/**
	 * Returns the prebuilt page views; each view is its own page key and is compared by identity.
	 */
	class EditeNameplatePagerAdapter extends BasePagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void destroyItem(ViewGroup containter, int position, Object object) {
			// Detaches only; the view stays in pageViews for reuse.
			containter.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup containter, int position) {
			containter.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	public void removeTag(Tags tagF) {
		for (int i = 0; i < tags.size(); i++) {
			// Tags are matched by name, not by object identity.
			if (tagF.getTagsName().equals(tags.get(i).getTagsName())) {
				tags.remove(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_scroll:
			// Scrolling needs at least two tabs, and it moves the strip right by the first tab's
			// measured width.
			if(navGroup!=null&&navGroup.getChildCount()>1){
				navScroll.scrollBy(navGroup.getChildAt(0).getMeasuredWidth(), 0);
			}
			break;
		case R.id.tv_actionbar_right:
			// The stored user is updated before the upload starts, so the local copy holds the new
			// tags whatever the request returns.
			user.setTagsList(tags);
			UserPrefs.writeUserInfo(EditeNameplateActivity.this, user);
			RequestParams params = new RequestParams();
			// The whole tags list is sent as one JSON array.
			params.add("json", JSON.toJSONString(tags));
			ApiClient.post(EditeNameplateActivity.this, "client/batchUpdateTags", params, new EditeNameplateEmptyHandler(EditeNameplateActivity.this));
			// Closes right away, so the reply arrives after the activity has finished.
			finish();
			break;
		default:
			break;
		}
	}

	private void refreshTags() {
		CryptoUtil.clearHtmlValue();

		nameplateLayout.removeAllViews();
		// A null list counts as empty.
		for (int i = 0; i < (tags == null ? 0 : tags.size()); i++) {
			hintView.setVisibility(View.GONE);
			View view = TagViewFactory.createView(EditeNameplateActivity.this, tags.get(i), i, true, tagListener);
			nameplateLayout.addView(view);
			// The stored user is rewritten once per chip, so when there are no tags nothing is
			// written here.
			UserPrefs.writeUserInfo(getApplicationContext(), user);
		}

		// The hint shows only when there are no tags; any chip added in the loop above hides it.
		if (tags == null || tags.size() == 0) {
			hintView.setVisibility(View.VISIBLE);
		}
	}

	private void resetTabColors() {
		// Gives every tab the unselected text colour and a transparent background.
		for (int i = 0; i < navGroup.getChildCount(); i++) {
			View nav = navGroup.getChildAt(i);
			((TextView) nav.findViewById(R.id.rb__radio)).setTextColor(this.getResources().getColor(R.color.color_cc));
			nav.findViewById(R.id.rl_view).setBackgroundColor(this.getResources().getColor(R.color.transparent));
		}
	}
}
