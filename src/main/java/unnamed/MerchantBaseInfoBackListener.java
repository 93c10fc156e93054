package unnamed;

import android.view.View;

import com.taltato.app.activity.MerchantBaseInfoActivity;

/**
 * Back button; closes the merchant info screen without setting a result.
 */
public class MerchantBaseInfoBackListener implements View.OnClickListener {
    final MerchantBaseInfoActivity activity;

    public MerchantBaseInfoBackListener(MerchantBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
