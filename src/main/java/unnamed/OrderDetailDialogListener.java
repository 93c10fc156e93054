/*
 * Callback for a two-button dialog raised while handling an enroll submit reply. The left button
 * opens OrderDetailActivity for an earlier enroll, building a MyActivity from the activity's
 * detail plus that enroll's hold time and id; the right button does nothing.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.activity.OrderDetailActivity;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.TemplateTime;

/**
 * Description: 订单详情对话框监听器
 */

class OrderDetailDialogListener implements DialogUtils.TwoButtonCallback {

    final EnrollSubmitResponseHandler owner;
    final Enroll enroll;

    OrderDetailDialogListener(EnrollSubmitResponseHandler owner, Enroll enroll) {
        this.owner = owner;
        this.enroll = enroll;
    }

    @Override
    public void onLeftClick() {
        // Fills the same MyActivity fields as the success path in EnrollSubmitResponseHandler. The hold
        // time and enroll id come from the earlier order in the reply.
        Intent intent = new Intent(owner.activity, OrderDetailActivity.class);
        // A fresh MyActivity is filled field by field and passed as the myActivity extra, so its
        // type must be Serializable or Parcelable for putExtra to accept it.
        MyActivity myActivity = new MyActivity();
        myActivity.setEventId(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getEventId());
        // The event name fills both the template name and the event name.
        myActivity.setTemplateName(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getEventName());
        myActivity.setEventName(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getEventName());
        myActivity.setNickName(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getNickName());
        // The adult price is turned into a string by concatenating it with an empty string.
        myActivity.setCouponPrice(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getAdultPrice()+"");
        myActivity.setLogoMin(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getLogoMin());
        myActivity.setLogoMid(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getLogoMid());
        myActivity.setLogoUrl(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getLogoUrl());
        myActivity.setHoldTime(enroll.getHoldTime().getTime());// 当日
        myActivity.setFatherPublicCode(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getFatherPublicCode());
        myActivity.setDestination(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getDestination());
        myActivity.setEnrollId(enroll.getEnrollId());//报名id
        myActivity.setNeedRoster(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getNeedRoster()); //是否需要紧急联系人信息
        // Takes the first template time for both the active time and the time name, so the
        // detail's template time list must be non-empty or get(0) throws.
        myActivity.setActiveTime(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getTemplateTimeList().get(0).getTimeName()); //活动时间
        myActivity.setTimeName(ConsociationApplayDateilActivity.getActivityDetail(owner.activity).getTemplateTimeList().get(0).getTimeName());
        intent.putExtra("myActivity", myActivity);
        // These extras mark the order as unpaid and not a cancelled order for OrderDetailActivity.
        intent.putExtra("nopay", true);//是否是支付状态
        intent.putExtra("isCancelOrder", false);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onRightClick() {

    }
}
