/*
 * Loads one page of the friend list into ConstactsFrendsFragment. With flag "1" it saves the page
 * count, then clears the friend list for page 1 or appends to it for later pages. It then sets
 * load-more and hands the list to sortUsersOf; any other flag shows the server message instead.
 * onFinish stops the loading animation and both list indicators whatever happens, and a failure
 * shows a network toast.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.ConstactsFrendsFragment;

import org.apache.http.Header;

public class FriendsListResponseHandler extends AsyncHttpResponseHandler {
    final ConstactsFrendsFragment fragment;

    public FriendsListResponseHandler(ConstactsFrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // This runs after success or failure, so the indicators stop in either case.
        AnimationHelper.stopAnimation(ConstactsFrendsFragment.getLoadingView(this.fragment));
        ConstactsFrendsFragment.getListView(this.fragment).stopLoadMore();
        ConstactsFrendsFragment.getListView(this.fragment).stopRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseBody1 = JSON.parseObject(responseBody, ResponseBody.class);

            LogUtils.i("dev_constacts_flag:" + responseBody1.getFlag());

            if (responseBody1.getFlag().equals("1")) {
                ConstactsFrendsFragment.setTotalPages(this.fragment,responseBody1.getPageCount());
                // Page 1 clears the list first, so a refresh does not duplicate friends.
                if (ConstactsFrendsFragment.getPage(this.fragment) == 1) {
                    ConstactsFrendsFragment.getFriendList(this.fragment).clear();
                    ConstactsFrendsFragment.getFriendList(this.fragment).addAll(JSON.parseArray(responseBody1.getContent(), User.class));
                } else {
                    ConstactsFrendsFragment.getFriendList(this.fragment).addAll(JSON.parseArray(responseBody1.getContent(), User.class));
                }

                // Load-more turns off once the page reaches or passes the page count.
                if (ConstactsFrendsFragment.getPage(this.fragment) >= ConstactsFrendsFragment.getTotalPages(this.fragment)) {
                    // Example: page 2 with a page count of 2 turns load-more off, while a page
                    // count of 5 keeps it on.
                    ConstactsFrendsFragment.getListView(this.fragment).setPullLoadEnable(false);
                } else {
                    ConstactsFrendsFragment.getListView(this.fragment).setPullLoadEnable(true);
                }

                // Sorting runs on the whole merged list after each page.
                ConstactsFrendsFragment.sortUsersOf(this.fragment,ConstactsFrendsFragment.getFriendList(this.fragment));
            } else {
                Toast.makeText(this.fragment.getActivity(), responseBody1.getMsg(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Errors here are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        DialogUtils.showToast(this.fragment.getActivity(), "网络出问题啦！");
    }
}
