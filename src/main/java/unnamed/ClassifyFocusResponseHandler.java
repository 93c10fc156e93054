/*
 * Applies the server's answer to a focus toggle made by ClassifyFocusToggleListener. When the
 * parsed LikeResult flag is "1", the status picks the icon and a toast confirms a new focus.
 * Status and content then overwrite the item's isFocus and focus count, while any other flag
 * changes nothing.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeClassifyAdapter;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

class ClassifyFocusResponseHandler extends AsyncHttpResponseHandler {
    final ClassifyFocusToggleListener listener;

    ClassifyFocusResponseHandler(ClassifyFocusToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            LikeResult result = JSON.parseObject(responseBody, LikeResult.class);
            if ("1".equals(result.getFlag())) {
                if ("0".equals(result.getStatus())) {
                    // Status "0" means unfocused; every other status is shown as focused.
                    listener.icon.setImageResource(R.drawable.like_icon_normal);
                } else {
                    listener.icon.setImageResource(R.drawable.like_icon_pressed);
                    Toast.makeText(HomeClassifyAdapter.getContext(listener.adapter), "关注成功", Toast.LENGTH_SHORT).show();
                }
                listener.item.setIsFocus(result.getStatus());
                // Only the item's stored count takes the server's value; the row's count text
                // stays as the click set it.
                listener.item.setFocusCount(result.getContent());
            }
        } catch (Exception e) {
            // Parse failures, such as a body that isn't a LikeResult, are only logged, leaving the
            // click's local changes in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {

    }
}
