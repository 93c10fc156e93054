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
        // deleted and the message is appended to the end of the list.
        message.setMsgDate(new Date());
        if (!(FormClient.getService(holder.client).isAuthenticated())) {
            DialogUtils.showToast(holder.client, "消息发送失败");
        }
        FormClient.getDbHelper(holder.client);
        DBHelper.deleteOneMessage(FormClient.getDbHelper(holder.client).getWritableDatabase(), FormClient.getTableName(holder.client), FormClient.getMessages(holder.client).get(position));
        FormClient.getMessages(holder.client).add(message);
        holder.notifyDataSetChanged();
    }
}
