/*
 * Composes a new post made of text, photos and an optional location, then hands it off for
 * background image processing and broadcast. photoPaths always starts with one empty-string entry,
 * and the photo grid adapter is fed that list. Camera results are inserted before the empty entry,
 * and the location picker result fills the address and coordinates. Helper classes (listeners,
 * handler, receiver, compress task) reach the private state through the static accessors. The chat
 * service is bound on resume while no reference is held, and it is unbound on destroy.
 */
package com.taltato.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.Photo4Community;
import com.taltato.app.entity.Status;
import com.taltato.app.entity.User;
import com.taltato.app.service.XXService;
import com.taltato.app.util.Constants;
import com.taltato.app.view.GridViewExpanded;

import io.klpu.emoji.EmojiView;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ConnectionMessageListener;
import unnamed.DeleteImageConfirmListener;
import unnamed.DialogUtils;
import unnamed.EmojiInputListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridAdapter.DeleteListener;
import unnamed.PostFilesReceiver;
import unnamed.PostNewBackClickListener;
import unnamed.PostNewDialogListener;
import unnamed.PostNewHandler;
import unnamed.PostNewImageCompressTask;
import unnamed.PostNewPicClickListener;
import unnamed.PostNewPlaceClickListener;
import unnamed.PostNewShowProgressTask;
import unnamed.UserPrefs;
import unnamed.XXServiceConnection;
import unnamed.XmppConnection;

/**
 * 发布内容页面
 */
