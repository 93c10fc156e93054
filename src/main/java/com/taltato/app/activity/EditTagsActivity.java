/*
 * Lets the user pick filter tags. The chosen tags show as removable chips in a flow layout, and a
 * server call fetches tag groups that each become one tab and one grid page. The chosen list comes
 * from the "data" extra as JSON, or else from the stored user. Save returns that list as JSON
 * under "data" with result code 1. Separate listener classes handle tab clicks, page swipes,
 * checks and chip removal, reaching private state through the static accessors, and every grid
 * adapter receives the same tags list reference.
 */
package com.taltato.app.activity;

import android.content.Intent;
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
import unnamed.EditTagsCheckListener;
import unnamed.EditTagsPageChangeListener;
import unnamed.EditTagsRefreshTask;
import unnamed.EditTagsRemoveListener;
import unnamed.EditTagsResponseHandler;
import unnamed.EditTagsTabClickListener;
import unnamed.TagViewFactory;
import unnamed.UserPrefs;

public class EditTagsActivity extends BaseActivity implements View.OnClickListener {

	private XCFlowLayout nameplateLayout;
	private HorizontalScrollView navScroll;
	private RadioGroup navGroup;
	private ViewPager viewPager;
	/**
	 * Holds one grid page per tag group, in the same order as the tab views in navGroup and the
	 * adapters list, so index i in each refers to the same group.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private List<NameplatListAdapterNew> adapters = new ArrayList<NameplatListAdapterNew>();
	private List<Tags> tags;
	private View hintView;
	private User user;
	/**
	 * Read from the "editMe" extra, defaulting to false, and passed unchanged to every grid
	 * adapter.
	 */
	private boolean editMode;
	private List<TagsList> tagsLists;

	/**
	 * Built in a field initializer, so it exists before onCreate runs and is handed to every chip
	 * made in refreshTags.
	 */
	private TagViewFactory.OnTagSelectedListener tagListener = new EditTagsRemoveListener(EditTagsActivity.this);

	// Accessors used by the listener classes
	public static int indexOfTag(EditTagsActivity activity, Tags tags) {
		// Delegates to findTagIndex, so it yields the last index whose tag name matches, or -1
		// when none does.
		return activity.findTagIndex(tags);
	}

	public static List setTagsLists(EditTagsActivity activity, List list) {
		// Returns the same list so a caller can store and use it in one expression; buildTabs
		// reads this field and needs it set first.
		activity.tagsLists = list;
		return list;
	}

	public static void resetTabColorsOf(EditTagsActivity activity) {
		activity.resetTabColors();
	}

	public static RadioGroup getNavGroup(EditTagsActivity activity) {
		return activity.navGroup;
	}

	public static HorizontalScrollView getNavScroll(EditTagsActivity activity) {
		return activity.navScroll;
	}

	public static void buildTabsOf(EditTagsActivity activity) {
		activity.buildTabs();
	}

	public static List getTags(EditTagsActivity activity) {
		return activity.tags;
	}

	public static void refreshTagsOf(EditTagsActivity activity) {
		activity.refreshTags();
	}

	public static ViewPager getViewPager(EditTagsActivity activity) {
		return activity.viewPager;
	}

	public static List getAdapters(EditTagsActivity activity) {
		return activity.adapters;
	}

	public static List getTagsLists(EditTagsActivity activity) {
		return activity.tagsLists;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_tag);
		editMode = getIntent().getBooleanExtra("editMe", false);
		user = UserPrefs.getUserInfo(EditTagsActivity.this);

		((TextView) findViewById(R.id.tv_main_title)).setText("添加筛选标签");
		findViewById(R.id.ib_back).setOnClickListener(this);

