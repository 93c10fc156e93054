/*
 * Supplies cells for a three-column image picker backed by MediaStore, with an extra first cell
 * for camera capture. The constructor computes a square cell width from the screen width. It then
 * queries every external image synchronously, newest first by DATE_TAKEN, into items after a blank
 * placeholder entry. getView inflates the capture layout for position 0 and recycled thumbnail
 * cells for the other positions, loading each thumbnail through Picasso by content URI. Click
 * listeners get the adapter and reach the registered listeners through the static dispatch/notify
 * methods, which do nothing when no listener is set.
 */
package com.taltato.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageClearClickListener;
import unnamed.ImageSelectClickListener;
import unnamed.ImageItem;
import unnamed.LogUtils;
import unnamed.CryptoUtil;
import unnamed.ViewUtil;

/**
 * 描述：图片资源管理类，提供图片资源数据适配器
 */
public class ImageCursorAdapter extends BaseAdapter {

    /**
     * Fired through notifyCaptureSelect when the capture cell is chosen.
     */
    public interface CaptureSelectListener {
        void onCaptureSelect();
    }

    /**
     * Receives the MediaStore _ID of the chosen image.
     */
    public interface ImageSelectListener {
        void onImageSelect(Long id);
    }

    /**
     * The tag type marks thumbnail cells; the capture cell carries no tag, which lets getView tell
     * the two apart.
     */
    class ThumbnailHolder {
        ImageView thumbnail;
    }

    /**
     * Column order matters: the constructor reads index 0 as the display name and index 1 as the
     * id.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media._ID};

    private Context context;

    /**
     * Public and mutable; index 0 holds the placeholder added in the constructor, so the n-th
     * image of the query sits at position n.
     */
    public List<ImageItem> items = new ArrayList<ImageItem>();

    private CaptureSelectListener captureListener;

    private ImageSelectListener imageListener;

    /**
     * Side length in pixels of every cell, capture cell included.
     */
    private int columnWidth;

    /**
     * Static wrappers let outside listener classes trigger the private notifiers.
     */
    public static void dispatchCaptureSelect(ImageCursorAdapter adapter) {
        adapter.notifyCaptureSelect();
    }

    public static void dispatchImageSelect(ImageCursorAdapter adapter, Long id) {
        adapter.notifyImageSelect(id);
    }

    public ImageCursorAdapter(Context context) {
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Subtracts four times dip2px(4.0) from the screen width and splits the rest in three. For
        // example, a 1080-pixel width with dip2px returning 12 gives (1080 - 48) / 3 = 344.
        columnWidth = (dm.widthPixels - CryptoUtil.dip2px(this.context, 4.0F) * 4) / 3;

        CursorLoader cursorLoader = new CursorLoader(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, null);

        // the first cell is the camera capture entry
        items.add(new ImageItem());
        // Runs on the calling thread inside the constructor, so construction time grows with the
        // image count. The finally block closes the cursor even if reading a row throws.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        try {
            // An empty result makes moveToFirst return false, leaving only the placeholder, so
            // getCount returns 1.
            boolean hasRow = cursor.moveToFirst();
            Log.d("开始加载图片",System.currentTimeMillis()+"");
            while (hasRow) {
                ImageItem item = new ImageItem();
                item.setName(cursor.getString(0));
                item.setId(cursor.getLong(1));
                items.add(item);
                hasRow = cursor.moveToNext();
            }
            Log.d("加载图片结束",System.currentTimeMillis()+"");
        } finally {
            cursor.close();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The capture cell is inflated fresh every time, ignoring convertView, and is given no
        // tag.
        if (position == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_photo, null);
            convertView.setOnClickListener(new ImageClearClickListener(this));
        } else {
            ThumbnailHolder thumbnailHolder;
            // A recycled capture cell has no tag and fails this check, so it is never reused as a
            // thumbnail.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ThumbnailHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
                thumbnailHolder = new ThumbnailHolder();
                convertView.setTag(thumbnailHolder);
                thumbnailHolder.thumbnail = ViewUtil.findViewById(convertView,
                        R.id.imageView);
            } else {
                thumbnailHolder = (ThumbnailHolder) convertView.getTag();
            }

            ImageItem item = items.get(position);
            // Appends the item id to the external images URI; for example, id 42 gives that URI
            // with "/42" appended.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(Long.toString(item.getId())).build();
            LogUtils.i("uri----->>>"+uri);
            Picasso.with(context).load(uri).centerCrop()
                    .resize(columnWidth, columnWidth).into(thumbnailHolder.thumbnail);
            // A new listener per bind ties the click to this position's item.
            convertView.setOnClickListener(new ImageSelectClickListener(this, item));
        }
        // Forces every cell, including the capture cell, to a columnWidth square.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(columnWidth, columnWidth);
        convertView.setLayoutParams(params);
        return convertView;
    }

    /**
     * Skips silently when no capture listener is registered.
     */
    private void notifyCaptureSelect() {
        if (captureListener != null) {
            captureListener.onCaptureSelect();
        }
    }

    public static void notifyCaptureSelect(ImageCursorAdapter adapter) {
        adapter.notifyCaptureSelect();
    }

    public static void notifyImageSelect(ImageCursorAdapter adapter, Long id) {
        adapter.notifyImageSelect(id);
    }

    /**
     * Skips silently when no image listener is registered.
     */
    private void notifyImageSelect(Long id) {
        if (imageListener != null) {
            imageListener.onImageSelect(id);
        }
    }

    public CaptureSelectListener getOnCaptureSelectListener() {
        return captureListener;
    }

    public void setOnCaptureSelectListener(CaptureSelectListener captureListener) {
        this.captureListener = captureListener;
    }

    public ImageSelectListener getOnImageSelectListener() {
        return imageListener;
    }

    public void setOnImageSelectListener(ImageSelectListener imageListener) {
        this.imageListener = imageListener;
    }

}
