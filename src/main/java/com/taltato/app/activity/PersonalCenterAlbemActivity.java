/*
 * Shows a grid of one user's photos, using the user passed in the "user" extra, and requests a
 * page of up to 45 photos from recordPhotoList on every resume. The reply goes to
 * AlbumPageHandler, which, like AlbumItemClickListener, reaches this activity's private list,
 * adapter, page and position through the static accessors. A tapped cell leads to openPhotoDetail,
 * which hands the whole list and the tapped index to AlbumDetailActivity.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.User;
import com.taltato.app.view.GridViewExpanded;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumPageHandler;
import unnamed.ApiClient;
import unnamed.AlbumPhotoGridAdapter;

/**
 * Description: User photo album with detailed photos.<br/>
 */
public class PersonalCenterAlbemActivity extends BaseFragmentActivity implements OnClickListener {
	
	private User user;
	
	private GridViewExpanded albumGrid;
	private AlbumPhotoGridAdapter photoAdapter;
	/**
	 * The list given to the adapter in initViews; getPhotos returns this same reference to outside
	 * handlers.
	 */
	private List<Photo> photos;
	
	private boolean hasLoaded = false;
	/**
	 * Sent as "rows" in each request, together with "page", which starts at 1.
	 */
	private int pageSize = 45;
	private int page = 1;
	private int position = 0;
	
	public static int getPage(PersonalCenterAlbemActivity personalCenterAlbemActivity){
		return personalCenterAlbemActivity.page;
	}
	
	public static void openPhoto(PersonalCenterAlbemActivity personalCenterAlbemActivity,int position){
		personalCenterAlbemActivity.openPhotoDetail(position);
	}
	
	public static int setPosition(PersonalCenterAlbemActivity personalCenterAlbemActivity,int i){
		personalCenterAlbemActivity.position = i;
		return personalCenterAlbemActivity.position;
	}
	
	public static List getPhotos(PersonalCenterAlbemActivity personalCenterAlbemActivity){
		return personalCenterAlbemActivity.photos;
	}
	
	public static AlbumPhotoGridAdapter getPhotoAdapter(PersonalCenterAlbemActivity personalCenterAlbemActivity){
		return personalCenterAlbemActivity.photoAdapter;
	}
	
	/*
	 * Initialize the activity information.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center_albem);
		
		// Required: loadPhotos reads user.getUserId() on every resume.
		user = (User) getIntent().getSerializableExtra("user");
		
		initViews();
	}
	
    /**
     * 重写OnResume
     */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		loadPhotos();//取数据
	}
	/**
	 * 重写OnPause
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/*
	 * Initialize the views.
	 */
	private void initViews() {
		//actionbar
		findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_main_title)).setText("相册");
		
		//main data
		albumGrid = (GridViewExpanded) findViewById(R.id.gv_album);
		
		photos = new ArrayList<Photo>();
		photoAdapter = new AlbumPhotoGridAdapter(PersonalCenterAlbemActivity.this, photos);//This is the photo adapter.
		albumGrid.setAdapter(photoAdapter);
		// Cell taps go through AlbumItemClickListener, which reaches openPhotoDetail through
		// openPhoto.
		albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
	}
	//点击图册，跳转到AlbumDetailActivity，图册
	private void openPhotoDetail(int position) {
		Intent intent = new Intent(PersonalCenterAlbemActivity.this, AlbumDetailActivity.class);
		// Passes the whole list as an array along with the tapped index, so the detail screen can
		// page through every loaded photo.
		intent.putExtra("photos", photos.toArray());
		intent.putExtra("position", position);
		// Forwards the caller's isOneself flag, with false when it is absent.
		intent.putExtra("isOneself", getIntent().getBooleanExtra("isOneself", false));
		startActivity(intent);
	}
	
	/*
	 * Get photo page from the server.
	 */
	private void loadPhotos() {
		RequestParams params = new RequestParams();
		// For user 42 on the first page this builds {rows:45,page:1,userId:"42"}, with the keys
		// left unquoted.
		params.add("json", "{" 
							+ "rows:" + pageSize 
							+ ",page:" + page 
							+ ",userId:\"" + user.getUserId() + "\"}");
		
		ApiClient.post(this,"client/recordPhotoList", params, new AlbumPageHandler(this));
	}

	/*
	 * Click to go back.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_actionbar_back:
			finish();
			break;
		}
	}
}
