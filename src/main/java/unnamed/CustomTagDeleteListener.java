/*
 * Passes a click on to OnTagIndexClickListener with the index fixed at construction.
 */
package unnamed;

import android.view.View;

final class CustomTagDeleteListener implements View.OnClickListener {

  final TagViewFactory.OnTagIndexClickListener listener;
  final int position;


  CustomTagDeleteListener(TagViewFactory.OnTagIndexClickListener onTagIndexClickListener, int i) {
    listener = onTagIndexClickListener;
    position = i;
  }

  public void onClick(View view) {
	  // A null listener makes the click a no-op.
	  if(listener!=null)
    listener.onClick(position);
  }
}
