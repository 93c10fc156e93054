/*
 * Click listener that forwards a CheckBox click to the NameplatListAdapter's check callback, along
 * with the Tags entry at the position captured when the listener was made.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.taltato.app.adapter.NameplatListAdapter;
import com.taltato.app.entity.Tags;

public class NameplatCheckListener implements View.OnClickListener {

    final NameplatListAdapter adapter;
    final int position;

    public NameplatCheckListener(NameplatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NameplatListAdapter.getOnCheckListener(adapter).onCheck((CheckBox) v, NameplatListAdapter.getTagsList(adapter).get(position));
    }
}
