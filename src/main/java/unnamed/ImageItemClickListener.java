/*
 * Responds to a tap on any image grid cell by notifying the grid adapter that its data changed,
 * which makes the grid rebind its visible cells.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ImageGridActivity;

public class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    public ImageItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ImageGridActivity.getImageAdapter(activity).notifyDataSetChanged();
    }
}
