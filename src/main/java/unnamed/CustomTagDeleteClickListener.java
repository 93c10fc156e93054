/*
 * Click handler for a custom tag's delete button that reports the position and Tags fixed at
 * construction to OnTagSelectedListener, calling it without a null check.
 */
package unnamed;

import android.view.View;

import com.taltato.app.entity.Tags;

final class CustomTagDeleteClickListener implements View.OnClickListener {

  final TagViewFactory.OnTagSelectedListener listener;
  final int position;
  final Tags tags;

  CustomTagDeleteClickListener(TagViewFactory.OnTagSelectedListener onTagSelectedListener, int i,
			 Tags tag) {
	  listener = onTagSelectedListener;
	  position = i;
	  tags=tag;
  }

  public void onClick(View view) {
    listener.onClick(position,tags);
  }

 
  
}
