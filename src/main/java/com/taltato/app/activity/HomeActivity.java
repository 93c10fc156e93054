package com.taltato.app.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.taltato.app.R;
import com.taltato.app.XXBroadcastReceiver;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.Login;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.ClassifyFragment;
import com.taltato.app.fragment.CourtyardFragment;
import com.taltato.app.fragment.HomeFragment;
import com.taltato.app.fragment.MessagesFragment;
import com.taltato.app.service.XXService;
import com.taltato.app.util.CircularImage;
import com.taltato.app.view.BadgeView;

import unnamed.HomeServiceConnection;
import unnamed.HomeMenuOpenListener;
import unnamed.PostButtonTouchListener;
import unnamed.HomeSearchClickListener;
import unnamed.MessageTabSwitchListener;
import unnamed.HomeMenuDismissListener;
import unnamed.HomeMenuCancelListener;
import unnamed.UpdateReturnedListener;
import unnamed.UpdateDialogButtonListener;
import unnamed.AutoLoginResponseHandler;
import unnamed.PersonalCenterClickListener;
import unnamed.LoginResponseHandler;
import unnamed.MessageFragmentClickListener;
import unnamed.InviteTabClickListener;
import unnamed.RosterRefreshRunnable;
import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.ConnectionMessageListener;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;
import unnamed.DialogUtils;
import unnamed.TagUtils;
import unnamed.CryptoUtil;
import unnamed.XmppConnection;

