/*
 * Reacts to a pick in the prize list dialog by opening the prize dialog for the chosen prize. The
 * position argument is not used.
 */
package unnamed;

import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.entity.TemplatePrize;

public class EventStatePrizeClickListener implements PrizeListDialog.ItemClickListener {

    final EventStateActivity activity;

    public EventStatePrizeClickListener(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void itemClick(int position, TemplatePrize prize) {
        DialogUtils.showPrizeDialog(activity, prize);
    }
}
