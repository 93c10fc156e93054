/*
 * When a place row is tapped, returns the row's name together with the activity's current
 * longitude and latitude to the caller, using result code 2, and finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ChoosePlaceActivity;

import java.util.HashMap;

public class ChoosePlaceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoosePlaceActivity choosePlaceActivity;

    public ChoosePlaceItemClickListener(ChoosePlaceActivity choosePlaceActivity) {
        this.choosePlaceActivity = choosePlaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes the places list directly, with no offset.
        intent.putExtra("name", (String) ((HashMap) ChoosePlaceActivity.getPlaces(choosePlaceActivity).get(position)).get("name"));
        // The coordinates come from the activity's location, not from the tapped place, so every
        // row returns the same lon and lat.
        intent.putExtra("lon", ChoosePlaceActivity.getLocation(choosePlaceActivity).getLongitude());
        intent.putExtra("lat", ChoosePlaceActivity.getLocation(choosePlaceActivity).getLatitude());
        choosePlaceActivity.setResult(2, intent);
        choosePlaceActivity.finish();
    }
}
