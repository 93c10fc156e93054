package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.fragment.PersonalNewsFragment;

/**
 * Reloads the first page of the user's statuses after a new status has been posted.
 */
public class PostSuccessReceiver extends BroadcastReceiver {
    final PersonalNewsFragment fragment;

    public PostSuccessReceiver(PersonalNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PersonalNewsFragment.fetchPage(fragment, 1);
    }
}
