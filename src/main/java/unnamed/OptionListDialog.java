/*
 * Bottom-anchored dialog that shows a list of string options and a cancel view. After construction
 * the caller calls setItem, which installs an OptionAdapter over the array and sends row taps to
 * the given OnOptionSelectedListener through DialogItemClickListener. Until setItem runs, the list
 * has no adapter. Cancel dismisses the dialog through DialogDismissListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltato.app.R;

/**
 * 底部ListView的对话框
 * 
 */
public class OptionListDialog extends Dialog
{
  private ListView listView;
  private int width, height;
  private Context context;

  public OptionListDialog( Context context , int width , int height )
  {
    super( context , R.style.Theme_MyDialog );
    this.context = context;
    requestWindowFeature( Window.FEATURE_NO_TITLE );
    setContentView( R.layout.dialog_notitle_list );
    // Hides the rl1 view of the shared dialog_notitle_list layout in this dialog.
    findViewById( R.id.rl1 ).setVisibility( View.GONE );
    this.width = width;
    this.height = height;

    initViews();
  }

  private void initViews()
  {
    Window window = getWindow();
    window.setGravity( Gravity.BOTTOM );
    // This MATCH_PARENT/WRAP_CONTENT size is replaced by the later setLayout with the caller's
    // width and height.
    window.setLayout( LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT );
    window.setWindowAnimations( R.style.dialog_anim );
    WindowManager.LayoutParams params = window.getAttributes();
    // Dims the screen behind the dialog at half strength; the flag added next turns the dimming
    // on.
    params.dimAmount = 0.5f;
    window.setAttributes( params );
    window.addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );

    // 设置宽度和高度
    window.setLayout( width , height );

    listView = (ListView)findViewById( R.id.lv_list );

    findViewById( R.id.tv_cancel )
        .setOnClickListener(new DialogDismissListener(this));
  }

  public void setItem( String[] items , final OnOptionSelectedListener listener )
  {
    listView.setAdapter( new OptionAdapter( items ) );
    listView.setOnItemClickListener(new DialogItemClickListener(this, listener));
  }

  class OptionAdapter extends BaseAdapter
  {
    private String[] items;

    public OptionAdapter( String[] array )
    {
      this.items = array;
    }

    @Override
    public int getCount()
    {
      // The array must be non-null, or this throws when the list measures.
      return items.length;
    }

    @Override
    public Object getItem( int position )
    {
      return position;
    }

    @Override
    public long getItemId( int position )
    {
      return position;
    }

    @Override
    public View getView( int position , View convertView , ViewGroup parent )
    {
      // Inflates a new row on every call and ignores convertView.
      View view = getLayoutInflater().inflate( R.layout.item_text_layout ,
          null );
      TextView textView = (TextView)view.findViewById( R.id.text );
      textView.setText( items[position] );
      return view;
    }
  }

  public interface OnOptionSelectedListener
  {
    void onClick( int position );
  }
}
