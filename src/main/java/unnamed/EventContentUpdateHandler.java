/*
 * Applies the server's reply to one event entity. The entity's content becomes "1" when the reply
 * content is "1" and "0" otherwise, and the event adapter then redraws. The reply flag is not
 * checked. Parse errors and HTTP failures leave the entity as it was.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalCenterEventActivity;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class EventContentUpdateHandler extends AsyncHttpResponseHandler {

    final PersonalCenterEventActivity activity;
    final EventListEntity entity;

    public EventContentUpdateHandler(PersonalCenterEventActivity activity, EventListEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            // Only the exact string "1" matches, so reply content such as "2" or null sets "0".
            if ("1".equals(body.getContent())) {
                entity.setContent("1");
            } else {
                entity.setContent("0");
            }
            // The adapter is notified after either branch, so the row shows the value just
            // written.
            PersonalCenterEventActivity.getAdapter(activity).notifyDataSetChanged();
        } catch (Exception e) {
            // Empty.
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Empty.
    }
}
