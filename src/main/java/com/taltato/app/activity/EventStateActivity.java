/*
 * Shows one joined task's state page: onCreate reads the user, that user's preference file and the
 * intent extras, then builds the popup and the views. Each onResume either binds a JSON copy
 * cached under the user id plus couponId and then posts a network request, or binds the
 * ActivityDetail passed in the intent. bindDetail fills the views from the shared detail field and
 * picks texts and icons from the parsed task and coupon status; bindTaskState then refines them by
 * code type. Both init methods must run before any bind, because binding writes to the views they
 * look up.
 */
package com.taltato.app.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.sso.UMSsoHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.User;
import com.taltato.app.util.Constants;
import com.taltato.app.view.SpringProgressView;
import com.taltato.app.view.myscrollview.RefreshScrollView;

import java.util.Date;

import unnamed.EventStateRefreshListener;
import unnamed.EventDetailResponseHandler;
import unnamed.EventStatePopupRunnable;
import unnamed.EventStatePrizeClickListener;
import unnamed.EventStatePopupDismissListener;
import unnamed.EventStateShareClickListener;
import unnamed.EventStateRemindToggleListener;
import unnamed.PrizeListDialog;
import unnamed.AnimationHelper;
import unnamed.DateTimeHelper;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.PhoneIntents;
import unnamed.ShareHelper;
import unnamed.DialogUtils;
import unnamed.CryptoUtil;

/**
 * 任务状态详情页
 */
public class EventStateActivity extends BaseActivity implements View.OnClickListener {
	
	/**顶部标题文本*/
	private TextView titleView;

	/**我参加的任务的供应商LOGO*/
	private ImageView organizationImage;

	/**我参加的任务的组织名称控件*/
	private TextView organizationName;

	/**我参加的任务的组织地址控件*/
	private TextView organizationAddress;

	/**财富码文本*/
	private TextView codeStateText;

	/**财富码使用状态文本*/
	private TextView couponStateText;

	/**状态图标*/
	private ImageView stateImage;

	/**任务编号文本*/
	private TextView taskNumText;

	/**最小参加人数文本*/
	private TextView maxNumText;

	/**当前参加人数文本*/
	private TextView currentNumText;

	/**任务状态描述*/
	private TextView statusText;

	/**
	 * Icon for the task state, loaded with Picasso; it is replaced in each state branch of
	 * bindDetail and again in bindTaskState.
	 */
	private ImageView stateIcon;

	/**
	 * Badge made visible only when bindTaskState finds a lucky code; every other code branch makes
	 * it invisible.
	 */
	private ImageView stateBadge;

	/**任务状态时间文本*/
	private TextView stateDescText;

	/**优惠券ID*/
	private String couponId;

	/**供应商停止文本*/
	private TextView stopCaseText;

	/**弹框显示*/
	private View popupView;

	/**弹框*/
	private PopupWindow popupWindow;

	/**供应商停止布局*/
	private LinearLayout stopCaseLayout;

	/**财富码布局*/
	private LinearLayout couponLayout;

	/**.弹框中分享按钮*/
	private TextView shareText;

	/**弹框中知道了按钮*/
	private TextView knowText;

	/**弹框中提醒布局*/
	private LinearLayout remindLayout;

	/**弹框中是否提醒图标*/
	private ImageView remindImage;
	
	/**
	 * Key passed to DateTimeHelper.getLastRefrenshTime in onCreate to read this page's stored
	 * last-refresh time.
	 */
	public final String tag = "eventstateactivityTag"; // 刷新时间的存储标识
	
	/**是否启动提示*/
	private boolean remindRun;
	
	/**是否提示开关*/
	private boolean remindEnabled=true;
	
	/**
	 * Read once in onCreate; its user id names the preference file and the remind key inside it,
	 * and builds the cache key in loadCachedDetail.
	 */
	private User user;

	/**用户配置配置文件*/
	private SharedPreferences prefs;

	/**传入的活动详情*/
	private ActivityDetail eventDetail;

	/**分享按钮*/
	private ImageView shareImage;

	/**邀请朋友*/
	private TextView inviteText;

	/**
	 * Parsed from detail's status string in bindDetail, with 0 when the string is null or empty;
	 * the switch handles 0, 1, 3, 4 and 5, and any other value changes none of the state views.
	 */
	private int taskStatus;

