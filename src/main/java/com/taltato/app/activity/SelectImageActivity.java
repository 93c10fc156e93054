/*
 * Gets an image for the caller, by taking a photo or from an on-device grid, chosen by the "mode"
 * extra: 0 launches the camera, 1 shows the grid, any other value leaves an empty screen. A photo
 * is written to a timestamped file on external storage, and its file URI is returned once the
 * camera reports success and the file exists. returnImageUri lets code outside the class finish
 * with a URI the same way. The result travels as the data URI of an Intent with RESULT_OK.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Toast;

import com.taltato.app.R;
import com.taltato.app.adapter.ImageCursorAdapter;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImageSelectListener;
import unnamed.SelectImageCloseListener;

/**
 * 图片获取界面
 *
 */
public class SelectImageActivity extends BaseActivity{
	
	
	private int mode = 0;
	/**
	 * Empty until openCamera runs; onActivityResult checks this path for the photo.
	 */
	private String captureImagePath = "";
	/**
	 * Request code for the camera; the parameter of the same name in onActivityResult hides it,
	 * hence this.requestCode there.
	 */
	private int requestCode = 1001;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridView gridView;
	private ImageCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		
		// A missing extra gives -1, which matches no case, so neither camera nor grid is set up.
		mode = getIntent().getIntExtra("mode", -1);
		
		//模式：0相机  1 图库
		
		switch (mode) {
			case 0:
				openCamera();
				break;
				
			case 1:			
				initGridView();
				break;
		}
		
		initNothing();
	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.gv_image);
		adapter = new ImageCursorAdapter(this);
		gridView.setAdapter(adapter);
		adapter.setOnImageSelectListener(new ImageSelectListener(this));
		
		//关闭
		findViewById(R.id.iv_edit_data_back).setOnClickListener(new SelectImageCloseListener(this));
		
	}

	protected void openCamera() {
		
		String status = Environment.getExternalStorageState();
		
		// Without mounted external storage only a toast is shown and the activity stays open.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			String fileDir = path.toString()+"/taltato/capture/";
			File file = new File(fileDir);
			if(!file.exists()){
				// Creates the whole capture folder chain on first use.
				file.mkdirs();
			}
			// The file name is the current millisecond count, e.g. 123 gives
			// .../taltato/capture/123.jpg.
			captureImagePath = path.toString()+"/taltato/capture/" + System.currentTimeMillis() + ".jpg";
			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// a thumbnail in the result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(captureImagePath)));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, requestCode);
			
		}else{
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}

	private void initNothing() {
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 拍照返回时
		
		// A cancel or a missing file returns nothing and leaves the activity in place.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			File img = new File(captureImagePath);
			if(img.exists()){
				finishWithUri(Uri.fromFile(img));
			}
		}
	}

	// 结束该页，并返回图片地址
	private void finishWithUri(Uri imgUri) {
		
		// The URI is carried as the Intent's data with no action, so callers read it with getData.
		Intent intent = new Intent(null, imgUri);
		setResult(RESULT_OK, intent);
		
		finish();
	}

	public static void returnImageUri(SelectImageActivity activity, Uri uri) {
		activity.finishWithUri(uri);
	}
	
	@Override 
	protected void onRestart() {
	
		super.onRestart();
		// Finishes whenever the activity comes back from the stopped state, such as after the
		// camera or another screen covered it.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// 捕获back键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}else{
			
			return super.onKeyDown(keyCode, event);
		}
	}
}
