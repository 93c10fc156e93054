/*
 * Bottom-anchored dialog listing contacts, where each row can expand an edit/delete panel and each
 * action reaches an OnPeopleActionListener as a type code. setData stores the list and refreshes
 * PeopleAdapter, which reads linkMen and the selected map on every render. The row listeners in
 * this package reach the dialog through the adapter's dialog field and change those same two
 * structures. The selected map is keyed by list position, and a true entry means that row shows
 * its operate panel. Deleting a row posts a request through ApiClient and removes the row locally
 * without waiting for the reply.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.LinkMan;
import com.taltato.app.view.ListViewExpanded;

import java.util.List;

/**
 * 选择联系人
 * 
 */
public class ChoosePeopleDialog extends Dialog
{
  private ListViewExpanded listView;
  private PeopleAdapter adapter;
  List<LinkMan> linkMen;
  /**
   * Row positions whose operate panel is expanded; the clear, item-click and long-press handlers
   * reset it.
   */
  SparseBooleanArray selected = new SparseBooleanArray();
  private LayoutInflater inflater;
  private TextView hintView;
  Context context;
  private int width, height;
  // 监听
  OnPeopleActionListener listener;

  /**
   * The window feature must be requested before setContentView, and width and height must be
   * stored before initViews, which sizes the window with them.
   */
  public ChoosePeopleDialog( Context context , int width , int height )
  {
    super( context , R.style.Theme_MyDialog );
    requestWindowFeature( Window.FEATURE_NO_TITLE );
    setContentView( R.layout.dialog_choose_people );
    inflater = LayoutInflater.from( context );
    this.context = context;

    this.width = width;
    this.height = height;

    initViews();
  }

  public void setOnClickListener( OnPeopleActionListener l )
  {
    this.listener = l;
  }

  /**
   * Keeps the caller's list reference; the row handlers later index into and remove from this same
   * list.
   */
  public void setData( List<LinkMan> models )
  {
    this.linkMen = models;
    adapter.notifyDataSetChanged();
  }

  private void initViews()
  {
    Window window = getWindow();
    window.setGravity( Gravity.BOTTOM );
    window.setWindowAnimations( R.style.dialog_anim );
    WindowManager.LayoutParams params = window.getAttributes();
    // dimAmount only takes effect with FLAG_DIM_BEHIND, which is added below.
    params.dimAmount = 0.4f;
    window.setAttributes( params );
    window.addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );

    // 设置宽度和高度
    window.setLayout( width , height );

    findViewById( R.id.tv_cancel )
        .setOnClickListener(new ChoosePeopleCancelListener(this));

    hintView = (TextView)findViewById( R.id.dialog_hint );

    listView = (ListViewExpanded)findViewById( R.id.lv_peoples );
    adapter = new PeopleAdapter();
    listView.setAdapter( adapter );

    // Tapping this container collapses any expanded row through the clear listener.
    findViewById( R.id.relativeLayout )
        .setOnClickListener(new ChoosePeopleClearListener(this));
  }

  /**
   * 删除常用联系人
   */
  final void deleteLinkMan( String linkManId )
  {
    // The id is concatenated into the body, so id 42 gives {"linkManId":42}.
    RequestParams p = new RequestParams();
    p.add( "json" , "{\"linkManId\":" + linkManId + "}" );
    ApiClient.post( context , "client/deleteLinkMan" , p ,
        new DeletePeopleResponseHandler(this));
  }

  /**
   * Holds a row's child views on the row's tag, so recycled rows skip findViewById.
   */
  class PeopleViewHolder
  {
    TextView nameView, phoneView, editView, deleteView;
    LinearLayout operateLayout;
    View line;
  }

  /**
   * 好友列表适配器
   * 
   */
  class PeopleAdapter extends BaseAdapter
  {
    // 供外部监听器访问所属对话框
    final ChoosePeopleDialog dialog = ChoosePeopleDialog.this;

    /**
     * Updates the hint each time the list asks for its size: the long-press hint when there are
     * rows, the add-contacts hint when the list is null or empty.
     */
    @Override
    public int getCount()
    {
      if( ( linkMen == null ? 0 : linkMen.size() ) > 0 )
      {
        hintView.setText( "长按单条信息可编辑删除" );
      }
      else
      {
        hintView.setText( "你还没有联系人,请自行添加" );
      }
      return linkMen != null ? linkMen.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
      // Returns the position, not the LinkMan; the handlers read linkMen directly.
      return position;
    }

    @Override
    public long getItemId( int position )
    {
      return position;
    }

    @Override
    public View getView( final int position , View convertView ,
        ViewGroup parent )
    {
      LinkMan model = linkMen.get( position );

      PeopleViewHolder h = null;
      // A recycled view with no holder tag is inflated again instead of reused.
      if( convertView == null || convertView.getTag() == null )
      {
        h = new PeopleViewHolder();

        convertView = inflater.inflate( R.layout.item_choose_contact , null );
        h.nameView = (TextView)convertView.findViewById( R.id.tv_name );
        h.phoneView = (TextView)convertView.findViewById( R.id.tv_phone );
        h.operateLayout = (LinearLayout)convertView
            .findViewById( R.id.ll_perate );
        h.editView = (TextView)convertView.findViewById( R.id.btn_edit );
        h.deleteView = (TextView)convertView.findViewById( R.id.btn_delete );
        h.line = convertView.findViewById( R.id.line );
        convertView.setTag( h );
      }
      else
      {
        h = (PeopleViewHolder)convertView.getTag();
      }
      h.nameView.setText( model.getRealName() );
      h.phoneView.setText( model.getTelphone() );
      // SparseBooleanArray.get returns false for absent keys, so only rows stored as true show the
      // panel.
      if( selected.get( position ) )
      {
        h.operateLayout.setVisibility( View.VISIBLE );
      }
      else
      {
        h.operateLayout.setVisibility( View.GONE );
      }
      // Listeners are rebuilt on every bind so each captures the current position, because
      // recycled views move between positions.
      h.editView.setOnClickListener(new PeopleEditClickListener(this, position));
      h.deleteView.setOnClickListener(new PeopleDeleteClickListener(this, position));
      convertView.setOnClickListener(new PeopleItemClickListener(this, position));
      convertView.setOnLongClickListener(new PeopleLongClickListener(this, position));
      return convertView;
    }
  }

  /**
   * 联系人操作监听
   */
  public interface OnPeopleActionListener
  {
    /**
     * 操作
     * 
     * @param type
     *          1:取消 2: 编辑 3: 选择联系人
     * @param model
     *          当前联系人
     */
    void click( int type , LinkMan model );
  }
}
