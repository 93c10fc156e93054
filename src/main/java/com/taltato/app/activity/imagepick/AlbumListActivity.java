/*
 * Lists photo albums. Entry 0 is always "最近照片", built from MediaStore newest first with its count
 * capped at 200. The other entries are one per folder holding a jpg, jpeg or png image, newest
 * folder first; their counts and covers are read from the folder on disk. The adapter and the
 * item-click listener share one list, and the "filePath" extra is exposed to helpers through
 * filePathsOf. When the SD card check fails, only a toast is shown and no list is built.
 */
package com.taltato.app.activity.imagepick;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ListView;

import com.taltato.app.R;
import com.taltato.app.activity.BaseActivity;
import com.taltato.app.entity.PhotoAlbumLVItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AlbumListItemClickListener;
import unnamed.AlbumListAdapter;
import unnamed.CommonUtils;
import unnamed.DialogUtils;
import unnamed.ScreenUtils;

/**
 * @ClassName: AlbumListActivity
 */
public class AlbumListActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<String> filePaths = new ArrayList<String>();

    // 供辅助类访问的方法
    public static ArrayList filePathsOf(AlbumListActivity activity) {
        return activity.filePaths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);

        ScreenUtils.initScreen(this);
        // 判断sd卡是否存在
        if (CommonUtils.isSDcardOK()) {
            filePaths = getIntent().getStringArrayListExtra("filePath");
            findViewById(R.id.ib_back).setOnClickListener(this);
            findViewById(R.id.tv_finish).setOnClickListener(this);
            ListView lv = (ListView) findViewById(R.id.select_img_listView);
            ArrayList<PhotoAlbumLVItem> datas = new ArrayList<PhotoAlbumLVItem>();
            // Because it is added first, position 0 in datas is always the recent-photos item,
            // ahead of every folder.
            PhotoAlbumLVItem recentItem = buildRecentItem(200); // 封装“最近照片”Item
            datas.add(recentItem);
            datas.addAll(loadAlbums()); // 遍历相册得到相册列表返回
            AlbumListAdapter albumListAdapter = new AlbumListAdapter(this, datas);
            lv.setAdapter(albumListAdapter);
            lv.setOnItemClickListener(new AlbumListItemClickListener(this, datas));
        } else {
            DialogUtils.showToast(this, "SD卡不可用。");
        }
    }

    // 遍历最近照片相册
    private PhotoAlbumLVItem buildRecentItem(int count) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = this.getContentResolver();
        // Sorted by modification date, newest first, so the first row read becomes the cover.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        ArrayList<String> al = new ArrayList<String>();
        while (mCursor.moveToNext()) {
            String picItemPath = mCursor.getString(0); // 获取到该相册里的一张照片路径，为了显示该相册封面
            al.add(picItemPath);
            // Stops after 200 paths, so the recent item's count never exceeds 200.
            if (al.size() >= 200) // 只遍历200张封面
                break;
        }
        mCursor.close();
        int size = al.size();
        // With no matching images the item has count 0 and a null cover.
        PhotoAlbumLVItem ai = new PhotoAlbumLVItem("最近照片", size, size > 0 ? al.get(0) : null);
        return ai;
    }

    /*************************************************** 扫描相册部分 *****************************************************/

    private int countImages(File folder) {
        // Counts file names CommonUtils.isImage accepts in this folder only, without subfolders.
        // When listFiles returns null (not a directory, or unreadable), the count is 0.
        int count = 0;
        File[] files = folder.listFiles();
        if (files == null)
            return count;
        for (File file : files) {
            String string = file.getName();
            if (CommonUtils.isImage(string))
                count++;
        }
        return count;
    }

    private String findCoverPath(File folder) {
        File[] files = folder.listFiles();
        String coverPath = null;
        if (files == null)
            return coverPath;
        // The cover is the last matching file in listFiles order, an order File does not define,
        // or null when no file matches.
        for (int i = files.length - 1; i >= 0; i--) {
            File file = files[i];
            String string = file.getName();
            if (CommonUtils.isImage(string)) {
                coverPath = file.getAbsolutePath();
                break;
            }
        }
        return coverPath;
    }

    /**
     * @Description: 遍历相册
     */
    private ArrayList<PhotoAlbumLVItem> loadAlbums() {
        Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = this.getContentResolver();

        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{Media.DATA}, Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, Media.DATE_MODIFIED);
        ArrayList<PhotoAlbumLVItem> AlbumItemDataList = new ArrayList<PhotoAlbumLVItem>();
        if (mCursor != null) {
            if (mCursor.moveToLast()) { // 将游标移到末尾（因为按时间正序，所以从后面遍历，时间新的相册就在前面）
                HashSet<String> mDirPaths = new HashSet<String>(); // 类型是HashSet，因此一个相册只加进去一次
                do {
                    String picItemPath = mCursor.getString(mCursor.getColumnIndex(Media.DATA)); // 获取到某张图片路径
                    File parentFile = new File(picItemPath).getParentFile(); // 用该张图片路径构造文件，通过getParentFile得到图片所在文件夹路径
                    String dirPath = parentFile.getAbsolutePath(); // 再通过文件夹路径构造一个文件，通过getAbsolutePath得到所在文件夹全路径
                    // In a do-while, continue still evaluates moveToPrevious, so skipping an
                    // already-seen folder advances the cursor.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath); // 将该目录放进HashSet
                    }
                    // The folder is listed from disk twice, once to count images and once to find
                    // the cover, so these values can differ from MediaStore's view.
                    PhotoAlbumLVItem ai = new PhotoAlbumLVItem(dirPath, countImages(parentFile), findCoverPath(parentFile)); // 遍历到的一个一个相册返回到数据adapter，adapter拿着数据为listview提供
                    AlbumItemDataList.add(ai);
                } while (mCursor.moveToPrevious());
            }
            mCursor.close();
            mCursor = null;
        }
        return AlbumItemDataList;
    }

    /***********************************************点击事件************************************************************/
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_finish:
                // No image is picked on this screen, so the caller keeps the selection it passed.
                finish();
                break;
        }
    }

}
