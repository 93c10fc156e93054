/*
 * Runs a one-to-one chat screen for a single peer, whose identity arrives as Intent extras. It
 * records or refreshes the peer's Roster row, keeps messages in a per-peer table named "Messages_"
 * plus the peer's username, and reads that table page by page into a list whose adapter draws
 * text, picture, push, event-invite and comment-reply rows. Outgoing text is stored locally first
 * and then handed to a bound XXService. onCreate must run initData before setupView, because
 * setupView attaches listeners to views that initData looks up. The messages list is shared by
 * reference with MessageAdapter, so paging edits that list in place rather than replacing it. The
 * public static accessors give code outside this class, such as the helpers built with this
 * activity, access to its private state and methods.
 */
package com.taltato.app.chat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.NoHintKeyBorBaseActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.MsgType;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.CommentBack;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.activity.ActivityChatSetting;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;
import com.taltato.app.util.Constants;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import io.klpu.emoji.EmojiView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ChatServiceConnection;
import unnamed.ImageButtonListener;
import unnamed.BackClickListener;
import unnamed.ChatFocusFriendClickListener;
import unnamed.InputFocusListener;
import unnamed.InputTextWatcher;
import unnamed.InitDataRunnable;
import unnamed.FollowResponseHandler;
import unnamed.UserInfoResponseHandler;
import unnamed.PhotoSendTask;
import unnamed.ChatHandler;
import unnamed.StopRefreshTask;
import unnamed.ImageSelectedReceiver;
import unnamed.ChatEmojiInputListener;
import unnamed.EmojiToggleClickListener;
import unnamed.HidePanelTouchListener;
import unnamed.HideEmojiTouchListener;
import unnamed.SendTextClickListener;
import unnamed.AttachOptionsClickListener;
import unnamed.MessageMenuListener;
import unnamed.EventInviteClickListener;
import unnamed.EventInviteCardClickListener;
import unnamed.HideKeyboardClickListener;
import unnamed.ResendMessageClickListener;
import unnamed.ViewChatPicsClickListener;
import unnamed.MessageContentClickListener;
import unnamed.AvatarClickListener;
import unnamed.AppLog;
import unnamed.PrefUtils;
import unnamed.ConnectionMessageListener;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;
import unnamed.CryptoUtil;
import unnamed.XmppConnection;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FormClient extends NoHintKeyBorBaseActivity implements ConnectionMessageListener,
		XListView.XListViewListener {
	/**
	 * Tapping this layout opens the attachment options listener; it is wired in setupView.
	 */
	private RelativeLayout sendLayout;
	private JazzyListView listView;
	private EditText inputText;
	private String pendingMsg;
	private EmojiView emojiView;
	private Button sendButton;
	private InputMethodManager inputMethodManager;
	private ImageView emojiButton;
	private ImageView chatSetButton;
	private String nickName;
	private String username;
	private ProgressBar progressBar;
	private MessageAdapter adapter;
	private DBHelper dbHelper;
	private String tableName;
	private View rootView;
	/**
	 * The same list object is handed to MessageAdapter, so it must be cleared or added to in place
	 * and never reassigned, or the adapter would keep drawing the old list.
	 */
	private List<Message> messages = new ArrayList<Message>();
	/**
	 * Holds only the page most recently read by loadMessages; it is replaced on each load and then
	 * merged into messages.
	 */
	private List<Message> newMessages = new ArrayList<Message>();
	/**
	 * Photos read from the table for the login user; sendText also appends each outgoing image
	 * message here.
	 */
	private List<Photo> photos = new ArrayList<Photo>();
	private TextView titleView;
	/**
	 * Peer's server id as a decimal string; callFocusFriend and saveRoster parse it with
	 * Long.parseLong, which throws on a non-numeric value.
	 */
	private String userId = "";
	private String userPhoto;// 登录用户头像
	private String userCode = "";
	/**
	 * "-1" marks a user type that was not supplied; saveRoster then keeps or adopts the stored
	 * type instead of overwriting it. initData replaces this default with the extra, which is null
	 * when the extra is absent.
	 */
	private String userType = "-1";
	private String headImg;
	private List<String> userNames = new ArrayList<String>();
	/**
	 * Local image paths queued for upload by PhotoSendTask; the camera result refills it with one
	 * path and the picker result replaces it wholesale.
	 */
	private ArrayList<String> filePaths = new ArrayList<String>();
	/**
	 * Next page to read, counted from 1 at the newest messages; loadMessages advances it after
	 * each load until it reaches pageCount.
	 */
	private int page = 1;
	private int pageCount = 0;
	private int pageSize = 10;
	/**
	 * Size of the oldest, partial page (count % pageSize), passed to DBHelper together with page
	 * and pageCount when a page is read.
	 */
	private int remainder;
	// 当前用户
	public User currentUser;
	private User loginUser = new User();// 登录用户
	private Intent intent;
	/**
	 * Stays null until the service connection delivers the bound service through setService; every
	 * use checks it for null first.
	 */
	private XXService xxService;

	ServiceConnection serviceConnection = new ChatServiceConnection(this);

	BroadcastReceiver imageReceiver = new ImageSelectedReceiver(this);

	private Handler handler = new ChatHandler(this);

	private Uri cameraUri;
	private TextView focusView;

	/**
	 * These static accessors open private fields and methods to code outside this class; each
	 * returns or sets the field as it is, without copying it.
	 */
	public static XXService getService(FormClient client) {
		return client.xxService;
	}

	public static void setService(FormClient client, XXService service) {
		client.xxService = service;
	}

	public static MessageAdapter getAdapter(FormClient client) {
		return client.adapter;
	}

	public static DBHelper getDbHelper(FormClient client) {
		return client.dbHelper;
	}

	public static EmojiView getEmojiView(FormClient client) {
		return client.emojiView;
	}

	public static ArrayList<String> getFilePaths(FormClient client) {
		return client.filePaths;
	}

	public static void setFilePaths(FormClient client, ArrayList<String> filePaths) {
		client.filePaths = filePaths;
	}

	public static Handler getHandler(FormClient client) {
		return client.handler;
	}

	public static InputMethodManager getInputMethodManager(FormClient client) {
		return client.inputMethodManager;
	}

	public static EditText getInputText(FormClient client) {
		return client.inputText;
	}

	public static JazzyListView getListView(FormClient client) {
		return client.listView;
	}

	public static User getLoginUser(FormClient client) {
		return client.loginUser;
	}

	public static List<Message> getMessages(FormClient client) {
		return client.messages;
	}

	public static List<Message> getNewMessages(FormClient client) {
		return client.newMessages;
	}

	public static List<Photo> getPhotos(FormClient client) {
		return client.photos;
	}

	public static ProgressBar getProgressBar(FormClient client) {
		return client.progressBar;
	}

	public static String getTableName(FormClient client) {
		return client.tableName;
	}

	public static List<String> getUserNames(FormClient client) {
		return client.userNames;
	}

	public static String getUsername(FormClient client) {
		return client.username;
	}

	public static String getChatUserId(FormClient client) {
		return client.userId;
	}

	public static String getPendingMsg(FormClient client) {
		return client.pendingMsg;
	}

	public static void callSendText(FormClient client, String text) {
		client.sendText(text);
	}

	public static void callSetFocusVisible(FormClient client, boolean visible) {
		client.setFocusVisible(visible);
	}

	public static void callStartUploadThread(FormClient client) {
		client.startUploadThread();
	}

	/**
	 * Sends a follow request for the current peer; userId must be a numeric string, since
	 * Long.parseLong throws on null or non-numeric text.
	 */
	public static void callFocusFriend(FormClient client) {
		client.focusFriend(Long.parseLong(client.userId));
	}

	public static void callInitPaging(FormClient client) {
		client.initPaging();
	}

	/**
	 * Passes the peer's nickname, id, avatar, username and code on to the chat settings screen
	 * under the same extra keys initData reads.
	 */
	public static Intent getChatSettingIntent(FormClient client) {
		Intent intent = new Intent(client, ActivityChatSetting.class);
		intent.putExtra("nickName", client.nickName);
		intent.putExtra("userId", client.userId);
		intent.putExtra("headImg", client.headImg);
		intent.putExtra("userName", client.username);
		intent.putExtra("userCode", client.userCode);
		return intent;
	}

	/**
	 * unbindService throws IllegalArgumentException when the connection is not bound, and that
	 * case is ignored here; the chatting flag is cleared before unbinding.
	 */
	private void unbindXXService() {
		try {
			xxService.setIsChatting(false);
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// bindService completes asynchronously, so xxService is still null right after this call;
		// the null check keeps onStart and onResume from binding twice once the service has
		// arrived.
		if (xxService == null) {
			bindXXService();
		}
		// A forwarded message (extra "msg") is sent once the service is bound (ChatServiceConnection).
	}

	@Override
	public void onResume() {
		super.onResume();
		if (xxService == null) {
			bindXXService();
		}
	}

	/**
	 * Works out how many pages the peer's history fills, then loads the first page. Example with
	 * pageSize 10: 23 rows give pCount 2, pageCount 3 and remainder 3; 20 rows give pageCount 2
	 * and remainder 0; 0 rows give pageCount 0.
	 */
	private void initPaging() {
		dbHelper = new DBHelper(this.getApplicationContext());
		tableName = "Messages_" + username;
		Cursor cursor = null;
		try {

			// The table name is quoted as an identifier and the peer's full JID is escaped as a
			// SQL string literal, because both come from Intent data.
			cursor = dbHelper.queSql(dbHelper.getWritableDatabase(),
					"select count(*) as xcount from  " + quoteIdentifier(tableName)
							+ " where chatUser="
							+ DatabaseUtils.sqlEscapeString(username + "@" + XmppConnection.DOMAIN));

			if (cursor.moveToLast()) {
				if (cursor.getLong(0) > 0) {
					int count = cursor.getInt(0);
					int pCount = count / pageSize;// 总的分页数
					pageCount = pCount + (count % pageSize == 0 ? 0 : 1);
					remainder = count % pageSize;// 剩余条数
				} else {
					pageCount = 0;
				}

			} else {
				pageCount = 0;
			}
		} catch (Exception ex) {
			// On any exception from the count query the per-peer table is created and pageCount
			// keeps its previous value; loadMessages below still runs in either case.
			dbHelper.createMessageTable(dbHelper.getWritableDatabase(),
					tableName);
			if (cursor != null) {
				cursor.close();
			}

		}
		loadMessages();
	}

	/**
	 * Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b" and
	 * stays one SQL identifier.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Reads one page through DBHelper and merges it into messages. Page 1 replaces the list and
	 * keeps the view pinned to the bottom. Later pages are inserted at index 0, and
	 * setSelection(newMessages.size()) keeps the row that was on top in view. With pageCount 3,
	 * calls on pages 1 and 2 move page to 2 and 3, and the call on page 3 turns pull-to-refresh
	 * off while page stays 3.
	 */
	private void loadMessages() {
		newMessages = dbHelper.getMessageByUser(dbHelper.getWritableDatabase(),
				tableName, username + "@" + XmppConnection.DOMAIN, page, pageSize,
				pageCount, remainder);
		photos = dbHelper.getPhotoByUser(dbHelper.getReadableDatabase(),
				tableName, loginUser.getUserId());
		AppLog.info("dbg_Size:" + newMessages.size() + "<-------->参数："
				+ tableName + "<--->" + username + "@" + XmppConnection.DOMAIN
				+ "<---->" + page + "<------->" + pageSize + "<------>"
				+ pageCount + "<------->" + remainder);
		if (page == 1) {
			// This branch creates the adapter only when initData has not already done so.
			if (adapter == null) {
				adapter = new MessageAdapter(this, messages);
				listView.setAdapter(adapter);
			}
			messages.clear();
			messages.addAll(newMessages);
			adapter.notifyDataSetChanged();
			listView.setSelection(newMessages.size());
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		} else {
			messages.addAll(0, newMessages);
			adapter.notifyDataSetChanged();
			listView.setSelection(newMessages.size());
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		}

		if (page >= pageCount) {
			listView.setPullRefreshEnable(false);
		} else {
			listView.setPullRefreshEnable(true);
			page++;
		}
		// The list's refresh indicator is stopped two seconds later through StopRefreshTask, so it
		// runs even when the load finished at once.
		listView.postDelayed(new StopRefreshTask(this), 2000);
	}

	private void bindXXService() {
		Intent bindIntent = new Intent(this, XXService.class);
		// The peer's username goes in the Intent data, and BIND_AUTO_CREATE starts the service if
		// it is not already running.
		bindIntent.setData(Uri.parse(username));
		bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unbinding is swallowed here, and it also skips unregistering the
			// image receiver.
			unbindXXService();
			unregisterReceiver(imageReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	/**
	 * Every incoming message is marked read and written back to its own table, whose name comes
	 * from the part of chatUser before '@': "alice@host" gives "Messages_alice". Only messages
	 * from the open peer are passed on to the screen.
	 */
	@Override
	public void newMessageComing(Message message) {
		notifyNewMessage(message);
		message.setHasRead(true);
		String tableNames = "Messages_"
				+ message.getChatUser().substring(0,
						message.getChatUser().indexOf("@"));
		dbHelper.updateMessage(dbHelper.getWritableDatabase(), tableNames,
				message);
	}

	@Override
	public void sendStateChanged(Message message) {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Compares the sender with the open peer's full JID; on a match the message goes to the UI
	 * handler as what=1, so messages from other peers are stored but not shown here.
	 */
	private void notifyNewMessage(Message message) {
		if (message.getMsgFrom().equals(username + "@" + XmppConnection.DOMAIN)) {
			android.os.Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = message;
			msg.sendToTarget();
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A DBHelper is created before initData, because saveRoster in initData already needs it.
		dbHelper = new DBHelper(this.getApplicationContext());
		loginUser = UserPrefs.getUserInfo(this);
		rootView = this.getLayoutInflater().inflate(R.layout.formclient, null);
		setContentView(R.layout.formclient);

		// Lifts the StrictMode thread limits for the main thread on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// registerImageReceiver, initData and setupView must run in this order: setupView uses the
		// views that initData finds.
		intent = getIntent();
		registerImageReceiver();
		initData();
		setupView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Registers the receiver at high priority for the app's image-selected broadcast action;
	 * onDestroy unregisters it.
	 */
	private void registerImageReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("lNc_imageSelectedAction"); // receive photo
		intentFilter.setPriority(1000);
		registerReceiver(imageReceiver, intentFilter);
	}

	/**
	 * Each listener is built with this activity; all the views used here were assigned in
	 * initData.
	 */
	private void setupView() {

		emojiView.setEventListener(new ChatEmojiInputListener(this));

		emojiButton.setOnClickListener(new EmojiToggleClickListener(this));

		listView.setOnTouchListener(new HidePanelTouchListener(this));

		inputText.setOnTouchListener(new HideEmojiTouchListener(this));

		sendButton.setOnClickListener(new SendTextClickListener(this));

		sendLayout.setOnClickListener(new AttachOptionsClickListener(this));

		chatSetButton.setOnClickListener(new ImageButtonListener(this));

		this.findViewById(R.id.ib_back).setOnClickListener(new BackClickListener(this));

	}

	/**
	 * Request code 100 is the one onActivityResult treats as a camera result. The "output" extra
	 * is the camera's target-file key, and it carries null when createImageUri could not make the
	 * folder.
	 */
	public void openCamer() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		cameraUri = createImageUri();
		intent.putExtra("output", cameraUri);
		startActivityForResult(intent, 100);
	}

	/**
	 * Builds a file URI under the public DCIM folder in Constants.PHOTO_DIR, named IMG_ plus a
	 * yyyyMMdd_HHmmss timestamp plus .png, so two shots in the same second share a name. Returns
	 * null if the folder is missing and cannot be created.
	 */
	private static Uri createImageUri() {
		File fileDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				Constants.PHOTO_DIR);
		if (!fileDir.exists())
			if (!fileDir.mkdirs()) {
				return null;
			}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		File photoFile = new File(fileDir.getPath() + File.separator + "IMG_"
				+ timeStamp + ".png");
		Uri mNewPictureUri = Uri.fromFile(photoFile);
		return mNewPictureUri;
	}

	/**
	 * Reads the peer from the Intent, saves the roster, looks up views, marks the peer's stored
	 * messages as read, and starts InitDataRunnable on a background thread. Any extra that is
	 * absent sets its field to null.
	 */
	private void initData() {
		intent = getIntent();
		username = intent.getStringExtra("username");
		headImg = intent.getStringExtra("headImg");
		nickName = intent.getStringExtra("nickName");
		userId = intent.getStringExtra("userId");
		pendingMsg = intent.getStringExtra("msg");
		userType = intent.getStringExtra("userType");
		userCode = "";
		userCode = intent.getStringExtra("userCode");
		User userInfo = UserPrefs.getUserInfo(this);
		// The login user's small photo is used for outgoing avatars; an empty string means the
		// default head image is shown.
		userPhoto = userInfo.getPhoto() == null ? "" : userInfo.getPhoto()
				.getPhotoMin();
		// saveRoster runs before tableName is assigned below, and may itself set tableName and
		// create the table for a new peer.
		saveRoster(userInfo);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		listView = ((JazzyListView) findViewById(R.id.formclient_listview));
		listView.setPullRefreshEnable(false);// 初始无历史，无需刷新
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(FormClient.this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		titleView = (TextView) findViewById(R.id.tv_main_title);
		titleView.setText(nickName);
		focusView = (TextView) findViewById(R.id.tv_btn_formclient_focus);

		// A chat-window request goes out only when a userId is present and is not "6"; otherwise
		// the follow bar is hidden.
		if (userId != null && !"6".equals(userId)) {
			enterChatWindow(userId);
		} else {
			setFocusVisible(false);
		}
		// The adapter wraps the shared messages list, which starts out empty until a page is
		// loaded.
		adapter = new MessageAdapter(FormClient.this, messages);
		listView.setAdapter(adapter);
		emojiButton = (ImageView) findViewById(R.id.iv_emo);
		sendLayout = (RelativeLayout) findViewById(R.id.iv_pic);
		chatSetButton = (ImageView) findViewById(R.id.iv_chat_set);
		inputText = (EditText) findViewById(R.id.formclient_text);
		progressBar = (ProgressBar) findViewById(R.id.formclient_pb);
		emojiView = (EmojiView) findViewById(R.id.emoji);
		sendButton = (Button) findViewById(R.id.formclient_btsend);
		focusView.setOnClickListener(new ChatFocusFriendClickListener(this));
		inputText.setOnFocusChangeListener(new InputFocusListener(this));
		inputText.addTextChangedListener(new InputTextWatcher(this));
		tableName = "Messages_" + username;
		if (dbHelper == null) {
			dbHelper = new DBHelper(this.getApplicationContext());
		}
		// Marks every stored message from this peer for the login user as read before any page is
		// shown.
		dbHelper.updateMessageReadState(dbHelper.getWritableDatabase(),
				tableName, username + "@" + XmppConnection.DOMAIN, userInfo.getUserId());
		new Thread(new InitDataRunnable(this)).start();

	}

	/**
	 * Skips the request when the id is 0. Otherwise it posts JSON such as {"beFocusedUserId":42}
	 * in the "json" form field, and FollowResponseHandler handles the reply.
	 */
	private void focusFriend(long followUserId) {
		if (followUserId != 0) {
			RequestParams params = new RequestParams();
			params.add("json", "{\"beFocusedUserId\":" + followUserId + "}");
			AppLog.info("dbg_formClient_isFocus:" + params.toString());
			ApiClient.post(FormClient.this, "client/focusFriend", params,
					new FollowResponseHandler(this));
		}
	}

	/**
	 * GONE takes the follow bar out of the layout entirely, rather than just hiding it.
	 */
	private void setFocusVisible(boolean visible) {
		if (visible) {
			findViewById(R.id.rl_focus).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_focus).setVisibility(View.GONE);
		}
	}

	/**
	 * 保存好友数据
	 * 
	 * @param loginUser
	 *            登录用户
	 */
	private Roster saveRoster(User loginUser) {
		// Looks the peer up by full JID. A missing row, or one with no user name, is treated as a
		// new peer.
		Roster roster = dbHelper.getRosterByUserName(username
				+ "@" + XmppConnection.DOMAIN);// 该好友是否已经存在
		if (roster == null || roster.getUserName() == null) {
			// A new peer gets zero unread messages, is not pinned, has an empty last message, and
			// the current time as last time; its message table is created right after saving.
			roster = new Roster();
			roster.setHeadImg(headImg);
			roster.setNewMsgNum(0);
			roster.setTop("0");
			roster.setLoginUserId(loginUser.getUserId());
			roster.setNickName(nickName);
			roster.setUserName(username + "@" + XmppConnection.DOMAIN);
			roster.setUserCode(userCode);
			if (userId != null && !"".equals(userId)) {
				roster.setUserId(Long.parseLong(userId));
			}
			roster.setLastTime(new Date().getTime());
			// A new peer takes the supplied type unless it is "-1"; otherwise its type is "0".
			if ((userType != "") && !"-1".equals(userType)) {
				roster.setUserType(userType);
			} else {
				roster.setUserType("0");
			}
			roster.setLastMsg("");
			roster.save();
			tableName = "Messages_" + username;

			dbHelper.createMessageTable(dbHelper.getWritableDatabase(),
					tableName);
		} else {
			// For a known peer an empty incoming avatar is filled from the stored one, so the
			// adapter shows the stored image. An empty userCode leaves the stored code in place.
			if (headImg == null || "".equals(headImg))
				headImg = roster.getHeadImg();
			if (userId != null && !"".equals(userId)) {
				roster.setUserId(Long.parseLong(userId));
			}
			roster.setHeadImg(headImg);
			roster.setNickName(nickName);
			roster.setLastTime(new Date().getTime());

			if (userCode != null && !"".equals(userCode)) {
				roster.setUserCode(userCode);
			}
			// When no type was supplied ("-1"), the field takes the stored type; otherwise the
			// stored type is overwritten.
			if (!"-1".equals(userType)) {
				roster.setUserType(userType);
			} else {
				userType = roster.getUserType();
			}
			dbHelper.updateRoster(roster);
		}

		return roster;
	}

	/**
	 * Builds an outgoing message with send state 0, stores it, shows it at the bottom, then passes
	 * it to the service. Text wrapped as [img]path[/img] is turned into a picture message with
	 * target "2" and added to photos. The message stays stored and shown even when it is not
	 * handed to the service.
	 */
	private void sendText(String txt) {
		User loginUser = UserPrefs.getUserInfo(this);
		Message message = new Message();
		message.setHasRead(true);
		message.setMsgTo(username + "@" + XmppConnection.DOMAIN);
		message.setMsgDate(new Date());
		message.setMsgContent(txt.trim());
		message.setMsgFrom(loginUser.getUserName() + "@" + XmppConnection.DOMAIN);
		message.setChatUser(username + "@" + XmppConnection.DOMAIN);
		message.setSendState(0);
		message.setMsgType(MsgType.OUT.name());
		message.setLoginUserId(loginUser.getUserId());
		message.setTarget("1");
		message.setContentType(0);
		if (txt != null && txt.startsWith("[img]") && txt.endsWith("[/img]")) {// 为图片地址
			message.setMsgPic(txt.replace("[img]", "").replace("[/img]", ""));
			message.setTarget("2");
			Photo photo = new Photo();
			photo.setPhotoId(message.getId());
			photo.setPhotoSrc(message.getMsgPic());
			photos.add(photo);
		}

		dbHelper.saveMessage(message, dbHelper.getWritableDatabase(),
				tableName);
		messages.add(message);
		adapter.notifyDataSetChanged();
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		// Selecting past the last index makes the list scroll all the way to the newest row.
		listView.setSelection(adapter.getCount() + 1);
		// Because binding is asynchronous, xxService is still null on the call that starts the
		// bind, so that message is only stored locally and pendingMsg is left as it was.
		if (xxService == null) {
			bindXXService();
		}
		if (xxService != null) {
			// Logs in again with the saved account first. It returns without sending or clearing
			// the input when the credentials are empty or the "reconnect" preference (default
			// true) is off.
			if (!xxService.isAuthenticated()) {
				String account = PrefUtils.getPrefString(this, "account", "");
				String password = PrefUtils.getPrefString(this, "password", "");
				if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
					return;
				}
				boolean autoLogin = PrefUtils.getPrefBoolean(this, "reconnect",
						true);
				if (!autoLogin) {
					return;
				}
				xxService.login(account, password);
			}
			xxService.sendMessage(message);
			// If login has still not succeeded after the send attempt, the user is shown a failure
			// toast; pendingMsg is cleared either way.
			if (!xxService.isAuthenticated()) {
				DialogUtils.showToast(this, "消息发送失败");
			}
			pendingMsg = null;
		}
		inputText.setText("");
	}

	/**
	 * Posts {userId:<id>} in the "json" form field; UserInfoResponseHandler handles the reply.
	 */
	private void enterChatWindow(String userId) {
		RequestParams params = new RequestParams();
		params.add("json", "{userId:" + userId + "}");
		ApiClient.post(this.getApplicationContext(),
				"client/intoChatWindow", params, new UserInfoResponseHandler(
						this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100
				&& resultCode == RESULT_OK) {// 照相机

			filePaths.clear();
			if (data != null && data.getData() != null)
				cameraUri = data.getData();
			if (cameraUri != null && !"".equals(cameraUri)) {
				String filePath = cameraUri.toString()
						.replaceFirst("file:///", "/").trim();
				filePaths.add(0, filePath);
				startUploadThread();
			}
		}

		if (requestCode == 2 && resultCode == 2) {
			if (data != null && data.getStringExtra("filepath").length() > 0) {

			}
		}

		// The picker result replaces filePaths with the "filePath" string list from the result and
		// uploads it; data must not be null here.
		if (requestCode == 1 && resultCode == 3) {
			filePaths = data.getStringArrayListExtra("filePath");
			startUploadThread();

		}

	}

	private void startUploadThread() {
		new Thread(new PhotoSendTask(this)).start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * A pull at the top loads the next older page while page has not passed pageCount; otherwise
	 * it stops the spinner and turns pulling off.
	 */
	@Override
	public void onRefresh() {
		if (page <= pageCount) {
			loadMessages();
		} else {
			listView.stopRefresh();
			listView.setPullRefreshEnable(false);
		}
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Each instance is tied to one row's message and position, which MessageMenuListener reads
	 * through these public fields.
	 */
	public class MessageLongClickListener implements View.OnLongClickListener {
		public final FormClient client = FormClient.this;
		public Message message;
		public int position;

		public MessageLongClickListener(Message message, int position) {
			this.message = message;
			this.position = position;
		}

		@Override
		public boolean onLongClick(View view) {
			vibrateOnce();
			// Titles the menu with the login user's nickname for outgoing messages and with the
			// peer's nickname otherwise. Returning false reports the long press as not consumed.
			String userName = "OUT".equals(message.getMsgType()) ? loginUser
					.getNickName() : nickName;
			DialogUtils.showChatOperation(FormClient.this, userName,
					new MessageMenuListener(this));
			return false;
		}
	}

	/**
	 * 消息文本振动提醒
	 */
	private void vibrateOnce() {
		// Waits 5 ms, vibrates for 15 ms, and does not repeat because the repeat index is -1.
		long[] pattern = { 5, 15 };
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Draws each message by picking a layout from its direction and content type, caching its
	 * child views in a ViewHolder tag, and then binding by content type.
	 */
	public class MessageAdapter extends BaseAdapter {
		public final FormClient client = FormClient.this;

		public static Context getContext(MessageAdapter adapter) {
			return adapter.context;
		}

		public static FormClient getClient(MessageAdapter adapter) {
			return adapter.client;
		}

		private Context context;
		private LayoutInflater inflater;
		/**
		 * The list given by the activity, which is the shared messages list, so paging changes
		 * show after notifyDataSetChanged.
		 */
		private List<Message> messages;
		/**
		 * One field shared by all comment rows; each bindCommentContent call overwrites it, and
		 * LinkSpan reads it when clicked.
		 */
		private CommentBack comment;

		public MessageAdapter(Context context, List<Message> msgs) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.messages = msgs;
		}

		@Override
		public int getCount() {
			return messages == null ? 0 : messages.size();
		}

		/**
		 * Outgoing messages map to 1 for plain text and to 41 for any other content type. Incoming
		 * ones map content types 0, 4 and 5 to 2, 4 and 5, and any other type to 3. Any other
		 * direction is drawn as 1.
		 */
		@Override
		public int getItemViewType(int position) {
			if (messages.get(position).getMsgType().equals(MsgType.OUT.getName())) {

				return (messages.get(position).getContentType() == 0) ? 1 : 41;

			} else if (messages.get(position).getMsgType().equals(MsgType.IN.getName())) {
				return messages.get(position).getContentType() == 0 ? 2
						: (messages.get(position).getContentType() == 4 ? 4
								: (messages.get(position).getContentType() == 5 ? 5 : 3));
			} else {
				return 1;
			}
		}

		/**
		 * ListView needs every type to be below this count, which is why 100 leaves room for type
		 * 41.
		 */
		@Override
		public int getViewTypeCount() {
			return 100;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer, not the Message.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Message msg = messages.get(position);
			String text = msg.getMsgContent();

			String tableNames = "Messages_"
					+ msg.getChatUser()
							.substring(0, msg.getChatUser().indexOf("@"));
			ViewHolder holder = null;
			// A recycled view comes from a row of the same view type, so its tagged holder already
			// matches this layout; only new views are inflated and tagged.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				switch (getItemViewType(position)) {
				case 1:
					convertView = inflater.inflate(R.layout.formclient_chat_out, null);
					holder.failedIcon = (ImageView) convertView.findViewById(R.id.iv_failed);

					bindChatHolder(holder, convertView);
					break;// text out
				case 41:
					convertView = inflater.inflate(R.layout.msg_event_1, null);

					bindEventHolder(holder, convertView);
					break;// event out
				case 2:
					convertView = inflater.inflate(R.layout.formclient_chat_in, null);
					bindChatHolder(holder, convertView);
					break;// text in
				case 3:
					convertView = inflater.inflate(R.layout.formclient_servercode_push, null);
					holder.priceView = (TextView) convertView
							.findViewById(R.id.formclient_row_summary);
					holder.actionView = (TextView) convertView
							.findViewById(R.id.formclient_lookall_content);
					bindChatHolder(holder, convertView);
					break;
				case 4:
					convertView = inflater.inflate(R.layout.msg_event_2, null);
					bindEventHolder(holder, convertView);
					holder.actionView = (TextView) convertView
							.findViewById(R.id.tv_msg_event_action);
					break;// event invite
				case 5:
					convertView = inflater.inflate(R.layout.msg_event_comment_back_in, null);
					bindCommentHolder(holder, convertView);
					break;
				default:
					break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Binding is chosen by content type, while the layout was chosen by view type, so an
			// outgoing event row uses msg_event_1 and then bindEventInvite.
			switch (msg.getContentType()) {
			case 4:// event invt
				bindEventInvite(convertView, holder, msg, position, text);
				break;

			case 5:
				bindCommentContent(holder, position, text);
				break;
			default:
				bindChatMessage(convertView, holder, msg, position, text);
				break;
			}

			return convertView;
		}

		/**
		 * Comment rows have no avatar field in the holder; the sender's picture goes into picView
		 * instead.
		 */
		private void bindCommentHolder(ViewHolder holder, View convertView) {
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_msg_event_formclient_row_date);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_msg_event_comment_content);
			holder.detailsLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_msg_comment_details);

		}

		/**
		 * 绑定评论回复内容
		 */
		private void bindCommentContent(ViewHolder holder, int position, String text) {
			// A relative avatar path is prefixed with the API base URL, and the result is written
			// back to the headImg field for later rows.
			if (headImg != null && !"".equals(headImg)) {
				if (!headImg.contains("http://") && !headImg.contains("https://")) {
					headImg = ApiClient.baseUrl + headImg;
				}

				Picasso.with(context)
						.load(headImg)
						.error(R.drawable.default_pic)
						.fit()
						.transform(
								new RoundedTransformation(6, 0)).centerCrop()
						.into(holder.picView);

			} else {

				Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit().centerCrop()
						.transform(new RoundedTransformation(6, 0))
						.into(holder.picView);
			}
			// Parses the row's JSON into the shared comment field, then builds HTML whose two
			// anchors, href '1' and href '2', wrap the nickname and the #template# name.
			comment = JSON.parseObject(text, CommentBack.class);
			String str = "<a href='1' style=\"color:#526993\">" + comment.getNickName()
					+ "</a>在<a href='2' style=\"color:#ff6512\">#"
					+ comment.getEventEventId().getTemplateTemplateId().getTemplateName()
					+ "#</a>中回复了您：" + comment.getDiscussContent();
			holder.contentView.setText(Html.fromHtml(str));
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text2 = holder.contentView.getText();
			// Swaps the URLSpans that Html.fromHtml produced for LinkSpans over the same ranges,
			// so clicks open screens instead of the href. Example: nickname "Ann" spans 0 to 3 and
			// "#Hike#" spans 4 to 10; start is 3, end is 8, and getSpans finds each span because
			// it overlaps the range queried.
			if (text2 instanceof Spannable) {
				int start = comment.getNickName().length();

				// 第二个链接在昵称和“在”字之后
				int end = start + 1 + comment.getEventEventId().getTemplateTemplateId().getTemplateName()
						.length();
				Spannable sp = (Spannable) holder.contentView.getText();
				URLSpan[] urls = sp.getSpans(0, start, URLSpan.class);
				URLSpan[] urls2 = sp.getSpans(0 + start + 1, end, URLSpan.class);
				SpannableStringBuilder ssb = new SpannableStringBuilder(text2);
				ssb.clearSpans(); // should clear old spans
				for (URLSpan url : urls) {
					LinkSpan myURLSpan = new LinkSpan(url.getURL());
					ssb.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				for (URLSpan url : urls2) {
					LinkSpan myURLSpan = new LinkSpan(url.getURL());
					ssb.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				holder.contentView.setText(ssb);
			}
			// A date header is shown on the first row, or when this comment is more than 180000 ms
			// (three minutes) after the previous row's message date.
			if (position > 0) {
				if ((comment.getDiscussTime().getTime() - messages.get(position - 1).getMsgDate()
						.getTime()) > 180000L) {
					holder.dateView.setText(DateTimeHelper.getChatDate(comment.getDiscussTime()));
					holder.dateView.setVisibility(View.VISIBLE);

				} else {
					holder.dateView.setVisibility(View.GONE);
					holder.dateView.setText("");
				}

			} else {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(DateTimeHelper.getChatDate(comment.getDiscussTime()));
			}
		}

		/**
		 * Link colors match the inline styles in the HTML, and the underline is removed.
		 */
		class LinkSpan extends ClickableSpan {
			private String url;

			LinkSpan(String url) {
				this.url = url;
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);// 去除下划线
				if (url.equals("1")) {
					ds.setColor(Color.parseColor("#526993"));
				} else if (url.equals("2")) {
					ds.setColor(Color.parseColor("#ff6512"));
				}
			}

			@Override
			public void onClick(View widget) {
				// Href "1" opens the commenter's profile and href "2" opens the event screen,
				// passing the event id under the key "userId". Both read the shared comment field
				// when the click happens. The toast is shown on every click.
				Intent intent = null;
				if (url.equals("1")) {
					intent = new Intent(context, PersonalCenterActivity.class);
					intent.putExtra("userId", comment.getUserId());
				} else if (url.equals("2")) {
					intent = new Intent(context, EventDateilNewActivity.class);
					intent.putExtra("userId", comment.getEventId());
				}
				if (intent != null) {
					context.startActivity(intent);
				}
				Toast.makeText(context, "hello!", Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * 绑定活动分享消息
		 */
		private void bindEventInvite(View convertView, ViewHolder holder, Message message,
				int position, String text) {

			// Parses the row's JSON as an EventInvite; an empty or missing adult price shows the
			// fallback label instead of a yen amount.
			EventInvite invite = JSON.parseObject(text, EventInvite.class);
			holder.contentView.setText(invite.getTemplateName());
			if (invite.getAdultPrice() != null && !"".equals(invite.getAdultPrice())) {
				holder.priceView.setText("￥" + invite.getAdultPrice());
			} else {
				holder.priceView.setText("免费");
			}

			// Type 41 shows the login user's avatar. Type 4 shows the peer's avatar and also wires
			// its action button to the invite.
			switch (getItemViewType(position)) {

			case 41:// out
				if (userPhoto != null && !"".equals(userPhoto)) {
					if (!userPhoto.contains("http://") && !userPhoto.contains("https://")) {
						userPhoto = ApiClient.baseUrl + userPhoto;
					}
					Picasso.with(getApplicationContext()).load(userPhoto).fit()
							.transform(new RoundedTransformation(6, 0))
							.centerCrop().into(holder.avatar);
				} else {
					Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit()
							.centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(holder.avatar);
				}
				break;
			case 4:// in
				if (headImg != null && !"".equals(headImg)) {
					if (!headImg.contains("http://") && !headImg.contains("https://")) {
						headImg = ApiClient.baseUrl + headImg;
					}
					Picasso.with(context).load(headImg).fit()
							.transform(new RoundedTransformation(6, 0))
							.centerCrop().into(holder.avatar);
				} else {
					Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit()
							.centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(holder.avatar);
				}

				holder.actionView.setOnClickListener(new EventInviteClickListener(this, invite));
				break;
			default:
				break;
			}

			// The template image path is always joined to the API base URL, with no check for an
			// absolute URL.
			Picasso.with(context).load(ApiClient.baseUrl + invite.getTemplateImage())
					.into(holder.picView);
			bindDate(position, message, holder);
			// The row click, avatar click and card click are all bound on every call, because
			// recycled views keep the previous row's listeners.
			bindRowClick(message, convertView, position, invite);

			bindAvatarClick(holder, position);
			holder.eventLayout.setOnClickListener(new EventInviteCardClickListener(this, invite));

		}

		/**
		 * Holder fields for both event layouts; actionView is set separately, and only for the
		 * incoming layout.
		 */
		private void bindEventHolder(ViewHolder holder, View convertView) {
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.failedIcon = (ImageView) convertView.findViewById(R.id.iv_msg_event_failed);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_msg_event_pic);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_msg_event_formclient_row_date);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_msg_event_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_msg_event_price);
			holder.eventLayout = (RelativeLayout) convertView.findViewById(R.id.rl_msg_event);

		}

		private void bindChatHolder(ViewHolder holder, View convertView) {

			holder.picView = (ImageView) convertView.findViewById(R.id.iv_msg_pic);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_head);
			holder.dateView = (TextView) convertView.findViewById(R.id.formclient_row_date);
			holder.contentView = (TextView) convertView.findViewById(R.id.formclient_row_msg);
			// This row listener lasts only until the first bind, because bindChatMessage's
			// bindRowClick sets a new one on the same view.
			convertView.setOnClickListener(new HideKeyboardClickListener(this));

		}

		/**
		 * 绑定文字、图片及推送消息
		 */
		private void bindChatMessage(View convertView, ViewHolder holder, final Message message,
				int position, String text) {
			// The view type chooses the avatar source and extras. The message's picture and emoji
			// text are handled afterwards, whatever the type.
			bindDate(position, message, holder);
			bindAvatarClick(holder, position);
			switch (getItemViewType(position)) {

			case 1:// OUT text
				holder.picView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
				if (userPhoto != null && !"".equals(userPhoto)) {
					if (!userPhoto.contains("http://") && !userPhoto.contains("https://")) {
						userPhoto = ApiClient.baseUrl + userPhoto;
					}
					Picasso.with(getApplicationContext()).load(userPhoto).fit()
							.transform(new RoundedTransformation(6, 0))
							.centerCrop().into(holder.avatar);
				} else {
					Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit()
							.centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(holder.avatar);
				}

				// Send state 1 shows the failed icon with a resend listener; otherwise it is made
				// INVISIBLE, so the bubble layout keeps its space.
				if (message.getSendState() == 1) {
					holder.failedIcon.setVisibility(View.VISIBLE);
					holder.failedIcon
							.setOnClickListener(new ResendMessageClickListener(this, message,
									position));
				} else {
					holder.failedIcon.setVisibility(View.INVISIBLE);
				}
				break;
			case 2:// IN text
				holder.picView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);

				if (headImg != null && !"".equals(headImg)) {
					if (!headImg.contains("http://") && !headImg.contains("https://")) {
						headImg = ApiClient.baseUrl + headImg;
					}
					Picasso.with(context).load(headImg).fit()
							.transform(new RoundedTransformation(6, 0))
							.centerCrop().into(holder.avatar);
				} else {
					Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit()
							.centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(holder.avatar);
				}
				// Incoming [img]path[/img] text is turned into a picture message and saved, so
				// later binds find empty content and a set picture. The local text still holds the
				// markup for this bind.
				if (text != null && text.startsWith("[img]") && text.endsWith("[/img]")) {// 为图片地址

					message.setMsgContent("");
					message.setMsgPic(text.replace("[img]", "").replace("[/img]", ""));
					// 保存
					dbHelper.updateMessage(dbHelper.getWritableDatabase(), tableName, message);
				}

				break;
			case 3:
				holder.picView.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.VISIBLE);
				holder.priceView.setText(message.getSummary());
				// In push rows, only content type 3 shows the action view.
				if (message.getContentType() == 3) {
					holder.actionView.setVisibility(View.VISIBLE);
				} else {
					holder.actionView.setVisibility(View.GONE);
				}
				if (headImg != null && !"".equals(headImg)) {
					if (!headImg.contains("http://") && !headImg.contains("https://")) {
						headImg = ApiClient.baseUrl + headImg;
					}
					Picasso.with(context).load(headImg).fit()
							.transform(new RoundedTransformation(6, 0))
							.centerCrop().into(holder.avatar);
				} else {
					Picasso.with(getApplicationContext()).load(R.drawable.moren_head).fit()
							.centerCrop()
							.transform(new RoundedTransformation(6, 0))
							.into(holder.avatar);
				}
				break;
			default:
				break;
			}

			// The string "null" is treated the same as a missing picture. For rows other than push
			// rows, the text is hidden and a tap opens the picture viewer.
			if (message.getMsgPic() != null && !"null".equals(message.getMsgPic())) {
				holder.picView.setVisibility(View.VISIBLE);
				if (getItemViewType(position) != 3) {// 非推送的聊天信息
					holder.contentView.setVisibility(View.GONE);
					holder.picView.setOnClickListener(new ViewChatPicsClickListener(this, message));

				}

				String sendPath = message.getMsgPic();
				if (!sendPath.contains("http://") && !sendPath.contains("https://")) {
					sendPath = ApiClient.baseUrl + sendPath;
				}
				if (message.getSendState() == 2) {
					Picasso.with(context).load(sendPath).into(holder.picView);
				} else {
					Picasso.with(context).load(sendPath).into(holder.picView);
				}
			}

			// Text containing "[emoji_u" is converted by CryptoUtil into a spannable with emoji;
			// other text is set as it is.
			if (text != null && text.indexOf("[emoji_u") > -1) {
				holder.contentView.setText(CryptoUtil.convertNormalStringToSpannableString(context,
						text, true));
			} else {
				holder.contentView.setText(text);
			}

			bindRowClick(message, convertView, position, null);
			holder.contentView
					.setOnLongClickListener(new MessageLongClickListener(message, position));
			holder.picView
					.setOnLongClickListener(new MessageLongClickListener(message, position));
		}

		/**
		 * Marks the message as read and writes it to the table on every bind, so a row scrolled
		 * into view counts as read. The passed invite is null for chat rows.
		 */
		private void bindRowClick(final Message message, View convertView, final int position,
				EventInvite invite) {
			message.setHasRead(true);
			dbHelper.updateMessage(dbHelper.getWritableDatabase(), tableName, message);
			convertView.setOnClickListener(new MessageContentClickListener(this, position,
					message, invite));
		}

		private void bindAvatarClick(final ViewHolder holder, final int position) {
			holder.avatar.setOnClickListener(new AvatarClickListener(this, position));

		}

		/**
		 * Shows a date header on the first row, or when this message is more than 180000 ms after
		 * the previous one. A gap of 181000 ms shows it; a gap of exactly 180000 ms hides it and
		 * clears the text.
		 */
		private void bindDate(int position, Message message, final ViewHolder holder) {
			if ((position > 0)) {
				if ((message.getMsgDate().getTime() - messages.get(position - 1).getMsgDate()
						.getTime()) > 180000L) {
					holder.dateView.setText(DateTimeHelper.getChatDate(message.getMsgDate()));
					holder.dateView.setVisibility(View.VISIBLE);

				} else {
					holder.dateView.setVisibility(View.GONE);
					holder.dateView.setText("");
				}

			} else {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(DateTimeHelper.getChatDate(message.getMsgDate()));

			}
		}

		/**
		 * Which fields are filled depends on the layout the row inflated; the rest stay null for
		 * that row.
		 */
		public class ViewHolder {
			ImageView avatar;
			ImageView failedIcon;
			ImageView picView;
			TextView dateView;
			TextView contentView;
			TextView priceView;
			TextView actionView;
			RelativeLayout eventLayout;
			LinearLayout detailsLayout;

			ViewHolder() {
			}
		}
	}
}
