/*
 * Activity that reads an ActivityDetail from the intent extra "data", shows one radio button for
 * each of its TemplateTime entries, and on confirmation writes an appointment for the chosen time
 * into the calendar and then closes. Each button's id equals its entry's position in
 * templateTimes, so a checked id can be used directly as a list index. The outside listener
 * classes receive this activity and use the static helpers to reach the icon, store selectedIndex
 * and trigger addAppointment.
 */
package com.taltato.app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.TemplateTime;

import java.util.List;

import unnamed.AlarmCheckedChangeListener;
import unnamed.AlarmCloseClickListener;
import unnamed.AlarmConfirmClickListener;
import unnamed.AlarmWobbleClickListener;
import unnamed.CalendarHelper;

public class SetAlarmDialog extends Activity {

	private ActivityDetail detail;
	private List<TemplateTime> templateTimes;
	private RadioGroup radioGroup;
	private ImageView alarmIcon;
	/**
	 * Starts at 0 to match radioGroup.check(0), so confirming without touching the group books the
	 * first time entry.
	 */
	private int selectedIndex = 0;

	public static ImageView getAlarmIcon(SetAlarmDialog dialog) {
		return dialog.alarmIcon;
	}

	public static void setSelectedIndex(SetAlarmDialog dialog, int selectedIndex) {
		dialog.selectedIndex = selectedIndex;
	}

	public static void addAppointmentFor(SetAlarmDialog dialog) {
		dialog.addAppointment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_set_alarm);
		// getExtras() must be non-null and hold a serializable ActivityDetail under "data", or
		// onCreate fails before any view is wired.
		detail = (ActivityDetail) getIntent().getExtras().getSerializable("data");
		templateTimes = detail.getTemplateTimeList();
		alarmIcon = (ImageView) findViewById(R.id.iv_alarm);
		YoYo.with(Techniques.Wobble).duration(1000).playOn(alarmIcon);
		alarmIcon.setOnClickListener(new AlarmWobbleClickListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.rg_date);

		int index = 0;
		for (TemplateTime pp : templateTimes) {
			RadioButton radioButton = new RadioButton(SetAlarmDialog.this);
			radioButton.setText(pp.getTimeName());
			radioButton.setTextColor(getResources().getColor(R.color.black));
			// The id is the loop position, so the third entry gets id 2 and later maps back to
			// templateTimes.get(2).
			radioButton.setId(index);
			radioButton.setButtonDrawable(R.drawable.my_radio_button);
			radioButton.setHeight(80);
			radioButton.setPadding(15, 0, 0, 0);
			radioGroup.addView(radioButton);
			index++;

		}
		// Selects the button with id 0; with an empty list no button has that id.
		radioGroup.check(0);
		radioGroup.setOnCheckedChangeListener(new AlarmCheckedChangeListener(SetAlarmDialog.this));
		findViewById(R.id.bt_ok).setOnClickListener(
				new AlarmConfirmClickListener(SetAlarmDialog.this));
		findViewById(R.id.bt_cancel).setOnClickListener(
				new AlarmCloseClickListener(SetAlarmDialog.this));
	}
	/**
	 * 往日历添加约会.
	 */
	private void addAppointment() {
		// The address is passed for two parameters, and the start time is the selected entry's
		// holdTime in milliseconds. selectedIndex must lie within templateTimes, or get() throws
		// before the activity is finished.
		CalendarHelper.pushAppointmentsToCalender(SetAlarmDialog.this, detail.getEventName(),
				detail.getAddress(), detail.getAddress(), 0, templateTimes
						.get(selectedIndex).getHoldTime().getTime(), true, false);
		finish();
	}
	
}
