/*
 * Confirms the image selection. It copies the selected paths from the grid adapter and, if
 * BitmapDownsampler.enabled is set, opens PostNew and clears that flag. It then appends paths to
 * BitmapDownsampler.pathCache while the cache holds fewer than 9, and closes the grid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.ImageGridActivity;
import com.taltato.app.activity.PostNew;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectConfirmListener implements View.OnClickListener {

    final ImageGridActivity activity;

    public ImageSelectConfirmListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ArrayList<String> paths = new ArrayList<String>();
        for (String path : ImageGridActivity.getImageAdapter(activity).selectedPaths.values()) {
            paths.add(path);
        }

        if(BitmapDownsampler.enabled){
            Intent intent = new Intent(ImageGridActivity.instance,PostNew.class);
            activity.startActivity(intent);
            BitmapDownsampler.enabled = false;
        }
        
        for(int i=0;i<paths.size();i++){
            // The cap is checked per path, so with 7 cached and 4 selected only the first 2 are
            // added.
            if(BitmapDownsampler.pathCache.size()<9){
                ((List) BitmapDownsampler.pathCache).add(paths.get(i));
            }
        }
        activity.finish();
    }
}
