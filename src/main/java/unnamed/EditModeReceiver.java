/*
 * Toggles edit mode in the event list from a broadcast. The extra "op" set to "bianj" shows the
 * delete button and lets the adapter edit, while "cancel" hides the button and turns editing off.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taltato.app.fragment.AllEventFragment;

public class EditModeReceiver extends BroadcastReceiver {
    final AllEventFragment fragment;

    public EditModeReceiver(AllEventFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent2) {
        String op = intent2.getStringExtra("op");
        // Any other op value, or none, leaves the views unchanged.
        if ("bianj".equals(op)) {
            AllEventFragment.getDeleteButton(fragment).setVisibility(View.VISIBLE);
            AllEventFragment.getAdapter(fragment).setCanEdit(true);
        }
        if ("cancel".equals(op)) {
            AllEventFragment.getDeleteButton(fragment).setVisibility(View.GONE);
            AllEventFragment.getAdapter(fragment).setCanEdit(false);
        }

    }
}
