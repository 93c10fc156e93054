/*
 * Runs the profile-completion screen, where the user picks an avatar, nickname, birthday, gender
 * and hobby tags before submitting. An avatar comes from the camera (request 100) or the album
 * (requestPickImage), and both lead to a crop (request 1004). The cropped bitmap is saved to the
 * cache, which sets headImagePath and headImageSelected. The next-step button runs
 * validateAndSubmit, which copies the form into user and starts the photo upload. Static accessors
 * let the helper listener, receiver and handler objects, which are each given this activity, read
 * and change its fields and call updateUser.
 */
package com.taltato.app.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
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

import unnamed.FileUtils;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.RoundedTransformation;
import unnamed.TagUtils;
import unnamed.CryptoUtil;
import unnamed.DatePickerDialog;
import unnamed.MaleGenderClickListener;
import unnamed.CommitUserInfoHandler;
import unnamed.UserPhotoResponseHandler;
import unnamed.FemaleGenderClickListener;
import unnamed.ShowKeyboardClickListener;
import unnamed.ClearButtonFocusListener;
import unnamed.NicknameTextWatcher;
import unnamed.ProgressTextHandler;
import unnamed.ProgressTextRunnable;
import unnamed.PhotoSourceCallback;
import unnamed.PhotoReceiver;
import unnamed.TagViewFactory;

/**
 * 完善个人信息页面Activity
 */
