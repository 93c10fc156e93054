/*
 * Carries out the two choices of the long-press dialog on a MessagesFragment row: pin the roster
 * to the top, or delete it. The position comes from MessagesItemLongClickListener, which has
 * already checked that it lies between 1 and the list size, and it maps to rosterList index
 * position - 1. Pinning writes top and lastTime to the Roster table and moves the entry to the
 * front of the in-memory list. Deleting removes the roster, marks its messages read and lowers the
 * activity's unread count.
 */
package unnamed;

import android.view.Gravity;
import android.widget.TextView;

import com.activeandroid.query.Update;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.fragment.MessagesFragment;

import java.util.Date;

/**
 * 信息置顶或删除操作器
 *
 */
class MessageTopDeleteOperation implements DialogUtils.DynamicOperationCallback
{
    final MessagesItemLongClickListener handler;
    /**
     * List-view position captured at long-press time and used unchanged when a choice arrives, so
     * the roster list must not change in between.
     */
    final int position;

    MessageTopDeleteOperation( MessagesItemLongClickListener handler, int position )
    {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void firstOp()
    {
        Roster roster = handler.fragment.getRosterList().get( position - 1 );
        new Update( Roster.class ).set( "top=?,lastTime=?", 1, new Date().getTime() ).where( " id=?",
                roster.getRosterId() ).execute();
        // Removal and re-insertion at index 0 mirror the database update, so the pinned row shows
        // first without a reload.
        handler.fragment.getRosterList().remove( position - 1 );
        handler.fragment.getRosterList().add( 0, roster );
        handler.fragment.getAdapter().notifyDataSetChanged();
        DialogUtils.showToast( handler.fragment.getActivity(), "置顶成功" );
    }

    @Override
    public void secondOp()
    {
        Roster roster = handler.fragment.getRosterList().get( position - 1 );
        DBHelper.deleteRoster( roster );
        // Per-contact message table name with the domain suffix stripped; for example "u1@" +
        // DOMAIN gives "Messages_u1".
        String dbName = "Messages_" + roster.getUserName().replaceAll( "@" + XmppConnection.DOMAIN, "" );
        DBHelper dbHelper = new DBHelper( handler.fragment.getActivity() );
        try
        {
            DBHelper.updateMessageReadState(
                    dbHelper.getWritableDatabase(),
                    dbName,
                    roster.getUserName(), UserPrefs.getUserInfo( handler.fragment.getActivity() )
                            .getUserId() );
        }
        finally
        {
            // The helper is closed even if the read-state update throws.
            dbHelper.close();
        }
        handler.fragment.getRosterList().remove( position - 1 );
        handler.fragment.getAdapter().notifyDataSetChanged();// 刷新数据
        ( (HomeActivity) handler.fragment.getActivity() ).subtractMsgNum( roster.getNewMsgNum() );
        DialogUtils.showToast( handler.fragment.getActivity(), "删除成功" );
        // When the last roster is deleted, a centered placeholder TextView is added once as a list
        // header; the null check keeps later deletes from adding a second header.
        if (handler.fragment.getRosterList().size() <= 0)
        {
            if (handler.fragment.getEmptyView() == null)
            {
                handler.fragment.setEmptyView( new TextView(
                        handler.fragment.getActivity() ));
                handler.fragment.getEmptyView().setText( "暂无最近联系人,下拉刷新!" );
                handler.fragment.getEmptyView().setGravity( Gravity.CENTER );
                handler.fragment.getEmptyView().setHeight( 150 );
                handler.fragment.getEmptyView().setTextColor(
                        handler.fragment.getActivity().getResources()
                                .getColor( R.color.color_c4 ));
                handler.fragment.getListView().addHeaderView(
                        handler.fragment.getEmptyView() );
            }
        }
    }
}
