/*
 * On click, opens DetailTabActivity on tab "1" for the event at a fixed position in
 * HomeListAdapter's list. It swaps the adapter's single CommentBroadcastReceiver for a new one
 * that listens for that event's "comment" action and is backed by a DiscussCountHandler built on
 * this listener. Each time the event is needed, it is looked up in the list at click time.
 */
package unnamed;

import com.taltato.app.entity.ActivityList;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.taltato.app.activity.DetailTabActivity;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.broadcastreceiver.CommentBroadcastReceiver;

import java.io.Serializable;

public class HomeCommentOpenListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    final int position;
    final HomeListAdapter.ViewHolder holder;

    public HomeCommentOpenListener(HomeListAdapter adapter, int position, HomeListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HomeListAdapter.getContext(adapter),
                DetailTabActivity.class);
        // The list element is cast to Serializable for the extra and to ActivityList for its id,
        // so the list must hold serializable ActivityList objects.
        intent.putExtra("com.taltato.app.entity.ActivityDetail", (Serializable) HomeListAdapter.getActivities(adapter).get(position));
        intent.putExtra("id", ((ActivityList) HomeListAdapter.getActivities(adapter).get(position)).getEventId() + "");
        intent.putExtra("tabId", "1");
        IntentFilter filter = new IntentFilter();
        // Event id 42 gives the action "comment42", so only that event's broadcasts reach the
        // receiver.
        filter.addAction("comment" + ((ActivityList) HomeListAdapter.getActivities(adapter).get(position)).getEventId());
        // The adapter keeps one receiver. Each click unregisters the previous one and stores a new one.
        CommentBroadcastReceiver previous = HomeListAdapter.getCommentReceiver(adapter);
        if (previous != null) {
            try {
                HomeListAdapter.getContext(adapter).unregisterReceiver(previous);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered elsewhere.
            }
        }
        HomeListAdapter.setCommentReceiver(adapter, new CommentBroadcastReceiver(new DiscussCountHandler(this)));
        // The receiver is registered before startActivity, so it is already listening when the
        // detail screen opens.
        HomeListAdapter.getContext(adapter).registerReceiver(HomeListAdapter.getCommentReceiver(adapter), filter);
        HomeListAdapter.getContext(adapter).startActivity(intent);
    }
}
