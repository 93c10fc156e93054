/*
 * Binds a grid of record photos. Each cell loads the small-size path, joined to baseUrl, into the
 * iv_pic view, with default_pic shown while loading and on error.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.entity.Photo;

import java.util.List;

public class NewsPhotoAdapter extends BaseListAdapter<Photo> {
	final CourtyadrNewsDetailActivity activity;
	final List list;

	public NewsPhotoAdapter(CourtyadrNewsDetailActivity activity, Context context,
			int layoutId, List datas, List list) {
		super(context, layoutId, datas);
		this.activity = activity;
		this.list = list;
	}

	@Override
	public View getItemView(int position, View convertView, ItemViewHolder holder) {
		// The position indexes the separate list field, not the data given to the base adapter, so
		// that list needs at least as many entries as the adapter's data.
		ImageView iv = (ImageView) holder.getView(R.id.iv_pic);
		Picasso.with(activity.getApplicationContext())
				.load(ApiClient.baseUrl + ((Photo) this.list.get(position)).getPhotoMin())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).fit().centerCrop()
				.into(iv);
		return convertView;
	}

}
