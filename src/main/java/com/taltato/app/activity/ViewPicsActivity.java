/*
 * Pager that shows either photos parsed from the "data" JSON extra or local file paths from the
 * "data1" extra. File mode is chosen only when the photo list is null or empty and the path list
 * has items. The page label is one-based and starts from the optional "position" extra within the
 * active list. Page changes go to ViewPicsPageChangeListener. toggleViews closes the screen, and
 * sevePic opens a dialog whose ViewPicsSaveOperation does the save; the static accessors give
 * these helpers the pager, label, lists and mode.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taltato.app.R;
import com.taltato.app.adapter.ViewPicsPagerAdapter;
import com.taltato.app.entity.Photo;
import com.taltato.app.util.viewpager.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.ViewPicsPageChangeListener;
import unnamed.ViewPicsSaveOperation;

/**
 * 查看图片
 */
public class ViewPicsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPicsPagerAdapter adapter;

    private TextView pageText;

    private RelativeLayout titleLayout;
    private ImageView saveButton;

    private List<Photo> photos = new ArrayList<Photo>();
    private ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * false by default, so when both lists are null or empty the photo branch below runs.
     */
    private boolean fileMode;

    private int position = 0;

    public static ViewPager getViewPager(ViewPicsActivity activity) {
        return activity.viewPager;
    }

    public static TextView getPageText(ViewPicsActivity activity) {
        return activity.pageText;
    }

    public static List<Photo> getPhotos(ViewPicsActivity activity) {
        return activity.photos;
    }

    public static ArrayList<String> getFilePaths(ViewPicsActivity activity) {
        return activity.filePaths;
    }

    public static boolean isFileMode(ViewPicsActivity activity) {
        return activity.fileMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pics);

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

        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        titleLayout = (RelativeLayout) findViewById(R.id.rl_main_title);
        saveButton = (ImageView) findViewById(R.id.iv_save);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        photos = JSON.parseArray(getIntent().getExtras().getString("data"),
                Photo.class);
        // getStringArrayListExtra returns null when the extra is absent; the null checks below
        // allow for that.
        filePaths = getIntent().getStringArrayListExtra("data1");

        // The adapter starts with the photo list and is switched to the file list below when file
        // mode is chosen.
        adapter = new ViewPicsPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);

        // Photos take priority: a non-empty photo list wins even if file paths were also passed.
        if (photos != null && photos.size() > 0) {
            adapter.setPhotoList(photos);
            fileMode = false;
        } else if (filePaths != null && filePaths.size() > 0) {
            // ArrayList.remove(Object) drops only the first empty string. The label size is read
            // after removal, so ["a", "", "b"] shows "1/2".
            filePaths.remove("");
            adapter.setFileList(filePaths);
            fileMode = true;
        }

        // The label starts at page 1. With position 1 among 3 files, the pager moves to index 1
        // and the label reads "2/3".
        if (fileMode) {
            pageText.setText("1" + "/" + filePaths.size());
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
                viewPager.setCurrentItem(position);
                pageText.setText(++position + "/" + filePaths.size());
            }
        } else {
            pageText.setText("1" + "/" + photos.size());
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
                viewPager.setCurrentItem(position);
                pageText.setText(++position + "/" + photos.size());
            }
        }

    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPicsPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 关闭当前页面
     */
    public void toggleViews() {
        // Closes the viewer; no views are toggled.
        finish();
    }

    /**
     * 保存图片
     */
    public void sevePic() {
        // Shows a dialog titled for saving, with an empty second text. ViewPicsSaveOperation
        // receives this activity and carries out the save.
        DialogUtils.showDynamicOperation(this, "保存图片", "",
                new ViewPicsSaveOperation(this));

    }
}
