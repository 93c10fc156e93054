/*
 * Routes clicks on the neighbor screen's two tag buttons. tv_edit opens the tag editor with the
 * current selection serialized as JSON, and tv_change calls changeTags with the full tag list.
 * Clicks on other view ids are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taltato.app.R;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.activity.MyNeighborActivity;

public class MyNeighborClickListener implements View.OnClickListener {
	final MyNeighborActivity activity;

	public MyNeighborClickListener(MyNeighborActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_edit:
			Intent intent = new Intent(activity, EditTagsActivity.class);
			intent.putExtra("data", JSON.toJSONString(MyNeighborActivity.getSelectedTags(activity)));
			// Request code 1 lets the activity's result callback recognize the editor's reply.
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.tv_change:
			MyNeighborActivity.changeTags(activity, MyNeighborActivity.getAllTags(activity));
			break;
		}
	}

}
