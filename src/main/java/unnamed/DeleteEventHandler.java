/*
 * Drives the delete request for the selected events. It locks the delete button while the request
 * runs. On success it removes each selected event from the fragment's list, clears the selection
 * and refreshes the adapter.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.fragment.AllEventFragment;

import org.apache.http.Header;

public class DeleteEventHandler extends AsyncHttpResponseHandler {
    final AllEventFragment fragment;

    public DeleteEventHandler(AllEventFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The button is disabled while the request runs so it cannot be pressed twice. onFinish
        // re-enables it; onSuccess and onFailure set its label.
        AllEventFragment.getDeleteButton(fragment).setEnabled(false);
        AllEventFragment.getDeleteButton(fragment).setText("删除中...");
    }

    @Override
    public void onFinish() {
        AllEventFragment.getDeleteButton(fragment).setEnabled(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The label is restored before parsing, so it shows the normal text even when the reply
        // reports an error.
        AllEventFragment.getDeleteButton(fragment).setText("删除");
        try {
            ResponseBody responseBody = JSON.parseObject(response, ResponseBody.class);
            if ("1".equals(responseBody.getFlag())) {
                // Each selected id is looked up with enrollPosition, and -1 means the event is not
                // in the list and is skipped. A "btn_delete" broadcast goes out once per event
                // removed, so three removals send three broadcasts.
                for (int index = 0; index < AllEventFragment.getAdapter(fragment).getSelectId().size(); index++) {
                    int i = AllEventFragment.enrollPosition(fragment, AllEventFragment.getAdapter(fragment).getSelectId().get(index));
                    if (i > -1) {
                        AllEventFragment.getEventList(fragment).remove(i);
                        Intent intent = new Intent();
                        intent.setAction("btn_delete");
                        fragment.getActivity().sendBroadcast(intent);
                    }
                }
                AllEventFragment.getAdapter(fragment).cleanSelectId();
                AllEventFragment.getAdapter(fragment).setListData(AllEventFragment.getEventList(fragment));
                DialogUtils.showToast(fragment.getActivity(), "删除成功");
            } else {
                // A flag other than "1" shows the server's message and keeps the list and
                // selection unchanged.
                DialogUtils.showToast(fragment.getActivity(), responseBody.getMsg());
            }
        } catch (Exception e) {
            DialogUtils.showToast(fragment.getActivity(),  "删除失败,网络异常！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AllEventFragment.getDeleteButton(fragment).setEnabled(true);
        // A failed request keeps the selection and shows a failure label on the button.
        AllEventFragment.getDeleteButton(fragment).setText("删除失败");
    }
}
