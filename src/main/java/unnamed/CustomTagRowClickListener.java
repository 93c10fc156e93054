/*
 * Passes a tap on a tag row to the tag-selected listener, with the position and tag that were
 * fixed when the row was built.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.Tags;

final class CustomTagRowClickListener implements View.OnClickListener {

	final TagViewFactory.OnTagSelectedListener listener;
	final int position;
	final Tags tags;
	CustomTagRowClickListener(TagViewFactory.OnTagSelectedListener onTagSelectedListener, int i,
			 Tags tag) {
	  listener = onTagSelectedListener;
	  position = i;
	  tags=tag;
	}

	public void onClick(View view) {
	  listener.onClick(position,tags);
	}

 
  
}
