/*
 * Two-button dialog callback for PostNew: the left button leaves the screen open and the right
 * button finishes it.
 */
package unnamed;

import com.taltato.app.activity.PostNew;

public class PostNewDialogListener implements DialogUtils.TwoButtonCallback {
    final PostNew postNew;

    public PostNewDialogListener(PostNew pn) {
        postNew = pn;
    }

    @Override
    public void onLeftClick() {
        //do nothing
    }

    @Override
    public void onRightClick() {
        postNew.finish();
    }
}
