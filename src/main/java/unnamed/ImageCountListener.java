/*
 * Updates the image grid's confirm button with the selected count out of 9 each time the adapter
 * reports a change.
 */
package unnamed;

import com.taltato.app.activity.ImageGridActivity;

public class ImageCountListener implements ImageGridAdapter.TextCallback {

    final ImageGridActivity activity;

    public ImageCountListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(int count) {
        ImageGridActivity.getConfirmButton(activity).setText(
                "(0" + count + "/9)" + "完成");
    }
}
