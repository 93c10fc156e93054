/*
 * Click listener for a user's invite, chat and follow buttons. Each click posts a request carrying
 * the user's id to the server through ApiClient, and a dedicated response handler reacts to the
 * reply. The user details are copied from the ChatMan at construction and kept in package-visible
 * fields, so those handlers can read them, for instance to start the chat screen.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.ChatMan;

public class UserActionListener implements View.OnClickListener {
    Context context;
    String userId;
    String userName;
    String nickName;
    String headImg;
    String userType;
    Handler handler;


    public UserActionListener(Context context, ChatMan man,Handler handler) {
        this.context = context;
        this.handler = handler;
        this.userId = man.getUserId();
        this.userName = man.getUserName();
        this.nickName = man.getNickName();
        this.headImg = man.getHeadImg();
        this.userType = man.getUserType();
    }

    @Override
    public void onClick(View view) {
        // Clicks on views with any other id do nothing.
        switch (view.getId()) {
            case R.id.ll_invite:
                inviteUser();
                break;
            case R.id.ll_chat:
                startChat();
                break;
            case R.id.ll_follow:
                followUser();
                break;
        }

    }

    private void startChat() {
        RequestParams params = new RequestParams();
        // The id is placed into the JSON text without quotes, so the server receives it as a bare
        // value.
        params.add("json", "{\"userId\":" + this.userId + "}");
        ApiClient.post(context, "client/intoChatWindow", params, new ChatResponseHandler(UserActionListener.this));

    }

    private void followUser() {
        RequestParams params = new RequestParams();
        params.add("json", "{\"beFocusedUserId\":" + this.userId + "}");
        ApiClient.post(context, "client/focusFriend", params, new UserActionFollowResponseHandler(this));

    }

    private void inviteUser() {
        RequestParams params = new RequestParams();
        params.add("json", "{\"userId\":" + this.userId + "}");
        ApiClient.post(context, "client/intoInviteWindow", params, new UserActionInviteResponseHandler(UserActionListener.this));
    }
}
