/*
 * Stores the checked button through the dialog's static setter each time the group's checked
 * button changes. The stored value is the radio button's view id, not its position in the group.
 */
package unnamed;

import android.widget.RadioGroup;

import com.taltato.app.dialog.ChooseTimeDialog;

public class ChooseTimeCheckListener
  implements android.widget.RadioGroup.OnCheckedChangeListener
{

  final ChooseTimeDialog dialog;

  public ChooseTimeCheckListener(ChooseTimeDialog chooseTimeDialog)
  {
    dialog = chooseTimeDialog;
  }

  public void onCheckedChanged(RadioGroup radioGroup, int i)
  {
    ChooseTimeDialog.setSelectedIndex(dialog, i);
  }
}
