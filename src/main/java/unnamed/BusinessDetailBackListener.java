/*
 * Click listener that finishes the business-detail activity it was built with, returning to the
 * screen beneath it.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.BusinessDetailActivity;

public class BusinessDetailBackListener implements View.OnClickListener {
    final BusinessDetailActivity businessDetailActivity;

    public BusinessDetailBackListener(BusinessDetailActivity businessDetailActivity) {
        this.businessDetailActivity = businessDetailActivity;
    }

    @Override
    public void onClick(View view) {
        businessDetailActivity.finish();
    }
}
