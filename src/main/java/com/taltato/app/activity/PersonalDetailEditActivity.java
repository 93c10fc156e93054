/*
 * Profile editing screen: it fills editable views from the user stored in UserPrefs, lets the user
 * change the avatar (camera or picker, then a system crop), birthday, hometown, industry, job and
 * two tag groups, and sends the result to the server. onResume reads the stored user and shows it,
 * then asks the server for fresh data through client/queryUserInfo. Listener and handler classes
 * in another package reach the private state through the static accessors at the end of the class.
 * Saving runs validateAndSave, then an optional avatar upload, then updateUser; setLoadingDialog
 * has to run first, since each failed check dismisses that dialog.
 */
package com.taltato.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.dialog.RegionDialog;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.util.Constants;
import com.taltato.app.view.XCFlowLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.EditTagRemoveListener;
import unnamed.BirthDateClickListener;
import unnamed.RegionSelectedListener;
import unnamed.RegionPickClickListener;
import unnamed.BirthOpenToggleListener;
import unnamed.ChooseJobClickListener;
import unnamed.PhotoPickReceiver;
import unnamed.AvatarResponseHandler;
import unnamed.SaveProfileResponseHandler;
import unnamed.LoadUserInfoResponseHandler;
import unnamed.LoveDialogClickListener;
import unnamed.EditTagsClickListener;
import unnamed.LoveTagsEditDoneListener;
import unnamed.CustomTagClickListener;
import unnamed.SaveClickListener;
import unnamed.CancelClickListener;
import unnamed.PhotoOptionClickListener;
import unnamed.LoveTagsDialog;
import unnamed.TagViewFactory;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.FileUtils;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;
import unnamed.TagUtils;
import unnamed.CryptoUtil;
import unnamed.DatePickerDialog;

/**
 * Profile edit screen. Fields load from UserPrefs on resume, and saving posts the user to
 * client/updateUser after an optional avatar upload.
 */
public class PersonalDetailEditActivity extends BaseActivity {
	/**
	 * Broadcast action matched by the filter in registerEditReceiver; matching broadcasts are
	 * delivered to editInfoReceiver, a PhotoPickReceiver.
	 */
	public static String editInfoSelectAction="com.taltato.app.editinfo_select.action";
	
