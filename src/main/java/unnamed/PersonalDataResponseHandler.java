/*
 * Loads the status feed shown on the personal data screen. A reply flagged "1" has its content
 * parsed into Status objects, which replace the fragment's statuses. The fragment then redraws its
 * dynamic section.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.PersonalDataFragment;

import org.apache.http.Header;

public class PersonalDataResponseHandler extends AsyncHttpResponseHandler
{
    final PersonalDataFragment fragment;

    public PersonalDataResponseHandler(PersonalDataFragment personalDataFragment)
    {
        super();
        fragment = personalDataFragment;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onFinish()
    {
        super.onFinish();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            // Replies with any other flag are ignored, with no message to the user.
            if("1".equals(body.getFlag()))
            {
                // The whole list is replaced rather than appended, because this request has no
                // paging.
                PersonalDataFragment.setStatuses(fragment, JSON.parseArray(body.getContent(), Status.class));
                PersonalDataFragment.refreshDynamic(fragment);
            }
        }
        catch(Exception exception)
        {
            // Parse errors end the callback silently, and the previous statuses stay on screen.
            return;
        }
    }
}
