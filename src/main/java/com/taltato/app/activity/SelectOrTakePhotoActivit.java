/*
 * Shows a grid of JPEG and PNG images from the device's media store, lets the user pick up to a
 * limit, and returns the chosen paths, with a camera tile at grid position 0. onCreate builds the
 * grid around a placeholder first item and lowers the limit by the number of paths passed in.
 * onResume queries the media store again each time and replaces the list, restoring checks from
 * selectedPaths. Taps arrive in isSelect, which either opens the camera or toggles a selection and
 * refreshes the finish label. After a photo is taken, the file is sent to the media scanner and a
 * runnable is posted to run five seconds later.
 */
package com.taltato.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.adapter.PhotosGridViewAdapter;
import com.taltato.app.entity.MediaModel;
import com.taltato.app.util.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AddPhotoRunnable;
import unnamed.DialogUtils;

/**
 * 照片选择
 */
public class SelectOrTakePhotoActivit extends BaseActivity implements View.OnClickListener, PhotosGridViewAdapter.OnItemSelectListener {
	private TextView finishText;
	private GridView gridView;
	private PhotosGridViewAdapter adapter;
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	private Cursor cursor;
	private List<MediaModel> mediaList = new ArrayList<MediaModel>();
	private Uri cameraUri;
	/**
	 * Upper limit on selected photos; it starts at 9 and onCreate may lower it.
	 */
	private int maxSelect = 9;
	private Dialog loadDialog;

	/**
	 * These static getters expose private state to helper classes outside this activity.
	 */
	public static Uri getCameraUri(SelectOrTakePhotoActivit activit) {
		return activit.cameraUri;
	}

	public static List<MediaModel> getMediaList(SelectOrTakePhotoActivit activit) {
		return activit.mediaList;
	}

