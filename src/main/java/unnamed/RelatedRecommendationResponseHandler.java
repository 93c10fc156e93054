/*
 * Fills the related recommendation list from a reply flagged "1". It builds a new HomeListAdapter
 * over the parsed ActivityList items, attaches it, sizes the list to its rows, fades it in, wires
 * item clicks and tells an optional listener that data arrived. Any exception in that sequence
 * shows a network error toast. An empty body is skipped entirely.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.RelatedRecommendationFragment;

import org.apache.http.Header;

public class RelatedRecommendationResponseHandler extends AsyncHttpResponseHandler {
    final RelatedRecommendationFragment fragment;

    public RelatedRecommendationResponseHandler(RelatedRecommendationFragment relatedRecommendationFragment)
    {
        super();
        fragment = relatedRecommendationFragment;
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
    {
        // A zero-length body skips parsing, so neither the list nor the listener is touched.
        if(bytes.length > 0)
        {
            try
            {
                ResponseBody responsebody = (ResponseBody)JSON.parseObject(bytes, ResponseBody.class);
                // A null flag throws here; the catch below turns that into the error toast.
                if(responsebody.getFlag().equals("1"))
                {
                    RelatedRecommendationFragment.setRecommendList(fragment, JSON.parseArray(responsebody.getContent(), ActivityList.class));
                    // A fresh adapter is created on every reply, so the list shows only the latest
                    // recommendations.
                    RelatedRecommendationFragment.setAdapter(fragment, new HomeListAdapter(fragment.getActivity(), RelatedRecommendationFragment.getRecommendList(fragment)));
                    RelatedRecommendationFragment.getListView(fragment).setAdapter(RelatedRecommendationFragment.getAdapter(fragment));
                    ListViewUtils.setListViewHeightBasedOnChildren(RelatedRecommendationFragment.getListView(fragment));
                    // Fades the list in over 700 milliseconds after it has been sized.
                    YoYo.with(Techniques.FadeIn).duration(700L).playOn(RelatedRecommendationFragment.getListView(fragment));
                    // Item clicks are wired only after the list has been filled.
                    RelatedRecommendationFragment.setupItemClick(fragment);
                    // The listener is optional; when it is set, it receives true once
                    // recommendations are shown.
                    if(RelatedRecommendationFragment.getListener(fragment) != null)
                        RelatedRecommendationFragment.getListener(fragment).onFragmentInteraction(true);
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
