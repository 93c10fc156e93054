/*
 * Handles the reply to an enrollment submission sent from the enrollment detail screen. While the
 * request runs, the submit button reads "提交中..." and is disabled, and onFinish restores it. On a
 * flag of "1", it caches the emergency contact, builds a MyActivity from the event's details, and
 * opens either the success screen or the payment chooser before closing this screen. For any other
 * flag, it shows an unpaid-order dialog when the reply carries an enroll id, and otherwise the
 * server's message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.ApplySucceeActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.PayChooserActivity;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.LinkMan;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.TemplateTime;

import java.util.HashMap;

import org.apache.http.Header;

public class EnrollSubmitResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The screen being updated. Every step reads the form and the event details through its static
     * getters.
     */
    final ConsociationApplayDateilActivity activity;

    public EnrollSubmitResponseHandler(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }

    //开始有个loading
    @Override
    public void onStart() {
        super.onStart();
        // The button is disabled so that the form cannot be sent again while the reply is pending.
        ConsociationApplayDateilActivity.getSubmitView(activity).setText("提交中...");
        ConsociationApplayDateilActivity.getSubmitView(activity).setEnabled(false);
    }

    //结束去掉loading
    @Override
    public void onFinish() {
        // This runs after both success and failure, so the button is restored even when the reply
        // failed.
        ConsociationApplayDateilActivity.getSubmitView(activity).setText("提交");
        ConsociationApplayDateilActivity.getSubmitView(activity).setEnabled(true);
    }

    //发送成功之后
    @Override
    public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {

        try {
            // A parse failure or a null flag lands in the outer catch, which logs it and shows
            // the network error message.
            ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
            // The content is parsed before the flag is checked, so that the failure branch can
            // look for an unpaid enroll id in it.
            Enroll enroll = JSON.parseObject(body.getContent(), Enroll.class);


            //报名成功
            if (body.getFlag().equals("1")) {
                //获取紧急联系人
                LinkMan linkMan = new LinkMan();
                // The contact is read from the form, trimmed, and saved under the logged-in user's
                // id.
                linkMan.setRealName(ConsociationApplayDateilActivity.getLinkmanEdit(activity).getText().toString().trim());
                linkMan.setTelphone(ConsociationApplayDateilActivity.getLinkmanPhoneEdit(activity).getText().toString().trim());

                //缓存紧急联系人
                UserPrefs.saveLinMan(activity, linkMan, ConsociationApplayDateilActivity.getCurrentUser(activity).getUserId());
                // Errors from here on, such as a null hold time or an empty time list, are only
                // logged. No message is shown and the screen stays open.
                try {
                    MyActivity myActivity = new MyActivity();
                    myActivity.setEventId(ConsociationApplayDateilActivity.getActivityDetail(activity).getEventId());
                    myActivity.setTemplateName(ConsociationApplayDateilActivity.getActivityDetail(activity).getEventName());
                    myActivity.setEventName(ConsociationApplayDateilActivity.getActivityDetail(activity).getEventName());
                    myActivity.setNickName(ConsociationApplayDateilActivity.getActivityDetail(activity).getNickName());
                    myActivity.setCouponPrice(ConsociationApplayDateilActivity.getActivityDetail(activity).getAdultPrice()+"");
                    myActivity.setLogoMin(ConsociationApplayDateilActivity.getActivityDetail(activity).getLogoMin());
                    myActivity.setLogoMid(ConsociationApplayDateilActivity.getActivityDetail(activity).getLogoMid());
                    myActivity.setLogoUrl(ConsociationApplayDateilActivity.getActivityDetail(activity).getLogoUrl());
                    myActivity.setHoldTime(enroll.getHoldTime().getTime());// 当日
                    myActivity.setFatherPublicCode(ConsociationApplayDateilActivity.getActivityDetail(activity).getFatherPublicCode());
                    myActivity.setDestination(ConsociationApplayDateilActivity.getActivityDetail(activity).getDestination());
                    myActivity.setEnrollId(enroll.getEnrollId());//报名id
                    myActivity.setNeedRoster(ConsociationApplayDateilActivity.getActivityDetail(activity).getNeedRoster()); //是否需要紧急联系人信息
                    // Both the active time and the time name come from the first entry of the
                    // template time list.
                    myActivity.setActiveTime(ConsociationApplayDateilActivity.getActivityDetail(activity).getTemplateTimeList().get(0).getTimeName()); //活动时间
                    myActivity.setTimeName(ConsociationApplayDateilActivity.getActivityDetail(activity).getTemplateTimeList().get(0).getTimeName());
                    Intent intent = null;
                    //友盟统计
                    HashMap<String, String> map = new HashMap<>();
                    map.put("活动名称", ConsociationApplayDateilActivity.getActivityDetail(activity).getEventName());
                    // The analytics event is counted with the event name before the screen
                    // changes.
                    MobclickAgent.onEventValue(activity, "click_order_commit",map, 1);
                    // Status "1" means the user is enrolled with no payment due. The success
                    // screen gets the points toast, the coupon list as JSON and the MyActivity.
                    // Any other status leads to payment.
                    if ("1".equals(enroll.getStatus())) {// 直接报名成功
                        intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), ApplySucceeActivity.class);
                        DialogUtils.showLongToast(activity,"报名成功,获得" + enroll.getScores() + "个积分");
                        intent.putExtra("content", JSON.toJSONString(enroll.getCouponList()));//赠送的优惠券
                        intent.putExtra("myActivity", myActivity);
                    } else {// 去支付
                        DialogUtils.showToast(activity,"订单已成功生成");
                        // A second Enroll is parsed from the same content and given the event's
                        // name and id for the payment screen.
                        Enroll enroll2 = JSON.parseObject(body.getContent(), Enroll.class);
                        intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), PayChooserActivity.class);
                        enroll2.setEventName(ConsociationApplayDateilActivity.getActivityDetail(activity).getEventName());
                        enroll2.setEventId(ConsociationApplayDateilActivity.getActivityDetail(activity).getEventId());
                        intent.putExtra("data", enroll2);
                        intent.putExtra("myActivity", myActivity);
                    }
                    activity.startActivity(intent);
                    // finish removes this form from the back stack once the next screen has been
                    // started.
                    activity.finish();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            } else {
                // A failed submission that still carries an enroll id points to an earlier unpaid
                // order. The dialog's pay button goes to OrderDetailDialogListener with that
                // enroll.
                if (enroll != null && enroll.getEnrollId() != null) {//有未支付的订单
                    DialogUtils.showTwoButtonDialog(activity,false,"该活动已经报名过了，请支付了上一个订单之后再继续报名。","立即付款","取消", new OrderDetailDialogListener(this, enroll));
                } else {
                    DialogUtils.showToast(activity,body.getMsg());
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            DialogUtils.showToast(activity, activity.getString(R.string.network_error));
        }
    }

    //请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
        //错误条
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }
}
