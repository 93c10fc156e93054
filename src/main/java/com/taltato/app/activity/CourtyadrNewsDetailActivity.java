/*
 * Shows one courtyard post with its comments and lets the viewer like it, reply to it, delete it
 * or report it. onCreate binds the views and picks the delete or the report button by comparing
 * the intent's userId with the current user. It then posts two requests, one for the post and one
 * for its comments, each answered through a response handler built with this activity. Post fields
 * render into a list header through bindRecord and bindNicknames, while comments fill discussList
 * behind DiscussListAdapter. Listener and handler classes reach this state through the static
 * accessors at the bottom, so replyToUserId, fatherDiscussId and complainIndex are shared between
 * them and the send and report paths.
 */
package com.taltato.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.DaliyRecord;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.PublicCode;
import com.taltato.app.entity.User;
import com.taltato.app.view.NoScrollGridView;

import io.klpu.emoji.EmojiView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscussListAdapter;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;
import unnamed.CryptoUtil;
import unnamed.NewsDetailComplainClickListener;
import unnamed.NewsDetailRecordHandler;
import unnamed.NewsDetailDiscussListHandler;
import unnamed.NewsDiscussPostHandler;
import unnamed.NewsLikeClickListener;
import unnamed.NewsAuthorClickListener;
import unnamed.NewsPhotoAdapter;
import unnamed.NewsDetailLongClickListener;
import unnamed.NewsPhotoItemClickListener;
import unnamed.NewsLikedPeopleClickListener;
import unnamed.NewsDetailBackListener;
import unnamed.NewsDetailEmojiInputListener;
import unnamed.DiscussItemClickListener;
import unnamed.ReplyCancelClickListener;
import unnamed.NewsDetailHeaderLongClickListener;
import unnamed.DiscussItemLongClickListener;
import unnamed.DeleteDiscussResponseHandler;
import unnamed.DeleteRecordDialogListener;
import unnamed.InputLongClickListener;
import unnamed.InputTextWatcher;
import unnamed.NewsDetailComplainCancelListener;
import unnamed.TabCheckedChangeListener;
import unnamed.DismissAndResetClickListener;
import unnamed.DialogConfirmClickListener;
import unnamed.CommentResponseHandler;

public class CourtyadrNewsDetailActivity extends NoHintKeyBorBaseActivity implements View.OnClickListener, View.OnTouchListener {

	public  boolean needsRefresh = false;
	private boolean dialogShown=false;

