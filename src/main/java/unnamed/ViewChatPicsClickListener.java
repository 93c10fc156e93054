/*
 * Opens the picture viewer for a tapped chat picture. It passes all of the login user's photos in
 * this chat table as JSON and sets the start index from a photo count keyed on this message's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.ViewChatPicsActivity;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.helper.DBHelper;

public class ViewChatPicsClickListener implements View.OnClickListener{

    final FormClient.MessageAdapter holder;

    final Message message;

    public ViewChatPicsClickListener(FormClient.MessageAdapter holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        FormClient.getDbHelper(holder.client);
        int size = DBHelper.countPhotoNum(FormClient.getDbHelper(holder.client).getReadableDatabase(), FormClient.getTableName(holder.client), FormClient.getLoginUser(holder.client).getUserId(), message.getId());
        Intent intent = new Intent(FormClient.MessageAdapter.getContext(holder), ViewChatPicsActivity.class);
        FormClient.getDbHelper(holder.client);
        intent.putExtra("data", JSON.toJSONString(DBHelper.getPhotoByUser(FormClient.getDbHelper(holder.client).getReadableDatabase(), FormClient.getTableName(holder.client), FormClient.getLoginUser(holder.client).getUserId())));
        // The count becomes a zero-based index: a count of 3 opens the third photo at index 2, and
        // a count of 0 gives -1.
        intent.putExtra("position", size - 1);
        FormClient.MessageAdapter.getContext(holder).startActivity(intent);
    }

}
