/*
 * Handles pages of the second user list on ActivityCreateNewChat. It stores the total, fills the
 * list returned by getFriends, which GroupItemClickListener reads, and advances the attention page
 * counter. It drives the attentionList view and passes the list to the attention adapter.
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

public class StrangersPageHandler  extends AsyncHttpResponseHandler{
	
	final ActivityCreateNewChat chat;
	
	public StrangersPageHandler(ActivityCreateNewChat activityCreateNewChat) {
		this.chat = activityCreateNewChat;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
	}
	
	@Override
	public void onFinish() {
		// onFinish runs after success and after failure, so both the load-more and refresh
		// spinners on attentionList always stop.
		super.onFinish();
		ActivityCreateNewChat.getAttentionList(chat).stopLoadMore();
		ActivityCreateNewChat.getAttentionList(chat).stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
			if("1".equals(responseBody.getFlag())){
				//获取到总页数
				ActivityCreateNewChat.setTotal(chat, responseBody.getPageCount());
				
				// Page 1 clears getFriends before adding, so a refresh replaces the rows instead
				// of appending a second copy.
				if (ActivityCreateNewChat.getAttentionPage(chat) == 1) {
					ActivityCreateNewChat.getFriends(chat).clear();
					ActivityCreateNewChat.getFriends(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				} else {
					ActivityCreateNewChat.getFriends(chat).addAll(JSON.parseArray(responseBody.getContent(), User.class));
				}
				// Reaching or passing the total stops paging. With page 3 of 3, load-more
				// turns off and the page stays at 3.
				if (ActivityCreateNewChat.getAttentionPage(chat) >= ActivityCreateNewChat.getTotal(chat)) {
					ActivityCreateNewChat.getAttentionList(chat).setPullLoadEnable(false);
				} else {
					ActivityCreateNewChat.getAttentionList(chat).setPullLoadEnable(true);
					ActivityCreateNewChat.incrementAttentionPage(chat);
				}
				
				//更新信息
				ActivityCreateNewChat.getAttentionAdapter(chat).setAUsers(ActivityCreateNewChat.getFriends(chat), 1);
				
			}else{
				// A flag other than "1" shows the generic network error string.
				Toast.makeText(chat, chat.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A body that cannot be parsed is shown raw as a toast.
			Toast.makeText(chat, new String(bytes).trim(), Toast.LENGTH_LONG).show();
		}
	}

}