	public ImageView emojiButton, deleteButton, moreButton, sexIcon;
	public TextView nicknameView, timeView, contentView,
			ageView, likedPeopleView, locationView, likeCountView,
			commentCountView;
	public RelativeLayout sexBackground;
	public LinearLayout contentLayout, likeLayout, commentLayout;
	/**
	 * fatherDiscussId stays "0" and replyToUserId stays empty unless changed through their static
	 * setters; sendReview reads both to decide between a top-level comment and a reply.
	 */
	public String recordId, fatherDiscussId = "0", replyToUserId = "",tempText = "";
	public DiscussListAdapter adapter;
	public InputMethodManager inputManager;
	public View headerView;
	public ListView listView;
	public NoScrollGridView picGrid;
	/**
	 * Starts as an empty record and is replaced through setRecord; bindRecord reads it, so it has
	 * to be filled before bindRecord runs.
	 */
	public DaliyRecord record = new DaliyRecord();
	public EmojiView emojiView;
	public boolean emojiShown = false;
	public List<DaliyDiscuss> discussList = new ArrayList<DaliyDiscuss>();
	public EditText inputEdit;
	public ImageView headImage, locationIcon, likeIcon;
	public View divider, separatorView;
	/**
	 * Rebuilt each time the report dialog opens; submitComplaint indexes it with complainIndex.
	 */
	public List<PublicCode> publicCodes = new ArrayList<PublicCode>();
	public Dialog dialog;
	/**
	 * Position in publicCodes of the chosen report reason; left at 0 it selects the first reason.
	 */
	public int complainIndex = 0;
	/**
	 * First holds the intent's userId for the ownership check in onCreate, then loadRecordDetail
	 * overwrites it with the logged-in user's ID from UserPrefs.
	 */
	public String userId = "";//检测本人
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courtyard_news_detail);
		// Read before loadRecordDetail runs, because CryptoUtil.isMyself below compares this
		// intent value, not the stored user ID.
		userId = getIntent().getStringExtra("userId");
		// 获取传递过来的动态ID
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras with "recordId". Without extras, getExtras() returns null
		// and this line throws. The feed puts it as a Long, the other callers as a String.
		recordId = bundle.get("recordId") + "";
		moreButton = (ImageView) findViewById(R.id.iv_more);
		deleteButton = (ImageView) findViewById(R.id.iv_dush);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除新版本拖动到底部或者顶部的阴影
		// Inflated with no parent; initViews looks up its children, so it has to run after this
		// line.
		headerView = getLayoutInflater().inflate(R.layout.listheader_courtyard_news_detail, null);
		separatorView = headerView.findViewById(R.id.view_v);
		emojiButton = (ImageView) findViewById(R.id.iv_emo);
		inputEdit = (EditText) findViewById(R.id.et_msg);
		emojiView = (EmojiView) findViewById(R.id.emoji);
		initViews();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		emojiButton.setOnClickListener(this);
		inputEdit.setOnTouchListener(this);
		moreButton.setOnClickListener(new NewsDetailComplainClickListener(this));
		
		// 表情键盘
		emojiView.setEventListener(new NewsDetailEmojiInputListener(this));
		// The owner gets the delete button (iv_dush); anyone else gets the more button, whose
		// NewsDetailComplainClickListener leads to the report flow.
		if (CryptoUtil.isMyself(this, userId)) {
			moreButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		}
		// Both requests start before the adapter exists; their results come back through handlers
		// that receive this activity.
		loadRecordDetail();
		loadDiscussList();
		inputEdit.requestFocus();
		inputEdit.setOnLongClickListener(new InputLongClickListener(this));
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		adapter = new DiscussListAdapter(this, discussList);
		// The header is added before setAdapter because older Android versions reject headers
		// added after an adapter is set; list position 0 is then the header, so comment positions
		// are shifted by one.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		bindListeners();
	}
	
	@Override
	public void onClick(View view) {
		// Handles send, delete and the emoji toggle; back and the list items use separate listener
		// classes.
		switch (view.getId()) {
		case R.id.bt_send:
			inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			sendReview();
			break;
		case R.id.iv_dush:
			showDel();
			break;
		case R.id.iv_emo:
			// emojiShown tracks which input is up: when the panel shows, hide it and reopen the
			// keyboard; otherwise hide the keyboard, block the UI thread 80 ms, then show the
			// panel.
			if (emojiShown) {
				emojiView.setVisibility(View.GONE);
				inputManager.showSoftInput(inputEdit, 0);
				emojiShown = false;
			} else {
				inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),
						0);
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				emojiView.setVisibility(View.VISIBLE);
				emojiShown = true;
			}
			break;
		}
	}

	/**
	 * Only looks up views inside headerView, so it depends on the header having been inflated
	 * first.
	 */
	private void initViews() {
		headImage = (ImageView) headerView.findViewById(R.id.iv_head);
		nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname);
		sexIcon = (ImageView) headerView.findViewById(R.id.tv_sex);
		ageView = (TextView) headerView.findViewById(R.id.tv_age);
		sexBackground = (RelativeLayout) headerView
				.findViewById(R.id.rl_sex_bg);
		timeView = (TextView) headerView.findViewById(R.id.tv_time);
		contentView = (TextView) headerView.findViewById(R.id.tv_content);
		picGrid = (NoScrollGridView) headerView
				.findViewById(R.id.gv_list_pics);
		locationIcon = (ImageView) headerView
				.findViewById(R.id.iv_location_icon);
		locationView = (TextView) headerView.findViewById(R.id.tv_location);
		likeLayout = (LinearLayout) headerView.findViewById(R.id.ll_like);
		likeCountView = (TextView) headerView.findViewById(R.id.tv_like);
		commentCountView = (TextView) headerView.findViewById(R.id.tv_comment);
		likeIcon = (ImageView) headerView.findViewById(R.id.iv_like_icon);
		commentLayout = (LinearLayout) headerView.findViewById(R.id.ll_comment);
		divider = headerView.findViewById(R.id.imageView2);
		likedPeopleView = (TextView) headerView
				.findViewById(R.id.tv_liked_people);
		contentLayout = (LinearLayout) headerView.findViewById(R.id.rl_content);
	}

	/**
	 * Two-button confirm; the confirm action is handled by DeleteRecordDialogListener, which gets
	 * this activity.
	 */
	public void showDel() {
		DialogUtils.showTwoButtonDialog(this, true, "确定删除该条动态？", "取消", "确定",
				new DeleteRecordDialogListener(this));
	}

	/**
	 * Besides requesting the post, this replaces userId with the stored user's ID. The body is
	 * hand-built text with recordId unquoted, e.g. recordId "42" gives {recordId:42}.
	 */
	public void loadRecordDetail() {
		userId = UserPrefs.getUserInfo(getApplicationContext())
				.getUserId() + "";
		RequestParams params = new RequestParams();
		params.add("json", "{recordId:" + recordId + "}");
		ApiClient.post(getApplicationContext(), "client/daliyRecordDetail",
				params, new NewsDetailRecordHandler(this));
	}

	public void loadDiscussList() {
		RequestParams params = new RequestParams();
		// rows 20000 on page 1 fetches the comments in one request without paging.
		params.add("json", "{recordId:" + recordId + ",rows:20000,page:1}");
		ApiClient.post(getApplicationContext(),
				"client/daliyRecordDiscussList", params,
				new NewsDetailDiscussListHandler(this));
	}
	
	/**
	 * Empty input sends nothing; any non-empty text is posted as a comment or a reply.
	 */
	public void sendReview() {
		String discussText = inputEdit.getText().toString();
		if (discussText.length() >= 1) {
			// 转义反斜杠和引号，避免评论内容破坏 JSON 结构
			String escapedText = discussText.replace("\\", "\\\\").replace("\"", "\\\"");
			RequestParams params = new RequestParams();
			// A non-empty replyToUserId adds beinUserid; fatherDiscussId goes out either way, "0"
			// when no parent comment is set.
			if (!replyToUserId.equals("")) {
				params.add(
						"json",
						"{recordId:" + recordId + ",beinUserid:"
								+ replyToUserId + ",fatherDisscussId:"
								+ fatherDiscussId + ",discussContent:\""
								+ escapedText + "\"}");
			} else {
				params.add("json", "{recordId:" + recordId
						+ ",fatherDisscussId:" + fatherDiscussId
						+ ",discussContent:\"" + escapedText + "\"}");
			}
			// The handler receives the unescaped text, as typed.
			ApiClient.post(this, "client/doReview", params,
					new NewsDiscussPostHandler(this, discussText));
		}
	}

	@SuppressWarnings("deprecation")
	public void bindRecord() {
		nicknameView.setText(CryptoUtil.getNickName(record.getNickName(), 8));
		ageView.setText(record.getAge() + "");
		// Only "1" gives the male look; any other value, null included, gives the female one.
		if ("1".equals(record.getSex())) {
			sexIcon.setImageResource(R.drawable.male_icon);
			sexBackground.setBackgroundResource(R.drawable.bg_nan_52abf6_2);
		} else {
			sexIcon.setImageResource(R.drawable.female_icon);
			sexBackground.setBackgroundResource(R.drawable.bg_na_f96a96_2);
		}
		timeView.setText(DateTimeHelper.getShowTime(record.getCreateTime()));

		// Html.fromHtml(...).toString() strips tags and turns entities into plain characters
		// before CryptoUtil builds the spannable.
		contentView.setText(CryptoUtil.convertNormalStringToSpannableString(
				this, Html.fromHtml(record.getContent())
				.toString(), true));
		bindNicknames(record);
		// Zero shows the label 赞 instead of a number, e.g. 5 shows "5"; the comment count uses <=
		// 0, so negatives also show its label.
		likeCountView.setText(record.getSupportNum() == 0 ? "赞" : record
				.getSupportNum() + "");
		commentCountView
				.setText(record.getRecordNum() <= 0 ? "评论" : record
						.getRecordNum() + "");
		if (record.isSupportstatus()) {
			likeIcon.setImageResource(R.drawable.like_o_icon);
		} else {
			likeIcon.setImageResource(R.drawable.like_icon);
		}
		likeLayout.setOnClickListener(new NewsLikeClickListener(this));
		headImage.setOnClickListener(new NewsAuthorClickListener(this));
		List<Photo> photoList = record.getPhotoList();
		// The grid is hidden when there are no photos; the list is expected to be non-null here.
		if (photoList.size() > 0) {
			picGrid.setVisibility(View.VISIBLE);
		} else {
			picGrid.setVisibility(View.GONE);
		}
		NewsPhotoAdapter adapter = new NewsPhotoAdapter(this,
				getApplicationContext(),
				R.layout.item_grid_view, photoList, photoList);
		picGrid.setAdapter(adapter);
		// src holds fresh Photo objects carrying only the source string, handed to the item click
		// listener separately from the grid's own list.
		List<Photo> src = new ArrayList<Photo>();
		for (int j = 0; j < photoList.size(); j++) {
			Photo photo = new Photo();
			photo.setPhotoSrc(photoList.get(j).getPhotoSrc());
			src.add(photo);
		}
		picGrid.setLongBackGridViewListener(new NewsDetailLongClickListener(
				this));
		picGrid.setOnItemClickListener(new NewsPhotoItemClickListener(this, src));
		likedPeopleView.setOnClickListener(new NewsLikedPeopleClickListener(this));
		if (record.getHeadImg() != null) {
			if (record.getHeadImg().contains("http://")
					|| record.getHeadImg().contains("https://")) {
				Picasso.with(getApplicationContext())
						.load(record.getHeadImg())
						.fit()
						.transform(new RoundedTransformation(6, 0))
						.error(R.drawable.moren_head)
						.centerCrop().into(headImage);
			} else {
				Picasso.with(getApplicationContext())
						.load(ApiClient.baseUrl
								+ record.getHeadImg())
						.fit()
						.transform(new RoundedTransformation(6, 0))
						.error(R.drawable.moren_head)
						.centerCrop().into(headImage);
			}

		} else {
			Picasso.with(getApplicationContext())
					.load(R.drawable.default_pic).fit()
					.transform(new RoundedTransformation(6, 0)).centerCrop()
					.into(headImage);
		}
		// Null or empty hides the text as INVISIBLE, which keeps its space, and the icon as GONE,
		// which removes it.
		if (record.getPushAddress() == null
				|| "".equals(record.getPushAddress())) {
			locationView.setVisibility(View.INVISIBLE);
			locationIcon.setVisibility(View.GONE);
		} else {
			locationView.setText(record.getPushAddress());
			locationView.setVisibility(View.VISIBLE);
			locationIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Three cases: no likers hides the line and divider, one or two list every name, three or more
	 * list the first three plus the total.
	 */
	public void bindNicknames(DaliyRecord record) {
		String nicknames = "";
		List<User> users = record.getNicknameList();
		if (null == users || users.size() == 0) {
			likedPeopleView.setVisibility(View.GONE);
			likedPeopleView.setText("");
			divider.setVisibility(View.GONE);
		} else if (users.size() < 3) {
			divider.setVisibility(View.VISIBLE);
			for (User value : users) {
				nicknames += CryptoUtil.getNickName(value.getNickName(), 4) + "、";
			}
			// Drops the trailing separator: likers A and B give "A、B、", then "A、B", shown as
			// "A、B觉得很赞".
			nicknames = nicknames.substring(0, nicknames.length() - 1);
			likedPeopleView.setText(nicknames + "觉得很赞");
			likedPeopleView.setVisibility(View.VISIBLE);
		} else if (users.size() >= 3) {
			divider.setVisibility(View.VISIBLE);
			// Only the first three names are used and the total comes from getSupportNum, not the
			// list size: A, B, C with supportNum 12 give "A、B、C等12人觉得很赞".
			for (int i = 0; i < 3; ++i) {
				nicknames += CryptoUtil.getNickName(
						users.get(i).getNickName(), 4)
						+ "、";
			}
			nicknames = nicknames.substring(0, nicknames.length() - 1);
			likedPeopleView.setText(nicknames + "等"
					+ record.getSupportNum() + "人觉得很赞");
			likedPeopleView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Runs last in onCreate, after the adapter is set. bt_send gets both click and touch handling
	 * from this activity; onTouch returns false for it, so the click still fires.
	 */
	private void bindListeners() {
		findViewById(R.id.iv_back).setOnClickListener(new NewsDetailBackListener(this));
		findViewById(R.id.bt_send).setOnClickListener(this);
		findViewById(R.id.bt_send).setOnTouchListener(this);
		deleteButton.setOnClickListener(this);
		listView.setOnItemClickListener(new DiscussItemClickListener(this));
		headerView.setOnClickListener(new ReplyCancelClickListener(this));
		headerView.setOnLongClickListener(new NewsDetailHeaderLongClickListener(this));
		listView.setOnItemLongClickListener(new DiscussItemLongClickListener(this));
	}

	/**
	 * The ID is placed unquoted in the body; the response goes to DeleteDiscussResponseHandler.
	 */
	public void deleteDiscuss(final String discussId) {
		RequestParams params = new RequestParams();
		params.add("json", "{daliyDiscussId:" + discussId + "}");
		ApiClient
				.post(this, "client/deleteDaliyDiscussById", params,
						new DeleteDiscussResponseHandler(this));
	}

	private void vibrateOnce() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 5 ms, vibrates 15 ms; -1 means the pattern does not repeat.
		vibrator.vibrate(new long[] { 5, 15 }, -1);
	}
	
	/**
	 * The dialog is half the screen height; showWindowDialog has already shown it, so the content
	 * is set on a visible dialog, and setCanceledOnTouchOutside(true) below overrides the false
	 * set there.
	 */
	public void showComplainDialog(final String actionId) {
		final int height = getWindowManager().getDefaultDisplay().getHeight();
		showWindowDialog(height * 1 / 2);
		final View root = getLayoutInflater().inflate(
				R.layout.dialog_choose_complain, null);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);
		final LinearLayout complainPanel = (LinearLayout) root
				.findViewById(R.id.rg_complain);

		root.findViewById(R.id.tv_cancel).setOnClickListener(
				new NewsDetailComplainCancelListener(this));
		// A fixed list of four reasons with codes 1 to 4, parsed again on each open.
		String string = "[{publicCode:1,publicName:\"垃圾信息\"},{publicCode:2,publicName:\"色情广告\"},{publicCode:3,publicName:\"恶意营销\"},{publicCode:4,publicName:\"诅咒谩骂\"}]";
		publicCodes = JSON.parseArray(string, PublicCode.class);
		complainPanel.removeAllViews();

		for (int index = 0; index < publicCodes.size(); ++index) {
			View view = getLayoutInflater().inflate(R.layout.item_report, null);
			RadioButton button = (RadioButton) view
					.findViewById(R.id.radioButton);
			// Each radio button's ID is its position 0 to 3, matching its entry in publicCodes;
			// the checked-change listener gets the whole panel.
			button.setId(index);
			button.setOnCheckedChangeListener(new TabCheckedChangeListener(
					this, complainPanel));
			TextView text = (TextView) view.findViewById(R.id.text);
			text.setText(publicCodes.get(index).getPublicName());
			complainPanel.addView(view);
		}

		root.findViewById(R.id.tv_cancel).setOnClickListener(
				new DismissAndResetClickListener(this));
		// The confirm listener carries actionId, the value submitComplaint later sends.
		root.findViewById(R.id.tv_ok).setOnClickListener(new DialogConfirmClickListener(this, actionId));
	}

	/**
	 * Sends the reason's name, not its code; e.g. complainIndex 2 sends "恶意营销". Unlike the other
	 * requests here, keys and values are quoted.
	 */
	private void submitComplaint(String actionId) {
		RequestParams params = new RequestParams();
		params.add(
				"json",
				"{\"actionId\":\"" + actionId + "\","
						+ "\"complaintCause\":\""
						+ publicCodes.get(complainIndex).getPublicName()
						+ "\"}");
		ApiClient.post(this, "client/createDaliyRecordComplaint", params,
				new CommentResponseHandler(this));
	}
	/**
	 * Replaces the dialog field with a new bottom-anchored dialog dimmed at 0.9. setLayout comes
	 * after show() because Android applies a dialog window's size once it is shown. Width is the
	 * full screen width.
	 */
	private void showWindowDialog(int height) {
		dialog = new AlertDialog.Builder(this).create();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialog_anim); // 添加动画

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.dimAmount = 0.9f;
		dialogWindow.setAttributes(lp);
		dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setLayout(width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_msg:
			emojiView.setVisibility(View.GONE);
			emojiShown = false;
			break;
		}
		return false;
	}
	@Override
	protected void onStop() {
		super.onStop();
		Intent intent = new Intent();
		intent.putExtra("state", "SUCCES");
		intent.setAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
		sendBroadcast(intent);
	}

	/**
	 * Static accessors give listener and handler classes access to fields and private methods such
	 * as submitComplaint and vibrateOnce.
	 */
	public static DaliyRecord getRecord(CourtyadrNewsDetailActivity activity) { return activity.record; }
	public static void setRecord(CourtyadrNewsDetailActivity activity, DaliyRecord record) { activity.record = record; }
	public static String getRecordId(CourtyadrNewsDetailActivity activity) { return activity.recordId; }
	public static String getUserId(CourtyadrNewsDetailActivity activity) { return activity.userId; }
	public static String getReplyToUserId(CourtyadrNewsDetailActivity activity) { return activity.replyToUserId; }
	public static void setReplyToUserId(CourtyadrNewsDetailActivity activity, String replyToUserId) { activity.replyToUserId = replyToUserId; }
	public static String getTempText(CourtyadrNewsDetailActivity activity) { return activity.tempText; }
	public static void setTempText(CourtyadrNewsDetailActivity activity, String tempText) { activity.tempText = tempText; }
	public static void setFatherDiscussId(CourtyadrNewsDetailActivity activity, String fatherDiscussId) { activity.fatherDiscussId = fatherDiscussId; }
	public static List<DaliyDiscuss> getDiscussList(CourtyadrNewsDetailActivity activity) { return activity.discussList; }
	public static EditText getInputEdit(CourtyadrNewsDetailActivity activity) { return activity.inputEdit; }
	public static DiscussListAdapter getAdapter(CourtyadrNewsDetailActivity activity) { return activity.adapter; }
	public static TextView getCommentCountView(CourtyadrNewsDetailActivity activity) { return activity.commentCountView; }
	public static TextView getLikeCountView(CourtyadrNewsDetailActivity activity) { return activity.likeCountView; }
	public static ImageView getLikeIcon(CourtyadrNewsDetailActivity activity) { return activity.likeIcon; }
	public static ListView getListView(CourtyadrNewsDetailActivity activity) { return activity.listView; }
	public static View getHeaderView(CourtyadrNewsDetailActivity activity) { return activity.headerView; }
	public static View getSeparatorView(CourtyadrNewsDetailActivity activity) { return activity.separatorView; }
	public static EmojiView getEmojiView(CourtyadrNewsDetailActivity activity) { return activity.emojiView; }
	public static Dialog getDialog(CourtyadrNewsDetailActivity activity) { return activity.dialog; }
	public static int getComplainIndex(CourtyadrNewsDetailActivity activity) { return activity.complainIndex; }
	public static void setComplainIndex(CourtyadrNewsDetailActivity activity, int complainIndex) { activity.complainIndex = complainIndex; }
	public static void setDialogShown(CourtyadrNewsDetailActivity activity, boolean dialogShown) { activity.dialogShown = dialogShown; }
	public static void vibrateOnce(CourtyadrNewsDetailActivity activity) { activity.vibrateOnce(); }
	public static void bindRecord(CourtyadrNewsDetailActivity activity) { activity.bindRecord(); }
	public static void bindNicknames(CourtyadrNewsDetailActivity activity, DaliyRecord record) { activity.bindNicknames(record); }
	public static void showComplainDialog(CourtyadrNewsDetailActivity activity, String actionId) { activity.showComplainDialog(actionId); }
	public static void submitComplaint(CourtyadrNewsDetailActivity activity, String actionId) { activity.submitComplaint(actionId); }
	public static void deleteDiscuss(CourtyadrNewsDetailActivity activity, String discussId) { activity.deleteDiscuss(discussId); }
}
