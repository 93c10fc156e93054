/*
 * Reads the whole response body as an area code. The bytes are decoded with the platform default
 * charset, trimmed and stored on SearchCommunityActivity, and the code is then used to query
 * communities. Failures do nothing.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.SearchCommunityActivity;

import org.apache.http.Header;

public class SearchCommunityResponseHandler extends AsyncHttpResponseHandler {
    final SearchCommunityActivity searchCommunityActivity;

    public SearchCommunityResponseHandler(SearchCommunityActivity activity) {
        this.searchCommunityActivity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // trim removes surrounding spaces and line breaks before the code is stored and passed on
        // to the community query.
        SearchCommunityActivity.setAreaCode(searchCommunityActivity, new String(bytes).trim());
        SearchCommunityActivity.queryCommunitiesFor(searchCommunityActivity, SearchCommunityActivity.getAreaCode(searchCommunityActivity));
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}
