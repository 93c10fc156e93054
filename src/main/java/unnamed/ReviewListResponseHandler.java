/*
 * Loads one page of reviews into ReviewListActivity. On flag 1 it stores the page count and either
 * replaces or extends the review list depending on the current page, then passes the list to the
 * adapter. Other flags, parse errors and network failures leave the list unchanged. onFinish stops
 * the loading animation and the list's refresh and load-more indicators whether the request
 * succeeded or failed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ReviewListActivity;
import com.taltato.app.entity.ActiveReview;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class ReviewListResponseHandler extends AsyncHttpResponseHandler {
    final ReviewListActivity reviewListActivity;

    public ReviewListResponseHandler(ReviewListActivity activity) {
        this.reviewListActivity = activity;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(reviewListActivity.findViewById(R.id.in_pagetload));
        ReviewListActivity.getListView(reviewListActivity).stopLoadMore();
        ReviewListActivity.getListView(reviewListActivity).stopRefresh();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            ResponseBody body = JSON.parseObject(bytes, ResponseBody.class);
            // A null flag makes equals throw; the catch prints it and the list stays as it was.
            if (body.getFlag().equals("1")) {
                // The page count is updated on every successful page, not only on page 1.
                ReviewListActivity.setTotalPages(reviewListActivity, body.getPageCount());
                // On page 1 the old list is cleared before the new page is handed to
                // setReviewList. Later pages are appended to the list.
                if (ReviewListActivity.getCurrentPage(reviewListActivity) == 1) {
                    ReviewListActivity.getReviewList(reviewListActivity).clear();
                    ReviewListActivity.setReviewList(reviewListActivity, JSON.parseArray(body.getContent(), ActiveReview.class));
                } else {
                    // Later pages are appended in the order their responses arrive.
                    ReviewListActivity.getReviewList(reviewListActivity).addAll(JSON.parseArray(body.getContent(), ActiveReview.class));
                }
                // The adapter gets whatever getReviewList returns now: the list set on page 1 or
                // the extended list on later pages.
                ReviewListActivity.getAdapter(reviewListActivity).setDataList(ReviewListActivity.getReviewList(reviewListActivity));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}
