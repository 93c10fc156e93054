/*
 * Opens ActivityInviteDetail for the tapped invite row of an InviteFragment, passing the chosen
 * EventInvite and its user id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ActivityInviteDetail;
import com.taltato.app.entity.EventInvite;
import com.taltato.app.fragment.InviteFragment;

import java.io.Serializable;

/**
 * 邀请用户事件处理器
 * 
 */
public class InviteItemClickListener implements AdapterView.OnItemClickListener
{
    final InviteFragment fragment;

    public InviteItemClickListener( InviteFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Position 0 and positions past the list, such as a footer at size + 1, are ignored; with
        // 3 invites only positions 1 to 3 open a detail.
        if (position < 1 || position > fragment.getInviteList().size())
        {
            return;
        }
        // Row positions are one ahead of inviteList indexes.
        EventInvite eventInvite = fragment.getInviteList().get( position - 1 );// 被邀请用户
        fragment.getAdapter().notifyDataSetChanged();// 刷新数据
        Intent intent = new Intent( fragment.getActivity(), ActivityInviteDetail.class );
        intent.putExtra( "userId", fragment.getInviteList().get( position - 1 ).getUserId() );
        // The entity is cast to Serializable for the extra, and the cast throws if EventInvite
        // does not implement it.
        intent.putExtra( "inviteUser", (Serializable) fragment.getInviteList().get( position - 1 ) );
        fragment.startActivity( intent );
    }
}
