/*
 * Grid adapter for one status's photos; each cell's thumbnail URL is built through TagUtils and
 * loaded by Picasso, fitted and center-cropped into iv_pic.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Photo4Community;

import java.util.List;

class CommunityNewsPhotoGridAdapter extends BaseListAdapter<Photo4Community> {

    final List photos;
    final CommunityNewsAdapter adapter;

    CommunityNewsPhotoGridAdapter(CommunityNewsAdapter adapter, Context context, int layoutId, List data, List photos) {
        super(context, layoutId, data);
        this.adapter = adapter;
        this.photos = photos;
    }

    @Override
    public View getItemView(int itemIndex, View convertView, BaseListAdapter<Photo4Community>.ItemViewHolder holder) {
        ImageView pic = (ImageView) holder.getView(R.id.iv_pic);
        // Photos come from the separate photos list, not the base adapter's data, so photos needs
        // at least as many entries as the base data.
        Picasso.with(this.adapter.activity).load(TagUtils.getUrl(((Photo4Community) this.photos.get(itemIndex)).getPhotoMin())).fit().centerCrop().into(pic);
        return convertView;
    }
}
