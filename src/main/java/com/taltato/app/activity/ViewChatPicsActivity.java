/*
 * Full-screen pager for chat photos parsed from the "data" extra as a JSON array of Photo. It
 * opens at the optional "position" extra and shows a one-based page label. onCreate builds the
 * views and the options popup, loads the photos, then attaches listeners; loadData depends on the
 * pager and label that initViews finds. The popup offers saving, which runs ChatPicsSaveTask on a
 * new thread, and forwarding, which opens ActivityCreateNewChat with the current photo wrapped in
 * [img] tags and closes this screen. toggleViews slides the title bar out or in.
 */
package com.taltato.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.taltato.app.R;
import com.taltato.app.adapter.ViewPicsPagerAdapter;
import com.taltato.app.entity.Photo;
import com.taltato.app.util.viewpager.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatPicsSaveTask;
import unnamed.ViewChatPicsMenuClickListener;
import unnamed.ViewChatPicsPageChangeListener;

/**
 * 查看聊天图片
 */
public class ViewChatPicsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPicsPagerAdapter adapter;

    private TextView pageText;
    private TextView saveText;
    private TextView forwardText;

    private RelativeLayout titleLayout;
    private ImageView moreButton;
    private View moreView;
    private PopupWindow morePopup;

    private LinearLayout savePicLayout;
    private LinearLayout forwardLayout;

    /**
     * Replaced wholesale by loadData. getPhotos returns whichever list is current.
     */
    private List<Photo> photos = new ArrayList<Photo>();

    /**
     * Holds the zero-based index from the extra. loadData pre-increments it to build the label, so
     * after loading it holds the one-based page number.
     */
    private int position = 0;

    public static List<Photo> getPhotos(ViewChatPicsActivity activity) {
        return activity.photos;
    }

    public static ViewPager getViewPager(ViewChatPicsActivity activity) {
        return activity.viewPager;
    }

    public static PopupWindow getMorePopup(ViewChatPicsActivity activity) {
        return activity.morePopup;
    }

    public static ImageView getMoreButton(ViewChatPicsActivity activity) {
        return activity.moreButton;
    }

    public static TextView getPageText(ViewChatPicsActivity activity) {
        return activity.pageText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_chat_pics);

        initViews();
        loadData();
        bindListeners();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_pic);
        pageText = (TextView) findViewById(R.id.tv_page);

        // true makes the pager draw pages from last to first while the transformer animates them.
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        titleLayout = (RelativeLayout) findViewById(R.id.rl_main_title);
        moreButton = (ImageView) findViewById(R.id.iv_more);

        initMorePopup();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The "data" extra must be a JSON array of Photo objects. The adapter is built with the
        // parsed list.
        photos = JSON.parseArray(getIntent().getExtras().getString("data"),
                Photo.class);
        adapter = new ViewPicsPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);

        // The label defaults to page 1. With position 2 in a list of 5, the pager jumps to index 2
        // and the label becomes "3/5".
        pageText.setText("1" + "/" + photos.size());
        if (getIntent().getExtras().containsKey("position")) {
            position = getIntent().getExtras().getInt("position");
            viewPager.setCurrentItem(position);
            pageText.setText(++position + "/" + photos.size());
        }
    }

    private void initMorePopup() {
        // Being focusable, touchable outside and backed by a drawable lets the popup be dismissed
        // by an outside tap or the back key. Older platforms ignore outside touches when no
        // background is set.
        LayoutInflater mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are ignored and the popup's
        // WRAP_CONTENT size applies.
        moreView = mLayoutInflater.inflate(R.layout.layout_chat_img_more, null);
        morePopup = new PopupWindow(moreView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.transparent));
        morePopup.setAnimationStyle(android.R.style.Animation_Dialog);

        saveText = (TextView) moreView.findViewById(R.id.tv_save_pic);
        forwardText = (TextView) moreView.findViewById(R.id.tv_forward_friend);

        savePicLayout = (LinearLayout) moreView.findViewById(R.id.save_pic);
        forwardLayout = (LinearLayout) moreView.findViewById(R.id.forward_friend);

        // The click targets are the row layouts, not the text views, which is why onClick matches
        // save_pic and forward_friend.
        savePicLayout.setOnClickListener(this);
        forwardLayout.setOnClickListener(this);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        moreButton.setOnClickListener(new ViewChatPicsMenuClickListener(this));
        viewPager.setOnPageChangeListener(new ViewChatPicsPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.forward_friend:
                // Uses the pager's current item rather than position, so the photo forwarded is
                // the one on screen. The message is the photo source wrapped as [img]src[/img].
                Intent intent = new Intent(ViewChatPicsActivity.this,
                        ActivityCreateNewChat.class);
                intent.putExtra("msg", "[img]"
                        + photos.get(viewPager.getCurrentItem()).getPhotoSrc()
                        + "[/img]");
                startActivity(intent);
                // The popup is dismissed before finish so that its window does not outlive the
                // activity.
                morePopup.dismiss();
                finish();
                break;
            case R.id.save_pic:// 保存图片
                // The popup is closed first, and the save then runs on a new thread, off the main
                // thread.
                morePopup.dismiss();
                new Thread(new ChatPicsSaveTask(this)).start();
                break;
        }
    }

    /**
     * 显示、隐藏控件
     */
    public void toggleViews() {
        // The bar is hidden when SlideOutUp ends; the else branch makes the bar visible before
        // sliding it in.
        if (titleLayout.getVisibility() == View.VISIBLE) {
            Techniques animationType = Techniques.SlideOutUp;
            // GONE is set in onAnimationEnd so the bar stays laid out while it slides. Setting it
            // earlier would remove the bar before the animation plays.
            YoYo.with(animationType).duration(500).withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    titleLayout.setVisibility(View.GONE);
                }
            }).playOn(titleLayout);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            Techniques animationType = Techniques.SlideInDown;
            YoYo.with(animationType).duration(500).playOn(titleLayout);
        }
    }
}
