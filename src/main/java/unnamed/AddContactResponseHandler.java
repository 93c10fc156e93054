package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.AddContactActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Shows the users found by client/searchUser and closes the loading dialog.
 */
public class AddContactResponseHandler extends AsyncHttpResponseHandler {

    final AddContactActivity activity;

    public AddContactResponseHandler(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AddContactActivity.getLoadDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                AddContactActivity.setSearchResults(activity, JSON.parseArray(body.getContent(), User.class));
                AddContactActivity.getResultList(activity).setAdapter(
                        new UserSearchAdapter(activity, AddContactActivity.getSearchResults(activity)));
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
