/*
 * Opens the message reminder screen for an event in the message event list when its row is tapped.
 * It uses the adapter's static accessors for the context and the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.MessageEventActivity;
import com.taltato.app.adapter.MessageEventListAdapter;
import com.taltato.app.entity.ActivityList;

public class MessageEventClickListener implements View.OnClickListener {
    final MessageEventListAdapter adapter;
    final int position;

    public MessageEventClickListener(MessageEventListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //进入消息提醒界面
        Intent intent = new Intent(MessageEventListAdapter.accessContext(adapter),
                MessageEventActivity.class);
        // The id goes under the key "evnetId" in its own boxed type, so the receiving screen must
        // read that exact key.
        intent.putExtra("evnetId", MessageEventListAdapter.accessEventList(adapter).get(position)
                .getEventId());
        MessageEventListAdapter.accessContext(adapter).startActivity(intent);
    }
}
