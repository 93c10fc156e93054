/*
 * On click, opens DetailTabActivity on its comment tab for one ActivityList item. It also
 * registers a CommentBroadcastReceiver backed by a CommentCountHandler, so later count updates
 * reach this listener's item and row holder. The receiver is stored on the HomeClassifyAdapter,
 * which every row's listener shares.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.taltato.app.activity.DetailTabActivity;
import com.taltato.app.adapter.HomeClassifyAdapter;
import com.taltato.app.broadcastreceiver.CommentBroadcastReceiver;
import com.taltato.app.entity.ActivityList;

public class CommentOpenListener implements View.OnClickListener {
    final HomeClassifyAdapter adapter;
    final ActivityList item;
    final HomeClassifyAdapter.ViewHolder holder;

    public CommentOpenListener(HomeClassifyAdapter adapter, ActivityList item, HomeClassifyAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HomeClassifyAdapter.getContext(adapter),
                DetailTabActivity.class);
        // The whole item goes along as a serializable extra, with its event id as a string and "1"
        // as the tab id.
        intent.putExtra("com.taltato.app.entity.ActivityDetail", item);
        intent.putExtra("id", item.getEventId() + "");
        intent.putExtra("tabId", "1");
        IntentFilter filter = new IntentFilter();
        // The action is specific to one event: event id 42 listens for "comment42".
        filter.addAction("comment" + item.getEventId());
        // The adapter keeps one receiver. Each click unregisters the previous one and replaces it with a new one.
        if (HomeClassifyAdapter.getCommentReceiver(adapter) != null) {
            try {
                HomeClassifyAdapter.getContext(adapter).unregisterReceiver(HomeClassifyAdapter.getCommentReceiver(adapter));
            } catch (IllegalArgumentException ignored) {
                // Already unregistered elsewhere.
            }
        }
        // The new handler captures this listener, so updates go to the item and holder of the row
        // clicked last.
        HomeClassifyAdapter.setCommentReceiver(adapter, new CommentBroadcastReceiver(new CommentCountHandler(this)));
        HomeClassifyAdapter.getContext(adapter).registerReceiver(HomeClassifyAdapter.getCommentReceiver(adapter), filter);
        // The receiver is registered before the screen is started, so it is already listening when
        // the detail screen opens.
        HomeClassifyAdapter.getContext(adapter).startActivity(intent);
    }
}
