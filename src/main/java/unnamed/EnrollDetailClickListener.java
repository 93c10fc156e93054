/*
 * Click handler that requests the enroll detail for the row at a fixed position. The item is
 * looked up in adapter.activities at click time, so it reads whatever list setListData last
 * installed.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.MyActivity;

class EnrollDetailClickListener implements View.OnClickListener {

    final EventListAdapter adapter;
    final int position;


    EnrollDetailClickListener(EventListAdapter eventListAdapter, int i) {
        super();
        adapter = eventListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.requestEnrollDetail(adapter.activities.get(position));
    }

}