		findViewById(R.id.tv_actionbar_right).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_actionbar_right)).setText("保存");
		findViewById(R.id.tv_actionbar_right).setOnClickListener(this);

		findViewById(R.id.btn_scroll).setOnClickListener(this);

		hintView = findViewById(R.id.hint_no_nameplate);

		nameplateLayout = (XCFlowLayout) findViewById(R.id.ll_nameplates);

		navScroll = (HorizontalScrollView) findViewById(R.id.hs_navig);
		navGroup = (RadioGroup) findViewById(R.id.ll_navigs);

		viewPager = (ViewPager) findViewById(R.id.vp_nameplate);
		viewPager.setOnPageChangeListener(new EditTagsPageChangeListener(EditTagsActivity.this));
		// Keeps two pages on each side of the current one attached, so with three groups every
		// page stays built while the middle tab is shown.
		viewPager.setOffscreenPageLimit(2);

		// Without a "data" extra, an empty list is made only when the stored user has no tag list.
		// Otherwise the stored user's tag list is loaded.
		if(!getIntent().hasExtra("data") || getIntent().getExtras().getString("data") == null) {
			if(user.getTagsList() == null) {
				tags = new ArrayList<Tags>();
			} else {
				tags = user.getTagsList();
			}
		} else {
			// The extra is parsed as a JSON array of Tags, the same format onClick writes when
			// saving.
			tags = JSON.parseArray(getIntent().getExtras().getString("data"), Tags.class);
		}

		// Runs before the network call so chips appear at once; tags must already be assigned at
		// this point.
		refreshTags();

		requestTags();
	}

	private void requestTags() {
		RequestParams params = new RequestParams();
		// Asks for page 1 with up to 100 rows, so groups beyond that are not requested.
		params.add("json", "{rows:100,page:1}");
		// The reply is handled asynchronously by EditTagsResponseHandler; this method returns
		// before any tabs exist.
		ApiClient.post(EditTagsActivity.this, "client/parTagsList", params, new EditTagsResponseHandler(EditTagsActivity.this));
	}

	private void buildTabs() {
		// Throws NullPointerException if tagsLists was never set through setTagsLists; with an
		// empty list no tabs are built and the pager gets zero pages.
		for (int i = 0; i < tagsLists.size(); i++) {
			final TagsList list = tagsLists.get(i);

			View navView = getLayoutInflater().inflate(R.layout.mycoustom_radiobuttom, null);
			// The view id equals the tab index, so the first tab has id 0.
			navView.setId(i);
			((TextView) navView.findViewById(R.id.rb__radio)).setText(list.getTagsName());
			// Only the first tab starts highlighted, matching setCurrentItem(0) below;
			// resetTabColors removes this styling from all tabs.
			if (i == 0) {
				((TextView) navView.findViewById(R.id.rb__radio)).setTextColor(this.getResources().getColor(R.color.color_26));
				navView.findViewById(R.id.rl_view).setBackgroundResource(R.drawable.custom_tab_indicator_selected);
			}
			navGroup.addView(navView);
			View pageView = getLayoutInflater().inflate(R.layout.item_nameplate_viewpager, null);
			GridView GridView = (GridView) pageView.findViewById(R.id.clv_nameplates);
			NameplatListAdapterNew adapter = new NameplatListAdapterNew(EditTagsActivity.this, list.getTagsList(), tags, editMode);
			GridView.setAdapter(adapter);
			adapter.setOnCheckListener(new EditTagsCheckListener(EditTagsActivity.this));
			adapters.add(adapter);
			pageViews.add(pageView);

			navView.findViewById(R.id.rl_view).setOnClickListener(new EditTagsTabClickListener(EditTagsActivity.this, navView));
		}
		// Set after the loop so getCount already sees every page.
		viewPager.setAdapter(new EditTagsPagerAdapter());
		viewPager.setCurrentItem(0);

		// Runs EditTagsRefreshTask once, about 1000 ms later, on this thread's looper.
		new Handler().postDelayed(new EditTagsRefreshTask(EditTagsActivity.this), 1000);
	}

	/**
	 * Serves the prebuilt views in pageViews instead of inflating per position; each view doubles
	 * as its own page key.
	 */
	class EditTagsPagerAdapter extends BasePagerAdapter {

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
			// Only detaches the view; it stays in pageViews and is added again when the page comes
			// back.
			containter.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup containter, int position) {
			containter.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	private int findTagIndex(Tags tagF) {
		int index = -1;
		// Scans the whole list without breaking, so with duplicate names the last match wins: for
		// names [A, B, A] and tag A the result is 2.
		for (int i = 0; i < tags.size(); i++) {
			if (tagF.getTagsName().equals(tags.get(i).getTagsName())) {
				index = i;
			}
		}
		return index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_scroll:
			if(navGroup.getChildCount()>0){
				// Scrolls the tab strip right by the first tab's measured width, for example 120
				// px per press when tabs are 120 px wide.
				navScroll.scrollBy(navGroup.getChildAt(0).getMeasuredWidth(), 0);
			}
			break;
		case R.id.tv_actionbar_right:
			Intent intent = new Intent();
			// The caller receives the whole current list as a JSON array; nothing is sent to the
			// server here.
			String tag = JSON.toJSONString(tags);
			intent.putExtra("data",tag);
			setResult(1,intent);
			finish();
			break;
		default:
			break;
		}
	}

	private void refreshTags() {
		CryptoUtil.clearHtmlValue();

		nameplateLayout.removeAllViews();
		// The bound treats a null list as empty, so the loop is skipped instead of throwing.
		for (int i = 0; i < (tags == null ? 0 : tags.size()); i++) {
			// The hint is hidden as soon as one chip is added, and it is shown again below only
			// when there are no tags.
			hintView.setVisibility(View.GONE);
			// Each chip gets its list position i and the shared tagListener.
			View view = TagViewFactory.createView(EditTagsActivity.this, tags.get(i), i, true, tagListener);
			nameplateLayout.addView(view);
		}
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
