/*
 * Handles a paged album reply for the personal album fragment. On a flag of "1" it stores the
 * requested page and the page count as Integers, clears the photos when the page is 1, appends
 * each parsed Photo in server order and notifies the adapter. onFinish calls complate() on the
 * host activity, so the fragment must be attached to a PersonalCenterActivity or the cast throws.
 * A parse exception only prints a stack trace.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.PersonalAlbumFragment;

import java.util.Iterator;

import org.apache.http.Header;

public class AlbumPageResponseHandler extends AsyncHttpResponseHandler {
    final PersonalAlbumFragment fragment;
    /**
     * Page requested by this call; it is copied into the fragment only on a successful reply.
     */
    final int page;

    public AlbumPageResponseHandler(PersonalAlbumFragment personalAlbumFragment, int i)
    {
        super();
        fragment = personalAlbumFragment;
        page = i;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    /**
     * Runs after both success and failure, so the host activity's completion hook fires for every
     * request.
     */
    public void onFinish()
    {
        ((PersonalCenterActivity)fragment.getActivity()).complate();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        try
        {
            ResponseBody body = (ResponseBody)JSON.parseObject(responseBody, ResponseBody.class);
            if("1".equals(body.getFlag()))
            {
                PersonalAlbumFragment.setCurrentPage(fragment, Integer.valueOf(page));
                PersonalAlbumFragment.setMaxPage(fragment, Integer.valueOf(body.getPageCount()));
                // The current page was set just above, so unboxing it here cannot see null.
                if(PersonalAlbumFragment.getCurrentPage(fragment).intValue() == 1)
                    PersonalAlbumFragment.getPhotos(fragment).clear();
                Iterator iterator = JSON.parseArray(body.getContent(), Photo.class).iterator();
                // Walks the parsed array and adds each photo in order. An empty content array adds
                // nothing but still triggers the adapter refresh.
                do
                {
                    if(!iterator.hasNext())
                        break;
                    Photo photo = (Photo)iterator.next();
                    PersonalAlbumFragment.getPhotos(fragment).add(photo);
                } while(true);
                if(PersonalAlbumFragment.getPhotos(fragment).size() > 0) {}
                PersonalAlbumFragment.getAdapter(fragment).notifyDataSetChanged();
            } else
            {
                DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