public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener,
		ConnectionMessageListener, XXBroadcastReceiver.NetChangeListener {
	public static HomeActivity instance;
	private LinearLayout navGroup;
	private LinearLayout navLayout1, navLayout2, navLayout3, navItem4;

	private int selectedNavId = R.id.ll_navge1;

	public static int screenWidth;
	public static int screenHeight;

	ServiceConnection serviceConnection = new HomeServiceConnection(this);
	private XXService xxService;
	private View popupView;

	private PopupWindow popupWindow;
	private ListView drawerList;
	private DrawerLayout drawerLayout;
	private DrawerAdapter drawerAdapter;
	private CircularImage slideMenuImage, menuHeadImage, backImage;

	private Fragment currentFragment;

	private RelativeLayout titleLayout, msgMainLayout;

	private String currentTag = "TAG_HOME";
	private RadioGroup msgRadioGroup;

	private int navIndex = 0;
	private ContentObserver observer = new MessageObserver();
	private ImageView msgNumberImage;
	private ImageView postImage;
	private ImageButton moreButton;
	private ImageView searchImage;

	private User user;
	private TextView nickNameText;
	private TextView scoreText;
	private TextView areaNameText;
	private TextView mainTitleText;

	private MessagesFragment messagesFragment;

	private Handler handler = new Handler();

	private TextView signatureText;

	private long lastBackPressTime = 0;

	private TextView versionText;

	private RelativeLayout drawerHeader;

	private BadgeView badgeView;

	private boolean loggedIn = false;
	private String msgNumText = "0";
	private TextView newMsgText;
	private TextView newInviteText;
	private LinearLayout inviteNewLayout;
	private LinearLayout createMsgLayout;

	/**
	 * These three arrays are indexed by bottom tab position and must follow the child order of
	 * rg_nav.
	 */
	private int[] navIds = new int[] { R.id.ll_navge1, R.id.ll_navge2,
			R.id.ll_navge3, R.id.ll_navge4 };

	private int[] navPressedIcons = { R.drawable.home_pressed,
			R.drawable.classify_pressed, R.drawable.courtyard_pressed,
			R.drawable.look_back_pressed };

	private int[] navNormalIcons = { R.drawable.home_normal,
			R.drawable.classify_normal, R.drawable.courtyard_normal,
			R.drawable.look_back_normal };

	class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
			Intent intent = null;
			// The drawer header added in initDrawerHeader sits at list position 0, so items are
			// shifted by one. A header tap becomes -1 and falls to default, which starts nothing.
			switch (arg2 - 1) {
			case 0:
				intent = new Intent(HomeActivity.this,
						MyActivitiesActivity.class);
				break;
			case 1:
				intent = new Intent(HomeActivity.this, ContactsActivity.class);
				break;
			case 2:
				intent = new Intent(HomeActivity.this,
						InteractListActivity.class);
				break;
			case 3:
				// User info is read again so the nameplate check sees the latest tags.
				// NameplateActivity opens only when the user has tags of type "3".
				user = UserPrefs.getUserInfo(HomeActivity.this);
				if (user.getTagsList() != null
						&& TagUtils.getTagsLoveByType(user.getTagsList(),
								new String[] { "3" }).size() > 0)
					intent = new Intent(HomeActivity.this,
							NameplateActivity.class);
				else
					intent = new Intent(HomeActivity.this,
							NoNamePlateActivity.class);
				break;
			case 4:
				intent = new Intent(HomeActivity.this, CollectionActivity.class);
				break;
			case 5:
				intent = new Intent(HomeActivity.this, SettingsActivity.class);
				break;
			default:
				break;
			}
			if (intent != null)
				startActivity(intent);
		}
	}

	class DrawerAdapter extends BaseAdapter {

		/**
		 * titles and icons must have the same length and order. Their order must also match the
		 * cases in DrawerItemClickListener. getCount uses titles.length.
		 */
		String[] titles = new String[] { "活动", "好友", "任务", "铭牌", "收集", "设置" };
		int[] icons = new int[] { R.drawable.icon1, R.drawable.icon2,
				R.drawable.icon3, R.drawable.icon7, R.drawable.icon4,
				R.drawable.icon6 };

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View v = HomeActivity.this.getLayoutInflater().inflate(
					R.layout.drawle_listitem, null);
			View icon = v.findViewById(R.id.item_icon);
			icon.setBackgroundResource(icons[arg0]);
			TextView tv = (TextView) v.findViewById(R.id.item_text);
			tv.setText(titles[arg0]);
			return v;
		}

	}

	// Accessors used by the listener classes in the unnamed package.
	public static User setUser(HomeActivity activity, User user) {
		activity.user = user;
		return user;
	}

	public static XXService getXxService(HomeActivity activity) {
		return activity.xxService;
	}

	public static XXService setXxService(HomeActivity activity, XXService service) {
		activity.xxService = service;
		return service;
	}

	public static void showFragment(HomeActivity activity, String tag, Fragment fragment) {
		activity.showFragment(tag, fragment);
	}

	public static void login(HomeActivity activity, String userName, String pwd, Long loginTime) {
		activity.login(userName, pwd, loginTime);
	}

	public static User getUser(HomeActivity activity) {
		return activity.user;
	}

	public static boolean isLoggedIn(HomeActivity activity) {
		return activity.loggedIn;
	}

	public static ImageButton getMoreButton(HomeActivity activity) {
		return activity.moreButton;
	}

	public static PopupWindow getPopupWindow(HomeActivity activity) {
		return activity.popupWindow;
	}

	public static ImageView getPostImage(HomeActivity activity) {
		return activity.postImage;
	}

	public static String getCurrentTag(HomeActivity activity) {
		return activity.currentTag;
	}

	public XXService getmXxService() {
		return xxService;
	}

	/**
	 * This releases the service binding and the net-change listener that onStart adds, so each
	 * start/pause pair registers them exactly once.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		getContentResolver().unregisterContentObserver(observer);
		unbindXxService();
		XXBroadcastReceiver.netChangeListeners.remove(this);
	}

	@Override
	public void onResume() {
		// Exceptions from resuming or from the analytics call are dropped so the activity keeps
		// running.
		try {
			super.onResume();
			MobclickAgent.onResume(this);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance always points to the most recently created HomeActivity.
		instance = this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size is kept in static fields, so every instance overwrites the same values.
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		setContentView(R.layout.activity_home);

		// The order matters. findDrawerViews sets drawerList, which initDrawerHeader uses.
		// initDrawer assigns areaNameText, which bindListeners needs. Running bindListeners before
		// initDrawer would hit a null view.
		findDrawerViews();
		bindViews();

		initMessagePopup();
		initDrawer();
		bindListeners();
		initUmeng();
	}

	private void initUmeng() {
		// The update check runs only on Wi-Fi, and the automatic dialog is off, so
		// UpdateReturnedListener decides what to show.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateListener(new UpdateReturnedListener(this));
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this));
	}

	private void bindViews() {
		navLayout1 = (LinearLayout) findViewById(R.id.ll_navge1);
		navLayout2 = (LinearLayout) findViewById(R.id.ll_navge2);
		navLayout3 = (LinearLayout) findViewById(R.id.ll_navge3);
		navItem4 = (LinearLayout) findViewById(R.id.ll_navge4);
		navGroup = (LinearLayout) findViewById(R.id.rg_nav);

		navLayout1.setOnClickListener(this);
		navItem4.setOnClickListener(this);
		navLayout2.setOnClickListener(this);
		navLayout3.setOnClickListener(this);

		updateNavState(navIndex);
	}

	/**
	 * Child i of navGroup is styled from navPressedIcons[i] or navNormalIcons[i]. navGroup may
	 * hold at most four children, each a LinearLayout with an ImageView at 0 and a TextView at 1.
	 */
	private void updateNavState(int index) {

		for (int i = 0; i < navGroup.getChildCount(); i++) {
			LinearLayout linearLayout = (LinearLayout) navGroup.getChildAt(i);
			if (index == i) {
				((ImageView) linearLayout.getChildAt(0))
						.setImageBitmap((BitmapFactory.decodeResource(
								getResources(), navPressedIcons[i])));
				((TextView) linearLayout.getChildAt(1)).setTextColor(getResources()
						.getColor(R.color.home_nav_pressed));
			} else {
				((ImageView) linearLayout.getChildAt(0))
						.setImageBitmap((BitmapFactory.decodeResource(
								getResources(), navNormalIcons[i])));
				((TextView) linearLayout.getChildAt(1)).setTextColor(getResources()
						.getColor(R.color.home_nav_normal));
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		try {
			// The service is started and not only bound, so it keeps running after onPause unbinds
			// it. Any failure to start is ignored.
			startService(new Intent(this, XXService.class));
		} catch (Exception e) {

		}

		PrefUtils.setPrefBoolean(this, "auto_start", true);

		// On the first start, an existing TAG_HOME fragment is looked up before adding a new one,
		// so the home tab is never added twice under the same tag.
		if (currentFragment == null) {
			currentFragment = HomeFragment.newInstance();
			Fragment findFragmentByTag = getSupportFragmentManager()
					.findFragmentByTag("TAG_HOME");

			if (findFragmentByTag == null) {
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.main_content, currentFragment,
								"TAG_HOME").commit();
			} else {
				getSupportFragmentManager().beginTransaction().show(
						findFragmentByTag);
			}
		} else
			showFragment(currentTag, currentFragment);

		bindXxService();
		XXBroadcastReceiver.netChangeListeners.add(this);

		// Login state is read again on every start, so the drawer header is refreshed when
		// LoginActivity or SelectCityActivity returns.
		loggedIn = UserPrefs.isLogin(this);
		if (loggedIn) {
			user = UserPrefs.getUserInfo(this);
			if (user != null) {
				nickNameText.setText(user.getNickName());
				signatureText.setText(user.getUserSign());
				scoreText
						.setText(user.getScore() == null ? "0" : user
								.getScore() + "");

				// A logged-in user without a community is sent to pick a city before the home
				// screen is useful.
				if (user.getCommunity() != null) {
					areaNameText.setText(user.getCommunity().getCommunityName());
					mainTitleText.setText(user.getCommunity()
							.getCommunityName());
				} else {
					Intent intent = new Intent(HomeActivity.this,
							SelectCityActivity.class);

					startActivity(intent);
				}

				String picUrl = user.getPhoto().getPhotoSrc();

				if (picUrl.length() > 0) {

					if (!picUrl.contains("http://") && !picUrl.contains("https://"))
						picUrl = ApiClient.baseUrl + picUrl;

					Picasso.with(getApplicationContext()).load(picUrl)
							.placeholder(R.drawable.default_pic)
							.error(R.drawable.default_pic)
							.transform(new RoundedTransformation(100, 4))
							.into(menuHeadImage);

					Picasso.with(getApplicationContext()).load(picUrl)
							.placeholder(R.drawable.default_pic)
							.error(R.drawable.default_pic)
							.transform(new RoundedTransformation(100, 4))
							.into(slideMenuImage);
					
					Picasso.with(getApplicationContext()).load(picUrl)
					.placeholder(R.drawable.default_pic)
					.error(R.drawable.default_pic)
					.transform(new RoundedTransformation(100, 4))
					.into(backImage);
				}

				countNewMsgNum();
			}

			// The cached user fills the header first. The server is then asked whether the session
			// is still valid.
			ApiClient.post(getApplicationContext(), "client/isLogin", null,
					new AutoLoginResponseHandler(this));
		} else {

			// A logged-out user sees the default head image and is sent to LoginActivity.
			Picasso.with(getApplicationContext())
					.load(R.drawable.default_pic)
					.transform(new RoundedTransformation(100, 4))
					.into(menuHeadImage);

			startActivity(new Intent(HomeActivity.this, LoginActivity.class));
		}
	}

	private void findDrawerViews() {
		msgRadioGroup = (RadioGroup) findViewById(R.id.rg_msg);
		slideMenuImage = (CircularImage) findViewById(R.id.ib_slide_menu);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setScrimColor(getResources().getColor(
				R.color.transparent_black_60));
		drawerList = (ListView) findViewById(R.id.left_drawer);
		postImage = (ImageView) findViewById(R.id.iv_post);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_main_title);
		msgMainLayout = (RelativeLayout) findViewById(R.id.msg_main);
		msgNumberImage = (ImageView) findViewById(R.id.tv_msg_number);
		backImage = (CircularImage) findViewById(R.id.iv_back);
		mainTitleText = (TextView) findViewById(R.id.tv_main_title);
		moreButton = (ImageButton) findViewById(R.id.iv_more);
		searchImage = (ImageView) findViewById(R.id.iv_home_search);
	}

	private void initDrawer() {
		initDrawerHeader();
		drawerLayout.setDrawerShadow(R.color.transparent_black_50,
				Gravity.START);
		drawerAdapter = new DrawerAdapter();
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener());
	}

	private void initDrawerHeader() {
		drawerHeader = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.drawleft_layout, null);
		menuHeadImage = (CircularImage) drawerHeader
				.findViewById(R.id.iv_menu_head_cir);
		nickNameText = (TextView) drawerHeader
				.findViewById(R.id.tv_nick_name);
		scoreText = (TextView) drawerHeader.findViewById(R.id.tv_ji_fen);
		areaNameText = (TextView) drawerHeader.findViewById(R.id.tv_area_name);
		signatureText = (TextView) drawerHeader.findViewById(R.id.single_name);

		drawerHeader.findViewById(R.id.ll).setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.version_id);

		drawerList.addHeaderView(drawerHeader);

		drawerHeader.findViewById(R.id.imageView).setOnClickListener(
				new PersonalCenterClickListener(this));
		
		menuHeadImage.setOnClickListener(new PersonalCenterClickListener(this));

		versionText.setText("意见反馈");
		versionText.setOnClickListener(this);
	}

	private void unbindXxService() {
		// unbindService throws IllegalArgumentException when nothing is bound, for example when
		// onPause runs again. That case is ignored.
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
		}
	}

	private void bindXxService() {
		bindService(new Intent(this, XXService.class), serviceConnection,
				BIND_AUTO_CREATE);
	}

	private void login(String userName, String pwd, Long loginTime) {
		Login login = new Login();
		login.setUserName(userName);
		login.setPassword(pwd);

		RequestParams params = new RequestParams();
		// The credentials go out only inside the encrypted JSON of the "json" field.
		String json = CryptoUtil.encrypt(this, null, JSON.toJSONString(login));
		params.add("json", json);

		ApiClient.post(HomeActivity.this, "client/login", params,
				new LoginResponseHandler(this));
	}

	private void bindListeners() {
		msgRadioGroup.findViewById(R.id.rb_msg).setOnClickListener(
				new MessageFragmentClickListener(this));
		msgRadioGroup.findViewById(R.id.rb_invite).setOnClickListener(
				new InviteTabClickListener(this));
		moreButton.setOnClickListener(new HomeMenuOpenListener(this));
		slideMenuImage.setOnClickListener(this);
		findViewById(R.id.about_us).setOnClickListener(this);
		findViewById(R.id.imageView3).setOnClickListener(this);
		areaNameText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		msgNumberImage.setOnClickListener(this);

		postImage.setOnTouchListener(new PostButtonTouchListener(this));
		searchImage.setOnClickListener(new HomeSearchClickListener(this));
		findViewById(R.id.iv_main_msg).setOnClickListener(this);
	}

	/**
	 * A fragment already held under tag is reused and the showFragment argument is dropped, so
	 * onClick's newInstance() only takes effect the first time a tab is opened. currentTag is
	 * assigned first, so the radio check below always matches tag.
	 */
	private void showFragment(String tag, Fragment showFragment) {
		currentTag = tag;
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
			transaction.hide(currentFragment);
			transaction.add(R.id.main_content, showFragment, tag).commit();
			currentFragment = showFragment;
		} else {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.hide(currentFragment);
			transaction
					.show(getSupportFragmentManager().findFragmentByTag(tag))
					.commit();
			currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
		}

		// The post button appears only on the courtyard tab. Search is hidden on the courtyard and
		// classify tabs.
		if (tag.equals("TAG_COURTYARD")) {
			postImage.setVisibility(View.VISIBLE);
			searchImage.setVisibility(View.GONE);
		} else {
			postImage.setVisibility(View.GONE);

			if (tag.equals("TAG_CLASSIFY")) {
				searchImage.setVisibility(View.GONE);
			} else {
				searchImage.setVisibility(View.VISIBLE);
			}
		}

		// The message and invite tabs swap the normal title bar for the message header with its
		// radio group.
		if ("TAG_MESSAGE".equals(tag)
				|| "TAG_INVITE".equals(tag)) {
			msgMainLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);

			if ("TAG_MESSAGE".equals(currentTag)) {
				msgRadioGroup.check(R.id.rb_msg);
			} else if ("TAG_INVITE".equals(currentTag)) {
				msgRadioGroup.check(R.id.rb_invite);
			}
		} else {
			msgMainLayout.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * msgNumText may be "99+", which Integer.parseInt rejects. The exception is caught and nothing
	 * changes. With "5" and i = 2, setMsgNum receives 3.
	 */
	public void subtractMsgNum(int i) {
		try {
			setMsgNum(Integer.parseInt(msgNumText) - i);
		} catch (Exception e) {

		}
	}

	/**
	 * The badge text comes from a fresh database count for user. For example, 150 unread shows
	 * "99+" and 7 shows "7". A count of zero or less hides the badge and the number icon.
	 */
	public void setMsgNum(final int orginNum) {
		// dbHelper must already exist here. countNewMsgNum creates it on first use when user is
		// non-null.
		int i = dbHelper.countNewMsgNum(dbHelper.getWritableDatabase(), user);
		if (i > 0) {
			if (i > 99)
				msgNumText = "99+";
			else
				msgNumText = i + "";
			msgNumberImage.setVisibility(View.VISIBLE);

			// The badge is built once and reused. Later calls only change its text and show it
			// again if it was hidden.
			if (badgeView == null) {
				badgeView = new BadgeView(HomeActivity.this, msgNumberImage);
				badgeView.setText(msgNumText);
				badgeView.setTextSize(12);
				badgeView.setBadgePosition(3);
				badgeView.setBackgroundResource(R.drawable.round_bg);
				badgeView.setGravity(Gravity.CENTER);
				badgeView.setPadding(12, 0, 12, 0);
				badgeView.show();
				badgeView.setOnClickListener(new MessageTabSwitchListener(this));
			} else {
				badgeView.setText(msgNumText);
				if (!badgeView.isShown())
					badgeView.show();
			}
		} else {
			if (badgeView != null) {
				badgeView.setText("0");
				badgeView.hide();
			}
			msgNumberImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The fragment is stored under a key equal to currentTag. onRestoreInstanceState reads the tag
	 * first and then looks the fragment up by that key, so both writes must stay paired.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tag", currentTag);
		getSupportFragmentManager().putFragment(outState, currentTag,
				currentFragment);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentTag = savedInstanceState.getString("tag");
		currentFragment = getSupportFragmentManager().getFragment(
				savedInstanceState, currentTag);
		getSupportFragmentManager().beginTransaction().show(currentFragment)
				.commit();

		// Tags other than home, classify and courtyard, such as TAG_MESSAGE and TAG_INVITE, all
		// highlight the fourth tab.
		if (currentTag.equals("TAG_HOME"))
			navIndex = 0;
		else if (currentTag.equals("TAG_CLASSIFY"))
			navIndex = 1;
		else if (currentTag.equals("TAG_COURTYARD"))
			navIndex = 2;
		else
			navIndex = 3;

		updateNavState(navIndex);

	}

	private void initMessagePopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.layout_messages_more, null);
		popupWindow = new PopupWindow(popupView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// The popup needs a background drawable as well as outside-touchable, or touches outside
		// it may not dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent));
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setOnDismissListener(new HomeMenuDismissListener(this));

		newMsgText = (TextView) popupView.findViewById(R.id.tv_new_msg);
		newInviteText = (TextView) popupView.findViewById(R.id.tv_new_invite);

		inviteNewLayout = (LinearLayout) popupView
				.findViewById(R.id.invite_new_avtive);
		createMsgLayout = (LinearLayout) popupView
				.findViewById(R.id.create_msg);

		popupView.findViewById(R.id.ll_add_friends).setOnClickListener(this);
		inviteNewLayout.setOnClickListener(this);
		createMsgLayout.setOnClickListener(this);

		popupView.setOnClickListener(new HomeMenuCancelListener(this));

	}

	@Override
	public void onClick(View arg0) {
		// Ignores a tap on the bottom tab that is already selected, so its fragment is not shown
		// again.
		if ((CryptoUtil.isExistArray(navIds, selectedNavId) && selectedNavId == arg0
				.getId()))
			return;

		switch (arg0.getId()) {
		case R.id.iv_back:
		case R.id.ib_slide_menu: {
			if (drawerLayout.isDrawerOpen(Gravity.START))
				drawerLayout.closeDrawer(Gravity.START);
			else
				drawerLayout.openDrawer(Gravity.START);
			break;
		}
		case R.id.imageView3:
		case R.id.tv_area_name: {
			startActivity(new Intent(HomeActivity.this,
					SelectCommunityActivity.class));
			break;
		}

		case R.id.about_us: {
			startActivity(new Intent(HomeActivity.this, AboutTaltaToActivity.class));
			break;
		}
		case R.id.version_id: {
			startActivity(new Intent(HomeActivity.this, FeedBackAdviceActivity.class));
			break;
		}
		case R.id.ll_navge1: {
			updateNavState(0);

			selectedNavId = R.id.ll_navge1;

			showFragment("TAG_HOME", HomeFragment.newInstance());
			break;
		}
		case R.id.ll_navge2:
			updateNavState(1);

			selectedNavId = R.id.ll_navge2;

			showFragment("TAG_CLASSIFY", ClassifyFragment.newInstance());
			break;
		case R.id.ll_navge3:
			updateNavState(2);

			selectedNavId = R.id.ll_navge3;

			showFragment("TAG_COURTYARD", CourtyardFragment.newInstance());
			break;
		case R.id.ll_navge4:
			updateNavState(3);

			selectedNavId = R.id.ll_navge4;

			showFragment("TAG_MESSAGE", MessagesFragment.newInstance());
			break;
		case R.id.ll: {
			Intent singIntent = new Intent(HomeActivity.this,
					EditeSignatureActivity.class);
			singIntent.putExtra("singnatrue", signatureText.getText()
					.toString().trim());
			startActivity(singIntent);
			break;
		}
		case R.id.tv_msg_number:
			YoYo.with(Techniques.Pulse).playOn(msgNumberImage);
			break;
		case R.id.invite_new_avtive:
			startActivity(new Intent(HomeActivity.this,
					EventInvitationsActivity.class));
			popupWindow.dismiss();
			break;
		case R.id.create_msg:
			startActivity(new Intent(HomeActivity.this,
					ActivityCreateNewChat.class));
			popupWindow.dismiss();
			break;
		case R.id.ll_add_friends:
			startActivity(new Intent(HomeActivity.this, AddContactActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerVisible(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				// A second back press within 2000 ms exits. The first press, or one after a longer
				// pause, only shows the hint and records the time. Because lastBackPressTime
				// starts at 0, the first press always shows the hint.
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次返回键退出程序",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// The analytics session is reported before the activity finishes.
					MobclickAgent.onKillProcess(this);
					finish();
				}
			}

			// Back is always consumed. Menu closes the drawer but returns false, so default
			// handling still runs.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			drawerLayout.closeDrawer(Gravity.START);
		}
		return false;
	}

	public class MessageObserver extends ContentObserver {
		public final HomeActivity activity = HomeActivity.this;

		public MessageObserver() {
			super(handler);
		}

		@Override
		public void onChange(boolean selfUpdate) {
			// The refresh runs only while messagesFragment is set, because updateRoster calls it
			// without a null check.
			if (messagesFragment != null)
				handler.postDelayed(new RosterRefreshRunnable(this), 100);
		}
	}

	@Override
	public void newMessageComing(Message message) {

		msgNumberImage.setVisibility(View.VISIBLE);

		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(3000);
		// A repeat count of -1 is Animation.INFINITE. With REVERSE, the animation plays forward
		// and back until it is cleared.
		animation.setRepeatCount(-1);
		animation.setRepeatMode(AlphaAnimation.REVERSE);
		msgNumberImage.setAnimation(animation);
		animation.start();

		TranslateAnimation translateAnimation = new TranslateAnimation(150.0f,
				350.0f, 50.0f, 50.0f);
		translateAnimation.setDuration(1000);
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		msgNumberImage.setAnimation(translateAnimation);
		translateAnimation.start();

		setMsgNum(dbHelper
				.countNewMsgNum(dbHelper.getReadableDatabase(), user));

		// The list is refreshed only while the message tab is showing. The fragment tagged
		// TAG_MESSAGE must be a MessagesFragment.
		if ("TAG_MESSAGE".equals(currentTag)) {
			((MessagesFragment) getSupportFragmentManager().findFragmentByTag(
					"TAG_MESSAGE")).setData();
		}
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	/**
	 * The count is shown only when it is positive. Otherwise the badge is left as it is.
	 */
	public void countNewMsgNum() {
		if (user != null) {
			if (dbHelper == null)
				dbHelper = new DBHelper(HomeActivity.this);

			int i = dbHelper.countNewMsgNum(dbHelper.getWritableDatabase(),
					user);

			if (i > 0)
				setMsgNum(i);
		}
	}

	@Override
	public void sendStateChanged(Message message) {
		String tableName = "Messages_"
				+ message.getChatUser().replaceAll("@" + XmppConnection.DOMAIN, "");
		dbHelper.updateMessage(dbHelper.getWritableDatabase(), tableName,
				message);
	}

	@Override
	public void onNetChange() {
		// A network state of 0 shows the network error toast. Other states are silent.
		if (NetworkUtils.getNetworkState(this) == 0) {
			DialogUtils.showToast(this, getString(R.string.net_error_tip));
		}

	}

	public void updateRoster() {
		messagesFragment.setData();
	}
}
