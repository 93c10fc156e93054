package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.taltato.app.dialog.RefundCauseDialog;

public class RefundCauseCheckListener implements View.OnClickListener
{
  final RefundCauseDialog.RefundItemAdapter adapter;
  final int position;
  final CheckBox checkBox;
  
  public RefundCauseCheckListener( RefundCauseDialog.RefundItemAdapter adapter , int position , CheckBox checkBox )
  {
    this.adapter = adapter;
    this.position = position;
    this.checkBox = checkBox;
  }
  
  @Override
  public void onClick( View v )
  {
    // Replacing the array keeps at most one row checked. The row takes the checkbox's current
    // state, so unticking leaves no row checked and no index selected.
    RefundCauseDialog.setSelectedIndex(this.adapter.dialog, checkBox.isChecked() ? position : -1);
    RefundCauseDialog.setCheckedItems(this.adapter.dialog, new SparseBooleanArray());
    RefundCauseDialog.getCheckedItems(this.adapter.dialog).put(position, checkBox.isChecked());
    adapter.notifyDataSetChanged();
  }

}
