/*
 * Shows one past event or task. It reads the serialized ActivityDetail, ResponseBody and a
 * detail-type string from the launching Intent, renders the event's HTML in a WebView, and sets
 * the state label and sign-up button from the last entry of the event's template time list.
 * onCreate must call initPopupMenu before initViews, because initViews registers listeners on
 * share and invite views that only the popup layout provides. A fatherPublicCode of "2" lets
 * taskStatus drive the button through updateStateAndButton; otherwise price and the registration
 * window drive it through setEventDateState. Back, menu, star, share and invite clicks arrive in
 * onClick, and sign-up and follow requests are posted through ApiClient.
 */
package com.taltato.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.sso.UMSsoHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.TemplateTime;
import com.taltato.app.util.Constants;

import java.util.Date;
import java.util.List;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.ShareHelper;
import unnamed.TaskSignInOpenListener;
import unnamed.TaskEndedNoticeListener;
import unnamed.TaskSignInLaunchListener;
import unnamed.TaskStartSoonToastListener;
import unnamed.TaskConsociationOpenListener;
import unnamed.TaskConsociationDetailListener;
import unnamed.TaskEndedHintListener;
import unnamed.TaskDetailLoadHandler;
import unnamed.TaskFollowHandler;
import unnamed.TaskStopReasonListener;
import unnamed.TaskSignInStartListener;
import unnamed.TaskEndedAlertListener;
import unnamed.TaskSignInEntryListener;
import unnamed.TaskEndedMessageListener;
import unnamed.TaskStartSoonNoticeListener;
import unnamed.TaskSignInEntranceListener;
import unnamed.TaskSignInGateListener;

public class TaskdetailActivity extends BaseActivity implements View.OnClickListener {
	private WebView detailWebView;
	/**
	 * The event being shown; it is dereferenced without checks in initWebView, the state methods
	 * and the click handlers, so the launching Intent must supply it.
	 */
	private ActivityDetail activityDetail;
	private TextView shareText, inviteText, stateText, signupButton;
	private ImageView popupMenuIcon, starIcon, fullIcon;

	private PopupWindow popupMenu;
	private View popupView;
	
	/**
	 * Source of the server time that setEventDateState compares against; it is read only on the
	 * non-"2" branch when an adult price exists.
	 */
	private ResponseBody responseBody;

	/**
	 * Only "2" selects the task title and shows the l1 block; any other value, including null,
	 * gets the activity title.
	 */
	private String detailType;

	/**
	 * Static accessors give code outside the class, given an activity instance, access to these
	 * private fields.
	 */
	public static ActivityDetail getActivityDetail(TaskdetailActivity activity) {
		return activity.activityDetail;
	}

