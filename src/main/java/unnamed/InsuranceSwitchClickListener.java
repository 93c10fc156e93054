/*
 * Toggles whether one insurance is taken, using the activity's per-position checked map as the
 * source of state. Expanding marks it true and shows the name list and the checked icon.
 * Collapsing marks it false, hides the list and clears every chosen person for that insurance.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltato.app.R;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.InsuranceRoster;

/**
 * Description: 保险开关被点击时展开或收起报名人列表
 */
class InsuranceSwitchClickListener implements View.OnClickListener {
    final InsuranceAdapter adapter;
    final int position;
    final ImageView imageView;
    final LinearLayout layout;
    final SparseArray<InsuranceRoster> rosters;

    InsuranceSwitchClickListener(InsuranceAdapter adapter, int position, ImageView imageView, LinearLayout layout, SparseArray<InsuranceRoster> rosters) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
        this.layout = layout;
        this.rosters = rosters;
    }

    @Override
    public void onClick(View v) {
        // 保险被勾上了 缩起来
        if (ConsociationApplayDateilActivity.getInsuranceChecked(adapter.activity).get(position)) {
            ConsociationApplayDateilActivity.getInsuranceChecked(adapter.activity).put(position, false);
            imageView.setImageResource(R.drawable.switch_unchecked);
            layout.setVisibility(View.GONE);

            // 去掉其中的勾选
            for (int i = 0; i < ConsociationApplayDateilActivity.getSelectedFlags(adapter.activity).size(); i++) {
                View rosterView = layout.getChildAt(i);
                CheckBox checkBox = (CheckBox) rosterView.findViewById(R.id.cb_ins);
                // 清除该位置下勾选的报名人
                rosters.clear();
                checkBox.setChecked(false);
            }
        } else {
            ConsociationApplayDateilActivity.getInsuranceChecked(adapter.activity).put(position, true);
            imageView.setImageResource(R.drawable.switch_checked);
            layout.setVisibility(View.VISIBLE);
        }
    }
}
