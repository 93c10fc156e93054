/*
 * Handles a courtyard news response for either a refresh or a further page. On flag "1" it stores
 * the three new-message counts and clears the shared status list when the page is 1. It then
 * updates paging and pull-to-load, and appends the parsed statuses. The first time it builds the
 * adapter and adds the header view; later it refreshes the existing adapter. Finally it updates
 * the comment badge layout.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.CourtyardFragment;

import org.apache.http.Header;

import java.util.List;

// RefreshListListener handler
public class CourtyardRefreshHandler extends AsyncHttpResponseHandler {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardRefreshHandler(CourtyardFragment fragment) {
		this.fragment = fragment;
	}
    
    @Override
    public void onFinish() {
    	super.onFinish();
    	// Both the refresh and the load-more indicators are stopped after success or failure,
    	// whichever one was showing.
    	CourtyardFragment.getNewsListView(fragment).stopRefresh();
    	CourtyardFragment.getNewsListView(fragment).stopLoadMore();
    }
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				// initialize new messages hint
				CourtyardFragment.setCountAboutme(fragment, body.getCountAboutme());
				CourtyardFragment.setCountEventNumbers(fragment, body.getCountEventNumbers());
				CourtyardFragment.setCountPersonNumbers(fragment, body.getCountPersonNumbers());
				// parse json
				List<Status> newStatuses = JSON.parseArray(body.getContent(), Status.class);
				// clear statuses if refresh
				if (CourtyardFragment.getPage(fragment) == 1)
					CourtyardFragment.getStatuses(fragment).clear();
				// update paging
				CourtyardFragment.setPageCount(fragment, body.getPageCount());
				// The list is cleared before the page is advanced; after incrementPage, the
				// page==1 test would no longer match. For example, at page 1 of 4 the list is
				// cleared, loading is enabled and the page becomes 2. At page 4 of 4 loading is
				// turned off.
				if (CourtyardFragment.getPage(fragment) >= CourtyardFragment.getPageCount(fragment)) {
					CourtyardFragment.getNewsListView(fragment).setPullLoadEnable(false);
				} else {
					CourtyardFragment.getNewsListView(fragment).setPullLoadEnable(true);
					CourtyardFragment.incrementPage(fragment);
				}
				// append parsed data
				CourtyardFragment.getStatuses(fragment).addAll(newStatuses);
				// initialize news adapter
				if (CourtyardFragment.getNewsAdapter(fragment) == null) {
					// Only the first successful response creates the adapter, so the header view
					// is added once and before setAdapter.
					CourtyardFragment.setNewsAdapter(fragment, new CourtyardNewsAdapter(fragment.getActivity(), CourtyardFragment
							.getStatuses(fragment), CourtyardFragment.getFailListener(fragment)));
					CourtyardFragment.getNewsListView(fragment).addHeaderView(CourtyardFragment.getHeaderView(fragment));
					CourtyardFragment.getNewsListView(fragment).setAdapter(CourtyardFragment.getNewsAdapter(fragment));
				} else {
					CourtyardFragment.getNewsAdapter(fragment).notifyDataSetChanged();
				}
				// set up badge view
				CourtyardFragment.updateCommentLayout(fragment);
			} else {
				// Any other flag shows the server message and leaves the list untouched.
				DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
			}
		} catch (Exception e) {
			// A parse failure after the counts were set leaves those counts updated but the list
			// and paging unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// failure to connect with server
	}
}
