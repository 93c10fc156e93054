/*
 * Forwards item clicks from an AdapterView to the fragment's onListItemClick. The cast requires
 * the parent to be a ListView, or a ClassCastException is thrown.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final ListFragment fragment;

	public ListFragmentItemClickListener(final ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		fragment.onListItemClick((ListView) parent, v, position, id);
	}
}
