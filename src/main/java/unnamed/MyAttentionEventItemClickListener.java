/*
 * Opens EventDateilNewActivity for a tapped row of a MyAttentionEventFragement, passing the item's
 * event id as a string and its community id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.fragment.MyAttentionEventFragement;

public class MyAttentionEventItemClickListener implements AdapterView.OnItemClickListener
{

    final MyAttentionEventFragement fragment;

    public MyAttentionEventItemClickListener( MyAttentionEventFragement fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Bounds are checked against the adapter count, so position 0 and rows past the last item,
        // such as a footer, open nothing; the item index is position - 1.
        if (position < 1 || position > fragment.getAdapter().getCount())
        {
            return;
        }
        Intent intent = new Intent( fragment.getActivity(), EventDateilNewActivity.class );
        intent.putExtra( "eventID", ((ActivityList) fragment.getAdapter().getItem( position - 1 )).getEventId()
                .toString() );
        intent.putExtra( "communityId", ((ActivityList) fragment.getAdapter().getItem( position - 1 ))
                .getCommunityId() );
        fragment.getActivity().startActivity( intent );
    }

}
