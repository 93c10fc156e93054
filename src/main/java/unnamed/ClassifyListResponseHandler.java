/*
 * Handles the category-list reply for the classify fragment. A reply counts only when its flag is
 * "1" and its version differs from the fragment's version tag. Its content and version are then
 * cached in the "UseInfo" preferences, and the content replaces what is in the fragment's category
 * list. The adapter is created and attached on the first load and only notified after that. An
 * equal version skips every update.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.Classify;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.ClassifyFragment;

import org.apache.http.Header;

public class ClassifyListResponseHandler extends AsyncHttpResponseHandler {

    final ClassifyFragment fragment;

    public ClassifyListResponseHandler(ClassifyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            ResponseBody responseBodyEntity = JSON.parseObject(response, ResponseBody.class);
            if (!responseBodyEntity.getFlag().equals("1")) {
                return;
            }
            // The server version is compared with the fragment's stored tag, so an unchanged
            // version leaves both the cache and the grid untouched.
            if (!responseBodyEntity.getVERSION().equals(ClassifyFragment.getVersionTag(this.fragment))) {
                UserPrefs.save(this.fragment.getActivity(), "UseInfo", "classify", responseBodyEntity.getContent());
                UserPrefs.save(this.fragment.getActivity(), "UseInfo", "classifyVersion", responseBodyEntity.getVERSION());
                // Clearing and refilling the same list object keeps any existing adapter, which
                // holds this list, in sync with it.
                ClassifyFragment.getClassifies(this.fragment).clear();
                ClassifyFragment.getClassifies(this.fragment).addAll(JSON.parseArray(responseBodyEntity.getContent(), Classify.class));
                if (ClassifyFragment.getAdapter(this.fragment) == null) {
                    ClassifyFragment.setAdapter(this.fragment,this.fragment.new ClassifyAdapter(ClassifyFragment.getClassifies(this.fragment)));
                    ClassifyFragment.getGridView(this.fragment).setAdapter(ClassifyFragment.getAdapter(this.fragment));
                    return;
                }
                ClassifyFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
