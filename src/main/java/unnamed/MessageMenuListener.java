/*
 * Acts on the choice made in the menu opened for one message. Index 0 copies the message text to
 * the clipboard, 1 opens a new chat screen prefilled with that text, and 2 deletes the message
 * from the database and from the in-memory list.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.ActivityCreateNewChat;
import com.taltato.app.activity.NoHintKeyBorBaseActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.helper.DBHelper;

public class MessageMenuListener implements DialogUtils.ChatOperationCallback{

    final FormClient.MessageLongClickListener holder;

    public MessageMenuListener(FormClient.MessageLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(int position) {
        switch (position) {
            case 0:
                NoHintKeyBorBaseActivity.copy(holder.message.getMsgContent(), holder.client.getApplicationContext());
                DialogUtils.showToast(holder.client.getApplicationContext(), "已经复制到系统剪切板");
                break;
            case 1:
                Intent intent = new Intent(holder.client, ActivityCreateNewChat.class);
                intent.putExtra("msg", holder.message.getMsgContent());
                holder.client.startActivity(intent);
                break;
            case 2:
                FormClient.getDbHelper(holder.client);
                DBHelper.deleteOneMessage(FormClient.getDbHelper(holder.client).getWritableDatabase(), FormClient.getTableName(holder.client), holder.message);
                DialogUtils.showToast(holder.client.getApplicationContext(), "删除消息成功");
                // holder.position must still index this message in the list. The row leaves
                // storage before the list entry, and the adapter refresh comes last so that it
                // sees the shortened list.
                FormClient.getMessages(holder.client).remove(holder.position);
                FormClient.getAdapter(holder.client).notifyDataSetChanged();
                break;
        }
    }

}
