/*
 * Opens the order detail screen for a tapped row in the refund event list. The chosen item comes
 * from the live data list, or from the cache list when the live one is null or empty. It is passed
 * as a Serializable extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.fragment.RefundEventFragment;

import java.io.Serializable;

public class RefundEventItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RefundEventFragment fragment;

    public RefundEventItemClickListener(RefundEventFragment refundEventFragment)
    {
        super();
        fragment = refundEventFragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Positions are 1-based against the data, so clicks outside 1 through the adapter's count
        // are ignored.
        if(position < 1 || position > RefundEventFragment.getAdapter(fragment).getCount())
            return;
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        // Example: tapping position 3 sends element 2 of whichever list is in use.
        if(RefundEventFragment.getDataList(fragment) != null && RefundEventFragment.getDataList(fragment).size() > 0)
            intent.putExtra("myActivity", (Serializable)RefundEventFragment.getDataList(fragment).get(position - 1));
        else
            intent.putExtra("myActivity", (Serializable)RefundEventFragment.getCacheList(fragment).get(position - 1));
        // Starts the detail screen from the host activity rather than from the fragment.
        fragment.getActivity().startActivity(intent);
    }
}
