/*
 * Keeps one complaint reason checked at a time. When a button becomes checked, its view id is
 * stored as the complaint index and every other row's radio button is unchecked.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

public class TabCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CourtyadrNewsDetailActivity activity;
    final LinearLayout layout;
    public TabCheckedChangeListener(CourtyadrNewsDetailActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events return at once, so the setChecked(false) calls below cause no further
        // work here.
        if (isChecked) {
            CourtyadrNewsDetailActivity.setComplainIndex(activity, buttonView.getId());
            for (int i = 0; i < layout.getChildCount(); i++) {
                // The index is compared with the child position, so this only works when the
                // button ids equal their row positions 0, 1, 2 and so on.
                if (CourtyadrNewsDetailActivity.getComplainIndex(activity) == i) {
                } else {
                    ((RadioButton) ((LinearLayout) ((RelativeLayout) layout.getChildAt
                            (i)).getChildAt(0)).getChildAt(0)).setChecked(false);
                }
            }
        }
    }
}
