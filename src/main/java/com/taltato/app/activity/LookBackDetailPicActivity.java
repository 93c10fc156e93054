/*
 * Shows the pictures of one activity review in a swipeable pager, with a title bar, a bottom bar
 * and a drop-down menu for comment, share and praise. onCreate inflates the views and popup, then
 * fills the pager and labels from the serialized review passed as the "data" extra, then attaches
 * the click and page listeners. The static accessors let the separate page, animation and support
 * listener classes reach private fields through an activity reference. toggleViews slides both
 * bars out or back in, with an animator listener on the bottom bar's exit.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.taltato.app.R;
import com.taltato.app.adapter.LookBackPicPagerAdapter;
import com.taltato.app.entity.ActReviewDetail;
import com.taltato.app.entity.ActiveReviewDetail;
import com.taltato.app.entity.Pics;
import com.taltato.app.util.viewpager.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.LookBackDetailPicAnimatorListener;
import unnamed.LookBackDetailPicPageListener;
import unnamed.LookBackDetailPicSupportHandler;
import unnamed.ShareHelper;

public class LookBackDetailPicActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Title, subtitle and the "current/total" counter shown over the pager; loadData fills them
	 * for the first page shown.
	 */
	public TextView titleView, subtitleView, picNavView;
	private ViewPager viewPager;
	private LookBackPicPagerAdapter pagerAdapter;

	private PopupWindow popupWindow;
	private View popupView;
	private RelativeLayout mainTitleLayout, bottomLayout;
	TextView commentCountView;// 评论数量

	/**
	 * 分享
	 * */
	final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * pop menu widgets
	 * */
	TextView popupShareView, popupCommentView;
	public TextView popupPriseView;

	private ActReviewDetail reviewDetail;// 回顾元素

	private List<Pics> picList = new ArrayList<Pics>();

	/**
	 * One entry per pager page, so a pager position indexes straight into this list when labels
	 * are read.
	 */
	private List<ActiveReviewDetail> reviewDetails = new ArrayList<ActiveReviewDetail>();
	/**
	 * Starts as the zero-based "position" extra, but loadData pre-increments it while formatting
	 * the counter, so afterwards it holds the one-based number shown: position 2 with 5 details
	 * shows 3/5 and leaves the field at 3.
	 */
	private int currentPosition = 0;

	/**
	 * Static bridges that give classes outside the activity access to private members through an
	 * activity reference.
	 */
	public static int toInt(LookBackDetailPicActivity activity, String s) {
		return activity.parseInt(s);
	}

	public static List getReviewDetails(LookBackDetailPicActivity activity) {
		return activity.reviewDetails;
	}

	public static ActReviewDetail getReviewDetail(LookBackDetailPicActivity activity) {
		return activity.reviewDetail;
	}

	public static RelativeLayout getMainTitleLayout(LookBackDetailPicActivity activity) {
		return activity.mainTitleLayout;
	}

	public static RelativeLayout getBottomLayout(LookBackDetailPicActivity activity) {
		return activity.bottomLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// initViews must run before loadData, which writes into the views. bindListeners runs
		// last, so loadData's setCurrentItem jump happens before the page listener is attached,
		// which is why loadData sets the labels itself.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_look_back_detail_pic);

		initViews();

		loadData();

		bindListeners();
	}

	private void initViews() {

		initPopupMenu();

		viewPager = (ViewPager) findViewById(R.id.vp_pic);
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.tv_subtitle);
		picNavView = (TextView) findViewById(R.id.tv_pic_nav);

		viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

		mainTitleLayout = (RelativeLayout) findViewById(R.id.rl_main_title);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);

		commentCountView = (TextView) findViewById(R.id.tv_comment_count);

	}

	private void initPopupMenu() {

		LayoutInflater menuInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = menuInflater.inflate(R.layout.layout_pop_menu_look_back,
				null);

		popupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background drawable lets a tap outside the menu,
		// or the back key, dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

		popupShareView = (TextView) popupView.findViewById(R.id.tv_share);
		popupCommentView = (TextView) popupView.findViewById(R.id.tv_comment);
		popupPriseView = (TextView) popupView.findViewById(R.id.tv_prise);

		popupShareView.setOnClickListener(this);
		popupCommentView.setOnClickListener(this);
		popupPriseView.setOnClickListener(this);
	}

	private void loadData() {
		/**
		 * get data from the last intent.
		 * */
		reviewDetail = (ActReviewDetail) getIntent().getExtras()
				.getSerializable("data");

		// Deserializes the same "data" extra a second time to take its detail list. The list must
		// hold at least one entry, since get(0) below throws IndexOutOfBoundsException on an empty
		// list.
		reviewDetails = ((ActReviewDetail) getIntent().getExtras()
				.getSerializable("data")).getActiveReviewDetailsActReviewId();

		pagerAdapter = new LookBackPicPagerAdapter(this, reviewDetails);
		viewPager.setAdapter(pagerAdapter);

		// With zero discussions the label is just 评论; with 5 it reads 5评论.
		commentCountView.setText(reviewDetail.getDiscussCount() == 0 ? "评论"
				: reviewDetail.getDiscussCount() + "评论");

		titleView.setText(reviewDetails.get(0).getDetailTitle());
		subtitleView.setText(reviewDetails.get(0).getDescription());
		picNavView.setText("1/" + reviewDetails.size());

		// Without a "position" extra the pager stays on page 0 with the labels set above.
		if (getIntent().getExtras().containsKey("position")) {

			currentPosition = getIntent().getExtras().getInt("position");// initial
																			// position

			viewPager.setCurrentItem(currentPosition);

			titleView.setText(reviewDetails.get(currentPosition)
					.getDetailTitle());
			subtitleView.setText(reviewDetails.get(currentPosition)
					.getDescription());
			picNavView.setText(++currentPosition + "/" + reviewDetails.size());
		}

	}

	private void bindListeners() {

		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_more).setOnClickListener(this);

		viewPager
				.setOnPageChangeListener(new LookBackDetailPicPageListener(this));
	}

	/*
	 * 打开评论回顾的列表
	 */
	private void openComments() {

		Intent intent = new Intent(this, ActiveLookBackComment.class);
		intent.putExtra("actReviewId", reviewDetail.getActReviewId() + "");
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_more:
			// Drops the menu below the more icon, shifted 10 px right and 14 px up.
			popupWindow.showAsDropDown(findViewById(R.id.iv_more), 10, -14);
			break;
		case R.id.tv_comment:
			openComments();
			popupWindow.dismiss();
			break;
		case R.id.tv_share:

			// The cover thumbnail path is appended to the API base URL to give an absolute image
			// link for the share.
			String url = ApiClient.baseUrl + reviewDetail.getCoverMin();

			ShareHelper.share(this, socialService, reviewDetail.getReviewName(),
					reviewDetail.getIntroduction(), url,
					ApiClient.baseUrl, null);
			popupWindow.dismiss();
			break;
		case R.id.tv_prise:
			praiseReview();
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/*
	 * 点赞
	 */
	private void praiseReview() {
		RequestParams params = new RequestParams();
		// The JSON is built by concatenation with an unquoted key, so id 42 gives
		// {actReviewId:42}; the reply goes to the support handler.
		params.add("json", "{actReviewId:" + reviewDetail.getActReviewId() + "}");
		ApiClient.post(this, "client/doActiveReviewSupport", params,
				new LookBackDetailPicSupportHandler(this));
	}

	/**
	 * Throws NumberFormatException for non-numeric text; other classes reach it through toInt.
	 */
	private int parseInt(String s) {
		return Integer.parseInt(s);
	}

	public void toggleViews() {

		// The title bar's visibility decides the direction, and both bars animate for 500 ms.
		if (mainTitleLayout.getVisibility() == View.VISIBLE) {

			YoYo.with(Techniques.SlideOutUp).duration(500)
					.playOn(mainTitleLayout);

			// Only the bottom bar's slide-out carries the animator listener, so any follow-up work
			// runs once per hide, not once per bar.
			YoYo.with(Techniques.SlideOutDown).duration(500)
					.withListener(new LookBackDetailPicAnimatorListener(this))
					.playOn(bottomLayout);

		} else {

			// Both bars are made visible before sliding in, since a hidden view would not show the
			// animation.
			mainTitleLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);

			YoYo.with(Techniques.SlideInDown).duration(500)
					.playOn(mainTitleLayout);

			YoYo.with(Techniques.SlideInUp).duration(500).playOn(bottomLayout);

		}
	}
}
