/*
 * Click listener set on each row's action text; holds the adapter, clicks do nothing.
 */
package unnamed;

import android.view.View;

class MyActivityClickListener implements View.OnClickListener {
    final MyActivityAdapter adapter;

    MyActivityClickListener(MyActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
