/*
 * Shows one activity review. The header comes from the ActiveReview passed as the "data" extra,
 * and the details are then requested from client/activeReviewDetail. The static setReviewDetail
 * and runBindDetailData let the outside response handler store the result and bind it to the
 * detail and comment lists. A popup from the "more" icon offers the comment page, Umeng sharing
 * and a like request. Comments typed at the bottom are posted to client/doActiveDiscuss.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.taltato.app.R;
import com.taltato.app.adapter.ActiveReviewListAdapter;
import com.taltato.app.adapter.LookBackCommentAdapter;
import com.taltato.app.entity.ActReviewDetail;
import com.taltato.app.entity.ActiveReview;

import org.json.JSONObject;

import unnamed.LookBackDetailLoadHandler;
import unnamed.LookBackSupportHandler;
import unnamed.LookBackDiscussHandler;
import unnamed.ApiClient;
import unnamed.ShareHelper;

public class LookBackDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same service is asked for SSO handlers in onActivityResult.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");// 分享控件
	private PopupWindow popupWindow; //弹出菜单	
	private ScrollView scrollView; //滚动视图
	private ListView commentListView;// 评论列表
	private ListView detailListView;// 回顾详情列表
	private LookBackCommentAdapter commentAdapter; //评论适配器
	private ActiveReviewListAdapter reviewListAdapter;// 回顾详情适配器
	/**
	 * Starts as an empty object, then initViews replaces it with the intent extra.
	 */
	private ActiveReview activeReview = new ActiveReview(); // 活动回顾
	/**
	 * Starts empty and is replaced through setReviewDetail once the detail request answers;
	 * sendComment and openCommentPage read its id.
	 */
	private ActReviewDetail reviewDetail = new ActReviewDetail(); // 活动回顾详情
	private EditText commentEdit; // 评论内容输入框
	private Button sendButton; // 发送按钮
	private View popupView;
	private TextView commentView; //评论
	private TextView shareView; //分享
	private TextView priseView; //赞
	private TextView titleView; //标题
	private TextView subtitleView; //副标题
	private TextView detailTitleView; // 详情标题
	private TextView detailSubTitleView; // 详情子标题
	private TextView commentCountView; //评论数量

	// 是否为首次加载
	private boolean isFirstLoad = true;

	// 回复评论的id
	private String fatherDiscussId = "0";

	// 回复评论人的userId
	private String replyUserId = "";

	// 回复评论人的userName
	private String replyUserName = "";

	// 获取屏幕高度。
	private int screenHeight;

	public static void setReviewDetail(LookBackDetailActivity activity, ActReviewDetail reviewDetail) {
		activity.reviewDetail = reviewDetail;
	}

	public static EditText getCommentEdit(LookBackDetailActivity activity) {
		return activity.commentEdit;
	}

	public static void runBindDetailData(LookBackDetailActivity activity) {
		activity.bindDetailData();
	}

	public static void runRequestDetail(LookBackDetailActivity activity) {
		activity.requestDetail();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_back_detail);
		initViews();
		bindListeners();
	}

	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		// Must run first, because it creates priseView, which fillViews writes to.
		initPopupMenu();
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.tv_subtitle);
		screenHeight=getResources().getDisplayMetrics().heightPixels;
		scrollView = (ScrollView) findViewById(R.id.sv_look_back);
		commentListView = (ListView) findViewById(R.id.lv_comment);
		detailListView = (ListView) findViewById(R.id.lv_look_back_detail_list);
		detailTitleView = (TextView) findViewById(R.id.tv_detail_title);
		detailSubTitleView = (TextView) findViewById(R.id.tv_detail_sub_title);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		commentEdit = (EditText) findViewById(R.id.commment_conten);
		sendButton = (Button) findViewById(R.id.send_comment);
		//获取主页传递过来的ActiveReview对象
		activeReview = (ActiveReview) this.getIntent().getExtras().getSerializable("data");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the comment page rebuilds both adapters and
		// requests the detail again.
		fillViews();
	}

	/**
	 * 填充界面
	 */
	private void fillViews() {
		titleView.setText(activeReview.getReviewName());
		subtitleView.setText(activeReview.getIntroduction());
		// A null count shows the bare label; a count of 3 shows "评论(3)".
		commentCountView.setText(activeReview.getDiscussCount() == null ? "评论" : "评论"
				+ "(" + activeReview.getDiscussCount() + ")");
		// A count of 12 shows "12点赞"; null shows the bare label.
		priseView.setText(activeReview.getSupportNum() == null ? "点赞" : activeReview.getSupportNum() + "点赞");
		commentAdapter = new LookBackCommentAdapter(this); //评论适配器
		commentListView.setAdapter(commentAdapter);
		reviewListAdapter = new ActiveReviewListAdapter(this);
		detailListView.setAdapter(reviewListAdapter);//回顾详情列表
		requestDetail(); //发送活动回顾详情请求
	}

	/**
	 * 请求活动回顾详情
	 */
	private void requestDetail() {
		RequestParams params = new RequestParams();
		// The id is inserted as a bare JSON number: id 42 gives {"actReviewId":42}.
		String data = "{\"actReviewId\":" + activeReview.getActReviewId() + "}";
		params.add("json", data); //actReviewId | 活动回顾ID
		ApiClient.post(this, "client/activeReviewDetail", params, new LookBackDetailLoadHandler(this));
	}

	/**
	 * 回调成功后填充数据
	 */
	private void bindDetailData() {
		// Depends on fillViews having created both adapters.
		reviewListAdapter.setDetailsActReviewData(reviewDetail); //设置活动回顾详情数据
		commentAdapter.setList(reviewDetail.getDisCusslist()); //加载评论列表
	}

	/**
	 * 绑定事件侦听
	 */
	private void bindListeners() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_more).setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			finish();
			break;
		case R.id.iv_more: // 更多
			// Drops the menu below the icon, shifted 10 px right and 14 px up.
			popupWindow.showAsDropDown(findViewById(R.id.iv_more), 10, -14);
			break;
		case R.id.send_comment:// 发送评论
			sendComment();
			break;
		case R.id.tv_comment: // 评论
			openCommentPage();
			popupWindow.dismiss();
			break;
		case R.id.tv_share:
			// The title is the review name, the text is "name:introduction", and the image URL is
			// baseUrl plus the small cover path.
			String shareTitle = activeReview.getReviewName();
			String shareContent = shareTitle + ":" + activeReview.getIntroduction();
			String shareImageUrl = ApiClient.baseUrl + activeReview.getCoverMin();
			ShareHelper.share(this, shareService, shareTitle, shareContent, shareImageUrl, ApiClient.baseUrl, null);
			popupWindow.dismiss();
			break;
		case R.id.tv_prise:
			supportReview();
			popupWindow.dismiss();
			break;
		}
	}
	
	/**
	 * 支持回顾
	 */
	private void supportReview() {
		RequestParams params = new RequestParams();
		// Unlike requestDetail, this payload leaves the key unquoted.
		String data = "{actReviewId:" + activeReview.getActReviewId() + "}";
		params.add("json", data); //actReviewId | 活动回顾ID
		ApiClient.post(this, "client/doActiveReviewSupport", params, new LookBackSupportHandler(this));
	}

	/**
	 * 发送评论
	 */
	private void sendComment() {
		String comment = commentEdit.getText().toString();
		// Empty input sends nothing; whitespace-only text is still sent.
		if (comment.length() >= 1) {
			RequestParams params = new RequestParams();
			if (!replyUserId.equals("")) {
				// With a reply target set, the payload adds beinUserid; otherwise it carries only
				// the review id, parent id and text.
				String data = "{actReviewId:" + reviewDetail.getActReviewId() + ",beinUserid:" + replyUserId
						+ ",fatherDisscussId:" + fatherDiscussId + ",discussContent:" + JSONObject.quote(comment) + "}";
				params.add("json", data); //actReviewId | 活动回顾ID
			} else {
				String data = "{actReviewId:" + reviewDetail.getActReviewId() + ",fatherDisscussId:" + fatherDiscussId
						+ ",discussContent:" + JSONObject.quote(comment) + "}";
				params.add("json", data); //actReviewId | 活动回顾ID
			}
			ApiClient.post(this, "client/doActiveDiscuss", params, new LookBackDiscussHandler(this));
		}
	}
	
	/**
	 * 打开评论页面
	 */
	private void openCommentPage(){
		// Clears the inline input before switching to the full comment page.
		commentEdit.setText("");
		Intent intent = new Intent(LookBackDetailActivity.this, ActiveLookBackComment.class);
		// The id is passed as a String extra, built by concatenating it with "".
		intent.putExtra("actReviewId", "" + reviewDetail.getActReviewId());
		startActivity(intent);
	}

	/**
	 * 初始化弹出菜单
	 */
	private void initPopupMenu() {
		LayoutInflater inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 弹出列表
		popupView = inf.inflate(R.layout.layout_pop_menu_look_back, null);
		// Both dimensions wrap the inflated menu layout.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// Focusable, outside-touchable and a background drawable together let a tap outside close
		// the popup.
		popupWindow.setOutsideTouchable(true);
		Drawable drawable = getResources().getDrawable(R.drawable.transparent);
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

		shareView = (TextView) this.popupView.findViewById(R.id.tv_share);
		commentView = (TextView) this.popupView.findViewById(R.id.tv_comment);
		priseView = (TextView) this.popupView.findViewById(R.id.tv_prise);
		shareView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		priseView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng service returns the SSO handler for this request code, or null when none
		// matches, so other results pass through untouched.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
