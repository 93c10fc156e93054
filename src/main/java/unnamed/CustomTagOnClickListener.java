/*
 * Click handler for the CreateCustomTag overload without a delete button, reporting the fixed
 * index to OnTagIndexClickListener.
 */
package unnamed;

import android.view.View;

final class CustomTagOnClickListener implements View.OnClickListener {

  final TagViewFactory.OnTagIndexClickListener listener;
  final int position;


  CustomTagOnClickListener(TagViewFactory.OnTagIndexClickListener onTagIndexClickListener, int i) {
    listener = onTagIndexClickListener;
    position = i;
  }

  public void onClick(View view) {
	  // Does nothing when the listener is null.
	  if(listener!=null)
    listener.onClick(position);
  }
}
