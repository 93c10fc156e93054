/*
 * Click listener that finishes the business-detail activity it holds. Its behaviour is identical
 * to the back listener's; only the view it is attached to differs.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.BusinessDetailActivity;

public class BusinessDetailCloseListener implements View.OnClickListener {
    final BusinessDetailActivity businessDetailActivity;

    public BusinessDetailCloseListener(BusinessDetailActivity businessDetailActivity) {
        this.businessDetailActivity = businessDetailActivity;
    }

    @Override
    public void onClick(View view) {
        businessDetailActivity.finish();
    }
}