public class PostNew extends NoHintKeyBorBaseActivity implements
		OnClickListener, OnTouchListener, DeleteListener,
		ConnectionMessageListener{


	/**
	 * Action string for the photo-selection broadcast that photoReceiver listens for. The filter
	 * is registered with priority 1000.
	 */
	public static String selectPhotoAction = "com.taltato.app.select_photo.action";
	private GridViewExpanded photoGrid;
	private EditText contentEdit;
	private RelativeLayout locationLayout;
	private ImageView inputButton;
	private ImageView emojiButton;
	private Button sendButton;
	private InputMethodManager inputMethodManager;
	private EmojiView emojiView;
	private boolean emojiShown = false;
	/**
	 * Index 0 onward holds real file paths, and the last entry is the "" placeholder added in
	 * onCreate. A size of 1 therefore means no photo has been chosen.
	 */
	private ArrayList<String> photoPaths = new ArrayList<String>();
	/**
	 * cameraUri is the file the camera was told to write. resultUri is the URI finally accepted
	 * from the capture result.
	 */
	private Uri cameraUri;
	private Uri resultUri;
	private PhotoGridAdapter photoAdapter;
	private ArrayList<String> cachePaths = new ArrayList<String>();
	private XXService chatService;
	private Intent lastIntent;
	private DBHelper dbHelper;
	private User currentUser;
	/**
	 * Nothing in this class changes isOpen, so each submitted record carries true.
	 */
	private Boolean isOpen = true;
	private String pushAddress = "";
	/**
	 * The coordinates stay 0 until the location picker returns a result.
	 */
	private BigDecimal pushLng = BigDecimal.valueOf(0.0);
	private BigDecimal pushLat = BigDecimal.valueOf(0.0);
	private ImageView locationIcon;
	private TextView addressText;
	private Handler handler = new PostNewHandler(this);
	ServiceConnection chatConnection = new XXServiceConnection(this);
	private BroadcastReceiver photoReceiver = new PostFilesReceiver(this);

	/**
	 * The static accessors below let the separately defined listeners, handler, receiver and tasks
	 * read or replace this activity's private fields.
	 */
	public static int getPhotoIndex(PostNew postNew, String filePath) {
		return postNew.findPhotoIndex(filePath);
	}

	public static Intent setLastIntent(PostNew postNew, Intent intent) {
		postNew.lastIntent = intent;
		return intent;
	}

	public static XXService setChatService(PostNew postNew, XXService service) {
		postNew.chatService = service;
		return service;
	}

	public static ArrayList getCachePaths(PostNew postNew) {
		return postNew.cachePaths;
	}

	public static void broadcastStatus(PostNew postNew, DaliyRecord daliyRecord,
			ArrayList filePath) {
		postNew.sendStatusBroadcast(daliyRecord, filePath);
	}

	public static XXService getChatService(PostNew postNew) {
		return postNew.chatService;
	}

	public static EditText getContentEdit(PostNew postNew) {
		return postNew.contentEdit;
	}

	public static ArrayList getPhotoPaths(PostNew postNew) {
		return postNew.photoPaths;
	}

	public static InputMethodManager getInputMethodManager(PostNew postNew) {
		return postNew.inputMethodManager;
	}

	public static Intent getLastIntent(PostNew postNew) {
		return postNew.lastIntent;
	}

	public static Handler getHandler(PostNew postNew) {
		return postNew.handler;
	}

	public static EmojiView getEmojiView(PostNew postNew) {
		return postNew.emojiView;
	}

	public static PhotoGridAdapter getPhotoAdapter(PostNew postNew) {
		return postNew.photoAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new DBHelper(getApplicationContext());
		currentUser = UserPrefs.getUserInfo(this);
		setContentView(R.layout.activity_post_new);
		registerPhotoReceiver();
		// This placeholder entry is the sentinel that submitPost, onKeyDown and
		// sendStatusBroadcast rely on. Camera photos are added at index 0, so it stays last.
		photoPaths.add("");
		findViewById(R.id.iv_back).setOnClickListener(
				new PostNewBackClickListener(this));
	}

	/**
	 * Views are looked up here rather than in onCreate, after setContentView has already run. The
	 * adapter is created last so it receives the list that already holds the placeholder.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		locationIcon = (ImageView) findViewById(R.id.iv_location_icon);
		contentEdit = (EditText) findViewById(R.id.et_post);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
		addressText = (TextView) findViewById(R.id.tv_push_address);
		photoGrid = (GridViewExpanded) findViewById(R.id.gv_photos);
		sendButton = (Button) findViewById(R.id.bt_send);
		inputButton = (ImageView) findViewById(R.id.iv_input);
		emojiButton = (ImageView) findViewById(R.id.iv_emo);
		emojiView = (EmojiView) findViewById(R.id.emoji);
		emojiButton.setOnTouchListener(this);
		contentEdit.setOnTouchListener(this);
		sendButton.setOnTouchListener(this);
		emojiButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputButton.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		emojiView.setEventListener(new EmojiInputListener(this));
		photoGrid.setOnItemClickListener(new PostNewPicClickListener(this));
		locationLayout.setOnClickListener(new PostNewPlaceClickListener(this));
		// The activity is passed in twice: once as the context and once as the DeleteListener that
		// handles delete taps.
		photoAdapter = new PhotoGridAdapter(this,this);
		photoGrid.setAdapter(photoAdapter);
		photoAdapter.setData(photoPaths);
	}

	private void registerPhotoReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(selectPhotoAction);
		filter.setPriority(1000);
		registerReceiver(photoReceiver, filter);
	}

	/**
	 * resultUri is cleared first so that a stale value from an earlier capture cannot be reused.
	 * Request code 100 is matched in onActivityResult.
	 */
	public void openCamer() {
		resultUri = null;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraUri = createCameraUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, 100);
	}

	/**
	 * The file is placed in the DCIM public directory, inside Constants.PHOTO_DIR, and named IMG_
	 * followed by yyyyMMdd_HHmmss and .jpg. If the directory neither exists nor can be created,
	 * the method returns null.
	 */
	private static Uri createCameraUri() {
		Uri result = null;
		File dir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				Constants.PHOTO_DIR);
		if (dir.exists() || dir.mkdirs()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
			File file = new File(dir.getPath() + File.separator + fileName);
			result = Uri.fromFile(file);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// A URI returned by the camera app takes precedence, and the pre-chosen cameraUri
				// is used only when none comes back.
				if (data != null && data.getData() != null)
					resultUri = data.getData();
				if (resultUri == null && cameraUri != null)
					resultUri = cameraUri;
				if (resultUri != null && !"".equals(resultUri)) {
					String imagePath = resultUri.toString();
					imagePath = imagePath.replaceFirst("file:///", "/").trim();
					// Inserting at index 0 keeps the "" placeholder at the end of the list.
					photoPaths.add(0, imagePath);
					resultUri = null;
					photoAdapter.setData(photoPaths);
				}
			}
		}
		// Request 1 with result code 2 is the location picker. It supplies name, lon and lat, and
		// lon and lat default to 0 when missing.
		if (requestCode == 1
				&& resultCode == 2) {
			pushAddress = data.getStringExtra("name");
			pushLng = BigDecimal.valueOf(data.getDoubleExtra("lon", 0));
			pushLat = BigDecimal.valueOf(data.getDoubleExtra("lat", 0));
			addressText.setText(pushAddress);
			addressText.setTextColor(getResources().getColor(
					R.color.color_576b95));
			locationIcon.setImageResource(R.drawable.post_new_location);
		}
	}

	/**
	 * 找到图片路径在集合中的位置
	 */
	private int findPhotoIndex(String filePath) {
		// The loop never breaks, so with duplicate paths the last match wins. If there is no
		// match, the result is -1.
		int index = - 1;
		for (int i = 0; i < photoPaths.size(); i++) {
			String temp = photoPaths.get(i);
			if (temp.equals(filePath))
				index = i;
		}
		return index;
	}

	/**
	 * The compression task runs on a new plain thread, so it must not touch views directly.
	 */
	public void addCache(DaliyRecord daliyRecord) {
		new Thread(new PostNewImageCompressTask(this,daliyRecord)).start();
	}
	

	private void submitPost() {
		DaliyRecord daliyRecord = new DaliyRecord();
		String content = contentEdit.getText().toString();
		// A size greater than 1 means at least one real photo besides the placeholder. A post
		// needs both a photo and non-empty text.
		if (photoPaths.size() > 1) {
			if ("".equals(content)) {
				contentEdit.requestFocus();
				DialogUtils.showToast(this, "说点什么吧..");
			} else {
				DialogUtils.showLongToast(this, "发送中...");
				daliyRecord.setContent(content);
				daliyRecord.setIsOpen(isOpen);
				daliyRecord.setPushAddress(pushAddress);
				daliyRecord.setPushLat(pushLat);
				daliyRecord.setPushLng(pushLng);
				// The send button is disabled so a second tap cannot start another compression
				// thread. Nothing in this class re-enables it.
				sendButton.setEnabled(false);
				addCache(daliyRecord);
			}
		} else {
			contentEdit.requestFocus();
			DialogUtils.showToast(this, "请添加动态图片");
		}
	}

	/**
	 * Builds the Status the feed shows locally. It takes the text from the edit box and the photos
	 * from photoPaths, skipping the "" placeholder. Counts start at 0 and the new-create flag is
	 * "1". The Status and the record travel as JSON strings in extras data and data1, and filePath
	 * travels as filePathCache.
	 */
	private void sendStatusBroadcast(DaliyRecord daliyRecord,
			ArrayList<String> filePath) {
		Status status = new Status();
		List<Photo4Community> photo4Communities = new ArrayList<Photo4Community>();
		for (int i = 0; i < this.photoPaths.size(); i++) {
			if (!"".equals(photoPaths.get(i))) {
				Photo4Community photo4Community = new Photo4Community();
				photo4Community.setPhotoMin(photoPaths.get(i));
				photo4Communities.add(photo4Community);
			}
		}
		status.setPhotoList(photo4Communities);
		status.setSupportNum(0);
		status.setRecordNum(0);
		status.setContent(contentEdit.getText().toString());
		status.setCreateTime(new Date());
		status.setHeadImg(currentUser.getPhoto().getPhotoSrc());
		status.setNickName(currentUser.getNickName());
		status.setAge(currentUser.getEmployee().getAge());
		status.setSex(currentUser.getEmployee().getSex());
		status.setPushAddress(pushAddress);
		status.setNewCreate("1");

		Intent intent = new Intent();
		intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
		intent.putExtra("state", "newpost");
		intent.putExtra("data", JSON.toJSONString(status));
		intent.putExtra("data1", JSON.toJSONString(daliyRecord));
		intent.putStringArrayListExtra("filePathCache", filePath);
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindChatService();
		try {
			unregisterReceiver(photoReceiver);
		} catch (Exception e) {
		}
		// The receiver may not be registered, and the exception that unregistering then throws is
		// ignored.
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Binding happens only while no service reference is held. chatService is filled through
		// setChatService.
		if (chatService == null)
			bindChatService();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_emo:
			emojiButton.setVisibility(View.GONE);
			emojiShown = true;
			inputButton.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					contentEdit.getWindowToken(), 0);
			// PostNewShowProgressTask runs 100 ms after the keyboard hide request is issued.
			Handler handler = new Handler();
			handler.postDelayed(new PostNewShowProgressTask(this), 100);
			break;
		case R.id.iv_input:
			inputButton.setVisibility(View.GONE);
			emojiView.setVisibility(View.GONE);
			emojiButton.setVisibility(View.VISIBLE);
			inputMethodManager.showSoftInput(contentEdit, 0);
			emojiShown = false;
			break;
		case R.id.bt_send:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			try {
				// This sleep blocks the UI thread for 800 ms after the keyboard hide request and
				// before the post is submitted.
				Thread.sleep(800);
			} catch (Exception e) {}
			submitPost();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With blank text and only the placeholder left, back closes the screen at once.
			// Otherwise PostNewDialogListener handles the confirm dialog. Returning true consumes
			// the back key either way.
			if ("".equals(contentEdit.getText().toString().trim())
					&& photoPaths.size() <= 1) {
				finish();
			} else
				DialogUtils.showTwoButtonDialog(PostNew.this, true,
						"你要放弃发布动态吗?", "取消", "确定",
						new PostNewDialogListener(this));
			return true;
		}
		return false;
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
	}

	@Override
	public void newMessageComing(Message msg) {
	}

	@Override
	public void sendStateChanged(Message message) {
		String username = message.getChatUser();
		// The XMPP domain suffix is stripped to build the per-user table name. For example, bob@
		// followed by the domain becomes Messages_bob.
		username = username.replaceAll("@" + XmppConnection.DOMAIN, "");
		String tableName = "Messages_" + username;
		dbHelper.updateMessage(dbHelper.getWritableDatabase(), tableName,
				message);
		photoAdapter.notifyDataSetChanged();
	}

	private void bindChatService() {
		bindService(new Intent(this, XXService.class), chatConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void unbindChatService() {
		try {
			if (chatService != null)
				chatService.setIsChatting(false);
			// unbindService throws IllegalArgumentException when the connection is not bound, and
			// that case is ignored here.
			unbindService(chatConnection);
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the edit box or the emoji button closes the emoji panel and shows the emoji
		// button again. Touching send hides both the keyboard and the panel.
		if (v.getId() != R.id.bt_send) {
			if (emojiShown) {
				emojiView.setVisibility(View.GONE);
				emojiShown = false;
			}
			inputButton.setVisibility(View.GONE);
			emojiView.setVisibility(View.GONE);
			emojiButton.setVisibility(View.VISIBLE);
		} else {
			inputMethodManager.hideSoftInputFromWindow(
					contentEdit.getWindowToken(), 0);
			emojiView.setVisibility(View.GONE);
			emojiShown = false;
		}
		// Returning false leaves the touch unconsumed, so the click listeners on the same views
		// still fire.
		return false;
	}

	@Override
	public void delete(int index) {
		// The photo is not removed here. The index goes to DeleteImageConfirmListener, which acts
		// only after the dialog is confirmed.
		DialogUtils.showTwoButtonDialog(PostNew.this, true, "确定要删除图片吗?",
				"取消", "确定", new DeleteImageConfirmListener(this,index));
	}



}
