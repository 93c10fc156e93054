/*
 * Click handler for the clear control on the bound-phone input screen; it empties the phone text
 * field of InputBoundPhoneActivity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.InputBoundPhoneActivity;

public class BoundPhoneClearListener implements View.OnClickListener {

    final InputBoundPhoneActivity activity;

    public BoundPhoneClearListener(InputBoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputBoundPhoneActivity.getPhoneEdit(activity).setText("");
    }
}