	/**
	 * Parsed like taskStatus; case 1 of bindDetail reads 0, 1 and 2, and bindTaskState reads 1, 2
	 * and 4.
	 */
	private int couponStatus;

	/**任务描述展示*/
	private WebView webView;

	/**是否已报名参加活动*/
	private boolean signed;

	/**任务状态线*/
	private View lineView;
	
	/**页面加载图片*/
	private ImageView pageLoadImage;
	
	/**内容布局*/
	private View contentView;

	/**详情缓存*/
	private ActivityDetail detail;
	
	/** 上下滑动控件 */
	private RefreshScrollView scrollView;

	/**名单*/
	private ActivityList list;
	
	/**弹簧控件*/
	private SpringProgressView progressBar;
	
	/**加载图标*/
	private ImageView loadingImage1;

	/**加载图标*/
	private ImageView loadingImage2;

	/**加载图标*/
	private ImageView loadingImage3;

	/**加载图标*/
	private ImageView loadingImage4;

	/**加载图标*/
	private ImageView loadingImage5;

	/**加载图标*/
	private ImageView loadingImage6;
	
	/**分类图标*/
	private ImageView eventStateIcon;
	
	/**财富码状态*/
	private TextView  couponTypeText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The user must be read before prefs, because the preference file name is built from the
		// user id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventstate);
		
		user = UserPrefs.getUserInfo(this);
		
		// The file name and, in bindDetail, the key inside it are the same string: user id 42
		// gives file "isRemind42" and key "isRemind42".
		prefs = getSharedPreferences("isRemind" + user.getUserId(), Context.MODE_PRIVATE);
		((TextView) this.findViewById(R.id.tv_main_title)).setText("任务详情");// 顶部标题
		
		// A non-empty couponId makes onResume load by coupon; otherwise the serialized detail
		// under "eventIdDetail" is shown as is.
		couponId = getIntent().getStringExtra("couponId");
		remindRun = getIntent().getBooleanExtra("isRemindRun", false);
		eventDetail = (ActivityDetail) getIntent().getSerializableExtra("eventIdDetail");// 传入的活动详情
		// The default is true, so without the "isSgin" extra the page treats the user as signed up
		// and case 1 shows the success line.
		signed = getIntent().getBooleanExtra("isSgin", true);
		
		scrollView = (RefreshScrollView) findViewById(R.id.refresh_scrollview);

		// Sets DateTimeHelper's current last-refresh date from the value stored under tag.
		DateTimeHelper.setCurrentLastRefreshDate(DateTimeHelper.getLastRefrenshTime(this, tag));
		
		// The loading animation runs until bindDetail stops it, so it stays up when there is no
		// detail to bind.
		AnimationHelper.startAnimation((ImageView) this.findViewById(R.id.iv_pageload));// 显示加载页面
		
		// Both init calls come before onResume, which is the first place a bind can happen.
		initPopupWindow();

