/*
 * Click listener whose onClick does nothing, so a view given it takes taps without reacting.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;

    NoOpClickListener(CourtyardNewsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
