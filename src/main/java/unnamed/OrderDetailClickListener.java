/*
 * Opens OrderDetailActivity for the EventListAdapter row at a fixed position, passing that row's
 * activity as the "myActivity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.OrderDetailActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {
    final EventListAdapter adapter;

    final int type;

    final int position;

    OrderDetailClickListener(EventListAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        // Only type 5 adds the "nopay" flag; every other type leaves it unset.
        if (5 == type) {
            intent.putExtra("nopay", true);
        }
        // The element must be Serializable for this cast to succeed.
        intent.putExtra("myActivity", (Serializable) adapter.activities.get(position));
        adapter.context.startActivity(intent);
    }
}
