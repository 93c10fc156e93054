/*
 * Empty-state nameplate screen: the add button and the header's right text both open the nameplate
 * editor, and every click, including back, finishes this screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

/**
 * 无铭牌标签，点击跳转到添加标签
 *
 */
public class NoNamePlateActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_nameplate);

		((TextView)findViewById(R.id.tv_main_title)).setText("我的铭牌");
		findViewById(R.id.tv_actionbar_right).setVisibility(View.VISIBLE);

		findViewById(R.id.tv_actionbar_right).setOnClickListener(this);
		findViewById(R.id.ib_back).setOnClickListener(this);
		findViewById(R.id.btn_addnameplate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// There is no break, so the add button falls through and behaves exactly like the right
		// text.
		case R.id.btn_addnameplate:
			//添加铭牌
		case R.id.tv_actionbar_right:
			Intent in = new Intent(this,EditeNameplateActivity.class);
			startActivity(in);
			break;
		}
		finish();
	}
}
