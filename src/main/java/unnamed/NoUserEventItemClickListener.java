/*
 * Opens OrderDetailActivity for a tapped row of a NoUserEventFragment, passing the chosen activity
 * object as the myActivity extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.fragment.NoUserEventFragment;

import java.io.Serializable;

public class NoUserEventItemClickListener implements AdapterView.OnItemClickListener
{
    final NoUserEventFragment fragment;

    public NoUserEventItemClickListener( NoUserEventFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        if (position < 1 || position > fragment.getAdapter().getCount())
        {
            return;
        }
        Intent intent = new Intent( fragment.getActivity(), OrderDetailActivity.class );
        // The live list is used when it has entries, and otherwise the cached list, so position -
        // 1 must be a valid index in whichever list is chosen.
        if (fragment.getActivities() != null && fragment.getActivities().size() > 0)
        {
            intent.putExtra( "myActivity", (Serializable) fragment.getActivities().get(
                    position - 1 ) );// 传递列表对象
        }
        else
        {
            intent.putExtra( "myActivity", (Serializable) fragment.getCachedActivities().get(
                    position - 1 ) );// 传递列表对象
        }
        fragment.getActivity().startActivity( intent );
    }

}
