package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.fragment.AllEventFragment;

import java.io.Serializable;

public class AllEventItemClickListener implements AdapterView.OnItemClickListener {
    final AllEventFragment fragment;

    public AllEventItemClickListener(AllEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > AllEventFragment.getAdapter(fragment).getCount()) {
            return;
        }
        // status stays -1 unless a parse succeeds. A null enroll status counts as 0 in the event
        // list and as -1 in the cached events.
        int status = -1;
        try {
            status = Integer.parseInt(((MyActivity) AllEventFragment.getEventList(fragment).get(position - 1)).getEnrollStatus() == null ? "0"
                    : ((MyActivity) AllEventFragment.getEventList(fragment).get(position - 1)).getEnrollStatus());
        } catch (Exception e) {
            status = Integer.parseInt(((MyActivity) AllEventFragment.getCacheList(fragment).get(position - 1)).getEnrollStatus() == null ? "-1"
                    : ((MyActivity) AllEventFragment.getCacheList(fragment).get(position - 1)).getEnrollStatus());
        } finally {
            Intent intent;
            // Status 5 opens the order detail with nopay set to true; any other status opens it
            // without that extra.
            if (5 == status) {
                intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                intent.putExtra("nopay", true);
            } else {
                intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
            }
            // Uses the event list when it is non-empty and the cached events otherwise. The item
            // at position - 1 is sent, so it must be Serializable.
            if (AllEventFragment.getEventList(fragment) != null && AllEventFragment.getEventList(fragment).size() > 0) {
                intent.putExtra("myActivity", (Serializable) AllEventFragment.getEventList(fragment).get(position - 1));
            } else {
                intent.putExtra("myActivity", (Serializable) AllEventFragment.getCacheList(fragment).get(position - 1));
            }

            if (intent != null) {
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
