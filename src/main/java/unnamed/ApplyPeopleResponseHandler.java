package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ApplyPeopleActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import org.apache.http.Header;

/**
 * Loads one page of the event's enrolled and following users into the list.
 */
public class ApplyPeopleResponseHandler extends AsyncHttpResponseHandler {

    final ApplyPeopleActivity activity;

    public ApplyPeopleResponseHandler(ApplyPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            if ("1".equals(body.getFlag())) {
                ApplyPeopleActivity.setTotalPages(activity, body.getPageCount());
                // Page 1 replaces the list; later pages append.
                if (ApplyPeopleActivity.getPage(activity) == 1) {
                    ApplyPeopleActivity.getUsers(activity).clear();
                }
                ApplyPeopleActivity.getUsers(activity).addAll(JSON.parseArray(body.getContent(), User.class));
                ApplyPeopleActivity.getListView(activity).setPullLoadEnable(
                        ApplyPeopleActivity.getPage(activity) < ApplyPeopleActivity.getTotalPages(activity));
                if (ApplyPeopleActivity.getPeopleAdapter(activity) == null) {
                    ApplyPeopleActivity.setPeopleAdapter(activity, activity.new PeopleAdapter(activity,
                            R.layout.item_apply_people, ApplyPeopleActivity.getUsers(activity)));
                    ApplyPeopleActivity.getListView(activity).setAdapter(ApplyPeopleActivity.getPeopleAdapter(activity));
                } else {
                    ApplyPeopleActivity.getPeopleAdapter(activity).replaceAll(ApplyPeopleActivity.getUsers(activity));
                }
            } else {
                DialogUtils.showToast(activity, body.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(activity, "网络不给力");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        DialogUtils.showToast(activity, "网络不给力");
    }

    @Override
    public void onFinish() {
        AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
        ApplyPeopleActivity.getListView(activity).stopRefresh();
        ApplyPeopleActivity.getListView(activity).stopLoadMore();
    }
}
