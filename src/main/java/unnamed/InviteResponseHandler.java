/*
 * Handles the server reply to a single-user invite request by parsing the body as a ResponseBody
 * and updating the invite button in the row's view holder. On flag "1" the button is disabled,
 * greyed and relabelled as sent. Other flags and parse errors only show toasts.
 */
package unnamed;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class InviteResponseHandler extends AsyncHttpResponseHandler {
    final EventInvitationsListAdapter adapter;
    final EventInvitationsListAdapter.ActivityViewHolder holder;

    InviteResponseHandler(EventInvitationsListAdapter adapter, EventInvitationsListAdapter.ActivityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        LogUtils.i("sss22222:" + new String(bytes));
        try {
            ResponseBody res = JSON.parseObject(bytes, ResponseBody.class);
            // The flag is compared as a string, so a null flag throws and lands in the catch
            // below.
            if (res.getFlag().equals("1")) {
                DialogUtils.showLongToast(adapter.activity, "您的邀请已成功发出");
                holder.actionInvite.setEnabled(false);
                holder.actionInvite.setText("已发送邀请");
                holder.actionInvite.setTextColor(Color.parseColor("#999999"));
            } else {
                DialogUtils.showLongToast(adapter.activity, "没成功");
                DialogUtils.showLongToast(adapter.activity, res.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showLongToast(adapter.activity, "出错啦");
            DialogUtils.showLongToast(adapter.activity, new String(bytes).trim());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
