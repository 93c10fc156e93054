/*
 * Shows the stored user's tags of type "3" as a read-only flow of tag views, with a "更换" header
 * action that opens the nameplate editor. Either header click ends this screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TagViewFactory;
import unnamed.UserPrefs;
import unnamed.TagUtils;
import unnamed.CryptoUtil;

/**
 * 我的水牌
 *
 */
public class NameplateActivity extends BaseActivity implements View.OnClickListener {
	private TextView rightText;
	private XCFlowLayout tagsLayout;
	private List<Tags> nameplates = new ArrayList<Tags>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nameplate);

		initTopBar();

		tagsLayout = (XCFlowLayout) findViewById(R.id.ll_nameplates);

		// Keeps only type "3" tags from the stored user info; a null result is handled in
		// showNameplates.
		nameplates = TagUtils.getTagsLoveByType(UserPrefs.getUserInfo(this).getTagsList(), new String[] {"3"});

		showNameplates();

	}

	/**
	 * 渲染水牌标签视图
	 */
	private void showNameplates() {
		CryptoUtil.clearHtmlValue();
		tagsLayout.removeAllViews();

		// A null list counts as zero tags and leaves the layout empty.
		int len = nameplates == null ? 0 : nameplates.size();

		for (int i = 0; i < len; i++) {
			// The false flag and null callback give views with no remove handler, unlike the
			// filter dialog tags in the neighbor screen.
			tagsLayout.addView(TagViewFactory.createView(this, nameplates.get(i), i, false, null));
		}
	}

	/**
	 * 绑定各个组件事件
	 */
	private void initTopBar() {
		((TextView) findViewById(R.id.tv_main_title)).setText("我的铭牌");

		findViewById(R.id.ll_actionbar_back).setOnClickListener(this);

		rightText = (TextView) findViewById(R.id.tv_actionbar_right);
		rightText.setText("更换");
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_actionbar_right:
				startActivity(new Intent(this, EditeNameplateActivity.class));
				break;
		}

		// Runs after every click, so "更换" opens the editor and also closes this screen, and back
		// only closes it.
		finish();
	}
}
