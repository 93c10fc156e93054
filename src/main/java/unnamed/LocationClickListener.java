/*
 * Click listener set on each community news row's location text; holds the adapter, clicks do
 * nothing.
 */
package unnamed;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final CommunityNewsAdapter adapter;

    LocationClickListener(CommunityNewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
