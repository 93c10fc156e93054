/*
 * Photo grid for one album. The grid shows up to 200 recent images from MediaStore, newest first,
 * when "code" is 200 or absent, otherwise the images in "folderPath". In "edit" mode a single tap
 * broadcasts EDIT_SELECT_ACTION with that path and closes. In other modes taps toggle a selection
 * capped at canSelectImgCount, and the finish button broadcasts the chosen paths under "filePath".
 * A camera capture writes to imgUri, which survives recreation through the saved state, and a
 * delayed AddPhotoPathRunnable then takes over.
 */
package com.taltato.app.activity.imagepick;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.BaseActivity;
import com.taltato.app.activity.PostNew;
import com.taltato.app.util.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AddPhotoPathRunnable;
import unnamed.LogUtils;
import unnamed.CommonUtils;
import unnamed.DialogUtils;
import unnamed.PhotoWallAdapter;
import unnamed.ScreenUtils;

/**
 * @ClassName: ImagePickNewActivity
 */
public class ImagePickNewActivity extends BaseActivity implements View.OnClickListener, PhotoWallAdapter.OnSelectListener {
    public static String EDIT_SELECT_ACTION = "com.taltato.app.editinfo_select.action";
    private TextView topbar_title_tv;
    private TextView tv_finish;
    private GridView gridView;
    private PhotoWallAdapter adapter;
    private ArrayList<String> selectFilePaths = new ArrayList<String>();
    private ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * The base limit of 9 is lowered in onCreate for callers that pass a "filePath" list; "msg"
     * and "edit" keep it.
     */
    private int canSelectImgCount = 9;
    private String canSelectImgCountTxt = null;
    private boolean isMutiSelect = true;
    private Uri imgUri;

    // 供辅助类访问的方法
    public static Uri imgUriOf(ImagePickNewActivity activity) {
        return activity.imgUri;
    }

    public static ArrayList filePathsOf(ImagePickNewActivity activity) {
        return activity.filePaths;
    }

    public static PhotoWallAdapter adapterOf(ImagePickNewActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera app may run while this activity is destroyed and recreated, so the target
            // URI must be restored for onActivityResult.
            imgUri = savedInstanceState.getParcelable("imgUri");
        }
        setContentView(R.layout.activity_imagepick_new);
        ScreenUtils.initScreen(this);

        findViewById(R.id.ib_back).setOnClickListener(this);
        topbar_title_tv = (TextView) findViewById(R.id.topbar_title_tv);
        gridView = (GridView) findViewById(R.id.photo_wall_grid);

        Intent intent = getIntent();
        // A missing "code" extra also defaults to 200, so the recent view is the default.
        if (200 == intent.getIntExtra("code", 200)) { // 如果是“最近照片”遍历最近照片相册
            topbar_title_tv.setText("最近照片");
            filePaths = queryRecentImages(200);
        } else {
            // The title is the last path segment, e.g. "/sdcard/DCIM/Camera" shows "Camera".
            int index = intent.getStringExtra("folderPath").lastIndexOf(File.separator);
            String txt = intent.getStringExtra("folderPath").substring(index + 1);
            topbar_title_tv.setText(txt);
            ArrayList<String> folderImages = listFolderImages(intent.getStringExtra("folderPath"));
            // A null result (empty or unreadable folder) leaves filePaths empty.
            if (folderImages != null) {
                filePaths.addAll(folderImages);
            }
        }

