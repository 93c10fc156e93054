/*
 * Back button of the news detail screen. A click only finishes CourtyadrNewsDetailActivity,
 * without saving state or sending a request.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.CourtyadrNewsDetailActivity;

/**
 * 留园事详情返回监听器
 */
public class NewsDetailBackListener implements View.OnClickListener {

    final CourtyadrNewsDetailActivity activity;
    public NewsDetailBackListener(CourtyadrNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
