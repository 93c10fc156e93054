/*
 * Broadcast receiver that reloads the personal news list from page 1 when another component
 * reports success.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltato.app.fragment.PersonalNewsFragment;

public class RefreshReceiver extends BroadcastReceiver {
    final PersonalNewsFragment fragment;

    public RefreshReceiver(PersonalNewsFragment personalNewsFragment)
    {
        super();
        fragment = personalNewsFragment;
    }

    public void onReceive(Context context, Intent intent)
    {
        // Only the exact literal "SUCCES" in the "state" extra triggers a reload. A missing extra
        // gives null and is ignored.
        if("SUCCES".equals(intent.getStringExtra("state")))
            PersonalNewsFragment.fetchPage(fragment, 1);
    }
}
