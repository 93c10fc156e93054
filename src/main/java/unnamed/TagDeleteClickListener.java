package unnamed;

import android.view.View;

import com.taltato.app.entity.Tags;

/**
 * Delete-button handler for createView; it calls the same onClick(position, tags) as the row
 * handler, so the listener cannot tell the two clicks apart by their arguments.
 */
final class TagDeleteClickListener implements View.OnClickListener {

  final TagViewFactory.OnTagSelectedListener listener;
  final int position;
  final Tags tags;

  TagDeleteClickListener(TagViewFactory.OnTagSelectedListener onTagSelectedListener, int i,
			 Tags tag) {
	  listener = onTagSelectedListener;
	  position = i;
	  tags=tag;
  }

  public void onClick(View view) {
    listener.onClick(position,tags);
  }

 
  
}
