/*
 * Keeps one insurance's roster slot in step with a name checkbox and refreshes the adapter's total
 * text. Checking adds an InsuranceRoster for that row's linkman, unchecking deletes it, and after
 * either the whole insurance cost is recounted across every slot.
 */
package unnamed;

import android.util.SparseArray;
import android.widget.CompoundButton;

import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.entity.Insurance;
import com.taltato.app.entity.InsuranceRoster;

import java.text.DecimalFormat;

/**
 * Description: 保险被选中的机制
 */
class InsuranceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final InsuranceAdapter adapter;
    final Insurance insurance;
    /**
     * Row index within the name list, not the adapter position; it is both the key in rosters and
     * the index into the selected flags.
     */
    final int position;
    final SparseArray<InsuranceRoster> rosters;

    InsuranceCheckChangeListener(InsuranceAdapter adapter, Insurance i, int position, SparseArray<InsuranceRoster> rosters) {
        this.adapter = adapter;
        this.insurance = i;
        this.position = position;
        this.rosters = rosters;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // 报名人选中状态
        if (isChecked) {
            // 添加保险
            InsuranceRoster insuranceRoster = new InsuranceRoster();
            insuranceRoster.setInsuranceId(insurance.getInsuranceId());
            insuranceRoster.setLinkManId(ConsociationApplayDateilActivity.getEnrollRosters(adapter.activity).get(ConsociationApplayDateilActivity.getSelectedFlags(adapter.activity).keyAt(position)).getLinkmanId());
            rosters.put(position, insuranceRoster);
        } else {
            rosters.delete(position);
        }
        // Each entry in slot i adds the price of insuranceList entry i; for example two people
        // under a 10 insurance and one under a 5 one give 25, shown as 25.00元.
        Double total = 0.00;
        for (int i = 0; i < ConsociationApplayDateilActivity.getInsuranceRosterSlots(adapter.activity).size(); i++) {
            for (int j = 0; j < ConsociationApplayDateilActivity.getInsuranceRosterSlots(adapter.activity).get(i).size(); j++){
                total += adapter.activity.insuranceList.get(i).getPrice();
            }
        }
        adapter.totalView.setText(new DecimalFormat("0.00").format(total) + "元");
    }
}
