/*
 * Handles one page of the attention event list from the server. It records the server time; then,
 * for flag "1", it stores the page count, shows or hides the empty view, merges the page into the
 * fragment's list and pushes the list to the adapter. Page 1 replaces the list and later pages
 * append, and this handler advances the fragment's page itself when more pages remain. The library
 * calls onFinish after success or failure, which ends refresh and load-more either way.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.AttentionFragment;

import org.apache.http.Header;

public class AttentionListHandler extends AsyncHttpResponseHandler {
    final AttentionFragment fragment;

    public AttentionListHandler(AttentionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        AttentionFragment.getListView(fragment).stopLoadMore();
        AttentionFragment.getListView(fragment).stopRefresh();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] response) {
        try {
            ResponseBody responseBody = JSON.parseObject(response, ResponseBody.class);
            // Server time is saved before the flag is checked, so a reply with another flag still
            // updates it.
            DateTimeHelper.setSystemTime(fragment.getActivity().getApplication(), responseBody.getSystemTime());

            if ("1".equals(responseBody.getFlag())) {
                AttentionFragment.setPageCount(fragment, responseBody.getPageCount());
                // The empty view follows the server's total record count, not the size of the page
                // just merged.
                if (responseBody.getRecordCount() == 0) {
                    AttentionFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
                } else {
                    AttentionFragment.getNoDataView(fragment).setVisibility(View.GONE);
                }

                if (AttentionFragment.getPage(fragment) == 1) {
                    // The adapter is built on the first page-1 reply that finds none and bound to
                    // the list then; later replies reuse it.
                    if (AttentionFragment.getAdapter(fragment) == null) {
                        AttentionFragment.setAdapter(fragment, new EventInvitationsListAdapter(fragment.getActivity(), fragment.yqUserId));
                        AttentionFragment.getListView(fragment).setAdapter(AttentionFragment.getAdapter(fragment));
                    }

                    AttentionFragment.getEventList(fragment).clear();
                    AttentionFragment.getEventList(fragment).addAll(JSON.parseArray(responseBody.getContent(), ActivityList.class));
                } else {
                    AttentionFragment.getEventList(fragment).addAll(JSON.parseArray(responseBody.getContent(), ActivityList.class));
                }

                // Paging ends once page reaches or passes pageCount; otherwise the page is
                // advanced here. With pageCount 3, pages 1 and 2 advance, and page 3 turns
                // pull-to-load off.
                if (AttentionFragment.getPage(fragment) >= AttentionFragment.getPageCount(fragment)) {
                    AttentionFragment.getListView(fragment).setPullLoadEnable(false);
                } else {
                    AttentionFragment.getListView(fragment).setPullLoadEnable(true);
                    AttentionFragment.nextPage(fragment);
                }

                AttentionFragment.getAdapter(fragment).setData(AttentionFragment.getEventList(fragment));
                // A new item click listener replaces the old one on each successful reply.
                AttentionFragment.getListView(fragment).setOnItemClickListener(new AttentionItemClickListener(this));
            } else {
                // Any flag other than "1" shows a network error toast and leaves the list
                // untouched.
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure shows the empty view, as a failed request does in onFailure.
            AttentionFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        AttentionFragment.getNoDataView(fragment).setVisibility(View.VISIBLE);
    }
}
