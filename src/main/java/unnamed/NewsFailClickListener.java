/*
 * Relays a click on a post's retry button to the adapter's fail listener. Nothing happens when the
 * adapter was built without one.
 */
package unnamed;

import android.view.View;

class NewsFailClickListener implements View.OnClickListener {

    final CourtyardNewsAdapter adapter;

    NewsFailClickListener(CourtyardNewsAdapter courtyardNewsAdapter) {
        adapter = courtyardNewsAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.failListener != null)
            adapter.failListener.onFail();
    }

}
