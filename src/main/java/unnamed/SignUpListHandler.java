/*
 * Handles each page of the sign-up list reply for SingUpFragment. A page 1 reply replaces the list
 * and creates the adapter if needed, while later pages append to it. The fragment's page counter
 * advances only while more pages remain. onFinish stops both the load-more and refresh indicators
 * whatever the outcome, and a failed request just shows the empty view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.SingUpFragment;

import org.apache.http.Header;

public class SignUpListHandler extends AsyncHttpResponseHandler {
    public SignUpListHandler(SingUpFragment mInstance) {
        this.fragment = mInstance;
    }

    final SingUpFragment fragment;

    @Override
    public void onFinish() {
        SingUpFragment.getListView(fragment).stopLoadMore();
        SingUpFragment.getListView(fragment).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                SingUpFragment.setTotalPages(fragment, body.getPageCount());
                // The empty view follows the server's record count rather than the list size, so
                // it reflects the total across all pages.
                if (body.getRecordCount() == 0) {
                    SingUpFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                } else {
                    SingUpFragment.getEmptyView(fragment).setVisibility(View.GONE);
                }
                if (SingUpFragment.getPage(fragment) == 1) {
                    // The adapter is created only on a page 1 reply; later pages rely on it
                    // already existing.
                    if (SingUpFragment.getAdapter(fragment) == null) {

                        SingUpFragment.setAdapter(fragment, new EventInvitationsListAdapter(fragment.getActivity(), fragment.inviterUserId));

                        SingUpFragment.getListView(fragment).setAdapter(SingUpFragment.getAdapter(fragment));

                    }
                    SingUpFragment.getInviteList(fragment).clear();
                    SingUpFragment.getInviteList(fragment).addAll(JSON.parseArray(body.getContent(), ActivityList.class));
                } else {

                    SingUpFragment.getInviteList(fragment).addAll(JSON.parseArray(body.getContent(), ActivityList.class));
                }

                // Example: on page 2 of 3, load-more stays enabled and the page becomes 3 for the
                // next request; on page 3 of 3, load-more is turned off and the page is left
                // unchanged.
                if (SingUpFragment.getPage(fragment) >= SingUpFragment.getTotalPages(fragment)) {
                    SingUpFragment.getListView(fragment).setPullLoadEnable(false);
                } else {
                    SingUpFragment.getListView(fragment).setPullLoadEnable(true);

                    SingUpFragment.getAndIncrementPage(fragment);
                }

                SingUpFragment.getAdapter(fragment).setData(SingUpFragment.getInviteList(fragment));

                //设置点击事件
                SingUpFragment.getListView(fragment).setOnItemClickListener(new SignUpItemClickListener(this));
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // If parsing fails, the raw response text is shown to the user instead, trimmed of
            // surrounding whitespace.
            Toast.makeText(fragment.getActivity(), new String(responseBody).trim(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        SingUpFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);

    }
}