	private TextView saveButton,industryIconView,industryNameView,loveTagsView,jobView,hometownView,birthdayView,addEditLabel;
	private ImageView backButton,headImageView,birthdaySwitchView,editIconView;
	private View aboutMeView;
	private EditText nickNameEdit,signEdit,dislikeEdit,introEdit,  schoolEdit,companyEdit;
	private XCFlowLayout tagsLayout;
	private User user;
	private Uri photoUri;//拍照暂时存储的地址
	private Uri cropUri;//最终裁剪完毕后的地址
	private String photoPath;//拍照文件
	private Dialog loadingDialog;
	/**
	 * When true, onResume keeps the in-memory user and the views as they are instead of re-reading
	 * UserPrefs; it is set from outside through setSkipReload.
	 */
	private boolean skipReload;
	/**
	 * Becomes true only after a crop result has been saved to the cache file; together with a
	 * non-null photoUri it routes saving through uploadPhoto.
	 */
	private boolean photoChanged=false;
	/**
	 * Request codes for the picker screens; the camera uses 100 and the crop uses 1004 as
	 * literals.
	 */
	private final int pickImageCode=1001,pickTagsCode=1002,pickJobCode=1003;
	/**
	 * Tags of type "2" from the user's tag list; updateUser merges this list back into the user
	 * before posting.
	 */
	private List<Tags> loveTags=new ArrayList<Tags>();
	/**
	 * Tags of type "1" shown in tagsLayout; loadUserInfo replaces this list and the tag-picker
	 * result clears and refills it in place.
	 */
	private List<Tags> aboutTags=new ArrayList<Tags>();
	/**
	 * Points at the latest created screen; onDestroy clears it only while it still refers to that
	 * same activity, so destroying an older screen leaves a newer one's reference in place.
	 */
	public static PersonalDetailEditActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editdata_new);
		registerEditReceiver();
		this.instance=this;
		bindViews();
		bindListeners();
	}
	private void bindViews() {
		saveButton = (TextView) findViewById(R.id.tv_edit_data_save);
		backButton = (ImageView) findViewById(R.id.iv_edit_data_back);
		headImageView = (ImageView) findViewById(R.id.ll_head_img);
		birthdaySwitchView = (ImageView) findViewById(R.id.iv_birthday);
		aboutMeView=findViewById(R.id.iv_edit_about_me);
		nickNameEdit = (EditText) findViewById(R.id.te_nick_name);
		signEdit = (EditText) findViewById(R.id.te_sign);
		loveTagsView = (TextView) findViewById(R.id.tv_like);
		dislikeEdit = (EditText) findViewById(R.id.te_not_like);
		introEdit = (EditText) findViewById(R.id.te_intro);
		jobView = (TextView) findViewById(R.id.te_job);
		industryIconView=(TextView) findViewById(R.id.iv_industry_icon);
		industryNameView=(TextView) findViewById(R.id.tv_industry_name);
		companyEdit = (EditText) findViewById(R.id.te_company);
		schoolEdit = (EditText) findViewById(R.id.te_school);
		tagsLayout = (XCFlowLayout) findViewById(R.id.edit_about_tags);
		hometownView = (TextView) findViewById(R.id.tv_hometown);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		editIconView=(ImageView) findViewById(R.id.edit_icon);
		addEditLabel=(TextView) findViewById(R.id.edit_name);
	}

	/**
	 * Rebuilds the tag flow from aboutTags, passing each view its index and a remove listener.
	 * Three or more tags switch the add control to the edit icon and "编辑"; two tags, for example,
	 * keep the add icon and "添加".
	 */
	public void addView() {
		CryptoUtil.clearHtmlValue();
		tagsLayout.removeAllViews();
		for (int i = 0; i < aboutTags.size(); i++) {
			tagsLayout.addView(TagViewFactory.createView(PersonalDetailEditActivity.this, aboutTags.get(i), i, true,
					new EditTagRemoveListener(this)));
		}
		if(aboutTags.size()>=3){
			editIconView.setImageResource(R.drawable.filter_edit_icon);
			addEditLabel.setText("编辑");
		}else{
			editIconView.setImageResource(R.drawable.edit_add_icon);
			addEditLabel.setText("添加");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws when the receiver is not registered; the exception is
			// swallowed so destruction always continues.
			unregisterReceiver(editInfoReceiver);
		} catch (Exception e) {
			
		}
		if (instance == this) {
			instance = null;
		}
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cached profile is shown first, then a server request is made whose response goes to
		// LoadUserInfoResponseHandler.
		if (!skipReload) {
			user = UserPrefs.getUserInfo(this);
			loadUserInfo();
			requestUserInfo();
		}
	}

	private void requestUserInfo() {
		RequestParams requestParams = new RequestParams();
		// The query is sent with an empty JSON object as its "json" parameter.
		requestParams.add("json", "{}");
		ApiClient.post(getApplicationContext(), "client/queryUserInfo", requestParams, new LoadUserInfoResponseHandler(this));
	}

	private void loadUserInfo() {
		// The user is read from UserPrefs again here, so any call to this method (including
		// reloadUserInfo) replaces edits held only in the in-memory user.
		user = UserPrefs.getUserInfo(this);
		aboutTags=TagUtils.getTagsByType(user.getTagsList(), "1");
		addView();
		nickNameEdit.setText(user.getNickName());
		signEdit.setText(user.getUserSign());
		// Without an employee record, the birthday switch, birthday, hometown, text fields and
		// industry views are all left as they are.
		if (user.getEmployee() != null) {
			updateBirthdaySwitch();
		}
		loveTags=TagUtils.getTagsByType(user.getTagsList(), "2");
		// With no love tags the view keeps whatever text it already has; the empty-list prompt
		// appears only through refreshLoveTagsText.
		if(loveTags.size()>0){
			updateLoveTagsText();//回显选中的兴趣点
		}
		if (user.getEmployee() != null) {
			birthdayView.setText(DateTimeHelper.getDateFormat(user.getEmployee().getBirth(), "yyyy-MM-dd"));
			if (user.getEmployee().getHomeTown() != null && !"".equals(user.getEmployee().getHomeTown())) {
				// Province and city suffixes become spaces and the other listed markers are
				// removed; for example "广东省广州市" becomes "广东 广州 ".
				String regions = user.getEmployee().getHomeTown().replace("省", " ").replace("市", " ").replace("空", "")
						.replace("辖区", "").replace("县", "");
				hometownView.setText(regions);
				hometownView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			}
			if (user.getEmployee().getDislike() != null && !"".equals(user.getEmployee().getDislike())) {
				dislikeEdit.setText(user.getEmployee().getDislike());
			}
			if (user.getEmployee().getIntro() != null && !"".equals(user.getEmployee().getIntro())) {
				introEdit.setText(user.getEmployee().getIntro());
			}
			// Also sets the job view from the stored duty name.
			updateIndustryViews();
			if (user.getEmployee().getCompanyName() != null && !"".equals(user.getEmployee().getCompanyName())) {
				companyEdit.setText(user.getEmployee().getCompanyName());
			}
			if (user.getEmployee().getSchool() != null && !"".equals(user.getEmployee().getSchool())) {
				schoolEdit.setText(user.getEmployee().getSchool());
			}
		}
		// The avatar is loaded only when a photo path is present; skipMemoryCache keeps Picasso
		// from showing an older in-memory copy.
		if (user.getPhoto() != null && !TextUtils.isEmpty(user.getPhoto().getPhotoSrc()))
			Picasso.with(this).load(TagUtils.getUrl(user.getPhoto().getPhotoSrc())).placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
					.transform(new RoundedTransformation(6, 0)).skipMemoryCache().into(headImageView);
		// These listeners are set on every load rather than in bindListeners, so they are replaced
		// each time the profile is reloaded.
		loveTagsView.setOnClickListener(new LoveDialogClickListener(this));
		aboutMeView.setOnClickListener(new EditTagsClickListener(this));
	}
	
	public void showLoveDialog() {
		// The dialog receives the live loveTags list rather than a copy made here.
		LoveTagsDialog dialog=new LoveTagsDialog(this,loveTags);
		dialog.setOnLoveTagsEditDoneListener(new LoveTagsEditDoneListener(this));
		dialog.setCustomTagListener(new CustomTagClickListener(this));
		dialog.show();
	}
	private void updateBirthdaySwitch(){
		// Callers must make sure the employee record is non-null; loadUserInfo checks it before
		// calling.
		if(user.getEmployee().isBirthIsOpen()){
			birthdaySwitchView.setImageDrawable(getResources().getDrawable(R.drawable.switch_checked));
		}else{
			birthdaySwitchView.setImageDrawable(getResources().getDrawable(R.drawable.switch_unchecked));
		}
	}
	private void bindListeners() {
		saveButton.setOnClickListener(new SaveClickListener(this));
		backButton.setOnClickListener(new CancelClickListener(this));
		headImageView.setOnClickListener(new PhotoOptionClickListener(this));
		// A single date picker and a single region dialog are built here and handed to their click
		// listeners, so every tap reuses the same dialog.
		DatePickerDialog datePicker=new DatePickerDialog(this, R.style.Theme_MyAlertDialog, new Date());
		datePicker.setTitle("开始日期");
		datePicker.setPattern("-");
		birthdayView.setOnClickListener(new BirthDateClickListener(this,datePicker));
		final RegionDialog dialog = new RegionDialog(this);
		dialog.setOnRegionSelectedListener(new RegionSelectedListener(this));
		hometownView.setOnClickListener(new RegionPickClickListener(this,dialog));//地区显示
		birthdaySwitchView.setOnClickListener(new BirthOpenToggleListener(this));
		findViewById(R.id.rl_job).setOnClickListener(new ChooseJobClickListener(this));
	}
	private void registerEditReceiver() {
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(editInfoSelectAction);
		// The priority affects ordering only when this action is sent as an ordered broadcast.
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(editInfoReceiver, intentFilter); 
	}
	/**
	 * Built at construction time, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver editInfoReceiver=new PhotoPickReceiver(this);
	/**
	 * Asks the camera to write into a new file URI; when no URI can be made, the method returns
	 * without starting the camera. The result comes back as request code 100.
	 */
	public void openCamer() {//打开相机
		Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoUri=createImageUri();
		if (photoUri == null) {
			return;
		}
		LogUtils.i("yjp_openCamer:"+photoUri+"toString:"+photoUri.toString());
		cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 将拍取的照片保存到指定URI
		startActivityForResult(cameraintent, 100);
	}
	private static Uri createImageUri() {//生成用于拍照的url
		Uri imageUri=null;
		File sdcardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File path = new File(sdcardDir, Constants.PHOTO_DIR);
		if (!path.exists()) {
			if (!path.mkdirs()) {
				return imageUri;
			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File file = new File(path.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");//要存储进去的文件
		imageUri=Uri.fromFile(file);
		return imageUri;
	}
	/**
	 * 展示已选中兴趣爱好列表
	 */
	private void updateLoveTagsText() {
		loveTagsView.setText("");
		List<String> loves=new ArrayList<String>();
		for(Tags tag:loveTags){
			loves.add(tag.getTagsName());
		}
		if (loves.size()>0){
			// Names are joined with "、", so tags 跑步 and 读书 show as "跑步、读书" in the dark text color.
			loveTagsView.setText(TextUtils.join("、", loves.toArray()));//包含的爱好
			loveTagsView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}else{
			// The empty case shows a grey prompt instead of a list.
			loveTagsView.setText("你喜欢什么?");
			loveTagsView.setTextColor(getResources().getColor(R.color.color_dedede));
		}
	}
	private void saveUserInfo() {
		// Checks run in order (avatar drawable, trimmed nickname, birthday text) and stop at the
		// first failure. The nickname is checked trimmed but stored untrimmed, and the employee
		// record must be non-null for the copy step.
		if (headImageView.getDrawable() == null) {
			loadingDialog.dismiss();
			DialogUtils.showToast(this, "请选择头像");
		} else if ("".equals(nickNameEdit.getText().toString().trim())) {
			loadingDialog.dismiss();
			DialogUtils.showToast(this, "昵称不能为空");
		} else if ("".equals(birthdayView.getText().toString())) {
			loadingDialog.dismiss();
			DialogUtils.showToast(this, "生日不能为空");
		} else {
			user.setNickName(nickNameEdit.getText().toString());
			user.setUserSign(signEdit.getText().toString());
			user.getEmployee().setBirth(DateTimeHelper.getDateFromFormat(birthdayView.getText().toString(), "yyyy-MM-dd"));
			user.getEmployee().setDislike(dislikeEdit.getText().toString());
			user.getEmployee().setIntro(introEdit.getText().toString());
			user.getEmployee().setDutyName(jobView.getText().toString());
			user.getEmployee().setCompanyName(companyEdit.getText().toString());
			user.getEmployee().setSchool(schoolEdit.getText().toString());
			// The upload runs only for a newly cropped photo; in every other case the profile is
			// posted at once.
			if (photoChanged && photoUri != null)
				uploadPhoto();
			else
				updateUser();
		}
	}
	private void uploadPhoto() {
		try {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) headImageView.getDrawable();
			RequestParams requestParams = new RequestParams();
			// put(File) can throw when the file is missing. The profile is then sent without the
			// new avatar.
			requestParams.put("photoFile", new File(photoPath));
			ApiClient.post(getApplicationContext(), "client/uploadPhoto", requestParams, new AvatarResponseHandler(this));
		} catch (IOException e) {
			updateUser();
		}
	}
	private void updateUser() {
		RequestParams requestParams = new RequestParams();
		List<Tags> tags = new ArrayList<Tags>();
		// Keeps only tags whose user type is not "1", "2" or "5", then appends loveTags and
		// aboutTags. With existing types 1, 2, 3 and 5, only the type 3 tag survives, and type 5
		// tags are dropped from the post.
		for (int i = 0; i < (user.getTagsList() == null ? 0 : user.getTagsList().size()); i++) {//将标签分为其它页面的标签和关于我的标签
			Tags tag = user.getTagsList().get(i);
			if (!"1".equals(tag.getUserTagsType()) && !"5".equals(tag.getUserTagsType()) && !"2".equals(tag.getUserTagsType())) {//拿到其他的
				tags.add(tag);
			}
		}
		tags.addAll(loveTags);
		for (int i = 0; i < aboutTags.size(); i++) {//其次向集合中添加
			// Tags rebuilt from the picker result carry only tagsType, so their user type is set
			// here before they are merged.
			aboutTags.get(i).setUserTagsType("1");
		}
		tags.addAll(aboutTags);
		user.setTagsList(tags);
		// The whole user object, tags included, is serialized with fastjson as the "json"
		// parameter.
		requestParams.add("json", JSON.toJSONString(user));
		ApiClient.post(this, "client/updateUser", requestParams, new SaveProfileResponseHandler(this));


	}
	 //裁剪图片
    public void startPhotoZoom(Uri uri) {  //**uri为要裁剪的文件的uri
    	// Starts the system crop action for a square 1:1, 200x200 image. Because return-data is
    	// false, the image is written to a fresh cropUri instead of being returned in the intent,
    	// and the result comes back as request code 1004.
    	Intent intent= new Intent("com.android.camera.action.CROP");//新建一个有CROP动作的意图
    	intent.setDataAndType(uri, "image/*"); //设置其数据和类型，一个uri指向图片文件；另一个是类型
    	intent.putExtra("crop", "true");//在可裁剪的Intent中设置裁剪框可见
    	intent.putExtra("aspectX", 1);//defined output image x/y ratio.设置宽高比例以及输出图片的宽和高
    	intent.putExtra("aspectY", 1);
    	intent.putExtra("outputX", 200);
    	intent.putExtra("outputY", 200);
    	intent.putExtra("return-data", false);
    	cropUri=createImageUri();
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
    	startActivityForResult(intent, 1004);
    }
    // 动态配置行业信息
  	private void updateIndustryViews() {
  		// A null industry falls back to "12". Non-numeric values, like values outside 0–12, show
  		// the grey prompt and leave the icon's visibility as it was.
  		int industry;
  		try {
  			industry = Integer.parseInt(user.getEmployee().getIndustry() == null ? "12" : user.getEmployee().getIndustry());
  		} catch (NumberFormatException e) {
  			industry = -1;
  		}
  		// Codes 0 to 12 each show the icon with its own label and background and a dark industry
  		// name; a null industry maps to 12.
  		switch (industry) {
  		case 0:
  			industryIconView.setVisibility(View.VISIBLE);
  			industryIconView.setText("ta");
  			industryIconView.setBackgroundResource(R.drawable.bg_ff7978_3);
  			industryNameView.setText("其它");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 1:
  			industryIconView.setText("IT");
  			industryIconView.setBackgroundResource(R.drawable.bg_95d2f9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("计算机/互联网/通信");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 2:
  			industryIconView.setText("工");
  			industryIconView.setBackgroundResource(R.drawable.bg_95d2f9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("生成/工艺/制造");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 3:
  			industryIconView.setText("商");
  			industryIconView.setBackgroundResource(R.drawable.bg_f4b2dc_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("商业/服务业/个体经营");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 4:
  			industryIconView.setText("金");
  			industryIconView.setBackgroundResource(R.drawable.bg_f4b2dc_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("金融/银行/投资/保险");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 5:
  			industryIconView.setText("文");
  			industryIconView.setBackgroundResource(R.drawable.bg_f4b2dc_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("文化/广告/传媒");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 6:
  			industryIconView.setText("艺");
  			industryIconView.setBackgroundResource(R.drawable.bg_f4b2dc_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("娱乐/艺术/表演");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 7:
  			industryIconView.setText("医");
  			industryIconView.setBackgroundResource(R.drawable.bg_8de0d9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("医疗/护理/制药");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 8:
  			industryIconView.setText("教");
  			industryIconView.setBackgroundResource(R.drawable.bg_8de0d9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("教育/培训");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 9:
  			industryIconView.setText("法");
  			industryIconView.setBackgroundResource(R.drawable.bg_8de0d9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("律师/法务");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 10:
  			industryIconView.setText("政");
  			industryIconView.setBackgroundResource(R.drawable.bg_8de0d9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("公务员/事业单位");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 11:
  			industryIconView.setText("学");
  			industryIconView.setBackgroundResource(R.drawable.bg_e3b4fb_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("学生");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		case 12:
  			industryIconView.setText("建");
  			industryIconView.setBackgroundResource(R.drawable.bg_95d2f9_3);
  			industryIconView.setVisibility(View.VISIBLE);
  			industryNameView.setText("房产/建筑");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_2b2b2b));
  			break;
  		default:
  			industryNameView.setText("请选择职业");
  			industryNameView.setTextColor(getResources().getColor(R.color.color_b1b1b1));
  			break;
  		}
  		// Any non-empty duty name shows the job view, including the single space that
  		// onActivityResult stores when no job is chosen.
  		if(user.getEmployee().getDutyName()!=null &&!"".equals(user.getEmployee().getDutyName())){
  			jobView.setText(user.getEmployee().getDutyName());
  			jobView.setVisibility(View.VISIBLE);
  		}else {
			jobView.setVisibility(View.GONE);
		}
  	}
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two independent switches: the first handles RESULT_OK (-1) and the second handles the
		// tag picker's custom result 1, so one result never reaches both.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:// 照相机照完片
				LogUtils.i("yjp_Constants.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:"+photoUri);
				startPhotoZoom(photoUri);
				
				break;
			case pickImageCode:
				LogUtils.i("yjp_IMAGESELECT");
				// The picked content URI replaces photoUri; a RESULT_OK from the picker must carry
				// data.
				photoUri = data.getData();
				startPhotoZoom(photoUri);
				break;
			case pickJobCode:
				String choosedJob=data.getStringExtra("choosedJob");
				String choosedJobId=data.getStringExtra("choosedDuty");
				// The industry is stored before updateIndustryViews runs so the icon shows the new
				// choice; the job view state that call sets is then overridden below.
				user.getEmployee().setIndustry(choosedJobId);
				updateIndustryViews();
				if(choosedJob!=null &&!"".equals(choosedJob)){
					user.getEmployee().setDutyName(choosedJob);
					jobView.setText(choosedJob);
					jobView.setVisibility(View.VISIBLE);
				}else {
					user.getEmployee().setDutyName(" ");
					jobView.setVisibility(View.GONE);
				}
				break;
			case 1004:
				// The cropped image is shown, then decoded and saved under a millisecond-named
				// file in the cache directory. On IOException, photoPath and photoChanged keep
				// their earlier values, so no upload follows from this crop.
				if(cropUri!=null){
					try {
							Picasso.with(this).load(cropUri).placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
							.transform(new RoundedTransformation(6, 0)).skipMemoryCache().into(headImageView);//切换头像显示
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cropUri);
							String FileNameMsg2 ="/"+System.currentTimeMillis()+".jpg";
							FileUtils.saveBitmapToFile(FileNameMsg2, bitmap, FileUtils.cachePath);//存储到sd卡中
							photoPath=FileUtils.cachePath+FileNameMsg2;//拿到路径
							photoChanged = true;
							LogUtils.i("yjp_FileNameMsg1:"+photoPath);
						} catch (IOException e) {
							e.printStackTrace();
						}
				}

				break;
			default:
				break;
			}

			break;
		}
		switch(resultCode){
		case 1:
			switch(requestCode){
			case pickTagsCode:
				if(resultCode==1){
					// The list is cleared in place, so callers holding it through getAboutTags see
					// the new contents. Only color, name, icons and id are copied from each parsed
					// tag, and tagsType is set to "1".
					aboutTags.clear();
					String selectedAboutMe=data.getStringExtra("data");
					List<Tags> tags=JSON.parseArray(selectedAboutMe, Tags.class);
					for(Tags t:tags){
						Tags tag=new Tags();
						tag.setTagsColor(t.getTagsColor());
						tag.setTagsName(t.getTagsName());
						tag.setTagsIcons(t.getTagsIcons());
						tag.setTagsId(t.getTagsId());
						tag.setTagsType("1");
						aboutTags.add(tag);
					}
					addView();
				}
				
				break;
			}
			break;
		}
	}
	
	@Override  
    protected void onSaveInstanceState(Bundle outState) {  
    	 // The camera and crop URIs are stored so their results can still be matched if the
    	 // activity is recreated while the other app is in front.
    	 super.onSaveInstanceState(outState);  
         //保存图片地址
         if(photoUri!=null){
        	 outState.putString("imgUri", photoUri.toString());  
         }
         if(cropUri!=null){
        	 outState.putString("saveImgUri", cropUri.toString());  
         }
      }  
	
	@Override  
	protected void onRestoreInstanceState(Bundle savedInstanceState) {  
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key is parsed as "", which gives an empty but non-null Uri, so after a restore
		// photoUri and cropUri are never null.
		photoUri=Uri.parse(savedInstanceState.getString("imgUri")==null?"":savedInstanceState.getString("imgUri"));//得到原图片地址
		cropUri=Uri.parse(savedInstanceState.getString("saveImgUri")==null?"":savedInstanceState.getString("saveImgUri"));//得到裁剪后的图片地址
	}  

	/**
	 * The static accessors below let classes in another package read and change this activity's
	 * private state; each setter returns the value it stored.
	 */
	public static Dialog setLoadingDialog(PersonalDetailEditActivity activity, Dialog dialog){
		activity.loadingDialog=dialog;
		return dialog;
	}

	public static Uri setPhotoUri(PersonalDetailEditActivity activity, Uri uri){
		activity.photoUri=uri;
		return uri;
	}

	public static User setUser(PersonalDetailEditActivity activity, User user){
		activity.user=user;
		return user;
	}

	public static List<Tags> getAboutTags(PersonalDetailEditActivity activity){
		return activity.aboutTags;
	}

	/**
	 * Set to true, this stops the next onResume from overwriting the screen with stored data.
	 */
	public static boolean setSkipReload(PersonalDetailEditActivity activity, boolean skipReload){
		activity.skipReload=skipReload;
		return skipReload;
	}

	public static User getUser(PersonalDetailEditActivity activity){
		return activity.user;
	}

	/**
	 * Re-reads UserPrefs and refreshes every view, dropping unsaved in-memory user edits.
	 */
	public static void reloadUserInfo(PersonalDetailEditActivity activity){
		activity.loadUserInfo();
	}

	public static List<Tags> getLoveTags(PersonalDetailEditActivity activity){
		return activity.loveTags;
	}

	public static void refreshLoveTagsText(PersonalDetailEditActivity activity){
		activity.updateLoveTagsText();
	}

	/**
	 * Requires setLoadingDialog to have run, since each validation failure dismisses that dialog.
	 */
	public static void validateAndSave(PersonalDetailEditActivity activity){
		activity.saveUserInfo();
	}

	public static TextView getBirthdayView(PersonalDetailEditActivity activity){
		return activity.birthdayView;
	}

	public static TextView getHometownView(PersonalDetailEditActivity activity){
		return activity.hometownView;
	}

	public static void refreshBirthdaySwitch(PersonalDetailEditActivity activity){
		activity.updateBirthdaySwitch();
	}

	public static TextView getJobView(PersonalDetailEditActivity activity){
		return activity.jobView;
	}

	public static Uri getPhotoUri(PersonalDetailEditActivity activity){
		return activity.photoUri;
	}

	/**
	 * Posts the user directly, with no validation and no avatar upload.
	 */
	public static void submitUser(PersonalDetailEditActivity activity){
		activity.updateUser();
	}

	public static Dialog getLoadingDialog(PersonalDetailEditActivity activity){
		return activity.loadingDialog;
	}

	/**
	 * Remains null until a crop result has been saved to the cache.
	 */
	public static String getPhotoPath(PersonalDetailEditActivity activity){
		return activity.photoPath;
	}
}
