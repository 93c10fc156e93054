/*
 * Shows the images passed in the intent extra "imagelist" in a grid, where each cell comes from an
 * ImageGridAdapter that is given the list and a handler. The adapter reports changes through a
 * text callback, and the grid and the confirm button get their own listeners. The static instance
 * field and the two accessors let other classes reach the latest activity, its adapter and its
 * button.
 */
package com.taltato.app.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.taltato.app.R;

import java.util.List;

import unnamed.MaxSelectionHandler;
import unnamed.ImageSelectConfirmListener;
import unnamed.ImageCountListener;
import unnamed.ImageItemClickListener;
import unnamed.ImageGridAdapter;
import unnamed.AlbumHelper;

/*--------------------------------------------------------------------------------------
 * 选取图片时的图片列表展示
 *     使用 GridView 展示缩略图,采用Adapter 的方式展示图片
 *-------------------------------------------------------------------------------------*/

public class ImageGridActivity extends BaseActivity {
	/**
	 * Set in onCreate to the most recently created activity. This class never clears it.
	 */
	public static ImageGridActivity instance;

	private List<AlbumHelper.ImageItem> imageItems;// 图片列表
	private GridView gridView;// 网格视图控件
	private ImageGridAdapter imageAdapter;
	private Button confirmButton;
	private AlbumHelper imageHelper;

	/**
	 * Built during field initialisation, before onCreate, so it already exists when initGridView
	 * passes it to the adapter.
	 */
	Handler handler = new MaxSelectionHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_grid);
		instance = this;
		// The shared helper is initialised with the application context rather than the activity.
		imageHelper = AlbumHelper.getHelper();
		imageHelper.init(getApplicationContext());
		// Unchecked cast of the serialized list; the value is null when the extra is absent.
		imageItems = (List<AlbumHelper.ImageItem>) this.getIntent().getSerializableExtra("imagelist");
		initGridView();
		confirmButton = (Button) findViewById(R.id.tv_enter);
		confirmButton.setOnClickListener(new ImageSelectConfirmListener(ImageGridActivity.this));
	}

	// 初始化GridView的内容
	private void initGridView() {
		gridView = (GridView) findViewById(R.id.gridview);
		// 取消原生的被选中效果
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter keeps the same list instance that came from the intent.
		imageAdapter = new ImageGridAdapter(ImageGridActivity.this, imageItems, handler);
		gridView.setAdapter(imageAdapter);
		// 设置更新按钮文字的回调
		imageAdapter.setTextCallback(new ImageCountListener(this));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	public static ImageGridAdapter getImageAdapter(ImageGridActivity activity) { return activity.imageAdapter; }
	public static Button getConfirmButton(ImageGridActivity activity) { return activity.confirmButton; }
}
