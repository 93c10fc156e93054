/*
 * Opens PersonalCenterActivity for a tapped row of a MyAttentionMerchant list, passing the chosen
 * User's id as a string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.MyAttentionMerchant;

public class MyAttentionMerchantItemClickListener implements AdapterView.OnItemClickListener
{

    final MyAttentionMerchant fragment;

    public MyAttentionMerchantItemClickListener( MyAttentionMerchant fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Rows outside 1 to the adapter count, such as a header or footer, are ignored; the item
        // index is position - 1.
        if (position < 1 || position > fragment.getAdapter().getCount())
        {
            return;
        }
        Intent intent = new Intent( fragment.getActivity(), PersonalCenterActivity.class );
        intent.putExtra( "userId", ((User) fragment.getAdapter().getItem( position - 1 )).getUserId() + "" );
        fragment.getActivity().startActivity( intent );
    }

}
