/*
 * Feeds a list of RegionTree entries to a wheel picker. Each item is inflated from
 * item_region_select, and the entry's text serves both as the displayed label and as the item
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.RegionTree;

import java.util.List;

public class RegionSelectAdapter extends WheelTextAdapter {

	private List<RegionTree> regions;

	/**
	 * @return the regions
	 */
	public List<RegionTree> getData() {
		return regions;
	}

	/**
	 * @param regions
	 *            the regions to set
	 */
	public void setData(List<RegionTree> regions) {
		// The list is swapped in place; nothing here triggers a redraw.
		this.regions = regions;
	}

	public RegionSelectAdapter(Context c, List<RegionTree> regions) {
		// getItem then sets the label itself through R.id.textView in the inflated view.
		super(c, R.layout.item_region_select, 0);
		this.regions = regions;
	}

	@Override
	public View getItem(int position, View convertView, ViewGroup parent) {
		View v = super.getItem(position, convertView, parent);
		TextView textView = (TextView) v.findViewById(R.id.textView);
		textView.setText(regions.get(position).getText());
		return v;
	}

	@Override
	protected CharSequence getItemText(int i) {
		return regions.get(i).getText();
	}

	@Override
	public int getItemsCount() {
		// Assumes a non-null list, as getItem and getItemText also do.
		return regions.size();
	}

}
