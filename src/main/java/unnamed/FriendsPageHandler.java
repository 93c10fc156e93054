/*
 * Handles one page of the friends list on ActivityCreateNewChat. It fills the activity's shared
 * attentions list, last-page count and friends page counter, which FriendsTabLoadHandler writes as
 * well. After each successful page it passes the whole list to the friends adapter.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ActivityCreateNewChat;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class FriendsPageHandler extends AsyncHttpResponseHandler {
	
	final ActivityCreateNewChat chat;

	public FriendsPageHandler(ActivityCreateNewChat activityCreateNewChat) {
		this.chat = activityCreateNewChat;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
	}

	@Override
	public void onFinish() {
		// Both stopLoadMore and stopRefresh are called because this handler serves pull-to-refresh
		// as well as load-more, and it cannot tell which one started the request.
		super.onFinish();
		ActivityCreateNewChat.getFriendsList(chat).stopLoadMore();;
		ActivityCreateNewChat.getFriendsList(chat).stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
			// Logs only the flag, not the body.
			LogUtils.i("dev"+responseBody.getFlag());
			if("1".equals(responseBody.getFlag())){
				//获取到总页数
				
				ActivityCreateNewChat.setLastCount(chat, responseBody.getPageCount());
				
				// Page 1 clears the list first, so a refresh does not leave the old rows in front
				// of the new ones.
				if (ActivityCreateNewChat.getFriendsPage(chat) == 1) {
					ActivityCreateNewChat.getAttentions(chat).clear();
					ActivityCreateNewChat.getAttentions(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				} else {
					ActivityCreateNewChat.getAttentions(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				}
				// Reaching or passing the page count stops paging. With page 2 of 2, load-more turns off and the
				// page is not advanced. Otherwise the page moves on for the next request.
				if (ActivityCreateNewChat.getFriendsPage(chat) >= ActivityCreateNewChat.getLastCount(chat)) {
					ActivityCreateNewChat.getFriendsList(chat).setPullLoadEnable(false);
				} else {
					ActivityCreateNewChat.getFriendsList(chat).setPullLoadEnable(true);
					ActivityCreateNewChat.incrementFriendsPage(chat);
				}
				
				//更新信息
				ActivityCreateNewChat.getFriendsAdapter(chat).setFUsers(ActivityCreateNewChat.getAttentions(chat), 0);
			}else{
				// A flag other than "1" shows the generic network error string, not the server's
				// message.
				Toast.makeText(chat, chat.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// When parsing fails, the stack trace is printed and the raw body is shown as a toast.
			e.printStackTrace();
			Toast.makeText(chat, new String(bytes).trim(), Toast.LENGTH_LONG).show();
		}
	}

}
