package unnamed;

import android.view.View;

import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;

import java.util.Date;

public class ResendMessageClickListener implements View.OnClickListener{

    final FormClient.MessageAdapter holder;

    final Message message;

    final int position;

    public ResendMessageClickListener(FormClient.MessageAdapter holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The message is restamped with the current time. Then the stored row at position is
        // deleted and the message is sent again, which stores it and appends it to the end of
        // the list (and toasts when the send fails again).
        message.setMsgDate(new Date());
        FormClient.getDbHelper(holder.client);
        DBHelper.deleteOneMessage(FormClient.getDbHelper(holder.client).getWritableDatabase(), FormClient.getTableName(holder.client), FormClient.getMessages(holder.client).get(position));
        FormClient.getMessages(holder.client).remove(position);
        FormClient.callSendText(holder.client, message.getMsgContent());
        holder.notifyDataSetChanged();
    }
}
