/*
 * Writes the server's answer for one event's toggle back into that event entity, then redraws the
 * event list. The reply's content field decides the result, not its flag: "1" stores "1", and any
 * other value stores "0".
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.EventListEntity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.PersonalEventFragment;

import org.apache.http.Header;

public class EventToggleResponseHandler extends AsyncHttpResponseHandler {
    final PersonalEventFragment fragment;
    final EventListEntity entity;

    public EventToggleResponseHandler(PersonalEventFragment personalEventFragment, EventListEntity eventListEntity)
    {
        super();
        fragment = personalEventFragment;
        entity = eventListEntity;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            // Example: a reply whose content is null makes "1".equals(...) false, so the entity
            // gets "0".
            if("1".equals(body.getContent()))
                entity.setContent("1");
            else
                entity.setContent("0");
            // The adapter reads the entity's content value, so redrawing shows the new state.
            PersonalEventFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        catch(Exception exception)
        {
            return;
        }
    }
}
