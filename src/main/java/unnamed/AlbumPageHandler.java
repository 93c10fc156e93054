/*
 * Handles one page of an album response. When the flag is "1", it stores the page count through
 * setPosition and clears the activity's photo list only when the current page is 1. It then
 * appends the parsed photos and tells the photo adapter to redraw. Later pages therefore pile onto
 * earlier ones. Parse exceptions are caught and printed, and onFinish and onFailure do nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.PersonalCenterAlbemActivity;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class AlbumPageHandler extends AsyncHttpResponseHandler {

    final PersonalCenterAlbemActivity activity;

    public AlbumPageHandler(PersonalCenterAlbemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                PersonalCenterAlbemActivity.setPosition(activity, body.getPageCount());
                // Page 1 means a fresh load, so the old photos are dropped first. For page 2, the
                // new photos are appended after those of page 1.
                if (PersonalCenterAlbemActivity.getPage(activity) == 1) {
                    PersonalCenterAlbemActivity.getPhotos(activity).clear();
                }
                for (Photo photo : JSON.parseArray(body.getContent(), Photo.class)) {
                    PersonalCenterAlbemActivity.getPhotos(activity).add(photo);
                }
                // This is reached only after a "1" flag, so any other flag leaves the adapter
                // un-notified.
                PersonalCenterAlbemActivity.getPhotoAdapter(activity).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Empty.
    }
}
