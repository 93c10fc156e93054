/*
 * Fills each cell of a post's photo grid. When the post has more than three photos, the third cell
 * gets a count overlay. The thumbnail comes either from a local file path or from the server, by
 * appending the path to ApiClient.baseUrl. The cells are filled from the photos list, which is
 * kept apart from the list passed to BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Photo4Community;

import java.io.File;
import java.util.List;

class PhotoGridItemAdapter extends BaseListAdapter<Photo4Community> {

    final CourtyardNewsAdapter adapter;
    final List photos;


    PhotoGridItemAdapter(CourtyardNewsAdapter courtyardNewsAdapter, Context context, int i, List list, int j, List list1) {
        super(context, i, list, j);
        adapter = courtyardNewsAdapter;
        photos = list1;
    }

    @Override
    public View getItemView(int i, View view, BaseListAdapter<Photo4Community>.ItemViewHolder viewholder) {
        ImageView imageView = (ImageView) viewholder.getView(R.id.iv_pic);
        LinearLayout linearLayout = (LinearLayout) viewholder.getView(R.id.ll_photo_num);
        TextView textView = (TextView) viewholder.getView(R.id.tv_photo_num);
        // Example: with five photos, cell index 2 shows the overlay with "5", the total rather
        // than the remainder.
        if ((photos.size() > 3) && (i == 2)) {
            linearLayout.setVisibility(View.VISIBLE);
            textView.setText("" + photos.size());
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // Paths starting with "/storage/" are decoded from local storage; inSampleSize 2 halves
        // width and height, so the bitmap has a quarter of the pixels.
        if (((Photo4Community) photos.get(i)).getPhotoMin().startsWith("/storage/")) {
            File file = new File(((Photo4Community) photos.get(i)).getPhotoMin());
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inPurgeable = true;
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            imageView.setImageBitmap(bitmap);
        } else {
            // fit() sizes the request to the ImageView, and centerCrop() fills it by cropping the
            // overflow.
            Picasso.with(adapter.activity).load(ApiClient.baseUrl + ((Photo4Community) photos.get(i)).getPhotoMin())
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
        return view;
    }
}
