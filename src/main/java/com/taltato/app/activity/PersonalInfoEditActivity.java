/*
 * Screen with a start-date button and a hometown button. bindViews builds one date picker (today's
 * date, "/" pattern) and one region dialog titled for choosing a hometown, then gives each to its
 * button's click listener.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.widget.Button;

import com.taltato.app.R;
import com.taltato.app.dialog.RegionDialog;

import java.util.Date;

import unnamed.InfoDateClickListener;
import unnamed.InfoRegionClickListener;
import unnamed.DatePickerDialog;

public class PersonalInfoEditActivity extends BaseActivity {
	private Button startDateButton, areaButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_edit);

		initDefaults();
		bindViews();
	}

	private void initDefaults() {
		
	}

	private void bindViews() {
		startDateButton = (Button) findViewById(R.id.tradeinfo_startDate);
		Date date=new Date();
		DatePickerDialog builder = new DatePickerDialog(this,date);
		builder.setTitle("开始日期");
		builder.setPattern("/");
		startDateButton.setOnClickListener(new InfoDateClickListener(this,builder));

		RegionDialog dialog = new RegionDialog(this, "选择故乡", null, null, null);
		areaButton = (Button) findViewById(R.id.bt_area);
		areaButton.setOnClickListener(new InfoRegionClickListener(this,dialog));


	}

	

	
	/**
	 * Gives the date click listener access to the button it updates.
	 */
	public static Button getStartDateButton(PersonalInfoEditActivity personalInfoEditActivity){
		return personalInfoEditActivity.startDateButton;
	}
}
