/*
 * Opens the event detail screen for a tapped row in the sign-up list. The event comes from the
 * fragment's invite list, which is reached through the SignUpListHandler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.SingUpFragment;

class SignUpItemClickListener implements AdapterView.OnItemClickListener {
    final SignUpListHandler handler;

    SignUpItemClickListener(SignUpListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row positions run one ahead of list indexes, so position 0 and anything past the list
        // size are ignored; for example, position 3 opens list entry 2.
        if (i < 1 || i > SingUpFragment.getInviteList(handler.fragment).size()) {
            return;
        }
        Intent intent = new Intent(handler.fragment.getActivity(), EventDateilNewActivity.class);
        intent.putExtra("eventID", "" + ((ActivityList) SingUpFragment.getInviteList(handler.fragment).get(i - 1)).getEventId());
        handler.fragment.startActivity(intent);
    }
}
