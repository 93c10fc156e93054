/*
 * Screen for adding contacts. The user can search by user name, open the phone address-book
 * import, or share an invite link through QQ or WeChat. A search shows a loading dialog and then
 * posts the name. AddContactResponseHandler and ContactItemClickListener receive the activity and
 * reach the result list, dialog and ListView through the static accessors. Both share texts carry
 * the current user's code, loaded from UserPrefs in onCreate.
 */
package com.taltato.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AddContactResponseHandler;
import unnamed.ContactItemClickListener;
import unnamed.DialogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.WeChatUtils;

public class AddContactActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

	private EditText searchEdit;

	private Dialog loadDialog;
	private ListView resultList;

	/**
	 * Starts empty and can be replaced as a whole through setSearchResults.
	 */
	private List<User> searchResults = new ArrayList<User>();
	/**
	 * Read once in onCreate. Both share methods call getUserCode on it, so it must not be null.
	 */
	private User currentUser;
	private IWXAPI wxApi;

	// Accessors used by the item click listener and response handler
	public static List getSearchResults(AddContactActivity activity) {
		return activity.searchResults;
	}

	public static List setSearchResults(AddContactActivity activity, List searchResults) {
		activity.searchResults = searchResults;
		return searchResults;
	}

	public static Dialog getLoadDialog(AddContactActivity activity) {
		return activity.loadDialog;
	}

	public static ListView getResultList(AddContactActivity activity) {
		return activity.resultList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact);
		searchEdit = (EditText) findViewById(R.id.et_name);
		// 注册微信分享
		WeChatUtils.registWxApi(this);

		findViewById(R.id.addressbook).setOnClickListener(this);
		findViewById(R.id.qqfrends).setOnClickListener(this);
		findViewById(R.id.wechatmin).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.searsh_list);
		findViewById(R.id.searsh_btn).setOnClickListener(this);
		currentUser = UserPrefs.getUserInfo(AddContactActivity.this);

		resultList.setOnItemClickListener(new ContactItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.searsh_btn:
			// The dialog is created before the request is sent, so it already exists when the
			// response handler runs.
			loadDialog = DialogUtils.showLoadDialog(AddContactActivity.this, "正在查找...");
			searchUser();
			break;
		case R.id.addressbook:
			intent = new Intent(AddContactActivity.this, AddressListActivity.class);
			intent.putExtra("title", "添加手机通讯录好友");
			// Only the address-book case sets an intent, so for every other case the start below
			// is skipped.
			break;
		case R.id.qqfrends:
			shareToQq();
			break;
		case R.id.wechatmin:
			shareToWeChat();
			break;
		}
		if (intent != null) {
			this.startActivity(intent);
		}
	}

	private void searchUser() {
		// The name is trimmed and quoted, and an empty name is still sent.
		String name = searchEdit.getText().toString().trim();
		RequestParams params = new RequestParams();
		String json = "{userName:" + JSONObject.quote(name) + "}";
		params.add("json", json);
		ApiClient.post(this, "client/searchUser", params, new AddContactResponseHandler(this));
	}

	private void shareToWeChat() {
		// Each tap creates and registers a new API object. It then hands this activity's launch
		// intent to WeChat, with the activity as the event handler.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(this.getIntent(), this);
		// Always 0, which selects the chat-session scene rather than the timeline.
		sendWeChatMessage(0);
	}

	/**
	 * type:0 好友，1 朋友圈
	 * */
	private void sendWeChatMessage(int type) {
		WXWebpageObject wxwo = new WXWebpageObject();
		wxwo.webpageUrl = "http://share.example/share/steps.html";
		// 用 WXMediaMessage 包装一下
		WXMediaMessage msg = new WXMediaMessage(wxwo);
		msg.title = "我的趣玩号：" + currentUser.getUserCode();

		msg.description = "趣玩,精彩一座城！国内首款活动社交神器！";
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		msg.setThumbImage(bmp);
		// 构建一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current millisecond time serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());// transaction字段用于唯一标识一个请求
		req.message = msg;
		// Type 0 goes to a chat session; any other value goes to the timeline.
		req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);

	}

	private void shareToQq() {
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "我的趣玩号：" + currentUser.getUserCode());
		params.putString("summary", "趣玩,精彩一座城！国内首款活动社交神器！");
		params.putString("targetUrl", "http://share.example/share/steps.html");
		params.putString("imageUrl", "http://share.example/images/shareLogo.png");
		tencent.shareToQQ(this, params, new QqShareListener());
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			break;
		default:
			break;
		}
	}

	class QqShareListener implements IUiListener {

		public void onComplete(JSONObject jsonResponse) {
			handleJsonComplete(jsonResponse);
		}

		protected void handleJsonComplete(JSONObject jsonResponse) {

		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}
	}
}
