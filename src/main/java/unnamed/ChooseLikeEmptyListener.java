/*
 * Keeps a ChooseLikeDialog reference but does nothing when clicked, so a bound view reacts to
 * clicks without any effect.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.ChooseLikeDialog;

public class ChooseLikeEmptyListener implements View.OnClickListener
{
  final ChooseLikeDialog dialog;

  public ChooseLikeEmptyListener(ChooseLikeDialog chooseLikeDialog)
  {
    dialog = chooseLikeDialog;
  }

  public void onClick(View view)
  {
  }
}
