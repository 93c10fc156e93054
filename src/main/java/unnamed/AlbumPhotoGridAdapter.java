package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoGridAdapter extends BaseAdapter {
	
	private Context context;
	List<Photo> photos = new ArrayList<Photo>();
    
	/**
	 * The given list replaces the initial empty one. It must not be null, since getCount and
	 * getView read it directly.
	 */
	public AlbumPhotoGridAdapter(Context context,List<Photo> photos) {
		this.context = context;
		this.photos = photos;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}
	
	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 Photo photo = photos.get(position);
		ImageView iv;
		// Recycled views carry no holder, so the image view is looked up on every call.
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view, null);
		}
		iv = (ImageView) convertView.findViewById(R.id.iv_pic);
		if(null!=photo.getPhotoSrc()){
			if(photo.getPhotoSrc()==null){
				Picasso.with(context).load(R.drawable.moren_head).into(iv);
			}else if(photo.getPhotoSrc().contains("http://")||photo.getPhotoSrc().contains("https://")){
				Picasso.with(context).load(photo.getPhotoSrc())
				.placeholder(R.drawable.moren_head)
		        .error(R.drawable.moren_head)
		        .fit()
		        .centerCrop()
				.transform(new RoundedTransformation(6, 0))
	            .into(iv);
			}else{
				Picasso.with(context).load(ApiClient.baseUrl+photo.getPhotoSrc())
				.placeholder(R.drawable.moren_head)
		        .error(R.drawable.moren_head)
		        .fit()
		        .centerCrop()
	            .transform(new RoundedTransformation(6, 0))
	            .into(iv);
			}
		}
		else{
			// A photo with no source shows this drawable in place of an image.
			Picasso.with(context).load(R.drawable.abs__list_pressed_holo_light).into(iv);
		}
		return convertView;
	}
	
}
