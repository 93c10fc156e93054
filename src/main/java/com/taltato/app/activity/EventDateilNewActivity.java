/*
 * Shows the detail page for one event or task. It fetches the record from the server, fills the
 * header, tags, descriptions, comments and prizes, and derives the floating signup bar's text,
 * colours, badge and click action from the record's codes and the server's clock. loadEventDetail
 * posts the request with a handler that holds this activity, and setDataLoadLayout expects
 * activityDetail and responseBody to be stored already before it hands off to updateSupportState,
 * either setTaskDateState or setEventDateState, loadInvitees, renderComments and
 * setupClickListeners. The status methods record in stateFlag whether a badge belongs on screen,
 * which onScroll reads, and focusState feeds the result sent back when leaving through the back
 * button. Views must be looked up in onCreate and initViews before any of this runs, and the popup
 * menu must exist before listeners are wired.
 */
package com.taltato.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.taltato.app.R;
import com.taltato.app.adapter.GridAdapter;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Comment;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.TemplatePrize;
import com.taltato.app.entity.TemplateTime;
import com.taltato.app.entity.User;
import com.taltato.app.util.Constants;
import com.taltato.app.view.NoScrollGridView1;
import com.taltato.app.view.floatrefreshscrollview.CustomSitckyScrollView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.CalendarHelper;
import unnamed.TagViewFactory;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.PhoneIntents;
import unnamed.RoundedTransformation;
import unnamed.CryptoUtil;
import unnamed.EventDetailScrollListener;
import unnamed.EventDetailOpenClickListener;
import unnamed.EventDetailStateClickListener;
import unnamed.EventDetailActionClickListener;
import unnamed.EventDetailStateAltClickListener;
import unnamed.EventDetailOpenAltClickListener;
import unnamed.EventDetailActionAltClickListener;
import unnamed.EventDetailOpenThirdClickListener;
import unnamed.EventDetailStateThirdClickListener;
import unnamed.EventDetailOpenFourthClickListener;
import unnamed.EventDetailRefreshListener;
import unnamed.EventDetailRetryClickListener;
import unnamed.EventDetailNetworkClickListener;
import unnamed.EventDetailReloadClickListener;
import unnamed.EventDetailLoadMoreClickListener;
import unnamed.EventDetailJoinResponseHandler;
import unnamed.PhoneEnrollResponseHandler;
import unnamed.EventDetailUsersResponseHandler;
import unnamed.EventDetailUserItemClickListener;
import unnamed.EventDetailBlankTouchListener;
import unnamed.EventDetailShareHandler;
import unnamed.EventDetailFollowHandler;
import unnamed.EventDetailLoadHandler;
import unnamed.EventDetailAlarmCancelClickListener;
import unnamed.TemplateTimeCheckedListener;
import unnamed.CommentBeinUserClickListener;
import unnamed.CommentFirstReplyUserClickListener;
import unnamed.EventDetailCommentAuthorClickListener;
import unnamed.CommentUserAvatarClickListener;
import unnamed.EventDetailTabClickListener;
import unnamed.PrizeClickListener;
import unnamed.EventDetailEmptyDialogListener;
import unnamed.EventDetailPhoneBindListener;
import unnamed.EventDetailImageCallback;
import unnamed.EventDetailReloadClickListenerTwo;
import unnamed.EventDetailSignUpClickListener;
import unnamed.EventDetailReloadClickListenerThree;
import unnamed.EventSignupClickListener;
import unnamed.EventDetailToggleListener;

/**
 * Serves both as the shared click dispatcher for many views (see onClick) and as the sticky scroll
 * view's callback (see onScroll), so this one instance is registered with several widgets.
 */
