/*
 * Gives the home screen's post button a pressed look and opens PostNew on release. Touch down
 * swaps in the highlighted icon, and up or cancel restores the normal one.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.PostNew;

public class PostButtonTouchListener implements View.OnTouchListener {

    final HomeActivity activity;

    public PostButtonTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {

        switch (evt.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HomeActivity.getPostImage(activity).setImageResource(R.drawable.post_icon_bg);
            break;
        case MotionEvent.ACTION_UP:
            HomeActivity.getPostImage(activity).setImageResource(R.drawable.post_icon);
            // 跳转到发布界面
            activity.startActivity(new Intent(activity, PostNew.class));
            break;
            
        case MotionEvent.ACTION_CANCEL:
            HomeActivity.getPostImage(activity).setImageResource(R.drawable.post_icon);
            break;

        case MotionEvent.ACTION_OUTSIDE:
            break;
        }
        // Returning true consumes each event, which keeps the later UP event coming after DOWN.
        return true;
    }
}
