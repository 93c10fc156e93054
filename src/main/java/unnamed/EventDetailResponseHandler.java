/*
 * Handles the server reply for an event's detail on the event state screen, after a
 * pull-to-refresh. When the flag is "1", the reply content is cached in user prefs, parsed into
 * both a detail object and a list object stored on the activity, and bound to the views. Any other
 * flag shows the server message as a toast. Every path ends the refresh and stamps the last
 * refresh time: code 3 after a handled reply, code 4 after a transport or parse failure.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EventStateActivity;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class EventDetailResponseHandler extends AsyncHttpResponseHandler {

    final EventStateActivity activity;

    public EventDetailResponseHandler(EventStateActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        LogUtils.i("bytes------>>>>" + new String(bytes));
        try {
            // Any exception thrown while parsing or binding is logged and the refresh is stopped
            // as a failure.
            ResponseBody res = JSON.parseObject(bytes, ResponseBody.class);
            LogUtils.i("dbg_JOSN:" + res.getContent());
            if("1".equals(res.getFlag())){
                // The cache key joins the user id and the coupon id, so each user keeps one cached
                // detail per coupon.
                UserPrefs.save(activity, "myInteractDetail", UserPrefs.getUserInfo(activity).getUserId() + EventStateActivity.getCouponId(activity), res.getContent());
                // The same content string is parsed twice, once per entity type, so the detail and
                // the list both come from one payload.
                EventStateActivity.setDetail(activity, JSON.parseObject(res.getContent(), ActivityDetail.class));
                EventStateActivity.setList(activity, JSON.parseObject(res.getContent(), ActivityList.class));
                // Rebinding runs only when the detail parse produced an object.
                if(EventStateActivity.getDetail(activity) != null){
                    EventStateActivity.rebindDetail(activity);
                }
            }
            else{
                // Appending "" turns a null message into the text "null" before it reaches the
                // toast.
                Toast.makeText(activity, res.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception) {
            LogUtils.i("event detail parse/bind failed: " + exception);
            // Calling onFailure reuses its stop-refresh and timestamp steps. The return keeps the
            // success-path steps below from running a second time.
            onFailure(i, headers, bytes, exception);
            return;
        }
        EventStateActivity.getScrollView(activity).stopRefresh(3);
        DateTimeHelper.setLastRefrenshTime(activity, "eventstateactivityTag", System.currentTimeMillis()+"");
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        EventStateActivity.getScrollView(activity).stopRefresh(4);
        DateTimeHelper.setLastRefrenshTime(activity, "eventstateactivityTag", System.currentTimeMillis()+"");
    }
}
