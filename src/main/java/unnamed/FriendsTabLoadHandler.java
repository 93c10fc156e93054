/*
 * Loads the friends list when its tab is opened. It shares the attentions list, last-page count
 * and page counter on ActivityCreateNewChat with FriendsPageHandler and follows the same paging
 * rules. After the data is in place it also checks the my-friends tab.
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

public class FriendsTabLoadHandler extends AsyncHttpResponseHandler {
	
	final ActivityCreateNewChat chat;
	
	public FriendsTabLoadHandler(ActivityCreateNewChat activityCreateNewChat) {
		this.chat = activityCreateNewChat;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
	}

	/**
	 * The list spinners are stopped after failure too, since onFailure does nothing.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		ActivityCreateNewChat.getFriendsList(chat).stopLoadMore();;
		ActivityCreateNewChat.getFriendsList(chat).stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
			if("1".equals(responseBody.getFlag())){
				
				ActivityCreateNewChat.setLastCount(chat, responseBody.getPageCount());
				
				// When the page counter is at 1, the list is cleared so that reopening the tab
				// replaces the rows instead of doubling them.
				if (ActivityCreateNewChat.getFriendsPage(chat) == 1) {
					ActivityCreateNewChat.getAttentions(chat).clear();
					ActivityCreateNewChat.getAttentions(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				} else {
					ActivityCreateNewChat.getAttentions(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				}
				// Reaching or passing the last page stops paging; page 2 of 2 disables load-more without
				// advancing.
				if (ActivityCreateNewChat.getFriendsPage(chat) >= ActivityCreateNewChat.getLastCount(chat)) {
					ActivityCreateNewChat.getFriendsList(chat).setPullLoadEnable(false);
				} else {
					ActivityCreateNewChat.getFriendsList(chat).setPullLoadEnable(true);
					ActivityCreateNewChat.incrementFriendsPage(chat);
				}
				// The tab is checked only after the list and page state are updated, and only when
				// the flag is "1". A failed load leaves the current tab as it is.
				ActivityCreateNewChat.getTabGroup(chat).check(R.id.rb_my_friends);
				
				//更新信息
				ActivityCreateNewChat.getFriendsAdapter(chat).setFUsers(ActivityCreateNewChat.getAttentions(chat), 0);
			}else{
				Toast.makeText(chat, chat.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// The raw body is shown when fastjson cannot parse it. Unlike FriendsPageHandler, no
			// stack trace is printed.
			Toast.makeText(chat, new String(bytes).trim(), Toast.LENGTH_LONG).show();
		}
		
		
	}

}
