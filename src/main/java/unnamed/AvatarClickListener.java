/*
 * Click handler for the avatar in one chat list row. It asks the adapter for the row's view type
 * and, for the handled types, opens PersonalCenterActivity with a "userId" extra. The extra is
 * either the logged-in user's id or the id of the user being chatted with. The FormClient that
 * owns the adapter serves both as the Intent context and as the activity that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.chat.FormClient;

/** @brief 聊天item的头像点击事件
 * 
 */
public class AvatarClickListener implements View.OnClickListener
{
	/**
	 * The adapter and row are fixed when the row is bound, and the view type is read again at
	 * click time.
	 */
	final FormClient.MessageAdapter adapter;
	/**
	 * Index of the row in the adapter; it is passed unchanged to getItemViewType.
	 */
	final int position;
	
	public AvatarClickListener(FormClient.MessageAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
    public void onClick(View v)
    {
    	Intent intent = null;
    	
    	// Types 1 and 41 take the id from the login user, and types 2, 3 and 4 take the chat
    	// partner's id. The empty-string concatenation turns the id into the String the extra
    	// needs.
    	switch (adapter.getItemViewType(this.position))
        {
            case 1:
            {
                intent = new Intent(FormClient.MessageAdapter.getClient(adapter), PersonalCenterActivity.class);
                intent.putExtra("userId", ""+FormClient.getLoginUser(FormClient.MessageAdapter.getClient(adapter)).getUserId());

                break;
            }
            case 2:
            {
            	intent = new Intent(FormClient.MessageAdapter.getClient(adapter), PersonalCenterActivity.class);
                intent.putExtra("userId", ""+FormClient.getChatUserId(FormClient.MessageAdapter.getClient(adapter)));
            	break;
            }
            case 3:
            {
            	intent = new Intent(FormClient.MessageAdapter.getClient(adapter), PersonalCenterActivity.class);
                intent.putExtra("userId", ""+FormClient.getChatUserId(FormClient.MessageAdapter.getClient(adapter)));
            	break;
            }
            case 4:
            {
            	intent = new Intent(FormClient.MessageAdapter.getClient(adapter), PersonalCenterActivity.class);
                intent.putExtra("userId", ""+FormClient.getChatUserId(FormClient.MessageAdapter.getClient(adapter)));
            	break;
            }
            case 41:
            {
            	intent=new Intent(FormClient.MessageAdapter.getClient(adapter),PersonalCenterActivity.class);
                intent.putExtra("userId", ""+FormClient.getLoginUser(FormClient.MessageAdapter.getClient(adapter)).getUserId());
            	break;
            }
            default:
            	break;
        }
    	
    	// Any other view type leaves intent null, so the click does nothing.
    	if(intent!=null)
    		FormClient.MessageAdapter.getClient(adapter).startActivity(intent);
    }
}
