/*
 * Opens StatementActivity for the insurance at the clicked row, titled 保险详情 with empty content and
 * the insurance id passed as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.taltato.app.activity.StatementActivity;

/**
 * Description: 当保险的选项被点击时采取的动作
 */

class InsuranceDetailClickListener implements View.OnClickListener {

    final InsuranceAdapter adapter;
    final int position;

    InsuranceDetailClickListener(InsuranceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StatementActivity.class);
        intent.putExtra("title", "保险详情");
        intent.putExtra("content", "");
        // The item is looked up at click time by the position captured when the row was bound.
        intent.putExtra("insuranceId", "" + adapter.items.get(position).getInsuranceId());
        adapter.activity.startActivity(intent);
    }
}
