/*
 * Selects female on the profile completion screen. It checks the female image, clears the male
 * one, stores "女" as the gender and shows a toast that the choice cannot be changed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;

public class FemaleGenderClickListener implements View.OnClickListener {
	final CompleteInfoActivity activity;

	public FemaleGenderClickListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		CompleteInfoActivity.getMaleImage(activity).setImageResource(R.drawable.cicrcle);
		CompleteInfoActivity.getFemaleImage(activity).setImageResource(R.drawable.check_invite_selected);
		CompleteInfoActivity.setGender(activity, "女");
		Toast.makeText(activity, "性别一旦选定，不可更改", Toast.LENGTH_SHORT).show();
	}
}
