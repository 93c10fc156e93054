/*
 * Full-screen viewer for a list of photos passed in the intent, opened at a given position in a
 * ViewPager with a zoom-out page transformer. onCreate builds the views and a popup menu, loads
 * the photos and the current photo's counters, then wires listeners. Every button and menu row
 * feeds the single onClick switch, which shares, saves, likes, opens replies or asks to delete.
 * currentPhoto is the shared state that each action reads, and the static accessors let other
 * objects read the bars, menu, like icon and photo list or swap currentPhoto. toggleViews slides
 * the title and bottom bars out or back in.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.taltato.app.R;
import com.taltato.app.adapter.AlbumDetailPicsAdapter;
import com.taltato.app.dialog.DeletePictureDialog;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.Pics;
import com.taltato.app.util.viewpager.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFinishResponseHandler;
import unnamed.AlbumHideAnimatorListener;
import unnamed.AlbumPageChangeListener;
import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.DeletePhotoDialogListener;
import unnamed.AlbumPhotoLikeResponseHandler;
import unnamed.LogUtils;
import unnamed.PhotoSaveTask;
import unnamed.ShareHelper;

/**
 * 相册照片详情
 */
public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView descView;
    public TextView replyView;
    public TextView likeView;
    // 删除
    TextView deleteView;
    // 分享
    TextView sendView;
    // 保存图片
    TextView saveView;
    public TextView numeratorView;
    public TextView denominatorView;
    private ViewPager picPager;
    private AlbumDetailPicsAdapter picsAdapter;
    private RelativeLayout titleBar;
    private RelativeLayout bottomBar;
    /**
     * Filled once in loadData from the "photos" extra; position and currentPhoto index into it.
     */
    private List<Photo> photos;
    private PopupWindow menuWindow;
    private ImageView likeIcon;
    private ImageView moreIcon;
    private View menuView;

    /**
     * Of the static accessors, setPhoto is the only one that writes state, replacing currentPhoto;
     * the rest hand out private fields to code outside the class.
     */
    public static Photo setPhoto(AlbumDetailActivity activity, Photo photo) {
        activity.currentPhoto = photo;
        return photo;
    }

    public static List<Photo> getPhotos(AlbumDetailActivity activity) {
        return activity.photos;
    }

    public static Photo getPhoto(AlbumDetailActivity activity) {
        return activity.currentPhoto;
    }

    public static ImageView getLikeIcon(AlbumDetailActivity activity) {
        return activity.likeIcon;
    }

    /**
     * This is the only way outside code can start the delete request; inside the class nothing
     * calls requestDeletePhoto directly.
     */
    public static void deletePhoto(AlbumDetailActivity activity) {
        activity.requestDeletePhoto();
    }

    public static PopupWindow getMenuWindow(AlbumDetailActivity activity) {
        return activity.menuWindow;
    }

    public static RelativeLayout getTitleBar(AlbumDetailActivity activity) {
        return activity.titleBar;
    }

    public static RelativeLayout getBottomBar(AlbumDetailActivity activity) {
        return activity.bottomBar;
    }

    /**
     * The photo whose counts, like state and id drive every action here. It is set from position
     * in loadData and replaced only through setPhoto.
     */
    private Photo currentPhoto;

    private List<Pics> pics = new ArrayList<Pics>();

    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Index into photos of the page to open first, read from the intent in loadData.
     */
    private int position = 0;

    private int maxDescLength = 45;

    private int initialPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail_pic);

        // initViews must run first: loadData writes into the views and likeIcon it looks up, and
        // initListeners attaches to picPager.
        initViews();
        loadData();
        initListeners();
    }

    private void initViews() {
        // The popup is built first so its send, save and delete views exist before any click can
        // reach onClick.
        initMenu();
        picPager = (ViewPager) findViewById(R.id.vp_pic);
        descView = (TextView) findViewById(R.id.tv_photo_desc);
        numeratorView = (TextView) findViewById(R.id.tv_numerator);
        denominatorView = (TextView) findViewById(R.id.tv_denominator);

        picPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        titleBar = (RelativeLayout) findViewById(R.id.rl_main_title);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);

        replyView = (TextView) findViewById(R.id.tv_reply);
        likeView = (TextView) findViewById(R.id.tv_like);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        moreIcon = (ImageView) findViewById(R.id.iv_more);

        likeIcon.setOnClickListener(this);
    }

    private void initMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 加载布局文件到View中
        menuView = inflater.inflate(R.layout.item_album_menu, null);
        // 创建窗口，
        // 参数1是加载窗口的View对象，参数2、3代表窗口的宽和高
        menuWindow = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 响应窗口中的空白处和返回按钮
        menuWindow.setFocusable(true);
        // 响应窗口的外面
        menuWindow.setOutsideTouchable(true);
        // 设置窗口的背景图
        menuWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.transparent));
        menuWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        sendView = (TextView) menuView.findViewById(R.id.tv_send);
        saveView = (TextView) menuView.findViewById(R.id.tv_save);
        deleteView = (TextView) menuView.findViewById(R.id.tv_delete);

        // The delete row and its neighbouring iv_qxgz view appear only when the intent's
        // "isOneself" extra is true; a missing extra counts as false.
        if (!getIntent().getBooleanExtra("isOneself", false)) {
            deleteView.setVisibility(View.GONE);
            menuView.findViewById(R.id.iv_qxgz).setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.iv_qxgz).setVisibility(View.VISIBLE);
        }

        // 设置sendView txt的监听事件
        sendView.setOnClickListener(this);
        // 设置saveView txt的监听事件
        saveView.setOnClickListener(this);
        // 设置deleteView txt的监听事件
        deleteView.setOnClickListener(this);
    }

    private void loadData() {
        // Defaults to 0 when the extra is absent. It must lie between 0 and the array length minus
        // one for photos.get(position) to succeed.
        position = getIntent().getIntExtra("position", 0);
        photos = new ArrayList<Photo>();
        // The extra arrives as an Object[] whose elements are each cast to Photo and copied into a
        // fresh list.
        Object[] objs = (Object[]) getIntent().getSerializableExtra("photos");
        for (int i = 0; i < objs.length; i++) {
            photos.add((Photo) objs[i]);
        }
        currentPhoto = photos.get(position);

        // An isSupport of 1 shows the pressed like icon; any other value shows the plain one.
        if (currentPhoto.getIsSupport() == 1) {
            likeIcon.setImageResource(R.drawable.like_white_press);
        } else {
            likeIcon.setImageResource(R.drawable.like_white_btn);
        }

        // setCurrentItem after setAdapter opens the pager on the chosen photo. The counters and
        // description below show currentPhoto only.
        picsAdapter = new AlbumDetailPicsAdapter(this, photos, position);
        picPager.setAdapter(picsAdapter);
        picPager.setCurrentItem(position);

        replyView.setText("" + currentPhoto.getDiscussNum());
        likeView.setText("" + currentPhoto.getSupprtNum());
        numeratorView.setText(currentPhoto.getPhotoNum() + "");
        denominatorView.setText(currentPhoto.getTotalNum() + "");

        // The content is parsed as HTML and flattened to plain text before CryptoUtil turns it
        // into a spannable string.
        descView.setText(CryptoUtil.convertNormalStringToSpannableString(this, Html.fromHtml(currentPhoto.getContent()).toString(), true));
    }

    private void initListeners() {
        findViewById(R.id.tv_like).setOnClickListener(this);
        findViewById(R.id.iv_reply).setOnClickListener(this);
        findViewById(R.id.tv_reply).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        picPager.setOnPageChangeListener(new AlbumPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // One handler serves the bar buttons and the popup menu rows, and most actions also
        // dismiss the menu.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:// 分享
                shareCurrentPhoto();
                menuWindow.dismiss();
                break;
            case R.id.tv_save:// 保存
                savePhoto();
                menuWindow.dismiss();
                break;
            case R.id.iv_more:
                // Drops the menu below the more icon, shifted up 30 pixels and not sideways.
                menuWindow.showAsDropDown(v, 0, -30);
                break;
            case R.id.tv_reply:
                menuWindow.dismiss();
                break;
            case R.id.iv_reply:
                // Opens CourtyadrNewsDetailActivity for this photo's record, passing userId and
                // recordId as strings.
                Intent replyIntent = new Intent(AlbumDetailActivity.this, CourtyadrNewsDetailActivity.class);
                replyIntent.putExtra("userId", currentPhoto.getUserId() + "");
                replyIntent.putExtra("recordId", currentPhoto.getRecordID() + "");
                startActivity(replyIntent);
                menuWindow.dismiss();
                break;
            case R.id.iv_like:
                supportPhoto();
                menuWindow.dismiss();
                break;
            case R.id.tv_delete:
                confirmDeletePhoto();
                menuWindow.dismiss();
                break;
        }

    }

    /*****
     * 分享当前图片
     *****/
    private void shareCurrentPhoto() {
        String content = currentPhoto.getContent();
        // The photo's getPhotoMin path is appended to ApiClient.baseUrl to form the image address.
        // ShareHelper then gets an empty string, the content, that address and baseUrl itself.
        String path = ApiClient.baseUrl + currentPhoto.getPhotoMin();
        ShareHelper.share(AlbumDetailActivity.this, shareService, "", content, path, ApiClient.baseUrl, null);
    }

    /*****
     * 保存照片
     *****/
    private void savePhoto() {
        // Runs PhotoSaveTask on a new thread so the save does not block the UI thread.
        new Thread(new PhotoSaveTask(this)).start();
    }

    /*****
     * 点赞
     *****/
    private void supportPhoto() {
        RequestParams params = new RequestParams();
        // For record 42 the body is {"recordId":42}. AlbumPhotoLikeResponseHandler, given this
        // activity, receives the reply.
        params.add("json", "{\"recordId\":" + currentPhoto.getRecordID() + "}");
        LogUtils.i("yjp_recordId:" + currentPhoto.getRecordID());
        ApiClient.post(this, "client/doSupport", params, new AlbumPhotoLikeResponseHandler(this));
    }

    /*****
     * 询问是否删除当前图片
     *****/
    private void confirmDeletePhoto() {
        DeletePictureDialog dialog = new DeletePictureDialog(this);
        dialog.setOnClickButtonListener(new DeletePhotoDialogListener(this, dialog));
        dialog.show();
    }

    /*****
     * 删除当前图片
     *****/
    private void requestDeletePhoto() {
        RequestParams params = new RequestParams();
        // Here the key is left unquoted, e.g. {recordId:42} for record 42.
        // AlbumFinishResponseHandler, given this activity, receives the reply.
        params.add("json", "{recordId:" + currentPhoto.getRecordID() + "}");
        ApiClient.post(this, "client/deleteDaliyRecordPhoto", params, new AlbumFinishResponseHandler(this));
    }

    /**
     * 切换头部、底部视图显示状态
     */
    public void toggleViews() {
        // The title bar's visibility alone decides the direction, so both bars are expected to be
        // in the same state.
        if (titleBar.getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.SlideOutUp).duration(500).playOn(titleBar);
            // Both bars slide out over 500 ms, and only the bottom bar's animation carries
            // AlbumHideAnimatorListener.
            YoYo.with(Techniques.SlideOutDown).duration(500).withListener(new AlbumHideAnimatorListener(this)).playOn(bottomBar);
        } else {
            // The bars are made visible before sliding in so the entrance animation is drawn.
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInDown).duration(500).playOn(titleBar);
            YoYo.with(Techniques.SlideInUp).duration(500).playOn(bottomBar);
        }
    }
}
