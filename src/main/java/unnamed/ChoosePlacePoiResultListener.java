/*
 * Receives place-search results for ChoosePlaceActivity. It first hides the loading indicator and
 * dismisses any progress dialog. With no results it shows a toast. Otherwise it adds each point of
 * interest as a name/address map to the activity's places list, caches that list as JSON, and sets
 * a new PlaceSearchAdapter on the list view. Detail results are ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.taltato.app.R;
import com.taltato.app.activity.ChoosePlaceActivity;

import java.util.HashMap;
import java.util.List;

public class ChoosePlacePoiResultListener implements OnGetPoiSearchResultListener {
    final ChoosePlaceActivity choosePlaceActivity;

    public ChoosePlacePoiResultListener(ChoosePlaceActivity choosePlaceActivity) {
        this.choosePlaceActivity = choosePlaceActivity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        choosePlaceActivity.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        // The dialog exists only after a search was started from the search listener, hence the
        // null check.
        if (ChoosePlaceActivity.getProgressDialog(choosePlaceActivity) != null) {
            ChoosePlaceActivity.getProgressDialog(choosePlaceActivity).dismiss();
        }
        if (result.getAllPoi() == null) {
            DialogUtils.showLongToast(choosePlaceActivity, "未查询到你搜索的位置," + "请更换关键字查询...");
        } else {
            List<PoiInfo> temp = result.getAllPoi();
            // Entries are appended to the existing list, which is not cleared here, so earlier
            // entries remain in it.
            for (int i = 0; i < temp.size(); i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("name", temp.get(i).name);
                item.put("address", temp.get(i).address);
                ChoosePlaceActivity.getPlaces(choosePlaceActivity).add(item);
            }

            // The whole places list is cached under the "chooseplace" key in the "LocalCache"
            // store, not just this search's results.
            UserPrefs.save(choosePlaceActivity, "LocalCache", "chooseplace", JSON.toJSONString(ChoosePlaceActivity.getPlaces(choosePlaceActivity)));
            ChoosePlaceActivity.getPlaceList(choosePlaceActivity).setAdapter(new PlaceSearchAdapter(this, choosePlaceActivity, R.layout.item_choose_place, ChoosePlaceActivity.getPlaces(choosePlaceActivity)));
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
