/*
 * Loads one page of comments into the comment fragment's pull-to-refresh list. onSuccess parses
 * the JSON envelope and records the page count. For page 1 it rebuilds the list and adapter; for
 * later pages it appends, and either way it switches between the list and the empty view. onFinish
 * stops the loading animation and the refresh and load-more indicators whatever the outcome. The
 * fragment's page number must be set before the request, because both the replace-or-append choice
 * and the load-more switch read it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.entity.Comment;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.CommentFragment;

import org.apache.http.Header;

public class CommentListResponseHandler extends AsyncHttpResponseHandler {

    final CommentFragment fragment;

    public CommentListResponseHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(CommentFragment.getLoadingView(this.fragment));
        CommentFragment.getListView(this.fragment).stopRefresh();
        CommentFragment.getListView(this.fragment).stopLoadMore();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // An empty body skips everything, including the load-more switch below.
        if (responseBody.length > 0) {
            try {
                ResponseBody responseBody1 = JSON.parseObject(responseBody, ResponseBody.class);
                if ("1".equals(responseBody1.getFlag())) {
                    CommentFragment.setTotalPages(this.fragment, responseBody1.getPageCount());
                    // Page 1 replaces the list and makes a fresh adapter, so a refresh starts from
                    // a clean list.
                    if (CommentFragment.getPage(this.fragment) == 1) {
                        CommentFragment.getComments(this.fragment).clear();
                        CommentFragment.getComments(this.fragment).addAll(JSON.parseArray(responseBody1.getContent(), Comment.class));
                        CommentFragment.setAdapter(this.fragment,new CommentListAdapter(this.fragment.getActivity(), CommentFragment.getComments(this.fragment)));
                        CommentFragment.getListView(this.fragment).setAdapter(CommentFragment.getAdapter(this.fragment));

                        if (CommentFragment.getComments(this.fragment).size() > 0) {
                            CommentFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
                            CommentFragment.getNoDataView(this.fragment).setVisibility(View.GONE);
                        } else {
                            CommentFragment.getListView(this.fragment).setVisibility(View.GONE);
                            CommentFragment.getNoDataView(this.fragment).setVisibility(View.VISIBLE);
                        }

                    } else if (CommentFragment.getComments(this.fragment).size() > 0) {
                        CommentFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
                        CommentFragment.getNoDataView(this.fragment).setVisibility(View.GONE);
                        CommentFragment.getComments(this.fragment).addAll(JSON.parseArray(responseBody1.getContent(), Comment.class));
                        CommentFragment.getAdapter(this.fragment).notifyDataSetChanged();
                    } else {
                        CommentFragment.getListView(this.fragment).setVisibility(View.GONE);
                        CommentFragment.getNoDataView(this.fragment).setVisibility(View.VISIBLE);
                    }
                } else {
                    // A flag other than "1" shows the generic network-error text.
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // A parse failure shows the raw body text as the toast.
                Toast.makeText(this.fragment.getActivity(), new String(responseBody), Toast.LENGTH_LONG).show();
            }
            // Example: page 3 with 3 total pages disables load-more, while page 2 of 3 enables it.
            // This check also runs after errors, using the last stored total.
            if (CommentFragment.getPage(this.fragment) >= CommentFragment.getTotalPages(this.fragment)) {
                CommentFragment.getListView(this.fragment).setPullLoadEnable(false);
            } else {
                CommentFragment.getListView(this.fragment).setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        // Comments that are already loaded stay visible on failure; only an empty list falls back
        // to the no-data view.
        if (CommentFragment.getComments(this.fragment).size() == 0) {
            CommentFragment.getListView(this.fragment).setVisibility(View.GONE);
            CommentFragment.getNoDataView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
