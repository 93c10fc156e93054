/*
 * Click handler for one grid cell. It reports the cell's position to the adapter's select
 * listener, if one is set, and then shows or hides the cell's selected overlay from the media
 * item's status flag.
 */
package unnamed;

import android.view.View;

import com.taltato.app.adapter.PhotosGridViewAdapter;

public class PhotoGridItemClickListener implements View.OnClickListener{

	final PhotosGridViewAdapter adapter;
	final PhotosGridViewAdapter.ViewHolder holder;
	final int position;

	public PhotoGridItemClickListener(PhotosGridViewAdapter adapter,
			int p,PhotosGridViewAdapter.ViewHolder h){
		this.adapter=adapter;
		this.position=p;
		this.holder=h;
	}
	
	@Override
	public void onClick(View view) {
		if(PhotosGridViewAdapter.getSelectListener(adapter)!=null)
			PhotosGridViewAdapter.getSelectListener(adapter).isSelect(position);
    	// The status is read after the listener call, so the overlay reflects any change that call
    	// made.
    	if(PhotosGridViewAdapter.getMediaList(adapter).get(position).isStatus()){
			holder.selectedView.setVisibility(View.VISIBLE);
		}
		else{
			holder.selectedView.setVisibility(View.GONE);
		}
	}

}
