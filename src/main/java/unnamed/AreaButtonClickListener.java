package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.taltato.app.R;
import com.taltato.app.activity.HandSelectCommnuityActivity;

/**
 * Highlights the tapped area and loads its communities; the button id is the area code.
 */
public class AreaButtonClickListener implements View.OnClickListener {
    final HandSelectCommnuityActivity activity;

    public AreaButtonClickListener(HandSelectCommnuityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HandSelectCommnuityActivity.resetButtonColors(activity);
        ((RadioButton) v).setTextColor(activity.getResources().getColor(R.color.color_f711));
        HandSelectCommnuityActivity.setAreaCode(activity, String.valueOf(v.getId()));
        HandSelectCommnuityActivity.loadCommunities(activity);
    }
}
