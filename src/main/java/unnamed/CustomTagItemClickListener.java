/*
 * Row click handler for a string tag that reports its fixed index to OnTagIndexClickListener.
 */
package unnamed;

import android.view.View;

final class CustomTagItemClickListener implements View.OnClickListener {

	final TagViewFactory.OnTagIndexClickListener listener;
	final int position;


	CustomTagItemClickListener(TagViewFactory.OnTagIndexClickListener onTagIndexClickListener, int i) {
		listener = onTagIndexClickListener;
		position = i;
	}

	public void onClick(View view) {
		// A null listener makes the click a no-op.
		if(listener!=null)
			listener.onClick(position);
	}
}
