/*
 * Shows the details of one order. onCreate reads the activity summary and two flags from the
 * launching intent and looks up the views once. Every onResume posts the enroll id to the
 * order-detail endpoint, with a handler built from this activity. The public static accessors let
 * outside code store the fetched Enroll with setEnroll and then call refreshEnrollDetail. That
 * redraws prices, contacts, participant rows, the coupon list, the payment countdown and the
 * refund/cancel button. Clicks either navigate to another screen or open a cancel dialog that
 * leads to updatePayStatus.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.view.ListViewExpanded;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.OrderCountdownTimer;
import unnamed.CouponItemClickListener;
import unnamed.CouponItemLongClickListener;
import unnamed.OrderDetailHandler;
import unnamed.OrderCancelConfirmListener;
import unnamed.OrderCancelHandler;
import unnamed.DateTimeHelper;
import unnamed.DialogUtils;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.CryptoUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Read from the "nopay" extra. Only when it is true does initViews look up payNowButton,
	 * countDownText and payDateText, so those fields are null on a paid order and must only be
	 * used on the unpaid path.
	 */
	private boolean noPay;// 判断 待支付
	
	private ImageView activityPicImage;// 活动图片
	private TextView eventTypeText;// 活动类型
	private TextView activityTitleText;// 活动标题
	private TextView destinationText;// 活动地点
	private TextView deadLineText;// 过期时间
	private TextView payDateText;// 支付期限

	private RelativeLayout yueleqLayout;// 优乐券layout
	private TextView yueleqDateText;// 使用日期

	private TextView applyNameText;// 幽乐券数量

	private TextView eventPriceText;// 活动单价
	private TextView priceText;// 总计
	private TextView nicknameText;// 联系人
	private TextView contactsTelText;// 联系人电话
	private TextView orderNumText;// 订单号
	private TextView orderDateText;// 下单日期
	private TextView unfoldText;// 展开 更多
	private TextView payNowButton;// 立即支付
	private TextView countDownText;// 支付倒计时
	private LinearLayout waitPayLayout; // 待支付父布局
	private LinearLayout lineLayout;// 支持退款布局
	private LinearLayout support1Layout;// 支持随时退款
	private LinearLayout support2Layout;// 支持过期退款
	private View supportView;
	private LinearLayout unfoldFewerLayout;
	private LinearLayout simpleLayout;
	private LinearLayout joinPeopleLayout;
	private LinearLayout diverRemarkLayout;
	private LinearLayout remarkLayout;
	private TextView remarkText;
	private LinearLayout dirverLayout;
	private View dirverView;
	private View yueleqView;
	private TextView isDriverText;

	private TextView refundButton;// 申请退款 按钮
	private ListViewExpanded couponListView;
	private CouponAdapter couponAdapter;
	private ImageView unfoldImage;
	/**
	 * Drives the one-hour payment countdown. bindEnrollDetail cancels it before starting a new
	 * one, and onDestroy cancels it, so at most one instance ticks.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Flipped by the unfold row in onClick. CouponAdapter.getCount reads it to choose between the
	 * first five coupons and all of them.
	 */
	private boolean expanded; // 是否展开
	/**
	 * Read from the "isCancelOrder" extra. When true, status -1 or 2 leaves the refund button as
	 * bound instead of relabelling it to cancel.
	 */
	private boolean isCancelOrder;// 是否取消订单
	
	/**
	 * Rebuilt on every bind from the order's coupons. It decides whether refund is offered and is
	 * sent as JSON to the refund screen.
	 */
	private ArrayList<Coupon> filtrateCoupons = new ArrayList<Coupon>();// 可退款的优乐券

	/**
	 * Set once in onCreate from the intent and never null-checked afterwards. Its enroll id keys
	 * the detail request, and getNeedRoster chooses between participant rows and the simple
	 * layout.
	 */
	private MyActivity myActivity;
	/**
	 * Null until setEnroll is called. bindEnrollDetail, updatePayStatus and the refund and pay
	 * clicks all dereference it, so they depend on the detail response having arrived.
	 */
	private Enroll enroll;

	/**
	 * These static accessors take an instance and expose its private views and data to code
	 * outside the class, for example objects constructed with this activity.
	 */
	public static TextView getCountDownText(OrderDetailActivity orderDetailActivity){
		return orderDetailActivity.countDownText;
	}
	
	/**
	 * Stores the order and returns it. Nothing is redrawn until refreshEnrollDetail is called
	 * afterwards.
	 */
	public static Enroll setEnroll(OrderDetailActivity orderDetailActivity, Enroll enroll){
		orderDetailActivity.enroll = enroll;
		return orderDetailActivity.enroll;
	}

	public static TextView getPayNowButton(OrderDetailActivity orderDetailActivity) {
		return orderDetailActivity.payNowButton;
	}

	public static TextView getPayDateText(OrderDetailActivity orderDetailActivity) {		
		return orderDetailActivity.payDateText;
	}

	public static Enroll getEnroll(OrderDetailActivity orderDetailActivity) {
		return orderDetailActivity.enroll;
	}

	public static MyActivity getMyActivity(OrderDetailActivity orderDetailActivity) {
		return orderDetailActivity.myActivity;
	}

	/**
	 * Redraws every order-dependent view. It needs enroll to be set first.
	 */
	public static void refreshEnrollDetail(OrderDetailActivity orderDetailActivity) {
		orderDetailActivity.bindEnrollDetail();
	}

	/**
	 * 取消订单
	 */
	public static void updatePayStatusFor(OrderDetailActivity orderDetailActivity) {
		// Posts the cancellation for the current enroll, so enroll must already be set.
		orderDetailActivity.updatePayStatus();
	}

	public static LinearLayout getWaitPayLayout(OrderDetailActivity orderDetailActivity) {		
		return orderDetailActivity.waitPayLayout;
	}

	public static TextView getRefundButton(OrderDetailActivity orderDetailActivity) {
		return orderDetailActivity.refundButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		((TextView) findViewById(R.id.tv_main_title)).setText("订单详情");
		// initViews calls getNeedRoster on this without a null check, so the extra is required.
		myActivity = (MyActivity) getIntent().getSerializableExtra(
				"myActivity");
		noPay = getIntent().getBooleanExtra("nopay", false);
		isCancelOrder = getIntent().getBooleanExtra("isCancelOrder", false);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on every resume, so status changes made on the pay or refund screens show
		// up when the user comes back.
		requestOrderDetail();
	}

	private void initViews() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		activityPicImage = (ImageView) findViewById(R.id.iv_activities_item_pic);
		eventTypeText = (TextView) findViewById(R.id.tv_event_type);
		activityTitleText = (TextView) findViewById(R.id.tv_list_activities_title);
		destinationText = (TextView) findViewById(R.id.tv_destination);
		deadLineText = (TextView) findViewById(R.id.tv_list_dead_line);
		yueleqLayout = (RelativeLayout) findViewById(R.id.rl_yueleq);
		yueleqDateText = (TextView) findViewById(R.id.tv_yueleq_date);
		couponListView = (ListViewExpanded) findViewById(R.id.lve_yueleqs);
		couponAdapter = new CouponAdapter();
		couponListView.setAdapter(couponAdapter);
		applyNameText = (TextView) findViewById(R.id.tv_apply_name);
		eventPriceText = (TextView) findViewById(R.id.tv_event_price);
		priceText = (TextView) findViewById(R.id.tv_price);
		nicknameText = (TextView) findViewById(R.id.tv_taltato_nickname);
		contactsTelText = (TextView) findViewById(R.id.tv_contacts_tel);
		orderNumText = (TextView) findViewById(R.id.tv_order_num);
		orderDateText = (TextView) findViewById(R.id.tv_order_date);
		refundButton = (TextView) findViewById(R.id.tv_applyfor_tuik);
		// The same button serves as "apply for refund" and as "cancel order". onClick decides
		// which by the order status.
		refundButton.setOnClickListener(this);
		// 申请退款
		waitPayLayout = (LinearLayout) findViewById(R.id.ll_wait_pay);
		lineLayout = (LinearLayout) findViewById(R.id.linel1);
		support1Layout = (LinearLayout) findViewById(R.id.ll_support1);
		support2Layout = (LinearLayout) findViewById(R.id.ll_support2);
		supportView = findViewById(R.id.view_support);
		yueleqView = findViewById(R.id.view_yueleq_f);
		unfoldFewerLayout = (LinearLayout) findViewById(R.id.ll_unfold_fewer);
		simpleLayout = (LinearLayout) findViewById(R.id.ll_simple_j);
		joinPeopleLayout = (LinearLayout) findViewById(R.id.ll_joinpepolp_list);
		unfoldImage = (ImageView) findViewById(R.id.iv_unfold_fewer);
		unfoldText = (TextView) findViewById(R.id.tv_unfold_fewer);

		diverRemarkLayout = (LinearLayout) findViewById(R.id.ll_diver_beiz);
		remarkLayout = (LinearLayout) findViewById(R.id.ll_beiz);
		dirverLayout = (LinearLayout) findViewById(R.id.ll_dirver);
		dirverView = findViewById(R.id.view_dirverf);
		remarkText = (TextView) findViewById(R.id.tv_beizu_content);
		isDriverText = (TextView) findViewById(R.id.tv_isdirver);
		unfoldFewerLayout.setOnClickListener(this);

		// Pay controls exist only for unpaid orders. The coupon-date row and the refund button are
		// hidden for them here.
		if (noPay) {
			payNowButton = (TextView) findViewById(R.id.btn_pay_now);
			payNowButton.setOnClickListener(this);
			countDownText = (TextView) findViewById(R.id.tv_count_down);
			yueleqLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			payDateText = (TextView) findViewById(R.id.tv_pay_date);
		} else {
			refundButton.setVisibility(View.VISIBLE);
			yueleqLayout.setVisibility(View.VISIBLE);
		}
		// Roster events get one row per participant in bindEnrollDetail, so the simple layout is
		// hidden for them.
		if (myActivity.getNeedRoster()) {
			simpleLayout.setVisibility(View.GONE);
		} else {
			simpleLayout.setVisibility(View.VISIBLE);
		}
		bindActivityInfo();
	}

	/**
	 * 绑定活动信息
	 */
	private void bindActivityInfo() {
		// The logo path is relative and is joined to ApiClient.baseUrl. default_pic is shown if
		// loading fails.
		Picasso.with(this)
				.load(ApiClient.baseUrl + myActivity.getLogoMin())
				.error(R.drawable.default_pic).into(activityPicImage);
		// A null father public code is parsed as "0". The resolved type text is trimmed, and the
		// type label is hidden when it equals "体验".
		String typestr = CryptoUtil.getEventType(this, Integer
				.parseInt(myActivity.getFatherPublicCode() == null ? "0"
						: myActivity.getFatherPublicCode())).trim();
		if (typestr.equals("体验")) {
			eventTypeText.setVisibility(View.GONE);
		} else {
			eventTypeText.setText(typestr);
		}
		activityTitleText.setText(myActivity.getEventName());
		destinationText.setText(myActivity.getDestination());
		deadLineText.setText(myActivity.getTimeName());
		findViewById(R.id.rl1).setOnClickListener(this);
	}

	private void bindEnrollDetail() {
		deadLineText.setText(enroll.getTimeName());
		// The quantity is the coupon count; for example, 3 coupons display as "3份".
		applyNameText.setText(enroll.getCouponList().size() + "份");
		eventPriceText.setText("￥" + CryptoUtil.isRetainDecimals(enroll.getAdultPrice()));
		priceText.setText(enroll.getTotalMoney() + "");
		nicknameText.setText(enroll.getLinkMan());
		contactsTelText.setText(enroll.getLinkPhone());
		orderNumText.setText(enroll.getOrderNum());
		orderDateText.setText(DateTimeHelper.getDateFormat(enroll.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));

		// The adapter shows only five coupons while collapsed, so the toggle appears only with six
		// or more; exactly five shows all of them with no toggle.
		if (enroll.getCouponList().size() > 5) {
			unfoldFewerLayout.setVisibility(View.VISIBLE);
			yueleqView.setVisibility(View.VISIBLE);
		} else {
			unfoldFewerLayout.setVisibility(View.GONE);
			yueleqView.setVisibility(View.GONE);
		}
		couponAdapter.setData(enroll.getCouponList());

		// 是否待支付
		if (noPay) {
			// 下单后一小时内可支付，计算剩余时间
			long remaining = enroll.getCreateTime().getTime() + 60 * 60 * 1000 - new Date().getTime();
			// Each resume rebinds. Without this cancel, an older timer would keep updating the
			// same countdown text alongside the new one.
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			// One second or less, including negative values after the hour has passed, counts as
			// expired: the pay button is greyed and disabled, and the timeout message replaces the
			// countdown.
			if (remaining > 1000) {
				countDownTimer = new OrderCountdownTimer(this, remaining, 1000).start();
			} else {
				payNowButton.setBackgroundResource(R.drawable.bg_cdcdcd_3);
				payNowButton.setEnabled(false);
				payDateText.setVisibility(View.GONE);
				countDownText.setText("超时未支付,订单已被取消");
			}
			waitPayLayout.setVisibility(View.VISIBLE);
		}

		if (myActivity.getNeedRoster()) {
			// Cleared first so that a rebind after resume does not append the same participants
			// again.
			joinPeopleLayout.removeAllViews();
			int joinPeopleSize = enroll.getCouponList() == null ? 0 : enroll.getCouponList().size();
			for (int i = 0; i < joinPeopleSize; i++) {
				Coupon joinPeopleEntity = enroll.getCouponList().get(i);
				// 显示信息
				View itemView = getLayoutInflater().inflate(R.layout.item_orderdetail_applaypeople, null);
				TextView applayNameText = (TextView) itemView.findViewById(R.id.tv_applay_name);
				TextView virginImg = (TextView) itemView.findViewById(R.id.tv_virgin_img);
				TextView applayIdcardText = (TextView) itemView.findViewById(R.id.tv_applay_idcard);
				TextView applayPriceText = (TextView) itemView.findViewById(R.id.tv_applay_price);
				View view = itemView.findViewById(R.id.view_appaly_f);
				applayNameText.setText(joinPeopleEntity.getRealName());
				// Coupon type "0" shows the tv_virgin_img marker; any other value hides it.
				if ("0".equals(joinPeopleEntity.getCouponType())) {
					virginImg.setVisibility(View.VISIBLE);
				} else {
					virginImg.setVisibility(View.GONE);
				}
				applayIdcardText.setText(joinPeopleEntity.getIdcard());
				applayPriceText.setText("￥" + joinPeopleEntity.getCouponPrice());
				// The last participant row hides its divider view.
				if (i == joinPeopleSize - 1) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
				joinPeopleLayout.addView(itemView);
			}
			// This section shares the non-empty remark test used for remarkLayout below, so both
			// are shown or hidden together.
			if (enroll.getRemark() != null && !"".equals(enroll.getRemark())) {
				diverRemarkLayout.setVisibility(View.VISIBLE);
			} else {
				diverRemarkLayout.setVisibility(View.GONE);
			}
			// Vehicle "1" shows the driver row, with "是" or "否" taken from getIsDrive.
			if ("1".equals(enroll.getVehicle())) {
				// 可提供车辆
				dirverLayout.setVisibility(View.VISIBLE);
				dirverView.setVisibility(View.VISIBLE);
				isDriverText.setText(enroll.getIsDrive() ? "是" : "否");
			} else {
				dirverLayout.setVisibility(View.GONE);
				dirverView.setVisibility(View.GONE);
			}
			if (enroll.getRemark() != null && !"".equals(enroll.getRemark())) {
				remarkLayout.setVisibility(View.VISIBLE);
				remarkText.setText(enroll.getRemark());
			} else {
				remarkLayout.setVisibility(View.GONE);
			}
		}
		
		// 筛选可申请退款的优乐券
		filtrateCoupons.clear(); // 清空
		// Orders with template type "1" leave the list empty. Otherwise a coupon qualifies if its
		// status is "1"; or status "3" with exit status "2" or "4"; or status "4" when the coupon
		// allows refund on expiry or at any time, or when the order's exit deadline is still
		// ahead.
		if (!"1".equals( enroll.getTemplateType())) {
		    for (int i = 0;i < enroll.getCouponList().size();i ++) {
		    	Coupon coupon = enroll.getCouponList().get(i);
		    	// 未使用, 或退款失败
		    	if ("1".equals(coupon.getCouponStatus()) || (("3".equals(coupon.getCouponStatus()) 
		    					&& ("2".equals(coupon.getExitStatus()) || "4".equals(coupon.getExitStatus()))))) {	    		
		    		filtrateCoupons.add(coupon);
		    	} else if ("4".equals(coupon.getCouponStatus())) { // 已过期
		    		if (coupon.getRefundExpire() || coupon.getRefundAnyTime()){
		    			filtrateCoupons.add(coupon);
		    		} else {
		    			if (enroll.getEndExitDate() != null &&
		    					enroll.getEndExitDate().getTime() > new Date().getTime()){
		    				filtrateCoupons.add(coupon);
		    			}
		    		}
		    	}
		    }
		}
		
		// && binds tighter than ||, so the support row hides when neither refund flag is set, or
		// whenever the template type is "1". Example: anytime false, expire true, type "1" gives
		// hidden.
		if (!enroll.getRefundAnytime() && !enroll.getRefundExpire()
				|| "1".equals(enroll.getTemplateType())) {
			lineLayout.setVisibility(View.GONE);
			supportView.setVisibility(View.GONE);
		} else {
			lineLayout.setVisibility(View.VISIBLE);
			supportView.setVisibility(View.VISIBLE);
		}
		// The two support badges follow their own flags, whatever the template type.
		if (enroll.getRefundExpire()) {
			support2Layout.setVisibility(View.VISIBLE);
		} else {
			support2Layout.setVisibility(View.GONE);
		}

		if (enroll.getRefundAnytime()) {
			support1Layout.setVisibility(View.VISIBLE);
		} else {
			support1Layout.setVisibility(View.GONE);
		}

		if (null != enroll.getHoldTime()) {
			yueleqDateText.setText("使用日期至"
							+ DateTimeHelper.getDateFormat(
									enroll.getHoldTime(), "yyyy-MM-dd"));
		}

		// 是否能显示申请退款
		if (null != enroll.getAdultPrice()
				&& Double.valueOf(enroll.getAdultPrice()) > 0 && !noPay) {
			// This is the default visibility: shown for a positive adult price on a paid order.
			// The status switch below can override it.
			refundButton.setVisibility(View.VISIBLE);
		} else {
			refundButton.setVisibility(View.GONE);
		}
		// 订单状态
		int enrolol_status = Integer.parseInt(enroll.getStatus() == null ? "-1" : enroll.getStatus());
		LogUtils.i("yjp_enrololStatus:"
				+ (enroll.getStatus() == null ? "-1" : enroll.getStatus()));
		switch (enrolol_status) {
		// Here the button reads "取消订单" (cancel order). onClick applies the same status test and
		// opens the confirm dialog instead of the refund form.
		case -1:
		case 2:
			if (!isCancelOrder) {
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("取消订单");
			}
			break;
		// For status 0 or 1, refund is offered when there are refundable coupons and either refund
		// flag is set, or when the exit deadline is still ahead. Example: two refundable coupons,
		// both flags false, deadline tomorrow gives a visible button through the second branch.
		case 0:
		case 1:

			waitPayLayout.setVisibility(View.GONE);
		
			// 包含可退款的优乐券， 支持退款
			if (filtrateCoupons.size() > 0
					&& (enroll.getRefundAnytime() || enroll.getRefundExpire())) {
				refundButton.setVisibility(View.VISIBLE);
			} else if (null != enroll.getEndExitDate()
					&& new Date().getTime() < enroll.getEndExitDate().getTime()) {
				// 还未过退款截止日期
				refundButton.setVisibility(View.VISIBLE);
			} else {
				// With no refund route left, refundable coupons on an order whose total is zero or
				// less get the "取消订单" label. Otherwise the button stays visible but is greyed and
				// disabled.
				if (filtrateCoupons.size() > 0 && enroll.getTotalMoney() <= 0) {
					refundButton.setVisibility(View.VISIBLE);
					refundButton.setText("取消订单");
				} else  {
					// 无支持退款
					refundButton.setVisibility(View.VISIBLE);
					refundButton.setEnabled(false);
					refundButton.setBackgroundResource(R.drawable.bg_cdcdcd_3);
				}

			}

			break;
		// For status 5 or 6, refund needs refundable coupons plus either flag or a future exit
		// deadline; otherwise the button is shown disabled.
		case 5:
		case 6:
			waitPayLayout.setVisibility(View.GONE);
			// 包含可退款的优乐券， 支持退款
			if (filtrateCoupons.size() > 0
					&& (enroll.getRefundAnytime() || enroll.getRefundExpire()
							|| (null != enroll.getEndExitDate() && enroll
									.getEndExitDate().getTime() > new Date()
									.getTime()))) {
				refundButton.setVisibility(View.VISIBLE);
			} else {
				// 无支持退款
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setEnabled(false);
				refundButton.setBackgroundResource(R.drawable.bg_cdcdcd_3);
			}
			break;
		// Status 3 or 4 hides the button entirely.
		case 3:
		case 4:
			refundButton.setVisibility(View.GONE);
			break;
		// Any other status keeps the earlier visibility but greys out and disables the button.
		default:
			refundButton.setEnabled(false);
			refundButton.setBackgroundResource(R.drawable.bg_cdcdcd_3);
			break;
		}

		// An enroll status of "3" or "4" hides the button, whatever the switch above decided.
		if ("3".equals(enroll.getEnrollStatus())
				|| "4".equals(enroll.getEnrollStatus())
				|| "3".equals(enroll.getEnrollStatus())) {
			refundButton.setVisibility(View.GONE);
		}

		// The listeners are built from this activity and set again on each bind.
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		couponListView.setOnItemLongClickListener(new CouponItemLongClickListener(this));
	}

	private void requestOrderDetail() {
		RequestParams params = new RequestParams();
		// The JSON is built by concatenation with the id unquoted; for example, id 42 gives
		// {"enrollId":42}.
		params.add("json", "{\"enrollId\":" + myActivity.getEnrollId() + "}");

		LogUtils.i("yjp_josn:" + params.toString());

		// OrderDetailHandler is constructed with this activity to process the response.
		ApiClient.post(this, "client/myEnrolEventlDetailByEnrolId", params,
				new OrderDetailHandler(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ib_back: // 返回
			finish();
			break;
		// The event id is sent as a string extra; the intent is started at the end of onClick.
		case R.id.rl1:// 查看详情
			intent = new Intent(this, EventDateilNewActivity.class);
			intent.putExtra("eventID", "" + myActivity.getEventId());
			break;
		// A null or negative status, or status 2, means cancellation and opens a two-button
		// confirm dialog. Any other status opens the refund form with the enroll id, the
		// refundable coupons as fastjson text, and the roster flag.
		case R.id.tv_applyfor_tuik: // 申请退款
			// 显示“取消订单” 直接确认，不需要输入退款信息
			if (Integer.parseInt(enroll.getStatus() == null ? "-1" : enroll
					.getStatus()) < 0
					|| Integer.parseInt(enroll.getStatus()) == 2) { // 取消订单
				DialogUtils.showTwoButtonDialog(this, true, "确定要取消该订单吗?",
						"取消", "确定", new OrderCancelConfirmListener(this));
			} else {
				intent = new Intent(this, RefundApplicationActivity.class);
				intent.putExtra("enrollID", "" + enroll.getEnrollId());
				// The hold time is passed only when it is set.
				if (null != enroll.getHoldTime()) {
					// The hold time is passed as epoch milliseconds.
					intent.putExtra("enrollDate", enroll.getHoldTime().getTime());
				}
				intent.putExtra("filtrateCoupons", JSON.toJSONString(filtrateCoupons));
				intent.putExtra("needRoster", myActivity.getNeedRoster());
			}
			break;
		case R.id.btn_pay_now: // 立即支付
			intent = new Intent(this, PayChooserActivity.class);
			// The payment chooser receives the whole order and the activity summary.
			intent.putExtra("data", enroll);
			intent.putExtra("myActivity", myActivity);
			break;
		case R.id.ll_unfold_fewer: // 展开 收起
			if (expanded) { // 展开状态
				expanded = false;
				unfoldImage.setImageResource(R.drawable.unfold);
				unfoldText.setText("展开");
			} else {
				expanded = true;
				unfoldImage.setImageResource(R.drawable.fewer);
				unfoldText.setText("收起");
			}
			// Toggling only changes what getCount returns, so this notification is what makes the
			// list grow or shrink.
			couponAdapter.notifyDataSetChanged();
			break;
		}
		// Only the navigation branches create an intent. Back, the dialog and the toggle leave it
		// null.
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Lists the order's coupons. It reads the outer expanded flag and the activity's roster
	 * setting, and getItem and getItemId both return the position.
	 */
	class CouponAdapter extends BaseAdapter {

		private List<Coupon> couponList = new ArrayList<Coupon>();

		public void setData(List<Coupon> couponList) {
			this.couponList = couponList;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Collapsed, the count is the smaller of the list size and 5; expanded, it is the full
			// size. Example: 8 coupons give 5 collapsed and 8 expanded; 3 coupons give 3 either
			// way.
			int num = 5;
			if (expanded) { // 展开状态
				num = couponList.size();
			} else {
				if (couponList.size() <= 5) {
					num = couponList.size();
				}
			}
			return num;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is reused only if it carries a ViewHolder tag. Otherwise it is inflated and
			// its child lookups are cached in a new holder.
			if (convertView == null || convertView.getTag() == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_taltato_quanp, null);
				viewHolder.passwordText = (TextView) convertView.findViewById(R.id.tv_password);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_quan_password);
				viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_isusequan);
				viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_left_icon);
				viewHolder.virginText = (TextView) convertView.findViewById(R.id.tv_virgin_img);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.nameText.setText("" + 
					CryptoUtil.getFormatCode(couponList.get(position).getCouponCode()));
			// Reset on every bind because a recycled row may still show the marker from an earlier
			// coupon.
			viewHolder.virginText.setVisibility(View.GONE);
			if (getMyActivity(OrderDetailActivity.this).getNeedRoster()) {
				// The row number is zero-padded to two digits: position 0 shows "01" and position
				// 9 shows "10". Roster events append the participant name; others append "密码".
				viewHolder.passwordText.setText((position<9 ? "0"+(position+1) : (position+1))+ couponList.get(position).getRealName());
				if ("0".equals(couponList.get(position).getCouponType())) { // 0 处女
					viewHolder.virginText.setVisibility(View.VISIBLE);
				}
			}else {
				viewHolder.passwordText.setText((position<9 ? "0"+(position+1) : (position+1))+ "密码");
			}
			// 0、1：未使用，2：已使用，3：退款，4：已过期，其它：已取消
			viewHolder.leftIcon.setVisibility(View.INVISIBLE);
			// Statuses 0 and 1 both read as unused. Status 3 branches on exit status: 0 or 1 means
			// refunding, 2 or 4 means refund failed, and 3 means refunded.
			switch (Integer.parseInt(couponList.get(position).getCouponStatus())) {
			case 0:
				viewHolder.statusText.setText("未使用");
				viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_7e));
				break;
			case 1:// 未使用
				viewHolder.statusText.setText("未使用");
				viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_7e));
				break;
			case 2:// 已使用
				viewHolder.statusText.setText("已使用");
				viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_80));
				break;
			case 3:
				switch (Integer.parseInt(couponList.get(position).getExitStatus())) {
				case 0:
					viewHolder.statusText.setText("退款中");
					viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_f3));
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					break;
				case 1:
					viewHolder.statusText.setText("退款中");
					viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_f3));
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					break;
				case 2:
					viewHolder.statusText.setText("退款失败");
					viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_ff5151));
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					break;
				case 3:// 已退款
					viewHolder.statusText.setText("已退款");
					viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_7e));
					break;
				case 4:
					viewHolder.statusText.setText("退款失败");
					viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_ff5151));
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					break;
				}
				break;
			case 4:
				viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_79));
				viewHolder.statusText.setText("已过期");
				break;
			default:
				viewHolder.statusText.setTextColor(getResources().getColor(R.color.color_79));
				viewHolder.statusText.setText("已取消");
				break;
			}
			return convertView;
		}

		class ViewHolder {
			TextView passwordText;
			TextView nameText;
			TextView statusText;
			TextView virginText;
			ImageView leftIcon;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates views after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 取消订单
	 */
	private void updatePayStatus() {
		RequestParams params = new RequestParams();
		// Sends status 3 with the enroll id. OrderCancelHandler is given this activity to handle
		// the reply.
		params.add("json", "{\"status\":3,\"enrollId\":"
				+ enroll.getEnrollId() + "}");
		ApiClient.post(this, "client/updatePayStatus", params,
				new OrderCancelHandler(this));
	}
}