	public static PhotosGridViewAdapter getAdapter(SelectOrTakePhotoActivit activit) {
		return activit.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectortakephoto);
		// The empty first entry fills grid position 0, which isSelect treats as the camera tile,
		// so real images start at index 1.
		mediaList.add(new MediaModel("", false));
		gridView = (GridView) this.findViewById(R.id.gv_photos);
		adapter = new PhotosGridViewAdapter(this, this, mediaList);
		gridView.setAdapter(adapter);
		this.findViewById(R.id.ib_back).setOnClickListener(this);
		finishText = (TextView) this.findViewById(R.id.tv_finish);
		finishText.setOnClickListener(this);
		finishText.setFocusable(false);
		String type = getIntent().getStringExtra("type");
		if(!"msg".equals(type)){
			List<String> filepath = getIntent().getStringArrayListExtra("filePath");
			// Outside the "msg" case the caller must supply the filePath list. For example, 4
			// incoming paths give a limit of 9 - 3 = 6.
			maxSelect = maxSelect - (filepath.size() - 1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		queryImages();
	}

	private void queryImages() {
		String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
		String selection = MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?";
		String[] selectionArgs = {"image/jpeg", "image/png"};
		// Rows are sorted newest first by DATE_TAKEN; loadMedia closes this cursor on both of its
		// branches.
		cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		loadMedia(cursor);
	}

	private void loadMedia(Cursor cursor) {
		// On an empty result the previous list and adapter data stay as they were, and only the
		// cursor is closed.
		if (cursor.getCount() > 0) {
			// A fresh list replaces the field on every resume, so rows are not appended twice; the
			// camera placeholder is added again at index 0.
			mediaList = new ArrayList<MediaModel>();
			mediaList.add(new MediaModel("", false));
			String myJpgpath = Environment.getExternalStorageDirectory().toString();
			try {
				cursor.moveToFirst();
				do {
					String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)).toString();
					String image_id = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media._ID));
					Long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					// Only images under DCIM or Pictures on primary external storage are kept; the
					// DCIM/Camera prefix is already covered by the DCIM test.
					if (url.startsWith(myJpgpath + "/DCIM/") || url.startsWith(myJpgpath + "/DCIM/Camera/") || url.startsWith(myJpgpath + "/Pictures/")) {
						// Selection state is rebuilt from selectedPaths by path, so picks survive
						// the new query that runs after returning from the camera.
						MediaModel file = new MediaModel(url, selectedPaths.contains(url));
						file.setId(id);
						mediaList.add(file);
					}
					// The loop stops after the last row; the finally block closes the cursor even
					// if reading a column throws.
					if (cursor.isLast()) {
						break;
					} else {
						cursor.moveToNext();
					}
				} while (true);
			} finally {
				cursor.close();
			}
			adapter.setData(mediaList);
		} else {
			cursor.close();
		}
	}

	/**
	 * With nothing selected the label is plain and unfocusable; otherwise it shows count over
	 * limit, for example "完成(2/6)".
	 */
	private void updateFinishButton(int size) {
		if (size == 0) {
			finishText.setFocusable(false);
			finishText.setText("完成");
			finishText.setTextColor(getResources().getColor(R.color.color_ffc2a9));
		} else {
			finishText.setFocusable(true);
			finishText.setText("完成" + "(" + size + "/" + maxSelect + ")");
			finishText.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_finish:
			// Finish does nothing until at least one photo is selected; it then returns the paths
			// with result code 3.
			if (selectedPaths.size() > 0) {
				loadDialog = DialogUtils.showLoadDialog(SelectOrTakePhotoActivit.this,"处理中稍后...");
				Intent intent = new Intent();
				intent.putStringArrayListExtra("filePath", selectedPaths);
				setResult(3, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void isSelect(int index) {
		if (index == 0) {
			openCamer();
		} else {
			MediaModel file = mediaList.get(index);
			if (!file.isStatus()) {
				// A new pick is refused with a toast once the count reaches maxSelect, while
				// deselecting is always allowed.
				if (selectedPaths.size() >= maxSelect) {
					DialogUtils.showToast(
							SelectOrTakePhotoActivit.this,
							"你最多只能选择" + maxSelect + "张照片");
				} else {
					// In this branch the status is false, so this marks the item and adds its
					// path.
					file.setStatus(!file.isStatus() ? true : false);
					if (file.isStatus()) {
						selectedPaths.add(file.getUrl().toString());
					} else {
						selectedPaths.remove(file.getUrl().toString());
					}
				}
			} else {
				file.setStatus(false);
				selectedPaths.remove(file.getUrl().toString());
				adapter.notifyDataSetChanged();
			}
			updateFinishButton(selectedPaths.size());
			adapter.notifyDataSetChanged();
		}
	}
	public void openCamer() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The target Uri is chosen before launch, so the camera writes to a known file that
		// onActivityResult reuses.
		cameraUri = createImageUri(1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, 100);
	}
	/**
	 * Builds a file Uri in a subfolder of the public Pictures directory, named with a timestamp to
	 * the second; it returns null if the folder cannot be created.
	 */
	private static Uri createImageUri(int type) {
		Uri uri = null;
		File mediaStorageDir = new File(
				Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				Constants.PHOTO_DIR);
		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String mImageName = "IMG_" + sdf.format(new Date()) + ".png";
			File mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ mImageName);
			uri = Uri.fromFile(mediaFile);
		} 
		return uri;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// Asks the media scanner to index the new file so that a later query can list it, then
			// shows a dialog and runs AddPhotoRunnable after 5000 ms.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
			AlertDialog dialog = DialogUtils.getDialog(
					SelectOrTakePhotoActivit.this).create();
			dialog.show();
			new Handler().postDelayed(new AddPhotoRunnable(this, dialog), 5000L);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loading dialog shown by the finish button.
		if(loadDialog != null){
			loadDialog.dismiss();
			loadDialog = null;
		}
		System.gc();
	}
}
