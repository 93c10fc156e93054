/*
 * Opens the conversation for a tapped row of a MessagesFragment's roster list. Before navigating,
 * it lowers the HomeActivity's unread badge by that roster's new-message count. Rosters whose user
 * name is the service account on XmppConnection.DOMAIN, or "10002", open MessageEventListActivity.
 * Every other roster opens FormClient with its name, avatar and profile fields as string extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.MessageEventListActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.fragment.MessagesFragment;

/**
 * 消息事件处理器
 * 
 */
public class MessagesItemClickListener implements AdapterView.OnItemClickListener
{
    final MessagesFragment fragment;

    public MessagesItemClickListener( MessagesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The header and footer rows open nothing. Other rows map to rosterList at position - 1.
        if (position > 0 && position <= fragment.getRosterList().size())
        {
            Roster roster = fragment.getRosterList().get( position - 1 );
            // Bare user name without the XMPP domain, sent as the chat's username extra.
            String userName = roster.getUserName().replaceAll( "@" + XmppConnection.DOMAIN, "" );
            String headImg = roster.getHeadImg();
            ((HomeActivity) fragment.getActivity()).setMsgNum( fragment.getUnreadCount()
                    - fragment.getRosterList().get( position - 1 ).getNewMsgNum() );
            fragment.getAdapter().notifyDataSetChanged();
            Intent intent = null;
            // Here the full user name including the domain is compared, not the stripped userName
            // above.
            if (("service@" + XmppConnection.DOMAIN).equals( roster.getUserName() )
                    || "10002".equals( roster.getUserName() ))
            {
                intent = new Intent( fragment.getActivity(), MessageEventListActivity.class );
            }
            else
            {
                intent = new Intent( fragment.getActivity(), FormClient.class );
                intent.putExtra( "username", userName );
                // A null avatar is sent as an empty string, while String.valueOf turns a null
                // object field into the text "null" instead of leaving the extra null.
                intent.putExtra( "headImg", headImg == null ? "" : headImg );
                intent.putExtra( "nickName", String.valueOf( roster.getNickName() ));
                intent.putExtra( "userId", String.valueOf( roster.getUserId() ));
                intent.putExtra( "userType", String.valueOf( roster.getUserType() ));
                intent.putExtra( "userCode", String.valueOf( roster.getUserCode() ));
                AppLog.info( "UserCode--->" + roster.getUserCode() + "nickName" + roster.getNickName() );
            }
            if (intent != null) fragment.startActivity( intent );
        }
    }
}