        // The adapter gets the filePaths list itself, which helpers reach through filePathsOf and
        // adapterOf.
        adapter = new PhotoWallAdapter(this, this, filePaths);
        gridView.setAdapter(adapter);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
        tv_finish.setFocusable(false);
        if (!"msg".equals(getIntent().getStringExtra("type"))) {
            if ("edit".equals(getIntent().getStringExtra("type"))) {
                tv_finish.setVisibility(View.GONE);
                adapter.setIsEdit(true);
            } else {
                ArrayList<String> filePath = getIntent().getStringArrayListExtra("filePath");
                // The limit becomes 9 minus (list size − 1). A list of 3 gives 7, and a list
                // larger than 10 gives a negative limit. In this branch the "filePath" extra must
                // be present, or size() throws.
                canSelectImgCount = canSelectImgCount - (filePath.size() - 1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
    }

    private ArrayList<String> listFolderImages(String folderPath) {
        String[] files = new File(folderPath).list();
        if (files == null || files.length == 0)
            return null;
        ArrayList<String> result = new ArrayList<String>();
        // Walks list() from its end, an order File does not define, and returns full paths built
        // as folder + separator + name.
        for (int i = files.length - 1; i >= 0; i--) {
            if (CommonUtils.isImage(files[i]))
                result.add(folderPath + File.separator + files[i]);
        }
        return result;
    }

    private ArrayList<String> queryRecentImages(int count) {
        ArrayList<String> result = new ArrayList<String>();
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String selection = Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?";
        String[] selectArgs = new String[]{"image/jpg", "image/jpeg", "image/png"};
        String order = Media.DATE_MODIFIED;
        Cursor c = getContentResolver().query(uri, new String[]{Media.DATA}, selection, selectArgs, order);
        if (c != null) {
            if (c.moveToLast()) {
                do {
                    result.add(c.getString(0));
                } while (result.size() < count && c.moveToPrevious());
            }
            c.close();
        }
        return result;
    }

    private void updateFinshBtn(int selectedCount) {
        if (selectedCount == 0) {
            tv_finish.setFocusable(false);
            tv_finish.setText("完成");
            tv_finish.setTextColor(this.getResources().getColor(R.color.color_ffc2a9));
        } else {
            tv_finish.setFocusable(true);
            // For example, 3 selected with a limit of 7 shows "完成(3/7)".
            String s = "(" + selectedCount + "/" + canSelectImgCount + ")";
            tv_finish.setText("完成" + s);
            tv_finish.setTextColor(this.getResources().getColor(R.color.white));
        }

    }

    private static final int OPEN_CAMER = 100;

    public void openCamer() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgUri = getUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, OPEN_CAMER);
    }

    private static Uri getUri() {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.PHOTO_DIR);
        // Returns null when the Pictures subfolder neither exists nor can be created; the camera
        // intent then gets a null output URI.
        if (!f.exists() && !f.mkdirs()) {
            return null;
        }
        // The file name has one-second resolution, so two captures in the same second get the same
        // path.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sDateFormat.format(new Date());
        String path = f.getPath() + File.separator + "IMG_" + date + ".png";
        Uri fromFile = Uri.fromFile(new File(path));
        return fromFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OPEN_CAMER && resultCode == RESULT_OK) { // 拍照后
            // Asks the media scanner to index the new file; the dialog then stays up while
            // AddPhotoPathRunnable runs 1000 ms later with this activity and the dialog.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri);
            sendBroadcast(scanIntent);
            final AlertDialog dialog = DialogUtils.getDialog(this).create();
            dialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new AddPhotoPathRunnable(this, dialog), 1000);
        }
    }

    @Override
    public void isSelect(int position, boolean isSelect) {
        // In edit mode one tap picks that path right away and closes; no selection state is kept.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            Intent intent = new Intent();
            intent.setAction(EDIT_SELECT_ACTION);
            intent.putExtra("url", filePaths.get(position));
            this.sendBroadcast(intent);
            finish();
        } else {
            if (isSelect) {
                // Below the limit the path is added and the tick kept. At the limit the adapter is
                // told to clear the tick, and a toast shows the limit.
                if (selectFilePaths.size() < canSelectImgCount) {
                    selectFilePaths.add(filePaths.get(position));
                    adapter.clearSelectState(position, true);
                } else {
                    adapter.clearSelectState(position, false);
                    DialogUtils.showToast(this, "你最多只能选择" + canSelectImgCount + "张照片");
                }
            } else {
                adapter.clearSelectState(position, false);
                // remove by value drops the first equal path from the selection.
                selectFilePaths.remove(filePaths.get(position));
            }
            updateFinshBtn(selectFilePaths.size());
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                LogUtils.i("---type-" + getIntent().getStringExtra("type"));
                // "msg" callers listen for a different action than PostNew; both receive the paths
                // under "filePath", and the list may be empty.
                if ("msg".equals(getIntent().getStringExtra("type"))) {
                    intent.setAction("lNc_imageSelectedAction");
                } else {
                    intent.setAction(PostNew.selectPhotoAction);
                }
                intent.putStringArrayListExtra("filePath", selectFilePaths);
                sendBroadcast(intent);
                finish();
                break;
        }
    }

}
