/*
 * Opens the order detail screen for a tapped row in the wait-to-pay list. The chosen item is
 * passed as a Serializable extra together with a nopay flag set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.fragment.WaitPayEventFragment;

import java.io.Serializable;

public class WaitPayItemClickListener implements AdapterView.OnItemClickListener {

    public WaitPayItemClickListener(WaitPayEventFragment mInstance) {
        this.fragment = mInstance;
    }

    final WaitPayEventFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position 0 and positions past the adapter's count are ignored; a valid position i maps
        // to list index i - 1.
        if (i < 1 || i > WaitPayEventFragment.getAdapter(fragment).getCount()) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        // The live data list is preferred, and the cache list is used only when the live list is
        // null or empty.
        if (WaitPayEventFragment.getDataList(fragment) != null && WaitPayEventFragment.getDataList(fragment).size() > 0) {
            intent.putExtra("myActivity", (Serializable) WaitPayEventFragment.getDataList(fragment).get(i - 1));
        } else
            intent.putExtra("myActivity", (Serializable) WaitPayEventFragment.getCacheList(fragment).get(i - 1));

        intent.putExtra("nopay", true);

        fragment.getActivity().startActivity(intent);

    }

}