public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action string registered in registerEditInfoReceiver; broadcasts with it reach the
     * PhotoReceiver held in editInfoReceiver.
     */
    public static String editInfoAction = "com.taltato.app.editinfo_select.action";//个人头像选择广播标识
    /**
     * Request code for album picks. The camera uses the literal 100 and the crop uses 1004, so
     * these must stay distinct in onActivityResult.
     */
    private final int requestPickImage = 1001;//相册标识码
    /**
     * Passed when opening EditeNameplateActivity; onActivityResult's default branch returns for
     * it, and the tags are instead reloaded in onResume.
     */
    private final int requestNameplate = 1002;
    private EditText nicknameEdit;//昵称编辑框
    private TextView nextStepButton;//提交按钮
    private TextView birthdayText;//生日编辑框
    private ImageView headImage;//头像控件
    private ImageView femaleImage;//女生控件
    private ImageView maleImage;//男生控件
    private TextView hintText;//爱好提示
    private XCFlowLayout nameplatesLayout;//爱好标签父控件
    /**
     * Output file handed to the camera; saved and restored with instance state so it survives if
     * the activity is recreated.
     */
    private Uri imageUri;//头像URI
    /**
     * Image chosen for cropping; cleared in openCamer so the camera branch can fall back to
     * imageUri.
     */
    private Uri fileUri;
    /**
     * Stays empty until setGender is called; validateAndSubmit rejects the empty value and maps
     * "男" to "1", "女" to "2" and anything else to "9".
     */
    private String gender = "";//性别
    /**
     * Set only after the cropped bitmap has been written; uploadHeadImage builds the upload File
     * from it.
     */
    private String headImagePath;//头像地址
    private User user;//用户
    private List<Tags> tagsList = new ArrayList<Tags>();//爱好标签集合
    /**
     * First check in validateAndSubmit; set to true only in onActivityResult after a successful
     * save.
     */
    private boolean headImageSelected = false;//用户是否已选择头像
    private boolean formValid = true;//表单验证
    /**
     * Exposed to helpers through getHandler.
     */
    private Handler handler = new ProgressTextHandler(this);//提示框控制器
    /**
     * Reset to 0 on each next-step click and set to 3 whenever a validation check fails.
     */
    public int nextStepStatus = 0;//下一步完成状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run after setContentView so findViewById finds the views, and
        // bindListeners after initViews because it calls methods on the fields initViews fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completeinfo);
        initViews();//初始化控件
        bindListeners();//绑定监听事件
        registerEditInfoReceiver();//注册头像选择监听注册广播
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the user cannot leave this screen with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建输出图像的Uri
     *
     * @return Uri
     */
    private static Uri createImageUri() {
        // Stays null if the directory neither exists nor can be created, and the camera then gets
        // a null EXTRA_OUTPUT.
        Uri uri = null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.PHOTO_DIR);
        if (file.exists() || file.mkdirs()) {
            // Names have one-second resolution, so two captures within the same second map to the
            // same file.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = format.format(new Date());
            File mCurrentPhotoFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            uri = Uri.fromFile(mCurrentPhotoFile);
        }
        return uri;
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        findViewById(R.id.ll_head_img).setOnClickListener(this);
        findViewById(R.id.rl3).setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        hintText.setOnClickListener(this);
        nameplatesLayout.setOnClickListener(this);
        findViewById(R.id.btn_clear_account).setOnClickListener(this);
        // The nickname field and both gender rows get helper objects that receive this activity
        // and work through its static accessors.
        nicknameEdit.setOnClickListener(new ShowKeyboardClickListener(CompleteInfoActivity.this));
        nicknameEdit.setOnFocusChangeListener(new ClearButtonFocusListener(CompleteInfoActivity.this));
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(CompleteInfoActivity.this));
        findViewById(R.id.ll_completeinfo_man).setOnClickListener(new MaleGenderClickListener(CompleteInfoActivity.this));
        findViewById(R.id.ll_completeinfo_wuman).setOnClickListener(new FemaleGenderClickListener(CompleteInfoActivity.this));
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        headImage = (ImageView) findViewById(R.id.iv_head_img);
        TextView centerTitle = (TextView) findViewById(R.id.tv_main_title);
        centerTitle.setText("完善资料");
        Picasso.with(this).load(R.drawable.brid_icon).into((ImageView) findViewById(R.id.ib_back));
        nextStepButton = (TextView) findViewById(R.id.btn_nextstep);
        nicknameEdit = (EditText) findViewById(R.id.ed_nickname);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        femaleImage = (ImageView) findViewById(R.id.im_completeinfo_wuman);
        maleImage = (ImageView) findViewById(R.id.im_completeinfo_man);
        hintText = (TextView) findViewById(R.id.tv_hint);
        nameplatesLayout = (XCFlowLayout) findViewById(R.id.cv_nameplates);
    }

    //----------------------------------------------------------以下是事件方法-----------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume is what picks up tags edited in EditeNameplateActivity, since
        // that activity's result is not handled. Only tags matching type "3" are shown.
        user = UserPrefs.getUserInfo(CompleteInfoActivity.this);
        tagsList = TagUtils.getTagsLoveByType(user.getTagsList(), new String[]{"3"});
        refreshNameplates();
    }

    /**
     * 个人信息选项点击事件
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_img:
            case R.id.iv_head_img:
                // Shows a take-photo or album choice; PhotoSourceCallback receives the pick.
                DialogUtils.showDynamicOperation(this, "拍照", "相册", new PhotoSourceCallback(CompleteInfoActivity.this));
                break;
            case R.id.btn_clear_account:
                // Clear button: empties the nickname and makes it focusable again.
                nicknameEdit.setFocusable(true);
                nicknameEdit.setText("");
                break;
            case R.id.tv_birthday:
                nicknameEdit.setFocusable(false);
                final DatePickerDialog datePicker = new DatePickerDialog(this, R.style.Theme_MyAlertDialog, new Date());
                datePicker.setTitle("选择日期");
                datePicker.setPattern("-");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // The text placed in birthdayText must fit yyyy-MM-dd, the format
                // validateAndSubmit parses it with.
                datePicker.initData(birthdayText, date);
                datePicker.show();
                break;
            case R.id.tv_hint:
            case R.id.cv_nameplates:
                //单击兴趣标签
                nicknameEdit.setFocusable(false);
                // Makes the hint focusable so focus can move off the nickname, which was just made
                // unfocusable.
                findViewById(R.id.tv_hint).setFocusable(true);
                Intent intent = new Intent(CompleteInfoActivity.this, EditeNameplateActivity.class);
                intent.putExtra("editMe", true);
                startActivityForResult(intent, requestNameplate);
                break;
            case R.id.btn_nextstep:
                // Resets the flags before validation so a failure from an earlier click does not
                // carry over.
                formValid = true;
                nextStepStatus = 0;
                // Starts the progress-text runnable on a separate thread, running alongside the
                // validation that follows.
                new Thread(new ProgressTextRunnable(CompleteInfoActivity.this)).start();
                nicknameEdit.setFocusable(false);
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 注册监听
     */
    private void registerEditInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(editInfoAction);
        // Priority only affects ordering among receivers of ordered broadcasts.
        intentFilter.setPriority(1000);
        registerReceiver(editInfoReceiver, intentFilter);
    }

    /**
     * 销毁监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering, such as an IllegalArgumentException for a receiver that
        // is not registered, are swallowed so shutdown continues.
        try {
            unregisterReceiver(editInfoReceiver);
        } catch (Exception e) {
        }
        System.gc();
    }

    /**
     * 监听头像选择Activity返回的拍照 or 相册
     */
    private BroadcastReceiver editInfoReceiver = new PhotoReceiver(this);

    public void openCamer() {
        // Cleared so that a camera result without a data URI falls back to imageUri in
        // onActivityResult.
        fileUri = null;
        //启动相机程序
        Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = createImageUri();
        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentCapture, 100);
    }

    /**
     * 刷新兴趣标签的显示
     */
    private void refreshNameplates() {
        // Rebuilds the flow layout from scratch, so repeated resumes do not duplicate tags.
        CryptoUtil.clearHtmlValue();
        nameplatesLayout.removeAllViews();
        // A null list counts as zero tags. Each tag added also hides the hint.
        for (int i = 0; i < (tagsList == null ? 0 : tagsList.size()); i++) {
            hintText.setVisibility(View.GONE);
            Tags tag = tagsList.get(i);
            View viewFlow = TagViewFactory.createView(CompleteInfoActivity.this, tag, i, false, null);
            nameplatesLayout.addView(viewFlow);
        }
        // With no tags the layout stays empty and the hint is shown in its place.
        if (tagsList == null || tagsList.size() <= 0) {
            hintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传信息之前进行表单校验
     */
    private void validateAndSubmit() {
        // 完善用户信息
        if (headImageSelected == false) {
            DialogUtils.showToast(this, "请选择头像");
            nextStepStatus = 3;
            formValid = false;
        } else if ("".equals(nicknameEdit.getText().toString().trim())) {
            DialogUtils.showToast(this, "请输入昵称");
            nicknameEdit.requestFocus();
            nextStepStatus = 3;
            formValid = false;
        } else if (birthdayText.getText().toString() == null || "".equals(birthdayText.getText().toString().trim())) {
            DialogUtils.showToast(this, "请选择你的出生日期");
            nextStepStatus = 3;
            formValid = false;
        } else if ("".equals(gender)) {
            DialogUtils.showToast(this, "请选择你的性别");
            nextStepStatus = 3;
            formValid = false;
        } else {
            //验证成功 上传
            user.setNickName(nicknameEdit.getText().toString());
            LogUtils.i("yjp_null:" + user + "<---->" + user.getEmployee() + "<------->" + DateTimeHelper.getDateFromFormat(birthdayText.getText().toString(), "yyyy-MM-dd"));
            // Birthday is parsed from the text with yyyy-MM-dd.
            user.getEmployee().setBirth(DateTimeHelper.getDateFromFormat(birthdayText.getText().toString(), "yyyy-MM-dd"));
            //性别
            if ("男".equals(gender)) {
                user.getEmployee().setSex("1");
            } else if ("女".equals(gender)) {
                user.getEmployee().setSex("2");
            } else {
                user.getEmployee().setSex("9");
            }
            // Only the photo upload starts here; the user JSON is posted when updateUser runs
            // through triggerUpdateUser.
            uploadHeadImage();
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUser() {
        RequestParams params = new RequestParams();
        // The whole user object goes as a single "json" form field.
        params.add("json", JSON.toJSONString(user));
        ApiClient.post(this, "client/updateUser", params, new CommitUserInfoHandler(this));
    }

    /**
     * 开始上传头像
     */
    private void uploadHeadImage() {
        /* 创建封装所有请求数据的对象 */
        try {
            // If the file cannot be attached or the post throws, the catch ends the method without
            // a request or a message.
            RequestParams params = new RequestParams();
            /* 参数a：为Servlet中接收文件的参数名文件；参数b：为要上传文件的File对象 */
            params.put("photoFile", new File(headImagePath));
            /* 调用异步HTTP客户端的POST方法实现文件上传 */
            ApiClient.post(getApplicationContext(), "client/uploadPhoto", params, new UserPhotoResponseHandler(this));
        } catch (Exception e) {
        }
    }

    public void startPhotoZoom(Uri uri) {

        // Asks a crop activity for a 1:1 crop scaled to 200x200. With return-data set, the bitmap
        // comes back in the "data" extra that onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1004);
    }

    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // A data URI returned by the camera wins; otherwise the preset output file is
                    // used. If both are null, the crop is started with null.
                    if (data != null && data.getData() != null) {
                        fileUri = data.getData();
                    }
                    if (null == fileUri && null != imageUri) {
                        fileUri = imageUri;
                    }
                    startPhotoZoom(fileUri);
                    break;
                case requestPickImage:
                    if (data == null || data.getData() == null) {
                        // Album result without a URI: the user is told and no crop starts.
                        DialogUtils.showToast(this, "对不起，约乐读取不了您的手机相册，请尝试拍照保存头像");
                        return;
                    }
                    fileUri = data.getData();
                    startPhotoZoom(fileUri);
                    return;
                case 1004:
                    // Only the crop result breaks out of the switch to reach the save step; the
                    // other cases return or crop first.
                    break;
                default:
                    return;
            }
            // 保存返回的图片数据并显示为头像
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    // The leading slash joins the name onto FileUtils.cachePath, e.g.
                    // "/1700000000000.jpg".
                    String filename = "/" + System.currentTimeMillis() + ".jpg";
                    try {
                        // If saving throws IOException, headImagePath and headImageSelected stay
                        // unchanged, so validation still asks for an avatar.
                        FileUtils.saveBitmapToFile(filename, photo, FileUtils.cachePath);
                        headImagePath = FileUtils.cachePath + filename;
                        headImageSelected = true;
                        // skipMemoryCache makes Picasso read the new file instead of a cached
                        // bitmap. Corners are rounded with radius 8.
                        Picasso.with(this).load(new File(FileUtils.cachePath + filename)).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).transform(new RoundedTransformation(8, 0)).skipMemoryCache().into(headImage);
                        // Hides the empty-avatar row and shows the chosen image in its place.
                        findViewById(R.id.ll_head_img).setVisibility(View.GONE);
                        headImage.setVisibility(View.VISIBLE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null URIs are stored; a missing key restores as null.
        if (imageUri != null) {
            outState.putString("imgUri", imageUri.toString());
        }
        if (fileUri != null) {
            outState.putString("fileUri", fileUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores both URIs so a camera or crop result delivered after recreation still finds its
        // file.
        imageUri = savedInstanceState.getString("imgUri") == null ? null : Uri.parse(savedInstanceState.getString("imgUri"));
        fileUri = savedInstanceState.getString("fileUri") == null ? null : Uri.parse(savedInstanceState.getString("fileUri"));
    }

    /**
     * Static accessors for the helper classes, which hold a reference to this activity and work
     * through them.
     */
    public static TextView getNextStepButton(CompleteInfoActivity activity) {
        return activity.nextStepButton;
    }

    public static EditText getNicknameEdit(CompleteInfoActivity activity) {
        return activity.nicknameEdit;
    }

    public static ImageView getMaleImage(CompleteInfoActivity activity) {
        return activity.maleImage;
    }

    public static ImageView getFemaleImage(CompleteInfoActivity activity) {
        return activity.femaleImage;
    }

    public static void setGender(CompleteInfoActivity activity, String gender) {
        activity.gender = gender;
    }

    public static Uri getImageUri(CompleteInfoActivity activity) {
        return activity.imageUri;
    }

    public static void setImageUri(CompleteInfoActivity activity, Uri imageUri) {
        activity.imageUri = imageUri;
    }

    public static String getHeadImagePath(CompleteInfoActivity activity) {
        return activity.headImagePath;
    }

    public static User getUser(CompleteInfoActivity activity) {
        return activity.user;
    }

    public static Handler getHandler(CompleteInfoActivity activity) {
        return activity.handler;
    }

    /**
     * Gives outside handlers a way to run the private updateUser.
     */
    public static void triggerUpdateUser(CompleteInfoActivity activity) {
        activity.updateUser();
    }
}
