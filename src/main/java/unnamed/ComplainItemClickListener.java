/*
 * Forwards a click on a complaint row to the adapter's toggleItem for the item that row was last
 * bound to.
 */
package unnamed;

import android.view.View;

class ComplainItemClickListener implements View.OnClickListener {

    final ComplainAdapter adapter;
    final ComplainAdapter.ComplainItem item;

    ComplainItemClickListener(final ComplainAdapter complainAdapter, final ComplainAdapter.ComplainItem complainItem) {
        adapter = complainAdapter;
        item = complainItem;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleItem(item);
    }

}