	public static ImageView getStarIcon(TaskdetailActivity activity) {
		return activity.starIcon;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskdetail);
		// A missing extra leaves the field null, and a null activityDetail fails as soon as
		// initWebView reads its content.
		activityDetail = (ActivityDetail) getIntent().getSerializableExtra("activityDetail");
		responseBody = (ResponseBody)getIntent().getSerializableExtra("rb");
		detailType = getIntent().getStringExtra("detailtype");
		initPopupMenu();
		initViews();
		initWebView();
	}

	private void initViews() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		signupButton = (TextView) findViewById(R.id.btn_sginup);
		starIcon = (ImageView) findViewById(R.id.iv_star);
		popupMenuIcon = (ImageView) findViewById(R.id.ib_pop_menu);
		fullIcon = (ImageView) findViewById(R.id.iv_acountfull);

		popupMenuIcon.setVisibility(View.VISIBLE);
		starIcon.setVisibility(View.VISIBLE);

		detailWebView = (WebView) findViewById(R.id.task_detail);

		stateText = (TextView) findViewById(R.id.tv_taskstate);

		// shareText and inviteText come from the popup layout inflated in initPopupMenu; without
		// that earlier call these two lines would dereference null.
		shareText.setOnClickListener(this);
		inviteText.setOnClickListener(this);
		starIcon.setOnClickListener(this);
		popupMenuIcon.setOnClickListener(this);

		if("2".equals(detailType)){
			findViewById(R.id.l1).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_main_title)).setText("往期任务");
		}else{
			((TextView)findViewById(R.id.tv_main_title)).setText("往期活动");
		}

	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@SuppressWarnings("deprecation")
	private void initWebView() {
		// The named bridge is removed before JavaScript is enabled below.
		detailWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		// Editor image paths are made absolute, e.g. src="/kindeditor/a.png" becomes src=" +
		// baseUrl + "/kindeditor/a.png", because the page is loaded with a null base URL and
		// relative paths would not resolve.
		String content = activityDetail.getContent().replace("src=\"/kindeditor/",
				"src=\"" + ApiClient.baseUrl + "/kindeditor/");

		detailWebView.setBackgroundColor(getResources().getColor(R.color.white));

		WebSettings webSettings = detailWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		detailWebView.requestFocus();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 自适应屏幕大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);

		// The event body is placed inside a div with id recommended between the shared HTML head
		// and tail constants.
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.HTML_HEAD);
		sb.append("<div id=recommended>");
		sb.append(content);
		sb.append("</div>");
		sb.append(Constants.HTML_TAIL);

		content = sb.toString();

		detailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

		// With code "2" the full icon starts hidden and taskStatus decides everything; any other
		// code shows the price and defers to the registration dates.
		if("2".equals(activityDetail.getFatherPublicCode())){
			fullIcon.setVisibility(View.GONE);
			updateStateAndButton();
		}else{
			if(activityDetail.getAdultPrice() != null){
				// An adult price of 0 (or 0.00, since doubleValue is compared) shows the free
				// label; 58 shows "￥58/人". With a null price the button keeps whatever the layout
				// gave it, and setEventDateState is not called.
				stateText.setText(activityDetail.getAdultPrice().doubleValue() == 0 ? "免费" : "￥" + activityDetail.getAdultPrice() + "/人");
				stateText.setTextColor(getResources().getColor(R.color.time_line2));
				setEventDateState();
			}else{
				stateText.setText("免费");
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void updateStateAndButton() {
		// Only the last template time is consulted here; an empty list throws at the next line.
		List<TemplateTime> tti = activityDetail.getTemplateTimeList();
		Date stopTime = tti.get(tti.size()-1).getStopTime();
		Date endDate = tti.get(tti.size()-1).getEndDate();
		// A systemTime of 0 is treated in case 4 as unknown time, which forces the ended branch.
		long systemTime  =  DateTimeHelper.getSystemTime(getApplication());
		// A non-null stop time overrides taskStatus entirely; enrolled users get an orange view
		// button, others a grey join button with its own listener.
		if(stopTime != null){
			stateText.setText("任务意外终止");
			stateText.setTextColor(getResources().getColor(R.color.color_ff5151));
			if("1".equals(activityDetail.getIsEnroll())){
				signupButton.setBackgroundResource(R.drawable.bg_fc8744);
				signupButton.setText("查看");
				signupButton.setOnClickListener(new TaskSignInOpenListener(this));
			}else{
				signupButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
				signupButton.setText("参加");
				signupButton.setOnClickListener(new TaskStopReasonListener(this));
			}
		}else{
			// taskStatus must be a numeric string, since parseInt throws on null or other text;
			// the labels map 0 to ended-failed, 1 to ended-succeeded, 2 to starting soon, 3 to in
			// progress, 4 to succeeded and open, 5 to succeeded and taken, and any other number
			// leaves label and button untouched.
			switch (Integer.parseInt(activityDetail.getTaskStatus())) {
				case 0:
					stateText.setText("活动结束(任务失败)");
					stateText.setTextColor(getResources().getColor(R.color.color_ff5151));
					if("1".equals(activityDetail.getIsEnroll())){
						signupButton.setText("查看");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
						signupButton.setOnClickListener(new TaskSignInStartListener(this));
					}else{
						signupButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
						signupButton.setText("参加");
						signupButton.setOnClickListener(new TaskEndedAlertListener(this));
					}
					break;
				case 1:
					stateText.setText("活动结束(任务成功)");
					stateText.setTextColor(getResources().getColor(R.color.color_7e));
					if("1".equals(activityDetail.getIsEnroll())){
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
						signupButton.setText("查看");
						signupButton.setOnClickListener(new TaskSignInEntryListener(this));
					}else{
						signupButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
						signupButton.setText("参加");
						// Unenrolled users on a successfully ended task also see the full icon
						// over the grey button.
						fullIcon.setVisibility(View.VISIBLE);
						signupButton.setOnClickListener(new TaskEndedMessageListener(this));
					}
					break;
				case 2:
					stateText.setText("活动即将开始");
					signupButton.setText("即将开始");
					stateText.setTextColor(getResources().getColor(R.color.color_fc));
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					signupButton.setOnClickListener(new TaskStartSoonNoticeListener(this));
					break;
				case 3:
					// Both enrollment branches share the orange background and colour set after
					// this if; unenrolled users sign up through onClick.
					if("1".equals(activityDetail.getIsEnroll())){
						stateText.setText("任务进行中(已参加)");
						signupButton.setText("查看");
						signupButton.setOnClickListener(new TaskSignInEntranceListener(this));
					}else{
						stateText.setText("任务进行中");
						signupButton.setText("参加");
						signupButton.setOnClickListener(this); 
					}
					signupButton.setBackgroundResource(R.drawable.bg_fc8744);
					stateText.setTextColor(getResources().getColor(R.color.color_fc));
					break;
				case 4:
					stateText.setText("任务成功,正在抢乐子");
					stateText.setTextColor(getResources().getColor(R.color.color_7e));
					if("1".equals(activityDetail.getIsEnroll())){
						signupButton.setText("查看");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
						signupButton.setOnClickListener(new TaskSignInGateListener(this));
					}else{
						signupButton.setText("参加");
						signupButton.setOnClickListener(this);
						// The button stays open only while endDate is still ahead of the system
						// time: with endDate 1000 ms after systemTime the difference is 1000, so
						// the capacity check runs; at 0 or below, or with either time missing, it
						// turns grey with the ended-notice listener.
						if(endDate == null || systemTime == 0 || (endDate.getTime() - systemTime) <= 0){
							signupButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
							signupButton.setOnClickListener(new TaskEndedNoticeListener(this));
						}else{
							// getMaxNum must be non-null here; at capacity (e.g. 20 enrolled of
							// 20) the full icon is shown and the button keeps the onClick listener
							// set above with its layout background.
							if(activityDetail.getEnrollCount() >= activityDetail.getMaxNum().intValue()){
								fullIcon.setVisibility(View.VISIBLE);
							}else{
								signupButton.setBackgroundResource(R.drawable.bg_fc8744);
								signupButton.setOnClickListener(this);
							}
						}
					}
					break;
				case 5:
					stateText.setText("任务成功,乐子已抢光");
					stateText.setTextColor(getResources().getColor(R.color.color_7e));
					if("1".equals(activityDetail.getIsEnroll())){
						signupButton.setText("查看");
						signupButton.setBackgroundResource(R.drawable.bg_fc8744);
						signupButton.setOnClickListener(new TaskSignInLaunchListener(this));
					}else{
						// Unenrolled users start with a grey button; it turns orange only while
						// enrollCount is below maxNum, and at or above maxNum the full icon
						// appears while the grey button still routes to onClick.
						signupButton.setText("参加");
						signupButton.setOnClickListener(this);
						signupButton.setBackgroundResource(R.drawable.bg_circle_cccccc);
						if(activityDetail.getEnrollCount() >= activityDetail.getMaxNum().intValue()){
							fullIcon.setVisibility(View.VISIBLE);
						}else{
							signupButton.setBackgroundResource(R.drawable.bg_fc8744);
							signupButton.setOnClickListener(this);
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Picks one of four outcomes by comparing the server time with the last template time's dates.
	 * With registration from 10:00 to 12:00 and the event at 14:00: at 09:00 the button says
	 * starting soon, at 11:00 it gets the open listener, at 13:00 the detail listener, and at
	 * 15:00 the grey ended state. A server time exactly equal to beginDate passes neither of the
	 * first two strict tests. Any needed date that is null falls through to the ended branch, and
	 * responseBody itself must be non-null.
	 */
	@SuppressLint("NewApi")
	public void setEventDateState() {
		final List<TemplateTime> tti = activityDetail.getTemplateTimeList();
		Date beginDate = tti.get(tti.size()-1).getBeginDate();//活动的开始报名时间
		Date sysDate = responseBody.getSystemTime();//系统当前的时间
		Date endDate = tti.get(tti.size()-1).getEndDate();//活动的报名结束时间
		Date holdTime = tti.get(tti.size()-1).getHoldTime();//活动的开始时间
		if (beginDate != null && sysDate != null && ((beginDate.getTime() - sysDate.getTime()) > 0)) {// 当前时间小于报名开始时间，不能报名
			signupButton.setText("即将开始");
			signupButton.setOnClickListener(new TaskStartSoonToastListener(this));
		} else if (beginDate != null && sysDate != null&& endDate != null	&& (beginDate.getTime() - sysDate.getTime()) < 0		&& (endDate.getTime() - sysDate.getTime()) > 0) {// 当前时间大于开始时间且点前时间小于结束时间
			// Only the listener changes here and in the next branch; text and background stay as
			// the layout set them.
			signupButton.setOnClickListener(new TaskConsociationOpenListener(this));
		} else if (sysDate != null && endDate !=null && holdTime != null && (endDate.getTime() - sysDate.getTime()) < 0 && (holdTime.getTime() - sysDate.getTime()) > 0) {//已结束没有开始
			signupButton.setOnClickListener(new TaskConsociationDetailListener(this));
		} else {// 已结束
			signupButton.setBackgroundResource(R.drawable.bg_cirrcle_666666);
			signupButton.setText("参加");
			signupButton.setOnClickListener(new TaskEndedHintListener(this));
		}
	}
	
	// 点击事件
	@Override
	public void onClick(View v) {
		// Only the invite case fills intent; it is started once after the switch.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_pop_menu:
			// The popup drops below the menu icon, shifted 10 pixels right and 14 up.
			popupMenu.showAsDropDown(findViewById(R.id.ib_pop_menu), 10, -14);
			break;
		case R.id.iv_star:
			focusEvent();
			break;
		case R.id.btn_sginup:
			signUp();
			break;
		case R.id.tv_share:
			// 分享
			popupMenu.dismiss();
			// Icon and page URLs are built by plain concatenation onto baseUrl, e.g. eventId 12
			// gives baseUrl + "mobile/index.jsp?eventId=12"; shareService is inherited from
			// BaseActivity.
			String shareIconUrl = ApiClient.baseUrl+ activityDetail.getLogoMin();
			String shareUrl = ApiClient.baseUrl + "mobile/index.jsp?eventId="	+ activityDetail.getEventId();
			ShareHelper.share(TaskdetailActivity.this, shareService, activityDetail.getEventName(),
					activityDetail.getIntro(), shareIconUrl, shareUrl, null);
			break;
		case R.id.tv_invitation_firend:
			// 邀请朋友
			popupMenu.dismiss();
			intent = new Intent(this, InviteActivity.class);
			// Appending "" stores the event id as a String extra.
			intent.putExtra("eventId", activityDetail.getEventId() + "");
			break;

		default:
			break;
		}

		if (intent != null)
			startActivity(intent);
	}

	// 参加活动
	private void signUp() {
		// Builds a JSON object by hand and posts it as the single form field json; each value is
		// appended through its toString without quoting, so eventId 12 and minNum 3 appear as
		// "eventId":12 and "minNum":3, and a null getter writes null. templateTimeId comes from
		// the first template time, while the state methods read the last.
		RequestParams params = new RequestParams();

		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"eventId\":");
		sb.append(activityDetail.getEventId());
		sb.append(",");
		sb.append("\"fatherPublicCode\":");
		sb.append(activityDetail.getFatherPublicCode());
		sb.append(",");
		sb.append("\"sonPublicCode\":");
		sb.append(activityDetail.getSonPublicCode());
		sb.append(",");
		sb.append("\"templateTimeId\":");
		sb.append(activityDetail.getTemplateTimeList().get(0).getTemplateTimeId());
		sb.append(",");
		sb.append("\"templateId\":");
		sb.append(activityDetail.getTemplateId());
		sb.append(",");
		sb.append("\"minNum\":");
		sb.append(activityDetail.getMinNum());
		sb.append(",");
		sb.append("\"inviteId\":");
		sb.append(activityDetail.getInviteId());
		sb.append("}");

		params.add("json", sb.toString());
		ApiClient.post(this, "client/createEnrollByTemplateType", params, new TaskDetailLoadHandler(this));

	}

	// 初始化分享与邀请朋友
	private void initPopupMenu() {
		// A background drawable is set because PopupWindow needs one to react to outside touches
		// on older Android versions; focusable lets the back key close it.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.layout_pop_menu, null);

		popupMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupMenu.setFocusable(true);
		popupMenu.setOutsideTouchable(true);
		popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		popupMenu.setAnimationStyle(android.R.style.Animation_Dialog);

		shareText = (TextView) popupView.findViewById(R.id.tv_share);
		inviteText = (TextView) popupView.findViewById(R.id.tv_invitation_firend);
	}

	// 关注任务
	private void focusEvent() {
		RequestParams params = new RequestParams();
		// The body is {eventId:12 } for event 12, with the key unquoted; TaskFollowHandler
		// receives the reply.
		params.add("json", "{eventId:"+activityDetail.getEventId()+" }");
		ApiClient.post(getApplicationContext(), "client/createEventFocus", params, new TaskFollowHandler(this));
	}

	// 分享授权回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards share authorization results to the SSO handler registered for this request
		// code; when no handler matches, nothing is forwarded.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
