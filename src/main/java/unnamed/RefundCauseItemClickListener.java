/*
 * Row tap handler that makes the tapped refund cause the selected index and the only checked row.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.dialog.RefundCauseDialog;

public class RefundCauseItemClickListener implements AdapterView.OnItemClickListener
{
  final RefundCauseDialog dialog;
  
  public RefundCauseItemClickListener( RefundCauseDialog d )
  {
    this.dialog = d;
  }
  
  @Override
  public void onItemClick( AdapterView<?> parent , View view , int position , long id )
  {
    RefundCauseDialog.setSelectedIndex(this.dialog, position);
    RefundCauseDialog.setCheckedItems(this.dialog, new SparseBooleanArray());
    // The array was just replaced, so get returns false and the row is always stored as true;
    // tapping row 2 twice leaves it checked.
    RefundCauseDialog.getCheckedItems(this.dialog).put(position,
        !RefundCauseDialog.getCheckedItems(this.dialog).get(position));
    RefundCauseDialog.getAdapter(this.dialog).notifyDataSetChanged();
  }

}
