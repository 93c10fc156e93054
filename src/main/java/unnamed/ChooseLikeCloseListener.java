/*
 * Finishes the ChooseLikeDialog when the bound view is clicked; the click does nothing else.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.ChooseLikeDialog;

public class ChooseLikeCloseListener implements View.OnClickListener
{
  final ChooseLikeDialog dialog;

  public ChooseLikeCloseListener(ChooseLikeDialog chooseLikeDialog)
  {
    dialog = chooseLikeDialog;
  }

  public void onClick(View view)
  {
    dialog.finish();
  }
}