public class EventDateilNewActivity extends Activity implements View.OnClickListener,
		CustomSitckyScrollView.ScrollListener {

	/**
	 * Within this class, written only through setUsers and read back through getUsers.
	 */
	private List<User> users;

	/**
	 * Also used as the key when onCreate reads the last refresh time.
	 */
	private final String logTag = "EventDateilNewActivityTag";

	private TextView shareText;
	private TextView invitationText;
	private TextView noPeopleText, stopCaseText;
	private TextView peopleCountText;

	private Context context;
	private GridAdapter gridAdapter;

	private ImageView bigPicImage;
	private NoScrollGridView1 peopleGrid;
	/** 标题 */
	private TextView titleText;
	/** 备注 */
	private TextView subtitleText;
	/** 行动时间 */
	private TextView timeText;
	/** 标签页 */
	private LinearLayout tagsLayout, supportLayout, refundLayout, stopLayout;
	/** 评论列表 */
	private LinearLayout commentsLayout, noHintLayout;
	private User user;
	private ImageView starImage, loadImage, stateImage;
	private TextView titleBarText;

	private TextView applyCountText;
	private TextView remainTimeText;
	private TextView priceText;
	/** 行动地址 */
	private TextView placeText;
	private TextView onlineIssueText;
	/** 活动管理员名称 */
	private TextView organizerText;
	private RatingBar ratingBar;
	private TextView commentCountText;
	private TextView peopleAllText;
	private TextView commentAllText;
	private TextView awardText;

	private WebView detailWebView;
	private RequestParams requestParams;
	private CustomSitckyScrollView scrollView;
	/**
	 * floatView is the sticky price and count bar inside countView, and priceLayout's top marks
	 * its resting position for onScroll.
	 */
	private View moreView, timeLineView, countView, floatView, priceLayout,
			lineView, popupView;
	private RelativeLayout awardListContainer, positionLayout, timeLayout,
			freeActivityLayout, payActivityLayout;
	private Button signupButton;
	private LinearLayout awardListLayout;
	private Animation translateAnimation;
	private AnimationDrawable loadAnimation;

	/** 活动ID */
	private String eventId;
	/**
	 * Starts empty, but onCreate overwrites it with the "inviteId" extra, which is null when the
	 * launching intent has none; onSignupClick forwards it to the application screen.
	 */
	private String inviteId = "";
	/**
	 * onActivityResult hands single sign-on results back to this service.
	 */
	public final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/** 网络返回的数据 */
	private ActivityDetail activityDetail;
	/**
	 * Follow state reported to the caller: "1" followed, "0" not followed, "-1" default, for which
	 * sendFocusResult sends nothing.
	 */
	private String focusState = "-1";
	/** 滚动时是否切换状态角标的显示 */
	private boolean stateFlag = false;
	private PopupWindow popupMenu;
	/**
	 * Its getSystemTime supplies the "now" that both status methods compare dates against, so the
	 * device clock is not consulted.
	 */
	private ResponseBody responseBody;

	private WebView secretWebView;
	/**
	 * Used as the setResult code; it is -1 when the extra is absent, and the back button reports a
	 * result only when it is above 0.
	 */
	private int index;

	/**
	 * The public static methods from here on give code outside this class access to private fields
	 * and methods, each taking the activity explicitly; the setters return the value they store so
	 * a call can be used inline.
	 */
	public static ActivityDetail setActivityDetail(EventDateilNewActivity activity, ActivityDetail detail) {
		activity.activityDetail = detail;
		return detail;
	}

	public static ResponseBody setResponseBody(EventDateilNewActivity activity, ResponseBody body) {
		activity.responseBody = body;
		return body;
	}

	public static CustomSitckyScrollView getScrollView(EventDateilNewActivity activity) {
		return activity.scrollView;
	}

	public static String setFocusState(EventDateilNewActivity activity, String state) {
		activity.focusState = state;
		return state;
	}

	public static List setUsers(EventDateilNewActivity activity, List list) {
		activity.users = list;
		return list;
	}

	/**
	 * Delegates to pushToCalendar, so the given time entry must have a non-null hold time.
	 */
	public static void addToCalendar(EventDateilNewActivity activity, TemplateTime time) {
		activity.pushToCalendar(time);
	}

	/**
	 * The flag is passed unchanged to the follow response handler.
	 */
	public static void toggleFocus(EventDateilNewActivity activity, boolean flag) {
		activity.focusEvent(flag);
	}

	public static void reloadDetail(EventDateilNewActivity activity) {
		activity.loadEventDetail();
	}

	public static ResponseBody getResponseBody(EventDateilNewActivity activity) {
		return activity.responseBody;
	}

	public static String getInviteId(EventDateilNewActivity activity) {
		return activity.inviteId;
	}

	public static ActivityDetail getActivityDetail(EventDateilNewActivity activity) {
		return activity.activityDetail;
	}

	public static Context getContext(EventDateilNewActivity activity) {
		return activity.context;
	}

	/**
	 * Stops the frame animation and hides the loading overlay; a second call finds nothing left to
	 * stop.
	 */
	public static void finishPageLoad(EventDateilNewActivity activity) {
		activity.stopLoadAnimation();
	}

	public static User getUser(EventDateilNewActivity activity) {
		return activity.user;
	}

	/**
	 * Opens the weekly free-task quota dialog from confirmJoinTask.
	 */
	public static void showJoinTaskDialog(EventDateilNewActivity activity) {
		activity.confirmJoinTask();
	}

	public static List getUsers(EventDateilNewActivity activity) {
		return activity.users;
	}

	public static TextView getNoPeopleText(EventDateilNewActivity activity) {
		return activity.noPeopleText;
	}

	public static TextView getPeopleAllText(EventDateilNewActivity activity) {
		return activity.peopleAllText;
	}

	public static GridAdapter getGridAdapter(EventDateilNewActivity activity) {
		return activity.gridAdapter;
	}

	public static String getEventId(EventDateilNewActivity activity) {
		return activity.eventId;
	}

	public static ImageView getStarImage(EventDateilNewActivity activity) {
		return activity.starImage;
	}

	public static Button getSignupButton(EventDateilNewActivity activity) {
		return activity.signupButton;
	}

	/**
	 * Posts the task enrollment request built in createTaskEnroll.
	 */
	public static void joinTask(EventDateilNewActivity activity) {
		activity.createTaskEnroll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_detail_new);
		// Restores the stored last-refresh time under logTag before the pull-to-refresh view is
		// set up.
		DateTimeHelper.setCurrentLastRefreshDate(DateTimeHelper
				.getLastRefrenshTime(this, logTag));
		context = this;
		// The event id read here goes into every request this screen sends.
		eventId = this.getIntent().getStringExtra("eventID");
		inviteId = this.getIntent().getStringExtra("inviteId");
		index = getIntent().getIntExtra("index", -1);

		titleBarText = (TextView) findViewById(R.id.tv_title_bar_title);
		starImage = (ImageView) findViewById(R.id.iv_star);
		// loadImage must be found before startLoadAnimation runs just below, because that method
		// sets its drawable.
		loadImage = (ImageView) findViewById(R.id.iv_pageload);
		moreView = findViewById(R.id.iv_more);
		// 初始化页面加载动画
		startLoadAnimation();
		scrollView = (CustomSitckyScrollView) findViewById(R.id.csv_content);
		// The count and price bar is inflated separately and handed to the scroll view as its
		// container, so floatView and priceLayout are looked up inside it rather than in the
		// activity layout.
		countView = this.getLayoutInflater().inflate(R.layout.event_count_layout, null);
		scrollView.setupContainer(this, countView);
		scrollView.setEnableRefresh(true);
		floatView = countView.findViewById(R.id.float_view);
		priceLayout = countView.findViewById(R.id.ll_price);
		// Registers onScroll, which repositions floatView on every scroll.
		scrollView.setOnScrollListener(this);
		findViewById(R.id.parent_layout).getViewTreeObserver()
				.addOnGlobalLayoutListener(new EventDetailScrollListener(this));
		scrollView.setOnRefreshScrollViewListener(
				new EventDetailRefreshListener(this), 7);
		// initViews ends by sending the first detail request and onResume sends another, so a
		// fresh launch issues two detail requests.
		initViews();
		
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		bigPicImage = (ImageView) findViewById(R.id.iv_big_pic);
		// Views in the price bar come from floatView, and the rest from the activity layout.
		remainTimeText = (TextView)floatView.findViewById(R.id.tv_remaintime);
		priceText = (TextView) floatView.findViewById(R.id.tv_price);
		applyCountText = (TextView)floatView.findViewById(R.id.tv_applaycount);
		lineView = floatView.findViewById(R.id.iv_line11);
		supportLayout = (LinearLayout) floatView.findViewById(R.id.ll_support_1);
		refundLayout = (LinearLayout) floatView.findViewById(R.id.ll_support_2);
		signupButton = (Button) floatView.findViewById(R.id.btn_signup);
		stateImage = (ImageView) floatView.findViewById(R.id.iv_no_applay);
		onlineIssueText = (TextView) findViewById(R.id.tv_onlin_text_issue);
		detailWebView = (WebView) findViewById(R.id.business_detail);
		secretWebView = (WebView)findViewById(R.id.wv_event_secret);
		// 设置位置信息
		positionLayout = (RelativeLayout) findViewById(R.id.iv_positioning_pic);
		// 标题
		titleText = (TextView) findViewById(R.id.tv_title);
		subtitleText = (TextView) findViewById(R.id.tv_subtitle);
		tagsLayout = (LinearLayout) findViewById(R.id.event_tags);
		timeLineView = findViewById(R.id.view_tiem);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
		timeText = (TextView) findViewById(R.id.tv_time);
		placeText = (TextView) findViewById(R.id.tv_place);
		// 组织信息
		ratingBar = (RatingBar) findViewById(R.id.rb_organization);
		organizerText = (TextView) findViewById(R.id.tv_organization);
		peopleAllText = (TextView) findViewById(R.id.tv_people_all);
		peopleCountText = (TextView) findViewById(R.id.tv_people_count_text);
		commentCountText = (TextView) findViewById(R.id.tv_comment_count);
		noPeopleText = (TextView) findViewById(R.id.no_people);
		noHintLayout = (LinearLayout) findViewById(R.id.no_hint);
		freeActivityLayout = (RelativeLayout) findViewById(R.id.business_activities_free);
		payActivityLayout = (RelativeLayout) findViewById(R.id.business_activities_pay);
		// Both merchant links go through onClick, which opens the merchant's event list with
		// "ispay" set to 0 or 1.
		freeActivityLayout.setOnClickListener(this);
		payActivityLayout.setOnClickListener(this);
		peopleGrid = (NoScrollGridView1) findViewById(R.id.gv_people_count);
		peopleGrid.setFocusable(false);
		gridAdapter = new GridAdapter(this);
		peopleGrid.setAdapter(gridAdapter);
		commentAllText = (TextView) findViewById(R.id.tv_comment_all);
		commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);
		awardListLayout = (LinearLayout) findViewById(R.id.ll_award_list);
		awardListContainer = (RelativeLayout) findViewById(R.id.rl_award_list);
		stopLayout = (LinearLayout) findViewById(R.id.ll_stop);
		stopCaseText = (TextView) findViewById(R.id.tv_stopcase);
		awardText = (TextView) findViewById(R.id.tv_award);
		// Must run before setupClickListeners, which attaches listeners to shareText and
		// invitationText taken from the popup layout.
		initPopupMenu();
		findViewById(R.id.ll_back).setOnClickListener(this);
		loadEventDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		// Reloads the signed-in user on each resume; onClick reads its employee mobile number when
		// the signup button is tapped.
		user = UserPrefs.getUserInfo(this);
		// Refetches the detail on every resume, so returning from any screen opened here redraws
		// the page from fresh data.
		loadEventDetail();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 加载活动界面
	 */
	private void loadEventDetail() {
		RequestParams params = new RequestParams();
		// The json parameter carries the event id as its only field, e.g. id 42 gives
		// {eventId:42}.
		params.add("json", "{eventId:" + eventId + "}");
		LogUtils.i("dbg_params----->>>" + params.toString());
		// The application context is used for the request, and EventDetailLoadHandler receives
		// this activity.
		ApiClient
				.post(this.getApplicationContext(), "client/eventDetail", params,
						new EventDetailLoadHandler(this));
	}

	/** 获取数据完成后，设置界面 */
	public void setDataLoadLayout() {
		// Requires activityDetail and responseBody to be set. The header image is two thirds of
		// the screen width tall, e.g. 1080 px wide gives 720 px.
		bigPicImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay()
						.getWidth() * 2 / 3));
		// The logo path is relative and gets the API base URL. The default picture shows while
		// loading and on failure, and the callback receives this activity.
		Picasso.with(context)
				.load(ApiClient.baseUrl + activityDetail.getLogoUrl())
				.placeholder(R.drawable.default_details_pic)
				.error(R.drawable.default_details_pic)
				.into(bigPicImage, new EventDetailImageCallback(this));
		// 设置点赞的状态
		if (!activityDetail.getStatus()) {
			// getStatus true means the user follows this record; here it selects the filled star,
			// and in the status methods it selects the disabled followed button.
			starImage.setImageResource(R.drawable.star_normal);
		} else {
			starImage.setImageResource(R.drawable.star_selected);
		}
		// setTaskDateState or setEventDateState runs later and may overwrite the button text and
		// listener set there; for code "4" the phone-booking text survives only while enrollment
		// is open.
		updateSupportState();
		// Code "2" marks a task. The count shows enrolled over the minimum, e.g. 8 enrolled with a
		// minimum of 10 gives "8/10人", the time row is hidden, and the prize block appears only
		// when there are prizes.
		if ("2".equals(activityDetail.getFatherPublicCode().trim())) {
			applyCountText.setText(activityDetail.getEnrollCount() + "/" + activityDetail.getMinNum() + "人");
			timeLineView.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			setTaskDateState();
			if (activityDetail.getTemplatePrizeList() != null&&activityDetail.getTemplatePrizeList().size()>0) {
				awardListContainer.setVisibility(View.VISIBLE);
				findViewById(R.id.online_line_jl).setVisibility(View.VISIBLE);
				renderPrizes();
			}
			peopleCountText.setText("行动成员/关注");
			onlineIssueText.setText("往期任务");
			titleBarText.setText("任务详情");
			awardText.setText("任务奖励");
			// For tasks, isShow "0" hides both merchant links and any other value shows only the
			// paid one; events below show only the free one.
			if ("0".equals(activityDetail.getIsShow())) {
				freeActivityLayout.setVisibility(View.GONE);
				payActivityLayout.setVisibility(View.GONE);
			} else {
				freeActivityLayout.setVisibility(View.GONE);
				payActivityLayout.setVisibility(View.VISIBLE);
			}
		} else {
			timeLineView.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			// This comparison is not trimmed. Code "4" hides the count, and any other event code
			// shows enrolled over maximum, e.g. "12/30人".
			if (!activityDetail.getFatherPublicCode().equals("4")) {
				applyCountText.setText(activityDetail.getEnrollCount() + "/"
						+ activityDetail.getMaxNum() + "人");
			} else {
				applyCountText.setVisibility(View.GONE);
			}
			setEventDateState();
			awardListContainer.setVisibility(View.GONE);
			findViewById(R.id.online_line_jl).setVisibility(View.GONE);
			onlineIssueText.setText("往期活动");
			peopleCountText.setText("组队/关注");
			titleBarText.setText("活动详情");
			awardText.setText("活动奖励");
			if ("0".equals(activityDetail.getIsShow())) {
				freeActivityLayout.setVisibility(View.GONE);
				payActivityLayout.setVisibility(View.GONE);
			} else {
				freeActivityLayout.setVisibility(View.VISIBLE);
				payActivityLayout.setVisibility(View.GONE);
			}
		}
		titleText.setText(activityDetail.getEventName());
		subtitleText.setText(activityDetail.getIntro());
		// Cleared first because this method runs again on every reload.
		tagsLayout.removeAllViews();
		// At most four tags are added, at indices 0 to 3. A 12-pixel-wide empty text view follows
		// each of the first three, so 2 tags yield tag, spacer, tag, spacer.
		for (int i = 0; i < (activityDetail.getTagsList() == null ? 0 : activityDetail
				.getTagsList().size()); i++) {
			if (i <= 3) {
				tagsLayout
						.addView(TagViewFactory.createNoIconView(this,
								activityDetail.getTagsList().get(i)));
				if (i < 3) {
					TextView tv = new TextView(this);
					tv.setWidth(12);
					tagsLayout.addView(tv);
				}
			}
		}
		// Falls back to the destination when the address is null or empty.
		if (activityDetail.getAddress() != null
				&& !"".equals(activityDetail.getAddress())) {
			placeText.setText(activityDetail.getAddress());
		} else {
			placeText.setText(activityDetail.getDestination());
		}
		organizerText.setText(activityDetail.getNickName());
		// The grade is halved for the rating bar, e.g. 7 gives 3.5 stars.
		ratingBar.setRating(activityDetail.getGrade() / 2.0F);
		if (!TextUtils.isEmpty(activityDetail.getRecommended())) {
			findViewById(R.id.ll_details).setVisibility(View.VISIBLE);
			// Removes the bridge object that older WebView versions register under this name,
			// before JavaScript is enabled below.
			detailWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			// The HTML uses editor image paths relative to the server, and the load below passes a
			// null base URL, so each src="/kindeditor/..." is rewritten to start with the API base
			// URL.
			String fixedWeb = activityDetail.getRecommended().replace(
					"src=\"/kindeditor/",
					"src=\"" + ApiClient.baseUrl + "/kindeditor/");
			WebSettings mset = detailWebView.getSettings();
			mset.setJavaScriptEnabled(true);
			mset.setJavaScriptCanOpenWindowsAutomatically(true);
			mset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			mset.setLoadWithOverviewMode(true);
			// Wrapped in the shared HTML head and tail constants and loaded as UTF-8 text.
			detailWebView.loadDataWithBaseURL(null,
					Constants.HTML_HEAD + fixedWeb + Constants.HTML_TAIL, "text/html", "UTF-8",
					null);
		} else {
			findViewById(R.id.ll_details).setVisibility(View.GONE);
		}
		//领队信息
		if(!TextUtils.isEmpty(activityDetail.getTeamIntro())){
			// Same handling as the description block, applied to the team introduction in the
			// second WebView.
			findViewById(R.id.ll_team).setVisibility(View.VISIBLE);
			secretWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			String fixedWeb = activityDetail.getTeamIntro().replace(
					"src=\"/kindeditor/",
					"src=\"" + ApiClient.baseUrl + "/kindeditor/");
			WebSettings mset = secretWebView.getSettings();
			mset.setJavaScriptEnabled(true);
			mset.setJavaScriptCanOpenWindowsAutomatically(true);
			mset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			mset.setLoadWithOverviewMode(true);
			secretWebView.loadDataWithBaseURL(null,
					Constants.HTML_HEAD + fixedWeb + Constants.HTML_TAIL, "text/html", "UTF-8",
					null);
		}else{
			findViewById(R.id.ll_team).setVisibility(View.GONE);
		}

		// Shows the server's discussion count, which can exceed the up to three comments rendered
		// below.
		commentCountText.setText("评论(" + activityDetail.getDiscussCount() + "条)");
		// These three run only after data arrives, so the listeners they attach work on a loaded
		// activityDetail.
		loadInvitees();
		renderComments();
		setupClickListeners();
	}

	/**
	 * Derives the task's status line, price text, badge and signup button from taskStatus, taking
	 * dates from the last entry of the time list. The list must be non-empty and responseBody set.
	 */
	private void setTaskDateState() {
		List<TemplateTime> templateTimes = activityDetail.getTemplateTimeList();
		Date beginDate = templateTimes.get(templateTimes.size() - 1)
				.getBeginDate();
		Date newDate = responseBody.getSystemTime();
		Date startDate = templateTimes.get(templateTimes.size() - 1).getStartTime();
		Date enrollDate = templateTimes.get(templateTimes.size() - 1).getHoldTime();
		Date endDate = templateTimes.get(templateTimes.size() - 1).getTaskEndTime();
		Date stopDate = templateTimes.get(templateTimes.size() - 1).getStopTime();
		Date remindDate = templateTimes.get(templateTimes.size() - 1)
				.getEndDate();
		String status = "";
		stateImage.setVisibility(View.GONE);
		// A stop time on the last entry overrides taskStatus, while the stop reason is read from
		// the first entry.
		if (stopDate != null) {
			stopLayout.setVisibility(View.VISIBLE);
			stopCaseText.setText(activityDetail
					.getTemplateTimeList().get(0).getStopReason());
			status = DateTimeHelper.getDateFormat(stopDate,
					"yyyy年MM月dd日 HH:mm") + "任务意外终止";
			priceText.setText("任务意外终止");
			priceText.setTextColor(getResources().getColor(R.color.color_b2));
			stateImage.setImageResource(R.drawable.stop_iocn);
			if (activityDetail.getStatus()) {
				signupButton.setEnabled(false);
				signupButton.setText("已关注");
				signupButton
						.setBackgroundResource(R.drawable.bg_cirrcle_666666);
			} else {
				signupButton.setEnabled(true);
				signupButton.setText("关注");
				signupButton.setBackgroundResource(R.drawable.bg_fc8744);
			}
			stateImage.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.stop_iocn);
			stateFlag = true;
			signupButton.setOnClickListener(new EventDetailSignUpClickListener(this));
		} else {
			// taskStatus must be numeric. Values outside 0 to 5 match no case, leaving status
			// empty and the button as earlier setup left it.
			int taskStatus = Integer.parseInt(activityDetail.getTaskStatus());
			switch (taskStatus) {
			// Case 0, task failed for too few people: enrolled users get the task-list button, and
			// others get follow or followed plus the late badge.
			case 0:
				priceText.setTextColor(getResources().getColor(R.color.color_ff5151));
				status = DateTimeHelper.getDateFormat(endDate,
						"MM月dd日 HH:mm") + "任务截止";
				// isEnroll "1" means the current user has enrolled.
				if ("1".equals(activityDetail.getIsEnroll())) {
					signupButton.setText("我的任务单");
					priceText.setTextColor(getResources().getColor(R.color.color_b2));
					priceText.setText("任务失败(人数未达标)");
					signupButton
							.setBackgroundResource(R.drawable.bg_fc8744);
					/*
					 * 显示查看订单信息
					 */
					signupButton.setOnClickListener(new EventDetailOpenClickListener(this));
					break;
				} else {
					// 没有报名状态
					if (activityDetail.getStatus()) {
						signupButton.setEnabled(false);
						signupButton.setText("已关注");
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
					} else {
						signupButton.setEnabled(true);
						signupButton.setText("关注");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					}
					priceText.setTextColor(getResources().getColor(R.color.color_b2));
					priceText.setText("任务失败(人数未达标)");
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.late_icon);
					signupButton.setOnClickListener(new EventDetailStateClickListener(this));
				}
				break;
			// Case 1, places gone: the status shows the publish time from the end date; enrolled
			// users open their task list and others can follow.
			case 1:
				priceText.setText("任务成功（名额已抢光）");
				priceText.setTextColor(getResources().getColor(
						R.color.color_80));
				status = DateTimeHelper.getEventTime(endDate) + "公布名单";
				if ("1".equals(activityDetail.getIsEnroll())) {
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					signupButton.setText("我的任务单");
					signupButton
							.setOnClickListener(new EventSignupClickListener(this));
					break;
				} else {
					if (activityDetail.getStatus()) {
						signupButton.setEnabled(false);
						signupButton.setText("已关注");
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
					} else {
						signupButton.setEnabled(true);
						signupButton.setText("关注");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					}
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.late_icon);
					signupButton.setOnClickListener(new EventDetailToggleListener(this));
				}
				break;
			// Case 2, not started: the status counts to the begin date and the button offers
			// following.
			case 2:
				// 任务即将开始
				status = DateTimeHelper.getEventTime(beginDate) + "任务开始";
				priceText.setText("任务即将开始");
				priceText.setTextColor(getResources().getColor(
						R.color.color_b2));
				stateFlag = true;
				stateImage.setVisibility(View.VISIBLE);
				stateImage.setImageResource(R.drawable.before_begin);
				if (activityDetail.getStatus()) {
					signupButton.setEnabled(false);
					signupButton.setText("已关注");
					signupButton
							.setBackgroundResource(R.drawable.bg_cirrcle_666666);
				} else {
					signupButton.setEnabled(true);
					signupButton.setText("关注");
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
				}
				signupButton.setOnClickListener(new EventDetailOpenAltClickListener(this));
				break;
			// Case 3, in progress: enrolled users open their task list. Others get a join button
			// that is disabled with the full badge once enrolled reaches the maximum, e.g. 20 of
			// 20; the listener stays attached, but a disabled button gets no clicks.
			case 3:
				status = DateTimeHelper.getEventTime(endDate) + "任务截止";
				signupButton.setBackgroundResource(R.drawable.bg_fc8744);
				if ("1".equals(activityDetail.getIsEnroll())) {
					priceText.setText("任务进行中");
					signupButton.setText("我的任务单");
					signupButton.setOnClickListener(new EventDetailStateAltClickListener(this));
				} else {
					// 没有报名
					priceText.setText("任务进行中");
					signupButton.setText("参加");
					stateImage.setVisibility(View.GONE);
					if (activityDetail.getEnrollCount() >= activityDetail.getMaxNum()) {
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
						signupButton.setEnabled(false);
						stateFlag = true;
						stateImage.setVisibility(View.VISIBLE);
						stateImage.setImageResource(R.drawable.acount_full);
					}
					signupButton.setOnClickListener(new EventDetailActionClickListener(this));
				}
				priceText.setTextColor(getResources().getColor(R.color.color_7e));
				break;
			// Case 4, places being grabbed: unenrolled users can still grab a place while the last
			// entry's end date is later than the server time and places remain.
			case 4:
				// 任务成功（正在抢名额）
				status = DateTimeHelper.getEventTime(activityDetail
						.getOpenHortationTime())
						+ "公布名单";
				priceText.setText("任务成功(正在抢名额)");
				priceText.setTextColor(getResources().getColor(
						R.color.color_f3));
				if ("1".equals(activityDetail.getIsEnroll())) {
					//已参报名后返回我的任务单
					signupButton.setText("我的任务单");
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					signupButton.setOnClickListener(new EventDetailStateThirdClickListener(this));
				} else {
					// remindDate is the last entry's end date. For example, an end of 10:00
					// against a server time of 09:30 keeps the grab path open; at 10:00 or later
					// the late badge appears.
					if (remindDate != null
							&& newDate != null
							&& remindDate.getTime() - newDate.getTime() > 0) {
						// 没有报名
						if (activityDetail.getEnrollCount()>=activityDetail.getMaxNum()){
							if (activityDetail.getStatus()) {
								signupButton.setEnabled(false);
								signupButton.setText("已关注");
								signupButton
										.setBackgroundResource(R.drawable.bg_cirrcle_666666);
							} else {
								signupButton.setEnabled(true);
								signupButton.setText("关注");
								signupButton.setBackgroundResource(R.drawable.bg_fc8744);
							}
							signupButton.setOnClickListener(new EventDetailOpenThirdClickListener(this));
							stateFlag = true;
							stateImage.setVisibility(View.VISIBLE);
							stateImage.setImageResource(R.drawable.acount_full);
						} else {
							signupButton.setText("立即去抢");
							stateImage.setVisibility(View.GONE);
							signupButton.setBackgroundResource(R.drawable.bg_fc8744);
							signupButton.setEnabled(true);
							signupButton.setOnClickListener(new EventDetailActionAltClickListener(this));
						}
					} else {
						if (activityDetail.getStatus()) {
							signupButton.setEnabled(false);
							signupButton.setText("已关注");
							signupButton
									.setBackgroundResource(R.drawable.bg_cirrcle_666666);
						} else {
							signupButton.setEnabled(true);
							signupButton.setText("关注");
							signupButton.setBackgroundResource(R.drawable.bg_fc8744);
						}
						signupButton.setOnClickListener(new EventDetailOpenFourthClickListener(this));
						stateImage.setVisibility(View.VISIBLE);
						stateFlag = true;
						stateImage.setImageResource(R.drawable.late_icon);
					}
				}
				break;
			// Case 5, list published: enrolled users open their task list, and others get an
			// enabled follow button whatever getStatus returns.
			case 5:
				priceText.setText("任务成功（名额已抢光）");
				priceText.setTextColor(getResources()
						.getColor(R.color.color_80));
				if ("1".equals(activityDetail.getIsEnroll())) {
					signupButton.setText("我的任务单");
					priceText.setText("任务成功（已公布名单）");
					priceText.setTextColor(getResources().getColor(R.color.color_80));
					status = DateTimeHelper.getDateFormat(activityDetail
							.getOpenHortationTime(), "MM月dd日 HH:mm")
							+ "公布名单";
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					signupButton.setOnClickListener(new EventDetailReloadClickListenerTwo(this));
				} else {
					// 没有报名不需要查询
					signupButton.setText("关注");
					signupButton.setEnabled(true);
					status = DateTimeHelper.getDateFormat(activityDetail
							.getOpenHortationTime(), "MM月dd日 HH:mm")
							+ "公布名单";
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.late_icon);
					signupButton.setOnClickListener(new EventDetailReloadClickListenerThree(this));
				}
				break;
			}
		}
		// status stays empty when no branch set it.
		remainTimeText.setText(status);
		// 活动时间列表
		String eventDate = "";
		// Joins every time slot's name with a space and trims the end, e.g. "Sat" and "Sun" become
		// "Sat Sun".
		for (TemplateTime templateTime : templateTimes) {
			eventDate += templateTime.getTimeName() + " ";
		}
		timeText.setText(eventDate.trim());
	}

	/**
	 * Event counterpart of setTaskDateState. Instead of a status code, it compares the last time
	 * entry's begin, end and hold dates with the server time.
	 */
	public void setEventDateState() {
		List<TemplateTime> templateTimes = activityDetail.getTemplateTimeList();
		Date beginDate = templateTimes.get(templateTimes.size() - 1)
				.getBeginDate();
		Date newDate = responseBody.getSystemTime();
		Date endDate = templateTimes.get(templateTimes.size() - 1).getEndDate();
		Date holdDate = templateTimes.get(templateTimes.size() - 1)
				.getHoldTime();
		Date stopDate = templateTimes.get(templateTimes.size() - 1).getStopTime();
		String status = "";
		if (stopDate != null) {
			status = DateTimeHelper.getDateFormat(stopDate,
					"yyyy年MM月dd日 HH:mm") + "意外终止";
			stopLayout.setVisibility(View.VISIBLE);
			stopCaseText.setText(activityDetail
					.getTemplateTimeList().get(0).getStopReason());
			// A stop time overrides every date comparison, and the reason is read from the first
			// entry.
			stateImage.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.stop_iocn);
			stateFlag = true;
			if (activityDetail.getStatus()) {
				signupButton.setEnabled(false);
				signupButton.setText("已关注");
				signupButton
						.setBackgroundResource(R.drawable.bg_cirrcle_666666);
			} else {
				signupButton.setEnabled(true);
				signupButton.setText("关注");
				signupButton.setBackgroundResource(R.drawable.bg_fc8744);
			}
			signupButton.setOnClickListener(new EventDetailLoadMoreClickListener(this));
		} else {
			stopLayout.setVisibility(View.GONE);
			// Times are compared in milliseconds. A begin date exactly equal to the server time
			// fails both this test and the next, so it falls into the ended branch.
			if (beginDate != null
					&& beginDate.getTime() - newDate.getTime() > 0) {
				// 活动还没有开始
				remainTimeText.setTextColor(getResources().getColor(
						R.color.color_b2));
				status = DateTimeHelper.getEventTime(beginDate) + "报名开始";
				stateFlag = true;
				stateImage.setVisibility(View.VISIBLE);
				stateImage.setImageResource(R.drawable.before_begin);
				if (activityDetail.getStatus()) {
					signupButton.setEnabled(false);
					signupButton.setText("已关注");
					signupButton
							.setBackgroundResource(R.drawable.bg_cirrcle_666666);
				} else {
					signupButton.setEnabled(true);
					signupButton.setText("关注");
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
				}
				signupButton.setOnClickListener(new EventDetailRetryClickListener(this));
			} else if (beginDate != null
					&& newDate != null
					&& endDate != null
					&& beginDate.getTime() - newDate.getTime() < 0
					&& endDate.getTime() - newDate.getTime() > 0) {
				// 活动正在进行中
				status = DateTimeHelper.getEventTime(newDate, endDate) + "报名截止";
				// Enrollment is open. When full, the button is disabled with the full badge and
				// its previous listener is left in place; otherwise onClick handles the tap and
				// checks for a bound phone number before signing up.
				if (activityDetail.getEnrollCount() >= activityDetail.getMaxNum()) {
					signupButton.setEnabled(false);
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.acount_full);
					signupButton
							.setBackgroundResource(R.drawable.bg_cirrcle_666666);
				} else {
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					stateImage.setVisibility(View.GONE);
					stateFlag = false;
					signupButton.setEnabled(true);
					signupButton.setOnClickListener(this);
				}

			} else {
				// 活动已经结束
				if (activityDetail.getFatherPublicCode().equals("4")) {
					// Once enrollment is not open, code "4" events always land here, showing the
					// hold date's day as the deadline.
					status = DateTimeHelper.getDateFormat(holdDate,
							"MM月dd日") + "截止";
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.late_icon);
					if (activityDetail.getStatus()) {
						signupButton.setEnabled(false);
						signupButton.setText("已关注");
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
					} else {
						signupButton.setEnabled(true);
						signupButton.setText("关注");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					}
					signupButton.setOnClickListener(new EventDetailReloadClickListener(this));
				} else if (endDate != null
						&& newDate != null
						&& holdDate != null
						&& endDate.getTime() - newDate.getTime() < 0
						&& holdDate.getTime() - newDate.getTime() > 0) {
					// 报名已经结束，还没有到活动开始阶段
					status = DateTimeHelper.getDateFormat(endDate,
							"MM月dd日 HH:mm") + "报名截止";
					// Reached when enrollment has ended but the hold date is still ahead, e.g. end
					// 18:00, now 19:00, hold the next day; this case shows the abort badge.
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.abort_applay);
					if (activityDetail.getStatus()) {
						signupButton.setEnabled(false);
						signupButton.setText("已关注");
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
					} else {
						signupButton.setEnabled(true);
						signupButton.setText("关注");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					}
					signupButton.setOnClickListener(new EventDetailNetworkClickListener(this));
				} else {
					// 活动已经开始或者是已经结束
					status = DateTimeHelper.getDateFormat(holdDate,
							"MM月dd日") + "截止";
					// Everything else, including null end or hold dates, lands here with the late
					// badge.
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					stateFlag = true;
					stateImage.setVisibility(View.VISIBLE);
					stateImage.setImageResource(R.drawable.late_icon);
					if (activityDetail.getStatus()) {
						signupButton.setEnabled(false);
						signupButton.setText("已关注");
						signupButton
								.setBackgroundResource(R.drawable.bg_cirrcle_666666);
					} else {
						signupButton.setEnabled(true);
						signupButton.setText("关注");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					}
					signupButton.setOnClickListener(new EventDetailReloadClickListener(this));
				}
			}
		}
		remainTimeText.setText(status);
		// 活动时间列表
		String eventDate = "";
		for (TemplateTime templateTime : templateTimes) {
			eventDate += templateTime.getTimeName() + " ";
		}
		timeText.setText(eventDate.trim());
	}

	/**
	 * Sets the refund badges and price in the price bar by fatherPublicCode. Codes other than 1, 3
	 * and 4, such as the task code 2, change nothing here.
	 */
	private void updateSupportState() {
		switch (Integer.parseInt(activityDetail.getFatherPublicCode().trim())) {
		case 1:
			findViewById(R.id.support).setVisibility(View.VISIBLE);
			// Each refund badge is hidden when its flag is null or false. The divider is only ever
			// made visible in this method.
			if (activityDetail.getRefundAnytime() == null
					|| !activityDetail.getRefundAnytime()) {
				refundLayout.setVisibility(View.GONE);
			} else {
				refundLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
			}
			if (activityDetail.getRefundExpire() == null
					|| !activityDetail.getRefundExpire()) {
				supportLayout.setVisibility(View.GONE);
			} else {
				supportLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
			}
			// A zero price shows as free and any other as a per-person amount formatted by
			// CryptoUtil. Code 1 also shows free when the price is null, while code 3 below leaves
			// the text untouched.
			if (activityDetail.getAdultPrice()!=null) {
				priceText.setText((activityDetail.getAdultPrice().doubleValue() == 0) ? "免费" : "￥" + CryptoUtil.isRetainDecimals(activityDetail.getAdultPrice()) + "/人");
				priceText.setTextColor(getResources().getColor(R.color.time_line2));
			}else{
				priceText.setText("免费");
				priceText.setTextColor(getResources().getColor(R.color.time_line2));
			}
			break;
		case 3:
			floatView.findViewById(R.id.support).setVisibility(View.VISIBLE);
			if (activityDetail.getRefundAnytime() != null
					&& activityDetail.getRefundAnytime()) {
				refundLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
			} else {
				refundLayout.setVisibility(View.GONE);
			}
			if (activityDetail.getRefundExpire() != null
					&& activityDetail.getRefundExpire()) {
				supportLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
			} else {
				supportLayout.setVisibility(View.GONE);
			}
			if (activityDetail.getAdultPrice()!=null){
				priceText.setText((activityDetail.getAdultPrice().doubleValue() == 0) ? "免费" : "￥" + CryptoUtil.isRetainDecimals(activityDetail.getAdultPrice()) + "/人");
				priceText.setTextColor(getResources().getColor(R.color.time_line2));
			}
			break;
		// 电话预约的处理方式的活动
		case 4:
			// Code 4, phone booking: hides the divider and badges, relabels the button and routes
			// its click through onClick, which leads to createPhoneEnroll.
			lineView.setVisibility(View.GONE);
			findViewById(R.id.support).setVisibility(View.GONE);
			if (activityDetail.getAdultPrice()!=null) {
				priceText.setText((activityDetail.getAdultPrice().doubleValue() == 0) ? "免费" : "￥" + CryptoUtil.isRetainDecimals(activityDetail.getAdultPrice()) + "/人");
			}
			signupButton.setText("电话预约");
			signupButton.setOnClickListener(this);
			applyCountText.setVisibility(View.GONE);
			break;
		}
	}

	/** 报名参加任务 */
	private void createTaskEnroll() {
		RequestParams params = new RequestParams();
		// The JSON is built by concatenation, so each value appears as its string form. It uses
		// the first time entry's id and the detail's own inviteId, not the field read from the
		// intent.
		params.add("json", "{\"eventId\":" + activityDetail.getEventId()
				+ ",\"fatherPublicCode\":" + activityDetail.getFatherPublicCode()
				+ ",\"sonPublicCode\":" + activityDetail.getSonPublicCode()
				+ ",\"templateTimeId\":" + activityDetail.getTemplateTimeList().get(0).getTemplateTimeId()
				+ ",\"templateId\":" + activityDetail.getTemplateId()
				+ ",\"minNum\":" + activityDetail.getMinNum()
				+ ",\"inviteId\":" + activityDetail.getInviteId() + "}");
		ApiClient.post(this, "client/createEnrollByTemplateType", params, new EventDetailJoinResponseHandler(this));
	}

	/** 电话预约：提交报名后拨打商家电话 */
	private void createPhoneEnroll() {
		RequestParams params = new RequestParams();
		// Same request path as task enrollment but without sonPublicCode and minNum, and with a
		// different response handler.
		params.add("json", "{\"eventId\":" + activityDetail.getEventId()
				+ ",\"fatherPublicCode\":" + activityDetail.getFatherPublicCode()
				+ ",\"templateTimeId\":" + activityDetail.getTemplateTimeList().get(0).getTemplateTimeId()
				+ ",\"templateId\":" + activityDetail.getTemplateId()
				+ ",\"inviteId\":" + activityDetail.getInviteId() + "}");
		ApiClient.post(this, "client/createEnrollByTemplateType", params, new PhoneEnrollResponseHandler(this));
		// The phone step runs right after the request is posted, whatever its outcome; with no
		// number on record only a toast appears.
		if (activityDetail.getTelephone() != null && !"".equals(activityDetail.getTelephone())) {
			PhoneIntents.intentPhoneFrames(this, activityDetail.getTelephone());
		} else {
			DialogUtils.showToast(this, "该商家没有留下联系方式");
		}
	}

	private void loadInvitees() {
		RequestParams params = new RequestParams();
		// Asks for the first page of 14 enrolled and following users.
		params.add("json", "{\"eventId\":" + eventId + ",\"rows\":14,\"page\":1}");
		ApiClient.post(this.getApplicationContext(), "client/findFocussAndEventEnrollUser", params, new EventDetailUsersResponseHandler(this));
	}

	private void setupClickListeners() {
		// Runs on every reload. setOnClickListener replaces the previous listener rather than
		// adding one, and shareText and invitationText must already exist from initPopupMenu.
		findViewById(R.id.ib_pop_menu).setOnClickListener(this);
		findViewById(R.id.iv_time_button).setOnClickListener(this);
		findViewById(R.id.iv_organization).setOnClickListener(this);
		findViewById(R.id.look_more_detail).setOnClickListener(this);
		findViewById(R.id.tv_load_more_completed).setOnClickListener(this);
		findViewById(R.id.rl_organization).setOnClickListener(this);
		starImage.setOnClickListener(this);
		shareText.setOnClickListener(this);
		invitationText.setOnClickListener(this);
		peopleAllText.setOnClickListener(this);
		commentAllText.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		peopleGrid.setOnItemClickListener(new EventDetailUserItemClickListener(this));
		peopleGrid.setOnTouchBlankPositionListener(new EventDetailBlankTouchListener(this));
	}
	private void onSignupClick() {
		// Logs an analytics event with the event name, then acts by fatherPublicCode: 1 and 3 open
		// the application screen with the invite id and the whole detail, 4 starts phone
		// enrollment, and any other code only logs.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("活动名称", activityDetail.getEventName());
		MobclickAgent.onEventValue(this, "click_activity_order", map, 1);
		Intent i = null;
		switch (Integer.parseInt(activityDetail.getFatherPublicCode().trim())) {
			case 1:
				i = new Intent(EventDateilNewActivity.this, ConsociationApplayDateilActivity.class);
				i.putExtra("inviteId", inviteId);
				i.putExtra("eventIdDetail", activityDetail);
				break;
			case 3:
				i = new Intent(EventDateilNewActivity.this, ConsociationApplayDateilActivity.class);
				i.putExtra("inviteId", inviteId);
				i.putExtra("eventIdDetail", activityDetail);
				break;
			// 电话预约的处理方式的活动
			case 4:
				createPhoneEnroll();
				break;

		}

		if (i != null) {
			startActivity(i);
		}
	}
	

	/**
	 * 产生配置结果
	 * 关注 1 已关注，0 未关注，-1为默认值
	 */
	private void sendFocusResult() {
		// Does nothing before the detail loads. It reports the follow count adjusted by one, e.g.
		// 10 becomes 11 after following or 9 after unfollowing, and sends no result while
		// focusState is "-1".
		if (activityDetail != null) {
			long focusCount = activityDetail.getFocusCount();
			Intent intent = new Intent();
			if (focusState.equals("1")) {
				// 已经关注
				intent.putExtra("focusCount", focusCount + 1);
				intent.putExtra("isFocus", focusState);
			} else if (focusState.equals("0")) {
				// 没有关注
				intent.putExtra("focusCount", focusCount - 1);
				intent.putExtra("isFocus", focusState);
			}else{
				return;
			}
			// The result code is index rather than a standard result constant.
			setResult(index, intent);
		}
	}

	/**
	 * Each case either acts directly and leaves intent null, or builds an intent that the shared
	 * check at the end starts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_back:
				// Only a positive index sends the follow result before finishing.
				if(index > 0){ 
					sendFocusResult();
				}
			finish();
			intent = null;
			break;
		case R.id.ib_pop_menu:
			if (activityDetail != null) {
				// The menu opens only after the detail loads; otherwise the method returns early.
				popupMenu.showAsDropDown(findViewById(R.id.iv_more), 0, 0);
			} else {
				return;
			}
			intent = null;
			break;

		case R.id.iv_star:
			focusEvent(false);
			intent = null;
			break;
			//报名进入页面
		case R.id.btn_signup:
			// A user without a mobile number is sent to the phone-binding screen instead of
			// signing up.
			if(user.getEmployee().getMobile()!=null && !"".equals(user.getEmployee().getMobile())){
				onSignupClick();
				intent = null;
			}else{
				intent = new Intent(this, InputBoundPhoneActivity.class);
				intent.putExtra("xianqing", true);
				}
			break;
		case R.id.rl_organization:
			intent = new Intent(this, PersonalCenterActivity.class);
			intent.putExtra("userId", activityDetail.getUserId() + "");
			break;
		// 拔打电话
		case R.id.iv_organization:
			if (activityDetail.getTelephone() != null && !"".equals(activityDetail.getTelephone())) {
				PhoneIntents.intentPhoneFrames(this, activityDetail.getTelephone());
			} else {
				DialogUtils.showToast(this, "该商家没有留下联系方式");
			}
			intent = null;
			break;
		// 参与人员
		case R.id.tv_people_all:
			intent = new Intent(this, ApplyPeopleActivity.class);
			intent.putExtra("eventId", eventId);
			// The title passed on is the label setDataLoadLayout chose for tasks or events.
			intent.putExtra("titleName", peopleCountText.getText());
			break;
		// 日历提醒
		case R.id.iv_time_button:
			showAlarmDialog();
			intent = null;
			break;
		case R.id.iv_positioning_pic:
			// An app counts as installed when either of two map app data directories exists. The
			// geo URI carries the coordinates and the destination as the query, e.g.
			// geo:30.5,114.3?q=....
			if (isAppInstalled("com.autonavi.minimap") || isAppInstalled("com.baidu.BaiduMap")) {
				Uri uri = Uri.parse("geo:" + activityDetail.getLat() + ","
						+ activityDetail.getLon() + "?q="
						+ activityDetail.getDestination());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				intent = null;
			} else {
				DialogUtils.showToast(this, "请安装地图应用，方便您查找活动地点");
				intent = null;
			}
			break;
		case R.id.business_activities_free:
			intent = new Intent(this, BusinessEventActivity.class);
			intent.putExtra("userId", activityDetail.getUserId() + "");
			intent.putExtra("title", activityDetail.getNickName()+"");
			intent.putExtra("ispay", 0);
			break;
		case R.id.business_activities_pay:
			intent = new Intent(this, BusinessEventActivity.class);
			intent.putExtra("userId", activityDetail.getUserId()+"");
			intent.putExtra("title", activityDetail.getNickName()+"");
			intent.putExtra("ispay", 1);
			break;
		case R.id.look_more_detail:
			intent = new Intent(this, TaskdetailActivity.class);
			intent.putExtra("activityDetail", activityDetail);
			// Both branches attach the response body; only detailtype differs, "2" for tasks and
			// "1" otherwise.
			if("2".equals(activityDetail.getFatherPublicCode().trim())){
				intent.putExtra("detailtype", "2");
				intent.putExtra("rb", responseBody);
			}else{
				intent.putExtra("detailtype", "1");
				intent.putExtra("rb", responseBody);
			}
			break;
		// The "all comments" link and the load-more label both open the comments tab with tabId
		// "1".
		case R.id.tv_comment_all:
		case R.id.tv_load_more_completed:
			intent = new Intent(this, DetailTabActivity.class);
			intent.putExtra("com.taltato.app.entity.ActivityDetail", activityDetail);
			intent.putExtra("id", eventId);
			intent.putExtra("tabId", "1");
			break;
		// 分享
		case R.id.tv_share:
			// Builds a link to the mobile page for this event and asks for a short link. The
			// handler receives the long URL, title, intro and small logo URL.
			popupMenu.dismiss();
			String shareTitle = activityDetail.getEventName();
			String shareContent = activityDetail.getIntro();
			String imageUrl = ApiClient.baseUrl + activityDetail.getLogoMin();
			String url = ApiClient.baseUrl + "mobile/index.jsp?eventId=" + activityDetail.getEventId();
			ApiClient.getShortLink(url, new EventDetailShareHandler(this, url, shareTitle, shareContent, imageUrl));
			intent = null;
			break;
		// 邀请好友
		case R.id.tv_invitation_firend:
			intent = new Intent(this, InviteActivity.class);
			intent.putExtra("eventId", "" + activityDetail.getEventId());
			// The detail is converted to ActivityList by a fastjson round trip, so only fields
			// whose names match carry over into the bundle.
			@SuppressWarnings("deprecation")
			ActivityList al = JSON.parseObject(
					JSON.toJSONString(activityDetail), ActivityList.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("eventJSON", al);
			intent.putExtras(bundle);
			popupMenu.dismiss();
			break;
		default:
			intent = null;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
	
	/**
	 * Treats a package as installed when its data directory path exists.
	 */
	private boolean isAppInstalled(String packname) {
		File file = new File("/data/data/" + packname);
		return file.exists();
	}

	/**
	 * 提交关注请求
	 */
	private void focusEvent(boolean flag) {
		// Does nothing before the detail loads. The body holds only the event id, and the flag
		// goes to the response handler.
		if (activityDetail != null) {
			requestParams = new RequestParams();
			requestParams.add("json", "{eventId:" + eventId + " }");
			ApiClient
					.post(this.getApplicationContext(), "client/createEventFocus",
							requestParams,
							new EventDetailFollowHandler(this, flag));
		}
	}

	private void initPopupMenu() {
		popupView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_pop_menu, null);
		popupMenu = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background drawable, so a tap outside closes the
		// menu; older platform versions dismiss on outside touch only when a background is set.
		popupMenu.setFocusable(true);
		popupMenu.setOutsideTouchable(true);
		popupMenu.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		popupMenu.setAnimationStyle(android.R.style.Animation_Dialog);

		// The share and invite entries come from the popup layout, not the activity layout.
		shareText = (TextView) popupView.findViewById(R.id.tv_share);
		invitationText = (TextView) popupView
				.findViewById(R.id.tv_invitation_firend);
	}

	/** 设置提醒闹钟的时间点 */
	private void showAlarmDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.dimAmount = 0.9f;
		window.setAttributes(windowParams);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown; content set earlier would be replaced.
		dialog.show();
		View contentView = getLayoutInflater().inflate(
				R.layout.dialog_set_alarm_2, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_date);
		List<TemplateTime> dates = activityDetail.getTemplateTimeList();
		int id = 0;
		// Each radio button's id equals its position in dates, starting at 0, and that same list
		// goes to the checked listener.
		for (TemplateTime date : dates) {
			RadioButton rb = new RadioButton(this);
			rb.setText(date.getTimeName());
			rb.setTextColor(getResources().getColor(R.color.color_26));
			rb.setId(id);
			rb.setButtonDrawable(R.drawable.alarm_radio_button);
			rb.setHeight(80);
			rb.setPadding(15, 0, 0, 0);
			radioGroup.addView(rb);
			id++;
		}
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The dialog spans the screen width and 40% of its height, e.g. 1920 px tall gives 768 px.
		int height = getWindowManager().getDefaultDisplay().getHeight() * 4 / 10;
		window.setLayout(width, height);
		contentView.findViewById(R.id.tv_cancel).setOnClickListener(new EventDetailAlarmCancelClickListener(this, dialog));
		radioGroup.setOnCheckedChangeListener(new TemplateTimeCheckedListener(this, dates, dialog));
	}

	/**
	 * 添加行动时间表
	 */
	private void pushToCalendar(TemplateTime timeTable) {
		// Adds one calendar entry starting at the chosen slot's hold time in epoch milliseconds,
		// with the event name and address.
		CalendarHelper.pushAppointmentsToCalender(this,
				activityDetail.getEventName(), activityDetail.getAddress(),
				activityDetail.getAddress(), 0, timeTable.getHoldTime().getTime(), true, false);
	}

	/**
	 * 显示评论列表
	 */
	private void renderComments() {
		LayoutInflater inflater = getLayoutInflater();
		// With a null or empty list the hint shows, the link is relabelled to post a comment, and
		// load-more is hidden.
		if (activityDetail.getEventDiscussList() != null && activityDetail.getEventDiscussList().size() > 0) {
			noHintLayout.setVisibility(View.GONE);
		} else {
			noHintLayout.setVisibility(View.VISIBLE);
			TextView commentAll = (TextView) findViewById(R.id.tv_comment_all);
			commentAll.setText("发表评论");
			commentAll.setTextColor(getResources().getColor(R.color.color_576b95));
			findViewById(R.id.tv_load_more_completed).setVisibility(View.GONE);
		}
		commentsLayout.removeAllViews();
		for (int i = 0; i < (activityDetail.getEventDiscussList() == null ? 0
				: activityDetail.getEventDiscussList().size()); i++) {

			// Only indices 0 to 2 are rendered; later iterations do nothing.
			if (i <= 2) {
				final Comment comment = activityDetail.getEventDiscussList().get(i);
				View view = inflater.inflate(R.layout.view_comment, null);
				ImageView userImage = (ImageView) view.findViewById(R.id.iv_user_head);
				TextView userName = (TextView) view.findViewById(R.id.tv_nick_name);
				TextView commentTime = (TextView) view.findViewById(R.id.tv_time);
				TextView commentText = (TextView) view.findViewById(R.id.tv_comment_content);
				TextView returnText = (TextView) view.findViewById(R.id.tv_return);
				TextView beinNickname = (TextView) view.findViewById(R.id.tv_nick_name_2);
				RelativeLayout reLayout = (RelativeLayout) view.findViewById(R.id.ll_merchant);
				TextView reComment = (TextView) view.findViewById(R.id.tv_merchant_reply);
				TextView reTextView = (TextView) view.findViewById(R.id.tv_merchant_nickName);
				RelativeLayout itemRlLayout = (RelativeLayout) view.findViewById(R.id.rl1);
				userName.setText(comment.getNickName());
				commentTime.setText(DateTimeHelper.getShowTime(comment.getDiscussTime()));
				// A reply to someone shows the label and target name in their own views, while the
				// content is prefixed by getSpace's result for the same label text.
				if (comment.getBeNickName() != null && !"".equals(comment.getBeNickName())) {
					final String s = CryptoUtil.getSpace(this, "回复 " + comment.getBeNickName() + " ");
					returnText.setVisibility(View.VISIBLE);
					beinNickname.setVisibility(View.VISIBLE);
					returnText.setText("回复 ");
					beinNickname.setText(comment.getBeNickName());
					commentText.setText(CryptoUtil.convertNormalStringToSpannableString(this, s + comment.getDiscussContent(), true));
					beinNickname.setOnClickListener(new CommentBeinUserClickListener(this, comment));
				} else {
					returnText.setVisibility(View.GONE);
					beinNickname.setVisibility(View.GONE);
					commentText.setText(CryptoUtil.convertNormalStringToSpannableString(this, comment.getDiscussContent(), true));
					// A top-level comment shows only its first nested reply, with that author's
					// name followed by ": ".
					if (comment.getEventDiscussList() != null && comment.getEventDiscussList().size() > 0) {
						reLayout.setVisibility(View.VISIBLE);
						String name = comment.getEventDiscussList().get(0).getNickName() + ": ";
						String s = CryptoUtil.getSpace(this, name);
						reTextView.setText(name);
						reComment.setText(CryptoUtil.convertNormalStringToSpannableString(this, s + comment.getEventDiscussList().get(0).getDiscussContent(), true));
						reTextView.setOnClickListener(new CommentFirstReplyUserClickListener(this, comment));
					}

				}

				if (comment.getHeadImg() == null) {
					Picasso.with(this).load(comment.getHeadImg())
							.placeholder(R.drawable.moren_head)
							.error(R.drawable.moren_head)
							.fit().centerCrop().transform(new RoundedTransformation(6, 0))
							.into(userImage);
				} else if (comment.getHeadImg().contains("http://")
						|| comment.getHeadImg().contains("https://")) {
					Picasso.with(this).load(comment.getHeadImg())
							.placeholder(R.drawable.moren_head)
							.error(R.drawable.moren_head).fit().centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(userImage);
				} else {
					Picasso.with(this)
							.load(ApiClient.baseUrl + comment.getHeadImg())
							.placeholder(R.drawable.moren_head)
							.error(R.drawable.moren_head).fit().centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(userImage);
				}
				// The author name, the avatar and the item body each get their own listener; the
				// item listener receives only the activity.
				userName.setOnClickListener(new EventDetailCommentAuthorClickListener(this, comment));
				userImage.setOnClickListener(new CommentUserAvatarClickListener(this, comment));
				itemRlLayout.setOnClickListener(new EventDetailTabClickListener(this));
				commentsLayout.addView(view);
                
				// A one-pixel divider follows each rendered comment except the last of the whole
				// list, so with five comments the third rendered one also gets a divider.
				if (i < activityDetail.getEventDiscussList().size() - 1) {
					ImageView im = new ImageView(this);
					im.setBackgroundColor(this.getResources().getColor(R.color.color_ededed));
					im.setMaxHeight(2);
					commentsLayout.addView(im);
					im.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				}
			}
		}
	}

	/** 加载领取的奖品列表 */
	@SuppressWarnings("deprecation")
	private void renderPrizes() {
		// Rebuilt from scratch on each reload. A prize type of "1" gets the lucky-code label, and
		// any other value gets the valid-code label.
		awardListLayout.removeAllViews();
		List<TemplatePrize> prizes = activityDetail.getTemplatePrizeList();
		for (int i = 0; i < (prizes == null ? 0 : prizes.size()); i++) {
			final TemplatePrize prize = prizes.get(i);
			View rootAwardView = getLayoutInflater().inflate(R.layout.item_prize_list, null);
			ImageView awardImage = (ImageView) rootAwardView.findViewById(R.id.iv_prize);
			TextView awardDescrption = (TextView) rootAwardView.findViewById(R.id.tv_prize_text);
			TextView labelAward = (TextView) rootAwardView.findViewById(R.id.tv_prize_type);
			Picasso.with(this).load(ApiClient.baseUrl + prize.getPrizePicMid()).error(R.drawable.default_pic).into(awardImage);
			if ("1".equals(prize.getPrizeType())) {
				labelAward.setText("幸运码");
				labelAward.setBackgroundResource(R.drawable.lucky_bg);
			} else {
				labelAward.setText("有效码");
				labelAward.setBackgroundResource(R.drawable.valid_bg);
			}
			// The description is prefixed with the space string resource.
			awardDescrption.setText(getResources().getString(R.string.space) + prize.getPrizeDesc());
			awardListLayout.addView(rootAwardView);
			rootAwardView.setOnClickListener(new PrizeClickListener(this, prize));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards single sign-on results to the share service's handler for that request code, if
		// one exists.
		UMSsoHandler ssoHandler = shareService.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 加载页面的时候的动画显示 */
	private void startLoadAnimation() {
		// The frame animation plays while the image moves between -1% and +1.5% of its own height
		// every 800 ms, reversing endlessly until stopLoadAnimation cancels it.
		translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.01f,
				Animation.RELATIVE_TO_SELF, 0.015f);
		translateAnimation.setDuration(800);
		translateAnimation.setInterpolator(new AnticipateOvershootInterpolator());
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		loadImage.setImageResource(R.drawable.page_load_animlist);
		loadAnimation = (AnimationDrawable) loadImage.getDrawable();
		loadAnimation.start();
		loadImage.setAnimation(translateAnimation);
		translateAnimation.startNow();
	}

	private void stopLoadAnimation() {
		// Can run more than once: translateAnimation is nulled, so later calls skip the cancel.
		if (loadAnimation.isRunning()) {
			loadAnimation.stop();
		}
		if (findViewById(R.id.in_pagetload).getVisibility() == View.VISIBLE) {
			findViewById(R.id.in_pagetload).setVisibility(View.GONE);
		}
		if (translateAnimation != null) {
			translateAnimation.cancel();
			translateAnimation = null;
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// Past the price layout's top, the sticky bar turns white with dark text and the badge
		// hides; above it, the bar is half-transparent black with white text and the badge
		// returns. The badge changes only when stateFlag says one belongs there.
		if (scrollY >= priceLayout.getTop()) {
			floatView.findViewById(R.id.rl_sticky).
					setBackgroundColor(getResources().getColor(R.color.white));
			applyCountText.setTextColor(getResources().getColor(R.color.color_26));
			remainTimeText.setTextColor(getResources().getColor(R.color.color_26));
			floatView.findViewById(R.id.rl_price).setBackgroundColor(getResources().getColor(R.color.white));
			if(stateFlag){
			   stateImage.setVisibility(View.GONE);
			}
		} else {
			floatView.findViewById(R.id.rl_sticky).
					setBackgroundColor(getResources().getColor(R.color.transparent_black_50));
			applyCountText.setTextColor(getResources().getColor(R.color.white));
			remainTimeText.setTextColor(getResources().getColor(R.color.white));
			floatView.findViewById(R.id.rl_price).setBackgroundColor(getResources().getColor(R.color.white));
			if(stateFlag){
				  stateImage.setVisibility(View.VISIBLE);
				}
		}
		// Pins the bar: with the price layout top at 600, a scroll of 250 keeps it at 600, while a
		// scroll of 900 moves it to 900 so it stays at the top of the visible area.
		int top = Math.max(scrollY, priceLayout.getTop());
		floatView.layout(0, top, floatView.getWidth(), top + floatView.getHeight());
	}

	private void confirmJoinTask() {
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("活动名称", activityDetail.getEventName());
		MobclickAgent.onEventValue(this, "click_mission_join", map, 1);
		// Checks the weekly free-task quota. When used is at or above the total, a single-button
		// notice appears; otherwise the remaining count is shown, e.g. a total of 3 with 1 used
		// gives 2.
		if(activityDetail.getWeekFreeTaskNumAl()>=activityDetail.getWeekFreeTaskNumTotal()){
			DialogUtils.showButtonDialog(EventDateilNewActivity.this, false, "您的机会已用光，可参加其他付费活动。", "我知道了", new EventDetailEmptyDialogListener(this));
		}else{
			DialogUtils.showTwoButtonDialog(EventDateilNewActivity.this, false, "您本周还可以参加"+(activityDetail.weekFreeTaskNumTotal - activityDetail.weekFreeTaskNumAl)+"次任务，确认参加此任务吗？", "确定", "再看看", new EventDetailPhoneBindListener(this));
		}
	}

}
