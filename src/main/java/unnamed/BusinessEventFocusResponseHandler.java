/*
 * Applies the server's answer to an event focus toggle sent by BusinessEventFocusClickListener,
 * overwriting the local state that listener set on click.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.LikeResult;

import org.apache.http.Header;

class BusinessEventFocusResponseHandler extends AsyncHttpResponseHandler {
    final BusinessEventFocusClickListener focusListener;

    BusinessEventFocusResponseHandler(BusinessEventFocusClickListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            LikeResult likeResult = JSON.parseObject(bytes, LikeResult.class);
            if ("1".equals(likeResult.getFlag())) {
                // Status "0" means not focused; any other status shows the pressed icon and a
                // success toast.
                if ("0".equals(likeResult.getStatus())) {
                    focusListener.likeIcon.setImageResource(R.drawable.like_icon_normal);
                } else {
                    focusListener.likeIcon.setImageResource(R.drawable.like_icon_pressed);
                    Toast.makeText(focusListener.fragment.getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                }

                // The server's status and count replace the values guessed on click.
                focusListener.activity.setIsFocus(likeResult.getStatus());
                focusListener.activity.setFocusCount(likeResult.getContent());
            }
        } catch (Exception e) {
            // Errors are only logged, and the state set on click stays.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}
