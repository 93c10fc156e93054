/*
 * Handles the server reply to a message delete request. A reply with flag "1" is success: it shows
 * a toast, redraws the adapter and shows the empty view once the discussion list is empty. Any
 * other flag shows the server's message as a toast. A transport failure shows a fixed failure
 * toast.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 删除消息网络请求回调
 */
public class ClearMessagesResponseHandler extends AsyncHttpResponseHandler {

    final CourtyardMessageActivity activity;
    public ClearMessagesResponseHandler(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                DialogUtils.showToast(activity.getApplicationContext(), "删除成功");
                // The confirm callbacks change the discussion list themselves, so this call only
                // redraws the list they already changed.
                CourtyardMessageActivity.getAdapter(activity).notifyDataSetChanged();
                // The check is true only for an empty list, for example after clear-all.
                if (CourtyardMessageActivity.getDiscussList(activity).size() <= 0) CourtyardMessageActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            } else {
                DialogUtils.showToast(activity.getApplicationContext(), body.getMsg());
            }
        } catch (Exception e) {
            // Parse errors and other exceptions are only printed, so the user sees no toast in
            // that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        DialogUtils.showToast(activity.getApplicationContext(), "删除失败");
    }
}
