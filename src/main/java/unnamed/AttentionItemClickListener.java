/*
 * Opens the event detail screen for a tapped row of the attention list, reading the event from the
 * fragment's list through the handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.AttentionFragment;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionListHandler handler;

    AttentionItemClickListener(AttentionListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions count from 1 against the list, so position 1 maps to element 0. Position 0, or
        // anything past the list size, returns without navigating.
        if (position < 1 || position > AttentionFragment.getEventList(handler.fragment).size()) {
            return;
        }
        Intent intent = new Intent(handler.fragment.getActivity(), EventDateilNewActivity.class);
        intent.putExtra("eventID", "" + ((ActivityList) AttentionFragment.getEventList(handler.fragment).get(position - 1)).getEventId());
        handler.fragment.startActivity(intent);
    }
}
