/*
 * Binds one insurance row per list item: a title with its price per unit, the intro text, and a
 * name list with one checkbox per selected enrolling person. Each row reads the activity's roster
 * slot for its position and hands that same SparseArray to its checkbox and switch listeners, so
 * ticking a box writes straight into activity state. Tapping the row opens insurance details, and
 * the switch image shows or hides the name list.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.entity.Insurance;
import com.taltato.app.entity.InsuranceRoster;

import java.util.List;

public class InsuranceAdapter extends BaseListAdapter<Insurance> {

    final ConsociationApplayDateilActivity activity;
    final TextView totalView;

    public InsuranceAdapter(ConsociationApplayDateilActivity activity, Context context, int layoutResId, List dataList, TextView totalView) {
        super(context, layoutResId, dataList);
        this.activity = activity;
        this.totalView = totalView;
    }

    @Override
    public View getItemView(final int position, View convertView, BaseListAdapter<Insurance>.ItemViewHolder holder) {
        final Insurance insurance = items.get(position);
        // Slot for this insurance, keyed by row index within the name list; the check listeners
        // add and remove entries here.
        final SparseArray<InsuranceRoster> rosters = ConsociationApplayDateilActivity.getInsuranceRosterSlots(activity).get(position);
        ImageView switchImage = (ImageView) holder.getView(R.id.iv_switch);
        TextView insuranceView = (TextView) holder.getView(R.id.tv_insurance);
        TextView insuranceSubTitleView = (TextView) holder.getView(R.id.tv_sub_title);

        insuranceView.setText(insurance.getInsuranceName() + "(" + insurance.getPrice() + "元/份）");
        insuranceSubTitleView.setText(insurance.getInsuranceIntro());

        // 查看保险详情
        convertView.setOnClickListener(new InsuranceDetailClickListener(this, position));

        // 加载选中的报名人列表
        final LinearLayout nameList = (LinearLayout) holder.getView(R.id.ll_names);
        // Children are rebuilt on every bind, so a recycled view gets boxes and listeners for
        // this insurance.
        nameList.removeAllViews();
        if (nameList.getChildCount() == 0) {
            // One row per selected flag; row i shows the enroll roster at the flag's key i, so row
            // order follows the flags' key order.
            for (int i = 0; i < ConsociationApplayDateilActivity.getSelectedFlags(activity).size(); i++) {
                View rosterView = activity.getLayoutInflater().inflate(R.layout.item_names, null);
                TextView nameText = (TextView) rosterView.findViewById(R.id.tv_name);
                CheckBox insuranceCheck = (CheckBox) rosterView.findViewById(R.id.cb_ins);
                nameText.setText(ConsociationApplayDateilActivity.getEnrollRosters(activity).get(ConsociationApplayDateilActivity.getSelectedFlags(activity).keyAt(i)).getRealName());
                nameList.addView(rosterView);
                // 监听选中后的变化
                insuranceCheck.setOnCheckedChangeListener(new InsuranceCheckChangeListener(this, insurance, i, rosters));
            }

            // 勾选该保险已经选中的报名人
            for (int i = 0; i < ConsociationApplayDateilActivity.getInsuranceRosterSlots(activity).get(position).size(); i++) {
                // Each key in the slot is a row index, so keyAt(i) picks the child row to tick;
                // for example, keys 0 and 2 tick the first and third names.
                View rosterView = nameList.getChildAt(ConsociationApplayDateilActivity.getInsuranceRosterSlots(activity).get(position).keyAt(i));
                CheckBox insuranceCheck = (CheckBox) rosterView.findViewById(R.id.cb_ins);
                // The listener was attached in the loop above, so each setChecked(true) fires it,
                // which re-puts the same entry and refreshes the total text.
                insuranceCheck.setChecked(true);
            }
        }

        // 控制显示隐藏
        switchImage.setOnClickListener(new InsuranceSwitchClickListener(this, position, switchImage, nameList, rosters));
        return convertView;
    }

}
