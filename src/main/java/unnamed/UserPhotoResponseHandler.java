/*
 * Handles the profile photo response. If the body is non-empty and its flag is "1", the content is
 * parsed as a User and only its photo is copied onto the activity's user, which then triggers the
 * user update.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

public class UserPhotoResponseHandler extends AsyncHttpResponseHandler {

	final CompleteInfoActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// An empty body is skipped; a malformed body is not caught here, so a parse exception
		// propagates out of this method.
		if(responseBody.length > 0){
			ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
			if("1".equals(response.getFlag())){
				User remoteUser = JSON.parseObject(response.getContent(), User.class);
				CompleteInfoActivity.getUser(activity).setPhoto(remoteUser.getPhoto());
				CompleteInfoActivity.triggerUpdateUser(activity);
			}
		}
	}

	/**
	 * Failures are ignored, and the user's photo stays unchanged.
	 */
	@Override 
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}

	public UserPhotoResponseHandler(CompleteInfoActivity activity) {
		super();
		this.activity = activity;
	}
}
