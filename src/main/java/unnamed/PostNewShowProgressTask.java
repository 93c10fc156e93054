/*
 * Runnable that sets PostNew's emoji view to VISIBLE; since it touches a view, it must run on the
 * UI thread.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.PostNew;

public class PostNewShowProgressTask implements Runnable {
    final PostNew postNew;

    public PostNewShowProgressTask(PostNew pn) {
        postNew = pn;
    }

    @Override
    public void run() {
        PostNew.getEmojiView(postNew).setVisibility(View.VISIBLE);
    }
}
