/*
 * Lets the user pick which coupons of one enrollment to refund and why, then posts the refund
 * request. onCreate reads the coupon list (as JSON), the roster flag, the enrollment id and the
 * enrollment date from the launching intent and binds them to the list adapter. It then posts the
 * enrollment id to client/findIsRefundFree with a RefundRateResponseHandler. The list's item and
 * checkbox listeners and the response handlers are separate classes that reach this activity's
 * private state through the static accessors, so refundTotal, refundRate, checkedStates and
 * selectedCouponIds are shared with them. submitRefund sends the chosen coupon ids, the enrollment
 * id and the reason to client/applyRefund.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.SubmitBean;
import com.taltato.app.view.ListViewExpanded;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.DateTimeHelper;
import unnamed.RefundApplicationLayoutListener;
import unnamed.RefundCouponClickListener;
import unnamed.RefundCouponItemClickListener;
import unnamed.RefundRateResponseHandler;
import unnamed.RefundSubmitResponseHandler;
import unnamed.DialogUtils;

public class RefundApplicationActivity extends BaseActivity implements View.OnClickListener {

	private View rootView;
	private ScrollView scrollView;
	private ListViewExpanded listView;

	private TextView validDateText;// 有效期
	private TextView totalText;// 退款合计

	private RadioButton reasonRadio1;
	private RadioButton reasonRadio2;
	private RadioButton reasonRadio3;
	private RadioButton reasonRadio4;
	private RadioButton reasonRadio5;

	private EditText otherReasonEdit;

	private TextView sureButton;
	private String reason = "";// 退款原因
	private int selectedReasonId;// 退款原因ID

	/**
	 * Ids sent on submit; submitRefund refuses to post while this is empty. Nothing in this class
	 * adds to it; the outside listeners reach it through getSelectedCouponIds.
	 */
	private List<Long> selectedCouponIds = new ArrayList<Long>();// 选择退款的优惠券
	private List<Coupon> coupons = new ArrayList<Coupon>();// 优惠券

	private boolean needRoster;// 是否记名
	private long enrollDate;// 报名日期
	private String enrollId;// 报名ID

	private RefundCouponAdapter adapter;

	/**
	 * Running refund sum shown in totalText. It starts at 0 and changes only through
	 * addRefundTotal and subtractRefundTotal.
	 */
	private double refundTotal = 0;// 退款总额
	private TextView refundRateText;// 退款比例

	private double refundRate;// 退款比例

	/**
	 * Checked flag per list position, read by the adapter on every bind; positions never set read
	 * as false.
	 */
	private SparseBooleanArray checkedStates = new SparseBooleanArray();

	// Accessors used by the listener and response handler classes
	public static double subtractRefundTotal(RefundApplicationActivity activity, double amount) {
		return activity.refundTotal -= amount;
	}

	public static View getRootView(RefundApplicationActivity activity) {
		return activity.rootView;
	}

	public static double addRefundTotal(RefundApplicationActivity activity, double amount) {
		return activity.refundTotal += amount;
	}

	public static ScrollView getScrollView(RefundApplicationActivity activity) {
		return activity.scrollView;
	}

	/**
	 * Returns the argument, so the call can also be used as an expression.
	 */
	public static double setRefundRate(RefundApplicationActivity activity, double refundRate) {
		activity.refundRate = refundRate;
		return refundRate;
	}

	public static EditText getOtherReasonEdit(RefundApplicationActivity activity) {
		return activity.otherReasonEdit;
	}

	public static SparseBooleanArray getCheckedStates(RefundApplicationActivity activity) {
		return activity.checkedStates;
	}

	public static List<Coupon> getCoupons(RefundApplicationActivity activity) {
		return activity.coupons;
	}

	/**
	 * Returns the live field, typed as a raw List; anything a caller adds changes what
	 * submitRefund sends.
	 */
	public static List getSelectedCouponIds(RefundApplicationActivity activity) {
		return activity.selectedCouponIds;
	}

	public static double getRefundRate(RefundApplicationActivity activity) {
		return activity.refundRate;
	}

	public static double getRefundTotal(RefundApplicationActivity activity) {
		return activity.refundTotal;
	}

	public static TextView getTotalText(RefundApplicationActivity activity) {
		return activity.totalText;
	}

	public static RefundCouponAdapter getAdapter(RefundApplicationActivity activity) {
		return activity.adapter;
	}

	public static TextView getRefundRateText(RefundApplicationActivity activity) {
		return activity.refundRateText;
	}

	public static boolean isNeedRoster(RefundApplicationActivity activity) {
		return activity.needRoster;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_application);
		rootView = findViewById(R.id.root_view);
		findViewById(R.id.ib_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_main_title)).setText("申请退款");

		// The extra is a JSON array parsed into Coupon objects, replacing the empty list the field
		// started with.
		String json = getIntent().getStringExtra("filtrateCoupons");
		coupons = JSON.parseArray(json, Coupon.class);
		needRoster = getIntent().getBooleanExtra("needRoster", false);
		enrollId = getIntent().getStringExtra("enrollID");
		enrollDate = getIntent().getLongExtra("enrollDate", 0);

		validDateText = (TextView) findViewById(R.id.tv_yueleq_validdate);
		totalText = (TextView) findViewById(R.id.tv_refund_total);

		scrollView = (ScrollView) findViewById(R.id.scrollview);

		adapter = new RefundCouponAdapter();
		listView = (ListViewExpanded) findViewById(R.id.lve_yueleqs);
		listView.setAdapter(adapter);

		reasonRadio1 = (RadioButton) findViewById(R.id.cb_liy1);
		reasonRadio2 = (RadioButton) findViewById(R.id.cb_liy2);
		reasonRadio3 = (RadioButton) findViewById(R.id.cb_liy3);
		reasonRadio4 = (RadioButton) findViewById(R.id.cb_liy4);
		reasonRadio5 = (RadioButton) findViewById(R.id.cb_liy5);
		otherReasonEdit = (EditText) findViewById(R.id.et_other_liy);

		sureButton = (TextView) findViewById(R.id.btn_sure);
		refundRateText = (TextView) findViewById(R.id.tv_refund_rate);

		reasonRadio1.setOnClickListener(this);
		reasonRadio2.setOnClickListener(this);
		reasonRadio3.setOnClickListener(this);
		reasonRadio4.setOnClickListener(this);
		reasonRadio5.setOnClickListener(this);

		sureButton.setOnClickListener(this);

		findViewById(R.id.ll1).setOnClickListener(this);
		findViewById(R.id.ll2).setOnClickListener(this);
		findViewById(R.id.ll3).setOnClickListener(this);
		findViewById(R.id.ll4).setOnClickListener(this);
		findViewById(R.id.ll5).setOnClickListener(this);

		// Runs on each global layout pass of rootView's tree, not only once.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RefundApplicationLayoutListener(this));
		// bindData needs adapter, listView, validDateText and totalText already assigned, so it
		// must follow the findViewById calls; the rate request goes out last.
		bindData();
		loadRefundFree();
	}

	private void bindData() {
		adapter.setData(coupons);
		validDateText.setText(DateTimeHelper.getDateFormat(enrollDate, "yyyy年MM月dd日"));

		// One decimal place; refundTotal is still 0 at this point, so the label starts as ￥0.0.
		DecimalFormat format = new DecimalFormat("0.0");
		totalText.setText("￥" + format.format(refundTotal));

		listView.setOnItemClickListener(new RefundCouponItemClickListener(this));
	}

	private void loadRefundFree() {
		RequestParams params = new RequestParams();
		// The request is a single form field named json holding the enrollment id.
		params.add("json", "{enrollId:" + enrollId + "}");

		ApiClient.post(this, "client/findIsRefundFree", params, new RefundRateResponseHandler(this));
	}

	public class RefundCouponAdapter extends BaseAdapter {
		/**
		 * Public handle to the outer activity, so RefundCouponClickListener, which receives the
		 * adapter, can reach it.
		 */
		public final RefundApplicationActivity refundActivity = RefundApplicationActivity.this;

		private List<Coupon> coupons;

		RefundCouponAdapter() {
		}

		public void setData(List<Coupon> coupons) {
			this.coupons = coupons;
			notifyDataSetChanged();
		}

		public int getCount() {
			return coupons == null ? 0 : coupons.size();
		}

		/**
		 * Returns the position itself, not the Coupon at it.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses a recycled row only when it carries a holder tag; otherwise it inflates a new
			// row and caches its child views in the tag.
			if (view != null && view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.item_taltato_refundq, null);
				holder.passwordText = (TextView) view.findViewById(R.id.tv_password);
				holder.quanPasswordText = (TextView) view.findViewById(R.id.tv_quan_password);
				holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
				holder.virginImageText = (TextView) view.findViewById(R.id.tv_virgin_img);
				view.setTag(holder);
			}

			// The check state always comes from checkedStates, because a recycled row may still
			// show the state of the position it held before.
			if (checkedStates.get(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			// A fresh listener is attached on every bind, so the captured position matches the
			// row's current position after recycling.
			holder.checkBox.setOnClickListener(new RefundCouponClickListener(this, position));
			if (isNeedRoster(RefundApplicationActivity.this)) {
				// With a roster, coupon type "0" shows the badge; INVISIBLE rather than GONE keeps
				// its space in the row.
				if ("0".equals(coupons.get(position).getCouponType())) {
					holder.virginImageText.setVisibility(View.VISIBLE);
				} else {
					holder.virginImageText.setVisibility(View.INVISIBLE);
				}
				// Positions 0 to 8 are zero-padded: position 0 shows 01, position 8 shows 09 and
				// position 9 shows 10. The holder's real name follows the number.
				holder.passwordText.setText((position < 9 ? "0" + (position + 1) : (position + 1))
						+ coupons.get(position).getRealName());
			} else {
				holder.passwordText.setText((position < 9 ? "0" + (position + 1) : (position + 1)) + "密码");
			}
			holder.quanPasswordText.setText(CryptoUtil.getFormatCode(coupons.get(position).getCouponCode()) + "");
			return view;
		}

		class ViewHolder {
			TextView passwordText;
			TextView quanPasswordText;
			TextView virginImageText;
			CheckBox checkBox;
		}
	}

	/**
	 * Clears all five buttons, then checks the given one, so exactly one reason is checked. The
	 * free-text field is shown only while the fifth is checked.
	 */
	private void selectReason(RadioButton checkBox) {
		reasonRadio1.setChecked(false);
		reasonRadio2.setChecked(false);
		reasonRadio3.setChecked(false);
		reasonRadio4.setChecked(false);
		reasonRadio5.setChecked(false);

		checkBox.setChecked(true);
		if (reasonRadio5.isChecked()) {
			otherReasonEdit.setVisibility(View.VISIBLE);
		} else {
			otherReasonEdit.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each row layout shares a case with its radio button, so tapping either one records the
		// same reason.
		case R.id.ll1:
		case R.id.cb_liy1:
			selectReason(reasonRadio1);
			selectedReasonId = R.id.cb_liy1;
			reason = "预约不上";
			break;
		case R.id.ll2:
		case R.id.cb_liy2:
			selectReason(reasonRadio2);
			reason = "计划有变，没时间消费";
			selectedReasonId = R.id.cb_liy2;
			break;
		case R.id.ll3:
		case R.id.cb_liy3:
			reason = "后悔了，不想要了";
			selectedReasonId = R.id.cb_liy3;
			selectReason(reasonRadio3);
			break;
		case R.id.ll4:
		case R.id.cb_liy4:
			reason = "商家说可以直接现金消费";
			selectedReasonId = R.id.cb_liy4;
			selectReason(reasonRadio4);
			break;
		case R.id.ll5:
		case R.id.cb_liy5:
			// The fifth reason leaves reason empty; submitRefund fills it from otherReasonEdit at
			// submit time.
			selectedReasonId = R.id.cb_liy5;
			reason = "";
			selectReason(reasonRadio5);
			break;
		case R.id.btn_sure:
			submitRefund();
			break;
		case R.id.ib_back:
			finish();
		default:
			break;
		}
	}

	private void submitRefund() {
		// Checks run in order: first at least one coupon, then a non-empty reason. If no reason
		// was ever picked, reason is still its initial empty string and the second toast shows.
		if (selectedCouponIds.size() <= 0) {
			DialogUtils.showLongToast(this, "你没有选择要退款的券");
		} else {
			// The typed text is read only here and is trimmed, so a field of spaces counts as
			// empty.
			if (selectedReasonId == R.id.cb_liy5) {
				reason = otherReasonEdit.getText().toString().trim();
			}

			if ("".equals(reason)) {
				DialogUtils.showLongToast(this, "输入退款理由");
			} else {
				// fastjson serialises SubmitBean into the json form field, and the response
				// handler receives this activity.
				SubmitBean bean = new SubmitBean(selectedCouponIds, enrollId, reason);
				RequestParams refundParams = new RequestParams();
				refundParams.add("json", JSON.toJSONString(bean));
				ApiClient.post(this, "client/applyRefund", refundParams, new RefundSubmitResponseHandler(this));
			}
		}
	}
}
