/*
 * Shows the details of one coupon for the event passed in the "event" extra. It first fills the
 * screen from a cached, encoded server response keyed by the user id and coupon id. It then posts
 * a detail request whose CouponResponseHandler can store a newer Coupon through setCoupon and
 * redraw through runBindCoupon. bindCoupon reads only the coupon field, so that field must be set
 * before any redraw. A click either closes the screen or opens the order detail for the same
 * event.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.entity.ResponseBody;

import unnamed.CouponResponseHandler;
import unnamed.CryptoUtil;
import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.UserPrefs;

/**
 * @ClassName: TaltatoTicketActivity
 * @Description: 约乐券详情
 */
public class TaltatoTicketActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_event_title, tv_quan_password, tv_isusequan, tv_event_price, tv_peopletype, tv_valid_time;
    private MyActivity eventItem;
    private Coupon coupon;
    private String patt = "yyyy年MM月dd日";

    // 供辅助类访问的方法
    public static Coupon setCoupon(TaltatoTicketActivity activity, Coupon coupon) {
        activity.coupon = coupon;
        return coupon;
    }

    public static MyActivity eventItemOf(TaltatoTicketActivity activity) {
        return activity.eventItem;
    }

    /**
     * Redraws from the coupon field. setCoupon (or a cache hit) must have set it first, or
     * bindCoupon dereferences null.
     */
    public static void runBindCoupon(TaltatoTicketActivity activity) {
        activity.bindCoupon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuelequan);
        // The "event" extra is required: loadCoupon and loadDetail dereference eventItem without a
        // null check.
        eventItem = (MyActivity) getIntent().getSerializableExtra("event");
        // initViews must run before loadCoupon, because a cache hit calls bindCoupon, which writes
        // into these TextViews.
        initViews();
        loadCoupon();
        bindClickListeners();
    }

    /**
     * @Description: 初始化view
     */
    private void initViews() {
        tv_event_title = (TextView) findViewById(R.id.tv_event_title);
        tv_quan_password = (TextView) findViewById(R.id.tv_quan_password);
        tv_isusequan = (TextView) findViewById(R.id.tv_isusequan);
        tv_event_price = (TextView) findViewById(R.id.tv_event_price);
        tv_peopletype = (TextView) findViewById(R.id.tv_peopletype);
        tv_valid_time = (TextView) findViewById(R.id.tv_valid_time);
    }

	/* 缓存名称    缓存key						缓存value
	 * A 			userId+couponId 			返回的Coupon
	 * */

    /**
     * @Description: A  获取缓存myTaltatoCache，根据key获取缓存
     */
    private void loadCoupon() {
        // The cache key is built from the logged-in user's id and the event's coupon id, so each
        // user has a separate entry per coupon.
        String key = "" + (UserPrefs.getUserInfo(this).getUserId() + eventItem.getCouponId());
        // An empty string from the read means nothing is cached; the check below skips decoding in
        // that case.
        String value = UserPrefs.read(this, "myTaltatoCachecache", key);
        // Any decode, parse or number-format failure is swallowed here, so a bad cache entry never
        // stops the network request below.
        try {
            if (!"".equals(value)) {
                // The cached text is decoded with the user's name as an argument, then parsed as a
                // ResponseBody whose content holds the Coupon JSON.
                ResponseBody response = JSON.parseObject(CryptoUtil.decode(this, UserPrefs.getUserInfo(this).getUserName(), value), ResponseBody.class);
                // Only a flag of "1" counts as a usable cached response; any other flag leaves the
                // screen empty until the network reply.
                if ("1".equals(response.getFlag())) {
                    coupon = JSON.parseObject(response.getContent(), Coupon.class);
                    bindCoupon();
                    // 加载完缓存数据后仍然去请求网络
                }
            }
        } catch (Exception e) {
        }
        // Runs on a cache hit, on a miss and after a swallowed error, so cached data is only shown
        // until fresh data arrives.
        loadDetail();
    }

    /**
     * @Description: B 请求网络获取券详情
     */
    private void loadDetail() {
        ((TextView) findViewById(R.id.tv_main_title)).setText("约乐券");
        // The event title comes from the intent data, so it shows before any coupon is loaded.
        tv_event_title.setText(eventItem.getTemplateName());
        RequestParams params = new RequestParams();
        // The request JSON is assembled by hand with couponId written unquoted, e.g.
        // {"couponId":15} when the coupon id is 15.
        params.add("json", "{\"couponId\":" + eventItem.getCouponId() + "}");
        ApiClient.post(this, "client/myEnrolEventlDetail", params, new CouponResponseHandler(this));
    }

    /**
     * @Description: C 显示券信息
     */
    private void bindCoupon() {
        tv_quan_password.setText(coupon.getCouponCode());
        tv_event_price.setText(coupon.getCouponPrice());
        // A null child flag leaves the people-type text as it was.
        if (coupon.getIsChidren() != null) {
            tv_peopletype.setText(coupon.getIsChidren() ? "儿童" : "成人");
        }
        // For a parent code of 2: with no enjoy time it shows a range, e.g. "activeTime-holdTime",
        // each formatted with patt; with an enjoy time it shows only that date. Any other code
        // shows the hold time alone. A non-numeric code throws NumberFormatException.
        if (2 == Integer.parseInt(coupon.getFatherPublicCode())) {
            if (coupon.getEnjoyTime() == null) {
                tv_valid_time.setText(DateTimeHelper.getDateFormat(coupon.getActiveTime(), patt) + "-" + DateTimeHelper.getDateFormat(coupon.getHoldTime(), patt));
            } else {
                tv_valid_time.setText(DateTimeHelper.getDateFormat(coupon.getEnjoyTime(), patt));
            }
        } else {
            tv_valid_time.setText(DateTimeHelper.getDateFormat(coupon.getHoldTime(), patt));
        }
        // Statuses 0 to 5 each map to a label, and 5 clears it. Any other number leaves the
        // previous text unchanged.
        switch (Integer.parseInt(coupon.getCouponStatus())) {
            case 0:
                tv_isusequan.setText("待付款");
                break;
            case 1:
                tv_isusequan.setText("未使用");
                break;
            case 2:
                tv_isusequan.setText("已使用");
                break;
            case 3:
                tv_isusequan.setText("退款中");
                break;
            case 4:
                tv_isusequan.setText("已退款");
                break;
            case 5:
                tv_isusequan.setText("");
                break;
        }
    }

    /*******************************************click*************************************************/
    private void bindClickListeners() {
        findViewById(R.id.tv_look_order).setOnClickListener(this);// 查看订单
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_look_order:
                // The order screen receives the same event under the key "myActivity", not
                // "event".
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("myActivity", eventItem);
                startActivity(intent);
                break;
        }
    }

}
