/*
 * Sets a ListView's layout height so all adapter rows fit at once. It measures a fresh view for
 * each row and adds the divider heights.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    /**
     * 按所有子项的高度之和设置ListView的高度
     **/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            try {
                // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
                // height. A row that throws is logged and adds nothing.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // n rows have n-1 dividers. For example, three 50-pixel rows with 2-pixel dividers give
        // 150 + 4 = 154, and an empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
