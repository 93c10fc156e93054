/*
 * Handles taps on PostNew's photo grid and hides the keyboard first. The last position is the
 * add-photo slot and opens a camera/album choice dialog. Any other position opens ViewPicsActivity
 * at the tapped picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.PostNew;
import com.taltato.app.activity.ViewPicsActivity;

public class PostNewPicClickListener implements AdapterView.OnItemClickListener {
    final PostNew postNew;

    public PostNewPicClickListener(PostNew pn) {
        postNew = pn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostNew.getInputMethodManager(postNew).hideSoftInputFromWindow(PostNew.getContentEdit(postNew).getWindowToken(), 0);
        // The last index of the photo-path list is the add slot, so with a single entry position 0
        // is that slot.
        if (position == PostNew.getPhotoPaths(postNew).size() - 1) {
            DialogUtils.showDynamicOperation(postNew, "拍照", "相册", new PostNewCameraOptionListener(this));
        } else {
            Intent intent = new Intent(postNew, ViewPicsActivity.class);
            // ViewPicsActivity receives the whole path list, last entry included, together with
            // the tapped position.
            intent.putStringArrayListExtra("data1", PostNew.getPhotoPaths(postNew));
            intent.putExtra("position", position);
            postNew.startActivity(intent);
        }
    }
}
