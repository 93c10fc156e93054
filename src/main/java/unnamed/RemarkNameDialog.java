/*
 * Bottom sheet for editing a friend's remark name, showing the nickname and filling in the current
 * remark. Done sends the edited text to the server through updateRemark. RemarkNameResponseHandler
 * then reports success to the caller's Handler and closes the dialog. The keyboard is requested on
 * construction and hidden in dismiss, so closing through dismiss also hides it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;

/**
 * 编辑好友备注名称
 *
 */
public class RemarkNameDialog extends Dialog
{
  // 顶部联系人
  private TextView nickNameView;
  // 备注名称
  EditText remarkEdit;
  private TextView doneView;
  private TextView cancelView;
  private long relationshipId;
  private String nickName;
  private String remark;
  Handler handler;
  
  public RemarkNameDialog( Context context , long relationshipId ,
      String nickname , String remark , Handler handler )
  {
    super( context , R.style.Theme_MyAlertDialog );
    requestWindowFeature( Window.FEATURE_NO_TITLE );
    setContentView( R.layout.dialog_remark_name );
    this.relationshipId = relationshipId;
    this.nickName = nickname;
    this.handler = handler;
    // Null and empty remarks both become "", which tells bindData to skip filling in the field.
    if( remark == null || "".equals( remark ) )
    {
      this.remark = "";
    }
    else
    {
      this.remark = remark;
    }
    
    // initViews must run before bindData and the keyboard request, because both use the views it
    // finds.
    initViews();
    bindData();
    InputMethodManager m = (InputMethodManager)remarkEdit
        .getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
    m.showSoftInput( remarkEdit , 2 );
  }
  
  private void initViews()
  {
    Window window = getWindow();
    window.setGravity( Gravity.BOTTOM );
    window.setLayout( LayoutParams.MATCH_PARENT ,
        LayoutParams.WRAP_CONTENT );
    window.setWindowAnimations( R.style.dialog_anim );
    remarkEdit = (EditText)findViewById( R.id.et_remark_name );
    nickNameView = (TextView)findViewById( R.id.tv_nick_name );
    doneView = (TextView)findViewById( R.id.tv_done );
    cancelView = (TextView)findViewById( R.id.tv_cancel );
  }
  
  private void bindData()
  {
    nickNameView.setText( nickName );
    if( !"".equals( remark ) )
    {
      remarkEdit.setText( remark );
    }
    
    doneView.setOnClickListener(new RemarkNameDoneListener(this));
    cancelView.setOnClickListener(new RemarkNameCancelListener(this));
  }
  
  /**
   * JSON.toJSONString quotes and escapes the remark while relationshipId goes in bare, so id 7 and
   * remark Tom give {"relationshipId":7, "nameReamrk":"Tom"}.
   */
  final void updateRemark(
      String remark )
  {
    RequestParams p = new RequestParams();
    p.add( "json" ,
        "{\"relationshipId\":" + relationshipId + ", \"nameReamrk\":"
            + JSON.toJSONString( remark ) + "}" );
    ApiClient.post( getContext() , "client/updateUserRelationshipReamrk" , p ,
        new RemarkNameResponseHandler(this, remark));
  }
  
  /**
   * Hides the keyboard with the edit field's window token before the dialog's window is removed.
   */
  @Override
  public void dismiss()
  {
    InputMethodManager m = (InputMethodManager)remarkEdit
        .getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
    m.hideSoftInputFromWindow( remarkEdit.getWindowToken() , 0 );
    super.dismiss();
  }
}
