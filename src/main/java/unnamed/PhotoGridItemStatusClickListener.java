/*
 * Handles a click on a grid cell in two steps. It notifies the adapter's select listener with the
 * position, then matches the cell's selected overlay to the media item's status.
 */
package unnamed;

import android.view.View;

import com.taltato.app.adapter.PhotosGridViewAdapter;

public class PhotoGridItemStatusClickListener implements View.OnClickListener{

	final PhotosGridViewAdapter adapter;
	final PhotosGridViewAdapter.ViewHolder holder;
	final int position;

	public PhotoGridItemStatusClickListener(PhotosGridViewAdapter adapter,
			int p,PhotosGridViewAdapter.ViewHolder h){
		this.adapter=adapter;
		this.position=p;
		this.holder=h;
	}
	
	@Override
	public void onClick(View view) {
		if(PhotosGridViewAdapter.getSelectListener(adapter)!=null)
			PhotosGridViewAdapter.getSelectListener(adapter).isSelect(position);
    	// Reading the status after the notification lets the overlay follow whatever the listener
    	// changed.
    	if(PhotosGridViewAdapter.getMediaList(adapter).get(position).isStatus()){
			holder.selectedView.setVisibility(View.VISIBLE);
		}
		else{
			holder.selectedView.setVisibility(View.GONE);
		}
	}

}
