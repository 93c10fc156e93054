/*
 * On a click, passes the value last stored by the check listener to setResult and then finishes.
 * The result is set before finish so that it goes back with the closing dialog.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.ChooseTimeDialog;

public class ChooseTimeConfirmListener
  implements android.view.View.OnClickListener
{

  final ChooseTimeDialog dialog;

  public ChooseTimeConfirmListener(ChooseTimeDialog chooseTimeDialog)
  {
    dialog = chooseTimeDialog;
  }

  public void onClick(View view)
  {
    dialog.setResult(ChooseTimeDialog.getSelectedIndex(dialog));
    dialog.finish();
  }
}
