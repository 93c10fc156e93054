/*
 * A form for adding or editing an enrollment contact: name, ID number, adult or child, and
 * document type. If the intent carries a "linkman" extra, the form switches to edit mode, fills in
 * the fields and uses the update endpoint. A popup toggles adult or child, and an OptionListDialog
 * picks the document type. submit checks the input, derives sex, builds the JSON, encrypts it with
 * the user name and posts it to LinkManSaveResponseHandler.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.EnrollRoster;

import org.json.JSONObject;

import unnamed.CertificateTypeClickListener;
import unnamed.CryptoUtil;
import unnamed.ApiClient;
import unnamed.LinkManSaveResponseHandler;
import unnamed.OptionListDialog;
import unnamed.DialogUtils;
import unnamed.UserPrefs;

public class AddLinkManActivity extends BaseActivity implements View.OnClickListener {

	private TextView saveText;
	private EditText nameEdit;
	private EditText idEdit;

	private PopupWindow popup;
	private TextView shareTab;
	private TextView invitationTab;
	private View popupView;
	private TextView chooseTypeText;
	private TextView titleText;
	private TextView papersTypeText;
	private TextView childHintText;

	/**
	 * onCreate keeps this code in step with papersTypeText. Outside code can change it only
	 * through setCertificateType.
	 */
	private String certificateType = "0"; // 证件类型（0身份证，1护照，2港澳台居民身份证）
	private OptionListDialog typeDialog;

	/**
	 * A fresh, empty roster when adding; replaced by the extra when editing. Only edit mode reads
	 * its linkman id.
	 */
	private EnrollRoster linkman = new EnrollRoster();
	/**
	 * Decides whether submit posts to updateLinkMan or to addLinkMan.
	 */
	private boolean editing = false;
	/**
	 * When true, submit skips every ID check and leaves sex at 1.
	 */
	private boolean child = false;

	/**
	 * Starts at 1. submit resets it to 1 and then sets it to 2 when an even digit is seen.
	 */
	public int sex = 1;

	// Accessors used by the dialog listener and response handler
	public static String setCertificateType(AddLinkManActivity activity, String certificateType) {
		activity.certificateType = certificateType;
		return certificateType;
	}

	public static boolean isEditing(AddLinkManActivity activity) {
		return activity.editing;
	}

	public static EnrollRoster getLinkman(AddLinkManActivity activity) {
		return activity.linkman;
	}

	public static EditText getIdEdit(AddLinkManActivity activity) {
		return activity.idEdit;
	}

	public static boolean isChild(AddLinkManActivity activity) {
		return activity.child;
	}

	public static String getCertificateType(AddLinkManActivity activity) {
		return activity.certificateType;
	}

	public static TextView getPapersTypeText(AddLinkManActivity activity) {
		return activity.papersTypeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_link_man);
		nameEdit = (EditText) findViewById(R.id.et_name);
		idEdit = (EditText) findViewById(R.id.et_id);
		saveText = (TextView) findViewById(R.id.tv_save);
		chooseTypeText = (TextView) findViewById(R.id.tv_choose);
		chooseTypeText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		titleText = (TextView) findViewById(R.id.tv_main_title);
		papersTypeText = (TextView) findViewById(R.id.tv_papers_type);
		childHintText = (TextView) findViewById(R.id.tv_child_hint);
		initPopup();
		bindClicks();
		Bundle bundle = getIntent().getExtras();
		// Without the extra, the form stays in add mode with document type "0".
		if (bundle == null || !bundle.containsKey("linkman")) {
			return;
		}
		titleText.setText("修改报名人");
		linkman = (EnrollRoster) bundle.getSerializable("linkman");
		nameEdit.setText(linkman.getRealName());
		idEdit.setText(linkman.getIdcard());
		editing = true;
		child = linkman.getIsChidren();
		if (child) {
			chooseTypeText.setText("儿童");
		} else {
			chooseTypeText.setText("成人");
		}
		// Any code other than "1" or "2", null included, falls back to the ID-card type "0".
		if ("1".equals(linkman.getCertificateType())) {
			certificateType = "1";
			papersTypeText.setText("护照");
		} else if ("2".equals(linkman.getCertificateType())) {
			certificateType = "2";
			papersTypeText.setText("港澳台居民身份证");
		} else {
			certificateType = "0";
			papersTypeText.setText("身份证");
		}
	}

	private void bindClicks() {
		saveText.setOnClickListener(this);
		findViewById(R.id.ib_back).setOnClickListener(this);
		chooseTypeText.setOnClickListener(this);
		findViewById(R.id.btn_selecttype).setOnClickListener(this);
		findViewById(R.id.rl_id).setOnClickListener(this);
	}

	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.layout_pop_menu, null);
		popup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// A background drawable is set so that touching outside dismisses the popup, together with
		// setOutsideTouchable.
		popup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.transparent));
		popup.setAnimationStyle(android.R.style.Animation_Dialog);
		shareTab = (TextView) popupView.findViewById(R.id.tv_share);
		invitationTab = (TextView) popupView.findViewById(R.id.tv_invitation_firend);
		shareTab.setOnClickListener(this);
		invitationTab.setOnClickListener(this);
		// The popup's two reused labels become the adult and child choices, handled in onClick as
		// tv_share and tv_invitation_firend.
		shareTab.setText("成人");
		invitationTab.setText("儿童");

	}

	private void submit() {
		String name = nameEdit.getText().toString();
		String idCard = idEdit.getText().toString().trim();
		// The name is not trimmed, so two spaces pass this length check.
		if (name.length() < 2) {
			DialogUtils.showToast(getApplicationContext(), "请输入联系人姓名");
			return;
		}
		// Only adults are checked. An ID card must pass IDCardValidate, where an empty result
		// means valid. A passport or resident permit only needs to be non-empty.
		if (child == false && "0".equals(certificateType)) {
			try {
				if (!CryptoUtil.IDCardValidate(idCard).equals("")) {
					DialogUtils.showToast(getApplicationContext(), "请输入正确的身份证号码");
					return;
				}
			} catch (Exception e) {
			}
		} else if (child == false && "1".equals(certificateType)) {
			if ("".equals(idCard)) {
				DialogUtils.showToast(getApplicationContext(), "请输入护照编号");
				return;
			}
		} else if (child == false && "2".equals(certificateType)) {
			if ("".equals(idCard)) {
				DialogUtils.showToast(getApplicationContext(), "请输入港澳台居民省份证号码");
				return;
			}
		}
		// The child test reads the label text, not the child flag; onClick always updates both
		// together. For adults, sex is 2 only when the second-to-last character is an even digit.
		// Example: an ID ending "…5682" has 8 there, which is even, so sex = 2. An ID ending
		// "…5672" has 7, which is odd, so sex stays 1.
		sex = 1;
		if ("儿童".equals(chooseTypeText.getText().toString())) {

		} else if (idCard.length() >= 2 && Character.isDigit(idCard.charAt(idCard.length() - 2))
				&& Integer.parseInt(String.valueOf(idCard.charAt(idCard.length() - 2))) % 2 == 0) {
			sex = 2;
		}

		String url;
		String json;
		// An example add body for adult "张三", passport "X":
		// {"realName":"张三","idcard":"X","sex":"1","isChidren":false,"certificateType":"1",playerflag:true}.
		// The edit body puts the unquoted linkManId in front.
		if (editing) {
			url = "client/updateLinkMan";
			json = "{linkManId:" + linkman.getLinkmanId() + ",realName:" + JSONObject.quote(name) + ",\"idcard\":"
					+ JSONObject.quote(idCard) + ",\"sex\":\"" + sex + "\",\"isChidren\":" + child
					+ ",\"certificateType\":\"" + certificateType + "\",playerflag:true}";
		} else {
			url = "client/addLinkMan";
			json = "{\"realName\":" + JSONObject.quote(name) + ",\"idcard\":" + JSONObject.quote(idCard)
					+ ",\"sex\":\"" + sex + "\",\"isChidren\":" + child + ",\"certificateType\":\"" + certificateType
					+ "\",playerflag:true}";
		}
		RequestParams params = new RequestParams();
		// The JSON is encrypted with the current user's name before posting, so UserPrefs must
		// return a logged-in user.
		params.add("json", CryptoUtil.encrypt(this, UserPrefs.getUserInfo(this).getUserName(), json));
		// The handler also receives the typed name.
		ApiClient.post(getApplicationContext(), url, params, new LinkManSaveResponseHandler(this, name));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_save:
			submit();
			break;
		case R.id.rl_id:
		case R.id.btn_selecttype:
			// The dialog spans the full display width and three fifths of its height, for example
			// 1080 by 1152 on a 1080 by 1920 display.
			typeDialog = new OptionListDialog(this, getWindowManager().getDefaultDisplay().getWidth(),
					getWindowManager().getDefaultDisplay().getHeight() * 3 / 5);
			typeDialog.setCanceledOnTouchOutside(true);
			// The listener receives this activity. The static setters above are what let outside
			// code change certificateType and papersTypeText.
			typeDialog.setItem(new String[] { "身份证", "护照", "港澳台居民身份证" }, new CertificateTypeClickListener(this));
			typeDialog.show();
			break;
		case R.id.tv_choose:
			popup.showAsDropDown(findViewById(R.id.tv_choose), 0, 0);
			break;
		case R.id.tv_share:
			popup.dismiss();
			// The flag and the label change together here and below, which submit depends on when
			// it reads the label to decide sex.
			child = false;
			chooseTypeText.setText("成人");
			idEdit.setHint("请输入证件号码");
			childHintText.setVisibility(View.GONE);
			break;
		case R.id.tv_invitation_firend:
			popup.dismiss();
			child = true;
			chooseTypeText.setText("儿童");
			idEdit.setHint("儿童不必提供证件号");
			childHintText.setVisibility(View.VISIBLE);
			break;
		}
	}

}
