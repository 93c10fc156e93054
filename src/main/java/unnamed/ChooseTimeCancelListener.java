/*
 * Finishes the ChooseTimeDialog on a click without calling setResult, unlike the confirm listener,
 * which stores the selected index first.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.ChooseTimeDialog;

public class ChooseTimeCancelListener
  implements android.view.View.OnClickListener
{

  final ChooseTimeDialog dialog;

  public ChooseTimeCancelListener(ChooseTimeDialog chooseTimeDialog)
  {
    dialog = chooseTimeDialog;
  }

  public void onClick(View view)
  {
    dialog.finish();
  }
}
