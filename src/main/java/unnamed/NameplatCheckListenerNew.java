/*
 * Click listener that forwards a CheckBox click to the NameplatListAdapterNew check callback,
 * along with the Tags entry at the position captured when the listener was made.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.taltato.app.adapter.NameplatListAdapterNew;
import com.taltato.app.entity.Tags;

public class NameplatCheckListenerNew implements View.OnClickListener {

    final NameplatListAdapterNew adapter;
    final int position;

    public NameplatCheckListenerNew(NameplatListAdapterNew adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NameplatListAdapterNew.getOnCheckListener(adapter).onCheck((CheckBox) v, NameplatListAdapterNew.getTagsList(adapter).get(position));
    }
}
