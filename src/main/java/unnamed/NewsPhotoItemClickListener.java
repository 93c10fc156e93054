/*
 * Opens the picture viewer on a tapped photo, passing the whole photo list as JSON under "data"
 * and the tapped index under "position".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.ViewPicsActivity;

import java.util.List;

public class NewsPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final CourtyadrNewsDetailActivity activity;
	final List photos;

	public NewsPhotoItemClickListener(CourtyadrNewsDetailActivity activity,
			List photos) {
		this.activity = activity;
		this.photos = photos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ViewPicsActivity.class);
		// The list is serialized at click time, so photos added to it after construction are
		// included.
		intent.putExtra("data", JSON.toJSONString(this.photos));
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
