/*
 * Shows a user's profile page, either the signed-in user's own (when the intent has no "userId"
 * extra) or another user's, and fetches the profile again with a queryUserInfo request on every
 * resume. onCreate decides the target id and visibility. bindUserProfile then renders the loaded
 * user: it rebuilds the popup menu, wires the click listeners and swaps in a personal or business
 * content fragment. Follow, unfollow, chat, invite and blacklist actions each post a request whose
 * handler gets this activity. The static accessors let those outside handlers and listeners read
 * and change the private fields. onScroll pins the floating tab bar once the page scrolls past it.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.BusinessDataFragment;
import com.taltato.app.fragment.PersonalDataFragment;
import com.taltato.app.util.CircleImageView;
import com.taltato.app.view.ScrollViewInterceptor;
import com.taltato.app.view.ScrollViewInterceptor.OnScrollListener;
import com.taltato.app.view.centerpullrefrenshview.CenterPullToRefreshView;

import unnamed.AnimationHelper;
import unnamed.BigHeadDialog;
import unnamed.ChatStartHandler;
import unnamed.CloseDialogListener;
import unnamed.DefriendDialog;
import unnamed.FollowHandler;
import unnamed.HeaderRefreshListener;
import unnamed.ApiClient;
import unnamed.InvitationListHandler;
import unnamed.PersonalNameHandler;
import unnamed.RefreshUserHandler;
import unnamed.RemarkNameDialog;
import unnamed.RemoveRecordHandler;
import unnamed.ScrollLayoutListener;
import unnamed.TagUtils;
import unnamed.DialogUtils;
import unnamed.UnfollowHandler;
import unnamed.UserPrefs;

/**
 * Description: This class is to show user information.<br/>
 */
