/*
 * Opens StatementActivity for a tapped insurance row with the insurance details title, empty
 * content and the row's insurance id as a string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.InsuranceDetailActivity;
import com.taltato.app.activity.StatementActivity;
import com.taltato.app.entity.Insurance;

public class InsuranceItemClickListener implements AdapterView.OnItemClickListener {

    final InsuranceDetailActivity activity;

    public InsuranceItemClickListener(InsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, StatementActivity.class);
        intent.putExtra("title", "保险详情");
        intent.putExtra("content", "");
        // The position indexes the activity's insurance list directly, so the list must hold an
        // entry for every row shown; string concatenation turns the id into text.
        intent.putExtra("insuranceId",
                "" + InsuranceDetailActivity.getInsurances(activity).get(position).getInsuranceId());
        activity.startActivity(intent);
    }
}
