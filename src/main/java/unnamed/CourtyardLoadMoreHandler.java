/*
 * Handles the response for the next page of courtyard statuses. On flag "1" it stores the three
 * new-message counts and the page count, then decides whether pull-to-load stays on. It appends
 * the parsed statuses to the fragment's shared list, then either builds the adapter with its
 * header view or refreshes the existing one. Last, it updates the comment badge layout. onFinish
 * stops the load-more indicator whatever the outcome.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Status;
import com.taltato.app.fragment.CourtyardFragment;

import org.apache.http.Header;

import java.util.List;

// LoadMoreListListener handler
public class CourtyardLoadMoreHandler extends AsyncHttpResponseHandler {
	// captured fragment
	private final CourtyardFragment fragment;
	
	public CourtyardLoadMoreHandler(CourtyardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish runs after both success and failure, so the loading indicator always stops.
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
				// update paging
				CourtyardFragment.setPageCount(fragment, body.getPageCount());
				// The page counter holds the next page to ask for. With page 2 of 3, loading stays
				// on and the page becomes 3. At page 3 of 3 loading is turned off and the page
				// stays put.
				if (CourtyardFragment.getPage(fragment) >= CourtyardFragment.getPageCount(fragment)) {
					CourtyardFragment.getNewsListView(fragment).setPullLoadEnable(false);
				} else {
					CourtyardFragment.getNewsListView(fragment).setPullLoadEnable(true);
					CourtyardFragment.incrementPage(fragment);
				}
				// append parsed data
				CourtyardFragment.getStatuses(fragment).addAll(newStatuses);
				// display data
				if (CourtyardFragment.getNewsAdapter(fragment) == null) {
					// Only the first successful load creates the adapter, so the header view is
					// added once and before setAdapter. Later loads just notify the existing
					// adapter.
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
				// Any other flag shows the server message; statuses and paging stay as they were.
				DialogUtils.showLongToast(fragment.getActivity(), body.getMsg());
			}
		} catch (Exception e) {
			// If parsing the content fails, the three counts set above stay updated while the list
			// and paging are unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// failure to connect with server
	}
}
