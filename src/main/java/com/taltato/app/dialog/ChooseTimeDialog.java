/*
 * Activity shown as a dialog that turns the string array passed as the "data" extra into one radio
 * button per entry and tracks the chosen position in selectedIndex, which the check, confirm and
 * cancel listener classes read and write through the static accessors.
 */
package com.taltato.app.dialog;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.actionbarsherlock.app.SherlockActivity;
import com.taltato.app.R;

import unnamed.ChooseTimeCheckListener;
import unnamed.ChooseTimeConfirmListener;
import unnamed.ChooseTimeCancelListener;

public class ChooseTimeDialog extends SherlockActivity {
	private int selectedIndex = 0;
	private String[] items;
	private RadioGroup radioGroup;

	// Accessors used by the listener classes
	public static int getSelectedIndex(ChooseTimeDialog dialog) {
		return dialog.selectedIndex;
	}

	public static int setSelectedIndex(ChooseTimeDialog dialog, int selectedIndex) {
		dialog.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_time);

		// getExtras() is null when the activity is started without extras, so the caller must
		// always supply the array under "data".
		items = getIntent().getExtras().getStringArray("data");

		radioGroup = (RadioGroup) findViewById(R.id.rg_choose_time);

		int index = 0;
		for (String s : items) {
			RadioButton rb = new RadioButton(this);
			rb.setText(s);
			rb.setTextColor(getResources().getColor(R.color.black));

			// The view id equals the array index, so the checked id reported by the group maps
			// straight back to a position; for example, the third entry gets id 2.
			rb.setId(index);
			rb.setButtonDrawable(R.drawable.my_radio_button);
			rb.setHeight(40 * 2);
			rb.setPadding(15, 0, 0, 0);

			radioGroup.addView(rb);
			index++;
		}

		// The first button is checked before the listener is attached, so this initial selection
		// is not reported and selectedIndex keeps its starting 0.
		radioGroup.check(0);
		radioGroup.setOnCheckedChangeListener(new ChooseTimeCheckListener(this));
		findViewById(R.id.bt_ok).setOnClickListener(new ChooseTimeConfirmListener(this));
		findViewById(R.id.bt_cancel).setOnClickListener(new ChooseTimeCancelListener(this));
	}
}
