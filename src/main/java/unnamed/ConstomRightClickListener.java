/*
 * On a click, calls the listener's onRightClick first and then dismisses; both objects are reached
 * through ConstomDialog's static accessors.
 */
package unnamed;

import android.view.View;

import com.taltato.app.dialog.ConstomDialog;

public class ConstomRightClickListener implements View.OnClickListener
{
  final ConstomDialog dialog;

  public ConstomRightClickListener(ConstomDialog constomDialog)
  {
    dialog = constomDialog;
  }

  public void onClick(View view)
  {
    ConstomDialog.getListener(dialog).onRightClick();
    ConstomDialog.getDialog(dialog).dismiss();
  }
}
