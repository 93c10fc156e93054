/*
 * Selects male on the profile completion screen. It checks the male image, clears the female one,
 * stores "男" as the gender and shows the toast that gender cannot be changed once chosen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;

public class MaleGenderClickListener implements View.OnClickListener {
	final CompleteInfoActivity activity;

	public MaleGenderClickListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		CompleteInfoActivity.getMaleImage(activity).setImageResource(R.drawable.check_invite_selected);
		CompleteInfoActivity.getFemaleImage(activity).setImageResource(R.drawable.cicrcle);
		CompleteInfoActivity.setGender(activity, "男");
		Toast.makeText(activity, "性别一旦选定，不可更改", Toast.LENGTH_SHORT).show();
	}
}
