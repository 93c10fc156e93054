/*
 * Click listener that closes the statement screen by finishing the StatementActivity it holds.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.StatementActivity;

public class StatementCloseListener implements View.OnClickListener {

    final StatementActivity activity;

    public StatementCloseListener(StatementActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
