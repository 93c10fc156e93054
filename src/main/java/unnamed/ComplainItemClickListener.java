package unnamed;

import android.view.View;

/**
 * Row click handler. It goes through the adapter so that the complain listener and the redraw both
 * run.
 */
class ComplainItemClickListener implements View.OnClickListener {

    final ComplainAdapter adapter;
    final ComplainAdapter.ComplainItem item;

    ComplainItemClickListener(final ComplainAdapter complainadapter, final ComplainAdapter.ComplainItem complainitem) {
        adapter = complainadapter;
        item = complainitem;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleItem(item);
    }

}
