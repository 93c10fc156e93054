/*
 * List adapter that binds each place map's "name" and "address" values to the two text views of
 * the row layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.HashMap;
import java.util.List;

class PlaceSearchAdapter extends BaseListAdapter<HashMap<String, String>> {

    PlaceSearchAdapter(ChoosePlacePoiResultListener poiResultListener, Context context, int resourceId, List items) {
        super(context, resourceId, items);
        this.parentPoiListener = poiResultListener;
    }

    final ChoosePlacePoiResultListener parentPoiListener;

    @Override
    public View getItemView(final int position, View convertView, BaseListAdapter<HashMap<String, String>>.ItemViewHolder holder) {
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        TextView addressView = (TextView) holder.getView(R.id.tv_address);
        nameView.setText(items.get(position).get("name"));
        addressView.setText(items.get(position).get("address"));
        return convertView;
    }
}