		initViews();
	}

	/**
	 * Runs on every return to the page, for example back from InviteActivity, so the detail is
	 * reloaded and rebound each time.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (couponId != null && !"".equals(couponId)) {
			loadCachedDetail();// 获得任务详情
		} else {
			// With no couponId the passed-in detail is bound directly and no network request is
			// made.
			detail = eventDetail;
			if (detail != null) {
				bindDetail();
			}
		}
	}

	private void initViews() {
		// The task body is inflated separately and handed to scrollView.setupContainer below, so
		// most lookups go through contentView; back, share, title and page-load views come from
		// the activity layout instead.
		contentView = getLayoutInflater().inflate(R.layout.activity_taskstatedetail, null);

		findViewById(R.id.ib_back).setOnClickListener(this); // 返回

		inviteText = (TextView) contentView.findViewById(R.id.tv_invite); // 邀请
		inviteText.setOnClickListener(this);

		contentView.findViewById(R.id.tv_mytask).setOnClickListener(this);
		contentView.findViewById(R.id.tv_action_detail).setOnClickListener(this);// 活动详情
		lineView = contentView.findViewById(R.id.ll_line);// 任务状态线
		shareImage = (ImageView) findViewById(R.id.iv_shareImg);// 分享
		webView = (WebView) contentView.findViewById(R.id.tv_taskinfo);// 任务描述
		
		// Looks up the same tv_taskcodestate view as codeStateText, so text set through either
		// field lands on one TextView.
		couponStateText =(TextView) contentView.findViewById(R.id.tv_taskcodestate);
		stateImage = (ImageView) contentView.findViewById(R.id.imageView);// 任务状态图标
		taskNumText = (TextView) contentView.findViewById(R.id.tv_tasknum);// 任务编号
		stateDescText = (TextView) contentView.findViewById(R.id.tv_state);// 任务描述
		maxNumText = (TextView)contentView.findViewById(R.id.tv_maxnum);// 最小数
		currentNumText = (TextView)contentView.findViewById(R.id.tv_currentnum);// 现在任务数
		progressBar = (SpringProgressView) contentView.findViewById(R.id.pb_progressbar);
		statusText = (TextView) contentView.findViewById(R.id.tv_textView);// 任务描述
		stateIcon = (ImageView) contentView.findViewById(R.id.iv_event_state);// 任务状态图标
		organizationName = (TextView) contentView.findViewById(R.id.tv_organization);// 组织名称
		organizationAddress = (TextView) contentView.findViewById(R.id.tv_organization_address);
		couponTypeText =(TextView) contentView.findViewById(R.id.tv_conpoutype);//财富码类型
		codeStateText = (TextView) contentView.findViewById(R.id.tv_taskcodestate);
		stopCaseText = (TextView) contentView.findViewById(R.id.tv_stop_case);
		stateBadge   = (ImageView) contentView.findViewById(R.id.iv_state);
		eventStateIcon = (ImageView) contentView.findViewById(R.id.event_state_iocn);
		organizationImage = (ImageView) contentView.findViewById(R.id.iv_organization);
		stopCaseLayout =(LinearLayout) contentView.findViewById(R.id.ll_stop_case);
		couponLayout   =(LinearLayout) contentView.findViewById(R.id.ll_coupon);// 财富码
		contentView.findViewById(R.id.rl_organization).setOnClickListener(this);
		shareImage.setVisibility(View.VISIBLE);
		shareImage.setOnClickListener(this);
		
		titleView =(TextView) this.findViewById(R.id.tv_main_title);
		loadingImage1 = (ImageView) contentView.findViewById(R.id.iv_loading1);
		loadingImage2 = (ImageView) contentView.findViewById(R.id.iv_loading2);
		loadingImage3 = (ImageView) contentView.findViewById(R.id.iv_loading3);
		loadingImage4 = (ImageView) contentView.findViewById(R.id.iv_loading4);
		loadingImage5 = (ImageView) contentView.findViewById(R.id.iv_loading5);
		loadingImage6 = (ImageView) contentView.findViewById(R.id.iv_loading6);
		
		// Stays hidden until the first bindDetail makes it visible.
		contentView.setVisibility(View.GONE); // 隐藏布局显示加载动画
		
		progressBar.setBgColor(getResources().getColor(R.color.color_f2));
		progressBar.setProgressColor(getResources().getColor(R.color.color_fc));
		
		pageLoadImage = (ImageView)this.findViewById(R.id.iv_pageload);
		
		organizationImage.setOnClickListener(this);// 拨打机构电话
		scrollView.setupContainer(this, contentView);
		scrollView.setEnableRefresh(true);
		// The refresh listener gets this activity, and the static accessors at the end of the
		// class give it access to private state.
		scrollView.setOnRefreshScrollViewListener(new EventStateRefreshListener(this));
	}

	/**
	 * 方法说明：获得缓存的任务详细信息，然后请求网络详情
	 */
	private void loadCachedDetail() {
		
		// api接口，sharededPreferences存储的key
		
		String json = UserPrefs.read(this, "myInteractDetail", UserPrefs.getUserInfo(this).getUserId() + couponId);
		// The finally block sends the network request whether or not the cached JSON parses; a
		// parse exception still leaves the method after the request is posted.
		try {
			// An empty string is taken as no cache entry. The key joins user id and couponId, so
			// user "7" with coupon "15" reads key "715".
			if (!"".equals(json)) {
					detail = JSON.parseObject(json, ActivityDetail.class);
					
					if (detail != null)
						bindDetail();
			}
		}finally
		{
			requestDetail();// 加载网络详情
		}
	}

	/**
	 * 方法说明：请求任务详情信息
	 */
	private void requestDetail() {
		// The JSON is built by string joining with no quotes around the value, so couponId "15"
		// becomes {"couponId":15}. Once a detail exists, its own coupon id is used instead of the
		// intent extra.
		RequestParams params = new RequestParams();
		
		if (detail == null) 
			params.add("json", "{\"couponId\":" + couponId + "}");
		else
			params.add("json", "{\"couponId\":" + detail.getCouponId() + "}");
		// The response goes to EventDetailResponseHandler, built with this activity; setDetail and
		// rebindDetail below are the public way to replace and redraw the detail.
		ApiClient.post(this, "client/myTaskDetailByCouponId", params, new EventDetailResponseHandler(this)); // 我的任务详情
	}

	/**
	 * 方法说明：绑定任务详情信息
	 */
	private void bindDetail() {
		// Precondition: detail is non-null, since it is dereferenced below without a check; both
		// callers in this class check it first.
		if(contentView.getVisibility() == View.GONE)
		{
			contentView.setVisibility(View.VISIBLE);
		}
		if(titleView !=null && detail != null)
		{
			titleView.setText(detail.getEventName());
		}

		if (!TextUtils.isEmpty(detail.getRecommended())) {
			// The bridge interface is removed before JavaScript is turned on for the description.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");// 移除系统注入的JS接口
			// Relative editor image paths are made absolute, so src="/kindeditor/a.png" becomes
			// src=" followed by ApiClient.baseUrl and /kindeditor/a.png".
			String value = detail.getRecommended().replace("src=\"/kindeditor/", "src=\"" + ApiClient.baseUrl + "/kindeditor/");
			
			final WebSettings webSettings = webView.getSettings();
			
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setLoadWithOverviewMode(true);

			// The fragment is wrapped between Constants.HTML_HEAD and Constants.HTML_TAIL before loading.
			webView.loadDataWithBaseURL(null, Constants.HTML_HEAD + value + Constants.HTML_TAIL, "text/html", "UTF-8", null);// 加载任务详情
			webView.setVisibility(View.VISIBLE);
		}else
		{
			// Hidden here; the branch above shows it again when a later bind has a description.
			webView.setVisibility(View.GONE);
		}

		taskNumText.setText(CryptoUtil.getFormatCode(detail.getTaskCode())); // 任务编码
		// Together with currentNumText this reads as, for example, "3" and "/10". The progress bar
		// uses the same two numbers, with the minimum as its maximum.
		maxNumText.setText("/"+detail.getMinNum());//最小参加人数
		currentNumText.setText(detail.getEnrollCount()+"");//当前已参加人数
		progressBar.setMaxCount(detail.getMinNum());//弹簧控件的最大值
		progressBar.setCurrentCount(detail.getEnrollCount());//当前参加人数
		organizationName.setText(detail.getNickName());//供应商
		organizationAddress.setText(detail.getAddress());
		
		// " 3 " trims to 3, and null or "" gives 0, which selects the failure branch. Any other
		// non-numeric text throws NumberFormatException.
		if (detail.getTaskStatus() != null && !"".equals(detail.getTaskStatus()))
			taskStatus = Integer.parseInt(detail.getTaskStatus().trim());
		else
			taskStatus = 0;
		
		if(detail.getCouponStatus() != null && !"".equals(detail.getCouponStatus()))
			couponStatus = Integer.parseInt(detail.getCouponStatus().trim());
		else
			couponStatus =0;
		// Hidden first so a rebind clears the old line; branches that want it set it visible
		// again, while case 1 does so only when signed.
		statusText.setVisibility(View.GONE);
		// A stop time overrides the status: the switch sits in the else branch, so a stopped task
		// never reaches it.
		if(detail.getStopTime() !=null)
		{
			stopCaseLayout.setVisibility(View.VISIBLE);
			
			Picasso.with(this).load(R.drawable.task_state0_icon).into(stateIcon);
			stateImage.setImageResource(R.drawable.task_state_1_text);// 活动结束图标
			statusText.setText("任务意外终止");
			statusText.setTextColor(getResources().getColor(R.color.color_80));
			stateDescText.setText(DateTimeHelper.getDateFormat(detail.getStopTime(), "yyyy年MM月dd日 HH:mm")+"任务已被终止");
			statusText.setVisibility(View.VISIBLE);
			stopCaseText.setText(getResources().getString(R.string.space_2)+detail.getStopReason());// 停止提示文字
		
			// Inviting is disabled for stopped tasks and for case 0, the only two branches that
			// change inviteText.
			inviteText.setEnabled(false);
			inviteText.setBackgroundResource(R.drawable.bg_d9d9d9);
			bindTaskState();
		}else{

			stopCaseLayout.setVisibility(View.GONE);
		
		switch(taskStatus)
		{
		case 0:
			Picasso.with(this).load(R.drawable.task_state0_icon).into(stateIcon);

			stateImage.setImageResource(R.drawable.task_state0_text);// 任务结束图标
			statusText.setText("任务失败，人数未达标");
			statusText.setTextColor(getResources().getColor(R.color.color_b2));

			
			statusText.setVisibility(View.VISIBLE);
			stateDescText.setText(DateTimeHelper.getDateFormat(detail.getTaskEndTime(), "yyyy年MM月dd日 HH:mm")+"任务截止");// 任务截止时间
			inviteText.setEnabled(false);
			inviteText.setBackgroundResource(R.drawable.bg_d9d9d9);
			
			bindTaskState();
			break;
		case 1:// 任务成立
			// Case 1 does not call bindTaskState, so couponTypeText keeps whatever an earlier bind
			// or the layout gave it.
			lineView.setVisibility(View.GONE);// 任务状态线
			
			Picasso.with(this).load(R.drawable.task_state1_icon).into(stateIcon);
			
		
			if (signed) {
				statusText.setText("本次任务已圆满结束)");// 参加活动后文字显示
				statusText.setTextColor(getResources().getColor(R.color.color_ff711e));// 设置成功状态文字颜色
				
				Drawable drawable = getResources().getDrawable(R.drawable.succeed);
				// setCompoundDrawables draws using the drawable's own bounds, so without this
				// 30x30 pixel box the icon would not appear.
				drawable.setBounds(0, 0, 30, 30);
				statusText.setCompoundDrawables(drawable, null, null, null);//获得本次任务已圆满结束，后加图标
				statusText.setVisibility(View.VISIBLE);// 显示本次任务成功参加
			}
			// Coupon status 0 shows not activated; 1 shows the activation date plus usable and
			// highlights the task number; 2 shows used; any other value leaves the previous text.
			if(couponStatus ==0)
			{
				couponStateText.setText("未激活");
				couponStateText.setTextColor(getResources().getColor(R.color.color_99));
			}
			  if(1 ==couponStatus)
			  {
				couponStateText.setText(DateTimeHelper.getDateFormat(detail.getActiveTime(), "MM月dd日")+"可使用");// 优惠券状态
				couponStateText.setTextColor(getResources().getColor(R.color.color_ff711e));
				taskNumText.setTextColor(getResources().getColor(R.color.color_ff711e));
			}
			  if(2 ==couponStatus)
			  {
				  couponStateText.setText("已使用");
				  couponStateText.setTextColor(getResources().getColor(R.color.color_99));
			  }
			break;
		case 3:
			Picasso.with(this).load(R.drawable.task_state3_icon).into(stateIcon);
			stateImage.setImageResource(R.drawable.task_state3_text);
			statusText.setText("您已成功参加本次任务");
			statusText.setTextColor(getResources().getColor(R.color.color_7e));
			statusText.setVisibility(View.VISIBLE);
			stateDescText.setText(DateTimeHelper.getDateFormat(detail.getTaskEndTime(), "yyyy年MM月dd日 HH:mm")+"任务截止");// 任务截止时间
			bindTaskState();
			break;
		case 4:// 加入抢名额界面
			Picasso.with(this).load(R.drawable.task_state4_icon).into(stateIcon);
			stateImage.setImageResource(R.drawable.task_state4_text);
			statusText.setText("您已成功加入抢名额队列");
			statusText.setTextColor(getResources().getColor(R.color.color_7e));
			statusText.setVisibility(View.VISIBLE);
			// Case 4 formats the list-announcement time with getEventTime rather than the fixed
			// date pattern used by the other cases.
			stateDescText.setText(DateTimeHelper.getEventTime(detail.getOpenHortationTime()) + "公布名单");// 公布名单时间
			

			bindTaskState();
			break;
		case 5://名单公布
			
			// Case 5 sets no icon here; bindTaskState sets it when the code type is 21, 22 or 23.
			stateImage.setImageResource(R.drawable.task_state5_text);// 名单公布或抢名额开始
			statusText.setVisibility(View.VISIBLE);
			// A start time still in the future is shown; otherwise the hold time is. With now at
			// 10:00 and start at 12:00, 12:00 is shown.
			if(detail.getStartTime() !=null && new Date().getTime()<detail.getStartTime().getTime())
					{
				stateDescText.setText(DateTimeHelper.getDateFormat(detail.getStartTime(), "yyyy年MM月dd日 HH:mm")+"公布名单");
			}else
			{
			stateDescText.setText(DateTimeHelper.getDateFormat(detail.getHoldTime(), "yyyy年MM月dd日 HH:mm")+"公布名单");
			}
			bindTaskState();
			break;
		}
		}
		// Stops the animation on the in_pagetload view once the views are filled.
		AnimationHelper.stopAnimation(this.findViewById(R.id.in_pagetload));// 关闭加载页面
		// 需要提示时，按配置延迟弹出提示框
		
		
		if(remindRun)
		{
			remindEnabled = prefs.getBoolean("isRemind" + user.getUserId(), true);// 从配置文件中获取是否提示配置
			if(remindEnabled)
			{
				Handler	handler = new Handler(); // 提示
				// The popup is posted 500 ms later instead of being shown at once.
				handler.postDelayed(new EventStatePopupRunnable(this), 500);// 显示分享更多提示框
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs before onResume when the user comes back to a stopped page, so clearing
		// this stops the prompt from appearing again.
		remindRun =false;
	}
	
	/**
	 * 方法说明：绑定任务状态
	 */
	private void bindTaskState()
	{
		//单选决定出是否是有效码
		codeStateText.setVisibility(View.GONE);
		// Branches on code type 21, 22 or 23 and the raw status string "5". It compares the string
		// untrimmed, unlike the int parse in bindDetail. Type 21 gives valid or lucky, 22 gives
		// invalid or lucky, and 23 always gives valid; a status other than "5" shows not
		// activated.
		if ("21".equals(detail.getSonPublicCode()))
		{
			if ("5".equals(detail.getTaskStatus())) {//名单公布
				// A null hortation means no lucky prize; a non-null one selects the lucky-code
				// branch.
				if(detail.getHortation() == null){
					Picasso.with(this).load(R.drawable.task_state5valid_icon).into(stateIcon);

					stateImage.setImageResource(R.drawable.task_state5_text);// 不错哟，拿到有效码
					codeStateText.setVisibility(View.INVISIBLE);
					stateBadge.setVisibility(View.INVISIBLE);
					couponTypeText.setText("有效码");
					statusText.setText("不错哟，你拿到有效码");
					statusText.setTextColor(getResources().getColor(R.color.color_0bc10f));
			
					couponTypeText.setBackgroundResource(R.drawable.valid_bg);//有效码背景图
					codeStateText.setTextColor(getResources().getColor(R.color.color_0bc10f));
				}else
				{
					Picasso.with(this).load(R.drawable.task_state5luckyy_icon).into(stateIcon);

					stateImage.setImageResource(R.drawable.task_state5_text);// 太棒了，你拿到幸运码
					codeStateText.setVisibility(View.GONE);
					stateBadge.setVisibility(View.VISIBLE);
					couponTypeText.setText("幸运码");
					statusText.setText("太棒了，你拿到幸运码");
					statusText.setTextColor(getResources().getColor(R.color.color_ff3e3e));
						couponTypeText.setBackgroundResource(R.drawable.lucky_bg);//幸运码背景图
					codeStateText.setTextColor(getResources().getColor(R.color.color_ff3e3e));
					}
							
				// The coupon row opens the prize dialog only after a code is shown; the
				// invalid-code branch of type 22 never gets this listener.
				couponLayout.setOnClickListener(this);
	
			} else {
				codeStateText.setVisibility(View.INVISIBLE);
				stateBadge.setVisibility(View.INVISIBLE);
				couponTypeText.setText("未激活");
				
			}

		} else if ("22".equals(detail.getSonPublicCode()))
		{
			if ("5".equals(detail.getTaskStatus())) {//名单公布
				codeStateText.setVisibility(View.GONE);
				if(detail.getHortation() == null){
					Picasso.with(this).load(R.drawable.task_state5nullity_icon).into(stateIcon);

					stateImage.setImageResource(R.drawable.task_state5nullity_text);// 很遗憾，你拿到无效码
					codeStateText.setVisibility(View.INVISIBLE);
					stateBadge.setVisibility(View.INVISIBLE);
					couponTypeText.setText("无效码");
					statusText.setText("很遗憾，你拿到了无效码");
					statusText.setTextColor(getResources().getColor(R.color.color_b2));
			
					couponTypeText.setBackgroundResource(R.drawable.nullity_bg);//无效码背景图
					codeStateText.setTextColor(getResources().getColor(R.color.color_d9d9d9));
				
				}else
				{
					Picasso.with(this).load(R.drawable.task_state5luckyy_icon).into(stateIcon);

					stateImage.setImageResource(R.drawable.task_state5_text);// 太棒了，你拿到幸运码
					couponLayout.setOnClickListener(this);

					codeStateText.setVisibility(View.GONE);
					stateBadge.setVisibility(View.VISIBLE);
					couponTypeText.setText("幸运码");
					stateDescText.setText(DateTimeHelper.getDateFormat(detail.getStartTime(), "yyyy年MM月dd日 HH:mm")+"活动开始");
					statusText.setText("太棒了，你拿到幸运码");
					statusText.setTextColor(getResources().getColor(R.color.color_ff3e3e));
						couponTypeText.setBackgroundResource(R.drawable.lucky_bg);//幸运码背景图
					codeStateText.setTextColor(getResources().getColor(R.color.color_ff3e3e));
					}
				
			} else
			{
				codeStateText.setVisibility(View.INVISIBLE);
				stateBadge.setVisibility(View.INVISIBLE);
				couponTypeText.setText("未激活");
				}
		}
		else if("23".equals(detail.getSonPublicCode()))
		{
			if ("5".equals(detail.getTaskStatus())) {
				Picasso.with(this).load(R.drawable.task_state5valid_icon).into(stateIcon);

				stateImage.setImageResource(R.drawable.task_state5_text);// 不错哟，拿到有效码
				couponLayout.setOnClickListener(this);

				codeStateText.setVisibility(View.INVISIBLE);
				stateBadge.setVisibility(View.INVISIBLE);
				couponTypeText.setText("有效码");
				statusText.setText("不错哟，你拿到有效码");
				statusText.setTextColor(getResources().getColor(R.color.color_8fe167));
				couponTypeText.setBackgroundResource(R.drawable.valid_bg);//有效码背景图
				codeStateText.setTextColor(getResources().getColor(R.color.color_8fe167));
			} else
			{
				codeStateText.setVisibility(View.INVISIBLE);
				stateBadge.setVisibility(View.INVISIBLE);
				couponTypeText.setText("未激活");
			}
		}

		// Runs after the code-type branches and overrides their visibility: 1 shows unused, 2 used
		// and 4 expired. Any other value keeps the INVISIBLE or GONE state set above.
		switch(couponStatus)
		{
		case 1:
			codeStateText.setVisibility(View.VISIBLE);
			codeStateText.setText("未使用");
			break;
		case 2:
			codeStateText.setVisibility(View.VISIBLE);
			codeStateText.setText("已使用");
			break;
		case 4:
			codeStateText.setVisibility(View.VISIBLE);
			codeStateText.setText("已过期");
			break;

		}
		
	}

	/**
	 * 方法说明：点击事件处理
	 *
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		Intent intent;

		// Apart from back and share, these controls live in contentView, which is visible only
		// after a bind, so detail is non-null when they can be tapped.
		switch (view.getId()) {
		case R.id.ib_back://返回按钮
			
			finish();
			break;
		case R.id.tv_action_detail:// 活动详情
			intent = new Intent(this, EventDateilNewActivity.class);
			intent.putExtra("eventID", "" + detail.getEventId());
			startActivity(intent);
			break;
		case R.id.tv_invite://邀请朋友
			
			intent = new Intent(this, InviteActivity.class);
			intent.putExtra("eventId", "" + detail.getEventId());
			startActivity(intent);
			break;
		case R.id.ll_coupon:// 点击票券
			 // The dialog spans the full display width and two fifths of its height, so a
			 // 1920-pixel-high display gives 768.
			 PrizeListDialog prizeDialog = new PrizeListDialog(this,getWindowManager().getDefaultDisplay().getWidth()
					 ,getWindowManager().getDefaultDisplay().getHeight()*2/5,detail.getTemplatePrizeList());
			 prizeDialog.setOnItemClickListener(new EventStatePrizeClickListener(this));
			 prizeDialog.setCanceledOnTouchOutside(true);
             prizeDialog.show();
			break;
		case R.id.rl_organization:// 点击供应方
			intent = new Intent(this, PersonalCenterActivity.class);// 个人主页
			intent.putExtra("userId", "" + detail.getUserId());
			startActivity(intent);
			break;
		case R.id.iv_organization:// 拨打机构电话
			// A null or empty phone number shows a toast instead of starting the phone intent.
			if (detail.getTelephone() == null || "".equals(detail.getTelephone())) {
				DialogUtils.showToast(this, "该商家没有留下联系方式");
			} else {
				PhoneIntents.intentPhoneFrames(this, detail.getTelephone());
			}
			break;
		case R.id.tv_mytask:// 报名名单
			intent = new Intent(this, ApplyPeopleActivity.class);
			intent.putExtra("eventId", "" + detail.getEventId());
			startActivity(intent);
			break;
		case R.id.iv_shareImg:// 分享
			// Sharing needs a small logo; without one, or before any detail is loaded, the tap
			// does nothing.
			if (detail != null && detail.getLogoMin() != null) {
				
				String url = ApiClient.baseUrl + detail.getLogoMin();
				// The share link points the mobile page at this event, for example
				// mobile/index.jsp?eventId=12 appended to the base URL.
				String shareLink = ApiClient.baseUrl + "mobile/index.jsp?eventId=" + detail.getEventId();
				
				ShareHelper.share(this,  shareService, detail.getEventName(), detail.getIntro(), url, shareLink, null);
				
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 根据requestCode获取对应的SsoHandler
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		 super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * 方法说明：初始化弹窗
	 */
	@TargetApi(19)
	private void initPopupWindow() {
		// The popup fills the screen and is focusable; its three controls get listeners built with
		// this activity, and those listeners reach its state through the static accessors below.
		popupView = LayoutInflater.from(this).inflate(R.layout.event_state_pupowindow, null);// 加载弹窗布局
		
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);// 设置弹窗
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow_bg));// 设置背景色
		popupWindow.setAnimationStyle(R.style.Popu_Animation);
		shareText = (TextView) popupView.findViewById(R.id.event_state_pop_shate);
		knowText = (TextView) popupView.findViewById(R.id.event_state_know);
		remindLayout = (LinearLayout) popupView.findViewById(R.id.event_state_remind);// 点击提示
		remindImage = (ImageView) popupView.findViewById(R.id.event_state_remind_iv);
		
		knowText.setOnClickListener(new EventStatePopupDismissListener(this));// 点击知道了后
		shareText.setOnClickListener(new EventStateShareClickListener(this));// 点击分享
		remindLayout.setOnClickListener(new EventStateRemindToggleListener(this));// 是否需要提示
	}
	

	/**
	 * Public static accessors expose private fields to classes outside this one; rebindDetail and
	 * reloadDetail run the private bind and request, and rebindDetail carries the same non-null
	 * detail precondition as bindDetail.
	 */
	public static com.umeng.socialize.controller.UMSocialService getShareService(EventStateActivity a) { return a.shareService; }
	public static String getCouponId(EventStateActivity a) { return a.couponId; }
	public static ActivityDetail getDetail(EventStateActivity a) { return a.detail; }
	public static void setDetail(EventStateActivity a, ActivityDetail v) { a.detail = v; }
	public static void setList(EventStateActivity a, ActivityList v) { a.list = v; }
	public static PopupWindow getPopupWindow(EventStateActivity a) { return a.popupWindow; }
	public static SharedPreferences getPrefs(EventStateActivity a) { return a.prefs; }
	public static User getUser(EventStateActivity a) { return a.user; }
	public static ImageView getRemindImage(EventStateActivity a) { return a.remindImage; }
	public static RefreshScrollView getScrollView(EventStateActivity a) { return a.scrollView; }
	public static boolean isRemindEnabled(EventStateActivity a) { return a.remindEnabled; }
	public static void setRemindEnabled(EventStateActivity a, boolean v) { a.remindEnabled = v; }
	public static void setRemindRun(EventStateActivity a, boolean v) { a.remindRun = v; }
	public static void rebindDetail(EventStateActivity a) { a.bindDetail(); }
	public static void reloadDetail(EventStateActivity a) { a.requestDetail(); }
}
