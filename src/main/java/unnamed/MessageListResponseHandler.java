/*
 * Handles one page of the message list reply. On flag "1" it stores the page count and appends the
 * parsed DaliyDiscuss items to the activity's list. If the list then has items, it shows the
 * history view and hands the list to the adapter; if it is still empty, it hides that view and
 * requests the next page. Other flags, parse errors and failures change nothing.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

/**
 * 评论答复列表网络请求回调
 */
public class MessageListResponseHandler extends AsyncHttpResponseHandler {

    final CourtyardMessageActivity activity;
    public MessageListResponseHandler(CourtyardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {

                // Stored so that MessageFooterRefreshListener can compare the page index against
                // it.
                CourtyardMessageActivity.setRefreshCount(activity, body.getPageCount());

                // addAll appends, so each page adds to the items from earlier pages.
                CourtyardMessageActivity.getDiscussList(activity).addAll(JSON.parseArray(body.getContent(), DaliyDiscuss.class));

                // Checks the whole accumulated list, not only this page.
                if (CourtyardMessageActivity.getDiscussList(activity).size() > 0) {
                    CourtyardMessageActivity.getHistoryView(activity).setVisibility(View.VISIBLE);
                    CourtyardMessageActivity.getAdapter(activity).setData(CourtyardMessageActivity.getDiscussList(activity));
                } else {
                    CourtyardMessageActivity.getHistoryView(activity).setVisibility(View.GONE);
                    // 尝试进行下一页搜索
                    CourtyardMessageActivity.loadNextPage(activity);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
