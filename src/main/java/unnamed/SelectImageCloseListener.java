/*
 * Click listener that closes the image-selection activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.SelectImageActivity;

public class SelectImageCloseListener implements View.OnClickListener {
    final SelectImageActivity activity;

    public SelectImageCloseListener(SelectImageActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes without setting a result.
        activity.finish();
    }
}
