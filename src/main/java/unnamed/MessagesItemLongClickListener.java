/*
 * Handles a long press on a MessagesFragment row by vibrating and offering pin and delete choices,
 * which MessageTopDeleteOperation carries out for that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.fragment.MessagesFragment;

/**
 * 是示是否要置顶或删除
 *
 */
public class MessagesItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MessagesFragment fragment;

    public MessagesItemLongClickListener( MessagesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id )
    {
        if (position < 1 || position > fragment.getRosterList().size())
        {
            // Returning false for header or footer rows leaves the long press unconsumed, so no
            // vibration or dialog occurs.
            return false;
        }
        fragment.vibrate();
        DialogUtils.showDynamicOperation( fragment.getActivity(), "置顶", "删除", new MessageTopDeleteOperation(
                this, position ));
        return true;
    }
}