public class PersonalCenterActivity extends BaseFragmentActivity implements
		OnClickListener,OnScrollListener {

	private TextView nickNameText;
	/**
	 * Holds either the level text for personal accounts or the follower count for business
	 * accounts, chosen in bindUserProfile and updated by updateFollowState.
	 */
	private TextView followCountText;//显示等级
	private TextView ageText;//显示年龄
	private TextView editInfoButton;
	private ImageView genderIcon;//显示图标男女
	private ImageView headImage;
	private ScrollViewInterceptor scrollView;
	private PopupWindow menuPopup;
	private View menuView;
	private CircleImageView menuHeadImage;
	private View memoItem;
	private View unfollowItem;
	private View blockItem;
	private View moveBackItem;
	private View divider1;
	private View divider2;
	private View inviteLayout;
	private View chatLayout;
	private View followLayout;
	private View moreIcon;
	private RelativeLayout moreLayout;
	/**
	 * Zero means no target id; requestUserInfo then sends an empty JSON object and followUser does
	 * nothing.
	 */
	private Long userId = 0l;
	private String userType;
	private User user;
	private BigHeadDialog avatarDialog;
	/**
	 * True only when the intent carried no "userId" extra, so opening this page with your own id
	 * passed explicitly leaves this false.
	 */
	private boolean ownProfile;
	/**
	 * Compares the resolved id with the signed-in id, so it is true whenever the ids match,
	 * however the page was opened; it is forwarded to the data fragment and the album.
	 */
	private boolean isViewingSelf = false;//判断看自己还是别人的
	private CenterPullToRefreshView pullToRefreshView;
	private View loadingView;
	private DefriendDialog userDialog;
	private RemarkNameDialog remarkDialog;
	private View floatView;//置顶布局
	private View priceLayout;//隐藏置顶的
	private RelativeLayout genderBackground;//性别背景色
	private ProgressBar centerLoading;//初始加载圆圈
	private ProgressBar progressBar;//下拉菜单中的图片加载
	private View footerView;//连接，闲散图标，移除黑名单的布局
	/**
	 * Set in bindUserProfile from userType 3, 4 or 5. It picks the content fragment, the
	 * event-list activity opened from the tab, and whether follow changes adjust the follower
	 * count.
	 */
	private boolean isBusinessUser = false;//判断是否是商家账户

	/**
	 * These static accessors exist so handler, dialog and layout-listener classes in another
	 * package can reach this activity's private views, user data and methods.
	 */
	public static TextView getNickNameText(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.nickNameText;
	}
	public static User setUser(PersonalCenterActivity personalCenterActivity,User u){
		personalCenterActivity.user = u;
		return personalCenterActivity.user;
	}
	
	public static void setFollowState(PersonalCenterActivity personalCenterActivity,boolean b){
		personalCenterActivity.updateFollowState(b);
	}
	
	public static ScrollViewInterceptor getScrollView(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.scrollView;
	}
	
	public static boolean isViewingSelf(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.isViewingSelf;
	}
	
	public static TextView getEditInfoButton(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.editInfoButton;
	}
	public static View getMoreIcon(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.moreIcon;
	}
	public static RelativeLayout getMoreLayout(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.moreLayout;
	}
	public static ProgressBar getCenterLoading(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.centerLoading;
	}
	public static void refreshUserInfo(PersonalCenterActivity personalCenterActivity){
		personalCenterActivity.requestUserInfo();
	}
	
	public static BigHeadDialog getAvatarDialog(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.avatarDialog;
	}
	
	public static User getUser(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.user;
	}
	
	public static ProgressBar getProgressBar(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.progressBar;
	}
	
	public static void showUserProfile(PersonalCenterActivity personalCenterActivity){
		personalCenterActivity.bindUserProfile();
	}
	
	public static Long getUserId(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.userId;
	}
	
	public static String getUserType(PersonalCenterActivity personalCenterActivity){
		return personalCenterActivity.userType;
	}
	/**
	 * Passed to RemarkNameDialog so that a changed remark name can be applied back to this page.
	 */
	private Handler handler = new PersonalNameHandler(this);//用于更新改变备注名后的变化


	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_personal_center);
		
		loadingView = findViewById(R.id.pb_load);
		
		// Starts the animation on the page-loading image.
		AnimationHelper.startAnimation((ImageView) findViewById(R.id.iv_pageload));
		
		// Must run before the branch below, which sets the visibility of views that initViews
		// looks up.
		initViews();
		
		if (getIntent().getStringExtra("userId") == null) {//自己账户
			ownProfile = true;
			// Turns the stored id into a string first, then parses it into a Long.
			userId = Long.parseLong(UserPrefs.getUserInfo(PersonalCenterActivity.this).getUserId() + "");
		} else {//别人的账户
			ownProfile = false;
			userId = Long.parseLong(getIntent().getStringExtra("userId"));
		}
		
		// Compares both ids as strings, so for example a stored 42 and a parsed 42L both become
		// "42" and count as the same account.
		if (!String.valueOf(UserPrefs.getUserInfo(PersonalCenterActivity.this).getUserId()).equals(String.valueOf(userId))) {//如果是其他账户
			isViewingSelf = false;
			editInfoButton.setVisibility(View.GONE);
			moreIcon.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			
			// Another user has no local data yet, so the profile is fetched. onResume, which runs
			// after onCreate, posts the same request again.
			requestUserInfo();
			
		} else {//自己账户
			isViewingSelf = true;
			editInfoButton.setVisibility(View.VISIBLE);
			moreIcon.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.GONE);
			
			// The cached own profile is rendered at once; user has to be set first because
			// bindUserProfile reads it straight away.
			user = UserPrefs.getUserInfo(PersonalCenterActivity.this);
			bindUserProfile();
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The footer stays hidden until onCreate knows whose profile is shown.
		footerView = findViewById(R.id.footer_personal);//连接，闲散图标，移除黑名单的布局
		footerView.setVisibility(View.GONE);
		floatView = findViewById(R.id.float_view);//置顶布局
		priceLayout = findViewById(R.id.ll_price);//隐藏置顶的
		// INVISIBLE still keeps the view's space in the layout, so priceLayout.getTop() stays
		// usable as the pin threshold in onScroll.
		priceLayout.setVisibility(View.INVISIBLE);
		scrollView = (ScrollViewInterceptor) findViewById(R.id.sv_overscrollview);
		// Sends each scroll position to onScroll, which updates the title bar and the floating tab
		// view.
		scrollView.setOnScrollListener(this);
		centerLoading = (ProgressBar) findViewById(R.id.pb_load_center);//初始加载圆圈
		headImage = (ImageView) findViewById(R.id.iv_headimag);
		pullToRefreshView = (CenterPullToRefreshView) findViewById(R.id.center_refrensh);
		genderBackground = (RelativeLayout) findViewById(R.id.rl_sex_bg);//性别背景色
		progressBar = (ProgressBar) findViewById(R.id.pro_load);//下拉菜单中的图片加载
		findViewById(R.id.ll_personal_center_back).setOnClickListener(this);//回退
		// Re-evaluated on every global layout of the parent layout.
		findViewById(R.id.parent_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));//监听更新整体头部隐藏或显示的位置
		// Pull-down on the header is handled by HeaderRefreshListener, which gets this activity.
		pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		editInfoButton = (TextView) findViewById(R.id.btn_edit_info);
		ageText = (TextView) findViewById(R.id.tv_age);//显示年龄
		genderIcon = (ImageView) findViewById(R.id.tv_sex);//显示图标男女
		nickNameText = (TextView) findViewById(R.id.tv_nick_name);
		followCountText = (TextView) findViewById(R.id.tv_guanz);
		moreIcon = findViewById(R.id.iv_more);//显示更多那个图标
		moreLayout = (RelativeLayout) findViewById(R.id.fl_more);//点击后显示下拉列表的
		moreIcon.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		moreIcon.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.VISIBLE);
		menuHeadImage = (CircleImageView) findViewById(R.id.iv_menu_head);//下拉菜单中的那张圆图片
		// Tapping the round menu avatar opens the large-photo dialog in onClick.
		menuHeadImage.setOnClickListener(this);
		chatLayout = findViewById(R.id.ll_chat);
		inviteLayout = findViewById(R.id.ll_invite);
		followLayout = findViewById(R.id.ll_follow);
	}
	
	/**
	 * 重写onResume
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; the call is paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
		
		// Also refreshes after returning from the edit screen started with request code 100.
		requestUserInfo();//更新用户数据
	}
	
	/**
	 * 重写onPause
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Create the PopupWindow dialog object.
	 */
	private void initPopupMenu() {
		// Inflated without a parent, so the popup's size comes from WRAP_CONTENT below.
		menuView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_personal_menu, null);
		menuPopup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable set makes a touch
		// outside the popup dismiss it.
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		menuPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		
		memoItem = menuView.findViewById(R.id.tv_memo);
		unfollowItem = menuView.findViewById(R.id.tv_qxgz);
		blockItem = menuView.findViewById(R.id.tv_lh);
		divider1 = menuView.findViewById(R.id.view_1);
		divider2 = menuView.findViewById(R.id.view_2);
		moveBackItem = menuView.findViewById(R.id.tv_movebacklist);
		
		// A blacklist value of "1" means this user is blacklisted: "move back" is shown and
		// "block" is hidden.
		if(user.getBalnklist() != null && "1".equals(user.getBalnklist())){
			moveBackItem.setVisibility(View.VISIBLE);
			blockItem.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Bind onclick listeners
	 */
	private void bindClickListeners() {
		// Called from bindUserProfile after initPopupMenu, because memoItem, unfollowItem,
		// blockItem and moveBackItem exist only once the menu is inflated. Until the profile is
		// bound, the more button and tabs have no listener.
		editInfoButton.setOnClickListener(this);
		memoItem.setOnClickListener(this);
		unfollowItem.setOnClickListener(this);
		blockItem.setOnClickListener(this);
		moveBackItem.setOnClickListener(this);
		findViewById(R.id.fl_more).setOnClickListener(this);
		floatView.findViewById(R.id.rb_activity).setOnClickListener(this);
		floatView.findViewById(R.id.rb_album).setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
	}
	
	/**
	 * View on click events.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_head://点击下拉标题栏中的图片显示大图
			// Without a loaded user or a photo, tapping the avatar does nothing.
			if (user == null || user.getPhoto() == null) {
				break;
			}
			avatarDialog = new BigHeadDialog(PersonalCenterActivity.this, user.getPhoto().getPhotoSrc(), new CloseDialogListener(PersonalCenterActivity.this));
			avatarDialog.setCanceledOnTouchOutside(true);
			avatarDialog.show();
			break;
		case R.id.ll_personal_center_back://回退
			finish();
			break;
		case R.id.fl_more://更多，点击下拉弹出菜单
			// Opens the menu under the more icon; menuPopup exists because this listener is only
			// attached after initPopupMenu.
			menuPopup.showAsDropDown(moreIcon, 0, 0);
			break;
		case R.id.btn_edit_info://编辑个人资料
			// The changed profile is picked up by the request in onResume when this page comes
			// back.
			startActivityForResult(new Intent(PersonalCenterActivity.this, PersonalDetailEditActivity.class), 100);
			break;
		case R.id.ll_invite://下拉列表中在右边显示的邀请行为闲散
			openInvite();
			break;
		case R.id.ll_chat://下拉列表中在右边显示的聊天
			openChat();
			break;
		case R.id.ll_follow://下拉列表中生活动态中的加关注
			followUser();
			break;
		case R.id.tv_memo://下拉列表中的备注
			// A remark can only be set when a relationship id above zero exists; otherwise a toast
			// says the user is not followed.
			if(user.getRelationshipId() > 0L){
				showRemarkDialog();
			}else{
				DialogUtils.showLongToast(this, "没有关注");
			}
			menuPopup.dismiss();
			break;
		case R.id.tv_qxgz://下拉列表中取消关注
			unfollowUser();
			menuPopup.dismiss();
			break;
		case R.id.tv_lh://下拉列表中的拉黑
			showUserDialog();
			menuPopup.dismiss();
			break;
		case R.id.tv_movebacklist://下拉列表中的移除黑名单
			removeFromBlacklist();
			menuPopup.dismiss();
			break;
		case R.id.rb_activity:// 打开动态列表
			// Personal accounts pass the whole user object; business accounts pass only the id and
			// nickname as strings.
			if (!isBusinessUser) {
				Intent intent = new Intent(PersonalCenterActivity.this, PersonalCenterEventActivity.class);
				intent.putExtra("user", user);
				startActivity(intent);
			} else {
				Intent intent = new Intent(PersonalCenterActivity.this, BusinessEventActivity.class);// 商家第三个
				intent.putExtra("userId", "" + user.getUserId());
				intent.putExtra("title", "" + user.getNickName());
				startActivity(intent);
			}
			break;
		case R.id.rb_album:// 相册，点击进行跳转到相册
			// The album receives both flags: viewMyself from the id comparison and isOneself from
			// the missing intent extra.
			Intent intent = new Intent(PersonalCenterActivity.this, PersonalCenterAlbemActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("viewMyself", isViewingSelf);
			intent.putExtra("isOneself", ownProfile);
			startActivity(intent);
			break;

		}
	}
	
	/*
	 * Request the web service to remove one user from my black-list.
	 */
	private void removeFromBlacklist() {
		RequestParams params = new RequestParams();
		// The JSON is built by hand; for user 42 it reads {beFullUserId:"42"} with the key left
		// unquoted.
		params.put("json", "{" + "beFullUserId:\"" + user.getUserId() + "\"}");//用户资料编码
		ApiClient.post(this,"client/delBlankList", params, new RemoveRecordHandler(this));
	}
	
	/*
	 * Pop up the dialog about 'block'.
	 */
	private void showUserDialog() {
		// The dialog is built on first use with the current userId and reused for later taps.
		if(userDialog == null){
			userDialog = new DefriendDialog(
					PersonalCenterActivity.this, userId);
		} 
		userDialog.setCanceledOnTouchOutside(true);
		userDialog.show();
	}
	/*
	 * Pop up the dialog about 'memo'.
	 */
	private void showRemarkDialog() {
		if(remarkDialog == null){
			// Created once with the relationship id, nickname and remark as they were at first
			// open; later opens reuse that instance.
			remarkDialog = new RemarkNameDialog(PersonalCenterActivity.this,user.getRelationshipId(),user.getNickName(),user.getNameReamrk(),handler);//备注
		} 
		remarkDialog.setCanceledOnTouchOutside(true);
		remarkDialog.show();
	}
	/*
	 * Follow the user by sending a request.
	 */
	private void followUser() {
		// Without a target id no follow request is sent.
		if (userId != 0) {
			RequestParams params = new RequestParams();
			// For userId 42 this sends {"beFocusedUserId":42}.
			params.add("json", "{" + "\"beFocusedUserId\":" + userId + "}");
			ApiClient.post(this,"client/focusFriend", params, new FollowHandler(this));
		}
	}

	/*
	 * Unfollow the user by sending a request.
	 */
	private void unfollowUser() {
		if (user != null && user.getRelationshipId() != 0) {
			RequestParams params = new RequestParams();
			// A fresh User carrying only the relationship id and user id is serialized by fastjson
			// as the request body.
			User u = new User();
			u.setRelationshipId(user.getRelationshipId());
			u.setUserId(user.getUserId());
			params.add("json", JSON.toJSONString(u));
			ApiClient.post(this,"client/delFocusFriend", params,new UnfollowHandler(this));
		}
	}
	
	/*
	 * Refresh user information by sending a request.
	 */
	private void requestUserInfo() {
		RequestParams params = new RequestParams();
		// For userId 42 the body is {"userId":42}; for zero it is {}.
		if (userId != 0) {
			params.add("json", "{" + "\"userId\":" + userId + "}");
		} else {
			params.add("json", "{" + "}");
		}
		
		// Uses the application context, unlike the other requests here, which pass the activity.
		ApiClient.post(getApplicationContext(),"client/queryUserInfo", params, new RefreshUserHandler(this));
	}
	
	/*
	 * Bind the user information to this page.
	 * 个人中心用户头像和下拉列表中的头像
	 */
	private void bindUserProfile() {
		// Needs user and its userType to be non-null; every caller sets user first.
		userType = user.getUserType();//用户类型

		// Builds a new popup on each bind, so the block and move-back items follow the latest
		// blacklist value.
		initPopupMenu();
		
		// User types "3", "4" and "5" are treated as business accounts; any other value counts as
		// personal.
		if (userType.equals("3") || userType.equals("4") || userType.equals("5")) {//商家账户
			isBusinessUser = true;
			priceLayout.setVisibility(View.GONE);//隐藏置顶的
			floatView.setVisibility(View.GONE);
			genderBackground.setVisibility(View.GONE);//性别背景色
			if (user.getFansNum() > 0) {//关注人数>0
				followCountText.setText(user.getFansNum() + "个关注者");
			} else {
				followCountText.setText(user.getFansNum() + "个关注者");
			}
			// Business accounts get a fixed header background image.
			headImage.setImageResource(R.drawable.personal_header_s_bg);
		} else {//非商家账户
			isBusinessUser = false;
			genderBackground.setVisibility(View.VISIBLE);//商家显示gone
			if ( user.getUserLevel() != null) {
				// For example level value 3 and name "X" show "Lv.3X".
				followCountText.setText("Lv." + user.getUserLevel().getLevelValue() + user.getUserLevel().getLevelName());//显示等级
			}
		}
		
		if (user.getPhoto() != null) {//加载图片
			// Loads the avatar into the menu image, showing the default head while loading and on
			// error.
			Picasso.with(getApplicationContext())
					.load(TagUtils.getUrl(user.getPhoto().getPhotoSrc()))
					.placeholder(R.drawable.moren_head).error(R.drawable.moren_head).into(menuHeadImage);
		}
		// A non-empty remark name takes priority over the nickname.
		if(user.getNameReamrk() != null && !"".equals(user.getNameReamrk())){
			nickNameText.setText(user.getNameReamrk());//用户昵称字眼
		}else{
			nickNameText.setText(user.getNickName());//用户昵称字眼
		}
		
		bindClickListeners();
		
		if(isBusinessUser){
			// For business accounts a relationship of 2 shows "unfollow" and hides the footer; any
			// other value hides "unfollow" and shows the footer.
			if (user.getRelationship() == 2) {//商家无生活动态，关注按钮变成取消关注，且可以添加备注隐藏连接那三个图标
				unfollowItem.setVisibility(View.VISIBLE);
				footerView.setVisibility(View.GONE);
			} else {
				unfollowItem.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
			}
			ageText.setVisibility(View.GONE);//显示年龄隐藏
			chatLayout.setVisibility(View.GONE);
			inviteLayout.setVisibility(View.GONE);
			blockItem.setVisibility(View.GONE);
			divider1.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			
			// Replaces the content area on every bind, so each refresh builds a new fragment from
			// the latest user.
			getSupportFragmentManager().beginTransaction().replace(R.id.personal_center_content, BusinessDataFragment.newInstance(user), "BusinessDataFragmentTag").commit();
		}else{
			// Blacklisted users ("1") hide the block item, matching the move-back item shown in
			// initPopupMenu.
			blockItem.setVisibility("1".equals(user.getBalnklist()) ? View.GONE : View.VISIBLE);
			divider1.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
			
			ageText.setVisibility(View.VISIBLE);//年龄
			// Needs getEmployee() to be non-null for personal accounts.
			ageText.setText(String.valueOf(user.getEmployee().getAge()));
			// Sex "1" gets the male icon and background; any other value, including null, gets the
			// female ones.
			if("1".equals(user.getEmployee().getSex())){//男
				genderIcon.setImageResource(R.drawable.male_icon);//性别图标
				genderBackground.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
			}else{//女
				genderIcon.setImageResource(R.drawable.female_icon);//性别图标
				genderBackground.setBackgroundResource(R.drawable.bg_na_f96a96_2);
			}
			
			getSupportFragmentManager().beginTransaction().replace(R.id.personal_center_content, PersonalDataFragment.newInstance(user, isViewingSelf), "PersonalDataFragmentTag").commit();
			
			// Relationship values 1 and 2 both count as already followed: the follow button is
			// hidden and "unfollow" is offered.
			if(user.getRelationship() == 2 || user.getRelationship() == 1){
				followLayout.setVisibility(View.GONE);
				unfollowItem.setVisibility(View.VISIBLE);
			}else{
				followLayout.setVisibility(View.VISIBLE);
				unfollowItem.setVisibility(View.GONE);
			}
		}
	}

	

	/*
	 * When the loading is complete, hide the progress bar.
	 */
	public void complate() {
		// Hides the initial loading spinner and shows the edit button.
		centerLoading.setVisibility(View.GONE);
		editInfoButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The argument is true after an unfollow and false after a follow. For business accounts the
	 * follower count is also changed locally without reloading the profile.
	 */
	private void updateFollowState(boolean unfocus) {//关注取消关注
		if (unfocus) {//取消关注
			followLayout.setVisibility(View.VISIBLE);//显示follow
			divider1.setVisibility(View.GONE);
			unfollowItem.setVisibility(View.GONE);//隐藏UnFollow
			if(isBusinessUser){
				footerView.setVisibility(View.VISIBLE);//显示连接，闲散，移除黑名单
				// With 5 followers an unfollow shows 4; with 0 it stays at 0 instead of going
				// negative.
				if (user.getFansNum() > 0) {
					followCountText.setText((user.getFansNum() - 1) + "个关注者");
					user.setFansNum(user.getFansNum() - 1);
				} else {
					followCountText.setText("0个关注者");
					user.setFansNum(0L);
				}
			}
		} else {
			followLayout.setVisibility(View.GONE);//隐藏follow
			divider1.setVisibility(View.VISIBLE);
			unfollowItem.setVisibility(View.VISIBLE);//显示UnFollow
			if(isBusinessUser){
				footerView.setVisibility(View.GONE);//隐藏连接，闲散，移除黑名单
				// Adds one before displaying, so 4 followers become 5.
				user.setFansNum(user.getFansNum() + 1);
				if (user.getFansNum() > 0) {
					followCountText.setText(user.getFansNum() + "个关注者");
				} else {
					followCountText.setText(user.getFansNum()+ "1个关注者");
				}
			}
		}
	}

	/*
	 * Open IM chat.
	 */
	private void openChat() {
		RequestParams params = new RequestParams();
		// Opens a chat with the target user; for id 42 the body is {"userId":42}, and
		// ChatStartHandler handles the reply.
		params.add("json", "{" + "\"userId\":" + userId + "}");
		ApiClient.post(this,"client/intoChatWindow", params,new ChatStartHandler(PersonalCenterActivity.this));
	}
	/*
	 * Open invitation page.
	 */
	private void openInvite() {
		RequestParams params = new RequestParams();
		// Same body as openChat, sent to the invitation endpoint; the reply goes to
		// InvitationListHandler.
		params.add("json", "{" + "\"userId\":" + userId + "}");
		ApiClient.post(this,"client/intoInviteWindow", params,new InvitationListHandler(this));
	}
	/**
	 * 滚动监听
	 */
	@Override
	public void onScroll(int scrollY) {
		// Once scrolled to the top of priceLayout or past it, the title bar and its buttons get
		// opaque backgrounds; above it they go transparent.
		if (scrollY >= priceLayout.getTop()) {//置顶layout滚例置顶
			findViewById(R.id.rl_title_bar).setBackgroundResource(R.drawable.home_head_bg);
			findViewById(R.id.btn_edit_info).setBackgroundResource(R.drawable.back_bg);
			findViewById(R.id.fl_more).setBackgroundResource(R.drawable.back_bg);
		} else {
			findViewById(R.id.rl_title_bar).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_edit_info).setBackgroundResource(R.drawable.transparent);
			findViewById(R.id.fl_more).setBackgroundResource(R.drawable.transparent);
		}
		
		// With priceLayout at 300: a scroll of 120 keeps the float view at 300, while a scroll of
		// 450 moves it to 450, so it stays pinned to the top of the visible area.
		int layoutTop = Math.max(scrollY, priceLayout.getTop());
		
		floatView.layout(0, layoutTop, floatView.getWidth(), floatView.getHeight() + layoutTop);
	}


}
