/*
 * Handles the remark update reply. On flag "1" it shows a success toast, sends the new remark to
 * the dialog's Handler under the key NameReamrk, and dismisses. Any other flag shows the server's
 * message and leaves the dialog open.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class RemarkNameResponseHandler extends AsyncHttpResponseHandler
{
  final RemarkNameDialog dialog;
  final String remark;
  
  RemarkNameResponseHandler( RemarkNameDialog d, String m )
  {
    this.dialog = d;
    this.remark = m;
  }
  
  @Override
  public void onSuccess(
      int status , Header[] h , byte[] b )
  {
    // An empty body is reported as a network error and is not parsed.
    if( b.length > 0 )
    {
      try
      {
        ResponseBody r = JSON.parseObject( b , ResponseBody.class );
        if( "1".equals( r.getFlag() ) )
        {
          Toast.makeText( dialog.getContext() , "操作成功" , Toast.LENGTH_SHORT )
              .show();
          Message msg = new Message();
          Bundle bundle = new Bundle();
          bundle.putString( "NameReamrk" , remark );
          msg.setData( bundle );
          // The receiving Handler must read the remark from the message's Bundle; what, arg and
          // obj stay unset.
          dialog.handler.sendMessage( msg );
          dialog.dismiss();
        }
        else
        {
          Toast.makeText( dialog.getContext() , r.getMsg() ,
              Toast.LENGTH_SHORT ).show();
        }
      }
      catch( Exception e )
      {
        // Any exception while parsing or reading the reply lands here.
        Toast.makeText( dialog.getContext() , "操作失败" , Toast.LENGTH_SHORT )
            .show();
      }
    }
    else
    {
      Toast.makeText( dialog.getContext() ,
          dialog.getContext().getResources().getString( R.string.network_error ) ,
          Toast.LENGTH_SHORT ).show();
    }
  }
  
  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
    Toast.makeText( dialog.getContext() , "操作失败" , Toast.LENGTH_SHORT ).show();
  }
}
