/*
 * Shows the progress of one coupon's refund as a four-step timeline, together with a status
 * header, the validity date, the refunded coupons and the total. onCreate reads couponId and
 * needRoster from the intent, looks up every view, wires the back button, then posts the coupon id
 * to client/selectRefundDetail with a RefundDetailResponseHandler. The static setRefundDetail and
 * refreshStatusViews give outside classes a way to store a RefundDetail and redraw from it.
 * updateStatusViews dereferences refundDetail, so setRefundDetail has to be called before
 * refreshStatusViews. Step views keep their layout state until a status reaches them.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.RefundDetail;
import com.taltato.app.view.ListViewExpanded;

import java.util.Date;
import java.util.List;

import unnamed.ApiClient;
import unnamed.CryptoUtil;
import unnamed.DateTimeHelper;
import unnamed.LogUtils;
import unnamed.RefundDetailResponseHandler;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

	private long couponId;

	private RefundDetailCouponAdapter adapter;
	private ListViewExpanded listView;// 优惠券列表

	private TextView stateText;// 退款状态
	private ImageView stateImage;

	private TextView validDateText;// 有效期
	private TextView totalText;// 退款合计

	private ImageView step1Image;
	private ImageView step2Image;
	private ImageView step3Image;
	private ImageView step4Image;

	private View step1Line;
	private View step2Line;
	private View step3Line;

	private TextView step1TitleText;
	private TextView step2TitleText;
	private TextView step3TitleText;
	private TextView step4TitleText;

	private TextView step1DateText;
	private TextView step2DateText;
	private TextView step3DateText;
	private TextView step4DateText;

	private TextView step1ContentText;
	private TextView step2ContentText;
	private TextView step3ContentText;
	private RefundDetail refundDetail;
	private boolean needRoster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refundfial);
		// A missing extra gives couponId 0, which is still posted as is.
		couponId = getIntent().getLongExtra("couponId", 0);
		needRoster = getIntent().getBooleanExtra("needRoster", false);

		((TextView) findViewById(R.id.tv_main_title)).setText("退款详情");
		// initViews must come before loadDetail, because updateStatusViews writes to the views it
		// assigns and can run once the response arrives.
		initViews();
		bindBackButton();
		loadDetail();
	}

	private void initViews() {
		stateImage = (ImageView) findViewById(R.id.iv_refund_state);
		stateText = (TextView) findViewById(R.id.tv_refundState);

		findViewById(R.id.tv_refund_help).setOnClickListener(this);

		validDateText = (TextView) findViewById(R.id.tv_yueleq_validdate);
		listView = (ListViewExpanded) findViewById(R.id.lve_yueleqs);
		totalText = (TextView) findViewById(R.id.tv_refund_total);

		adapter = new RefundDetailCouponAdapter();
		listView.setAdapter(adapter);

		step1Image = (ImageView) findViewById(R.id.iv_tep1);
		step2Image = (ImageView) findViewById(R.id.iv_tep2);
		step3Image = (ImageView) findViewById(R.id.iv_tep3);
		step4Image = (ImageView) findViewById(R.id.iv_tep4);

		step1Line = findViewById(R.id.v_tep1);
		step2Line = findViewById(R.id.v_tep2);
		step3Line = findViewById(R.id.v_tep3);

		step1TitleText = (TextView) findViewById(R.id.tv_tep1_title);
		step2TitleText = (TextView) findViewById(R.id.tv_tep2_title);
		step3TitleText = (TextView) findViewById(R.id.tv_tep3_title);
		step4TitleText = (TextView) findViewById(R.id.tv_tep4_title);

		step1DateText = (TextView) findViewById(R.id.tv_tep1_date);
		step2DateText = (TextView) findViewById(R.id.tv_tep2_date);
		step3DateText = (TextView) findViewById(R.id.tv_tep3_date);
		step4DateText = (TextView) findViewById(R.id.tv_tep4_date);

		step1ContentText = (TextView) findViewById(R.id.tv_tep1_content);
		step2ContentText = (TextView) findViewById(R.id.tv_tep2_content);
		step3ContentText = (TextView) findViewById(R.id.tv_tep3_content);
	}

	private void loadDetail() {
		RequestParams params = new RequestParams();
		// The request is the form field json holding an object with the numeric coupon id; e.g.
		// couponId 42 gives {"couponId":42}.
		params.add("json", "{\"couponId\":" + couponId + "}");
		LogUtils.i("yjp_couponId:" + couponId);
		ApiClient.post(this, "client/selectRefundDetail", params, new RefundDetailResponseHandler(this));
	}

	/**
	 * Stores the detail and returns it; it does not redraw, so refreshStatusViews must follow.
	 */
	public static RefundDetail setRefundDetail(RefundDetailActivity instance, RefundDetail refundDetail) {
		instance.refundDetail = refundDetail;
		return refundDetail;
	}

	/**
	 * Static bridge that lets outside classes reach the private updateStatusViews.
	 */
	public static void refreshStatusViews(RefundDetailActivity instance) {
		instance.updateStatusViews();
	}

	/**
	 * Picks the header and timeline from enrollStatus: 0 failed, 1 in progress, 3 succeeded. Step
	 * 1 is the application, step 2 the first processing, step 3 the payment platform and step 4
	 * the final result. The color_ff681a resource marks reached steps and color_ff0000 the failing
	 * one. Any other enrollStatus leaves header and steps as laid out and changes only the
	 * validity date, coupon list and total at the end.
	 */
	private void updateStatusViews() {
		String applyStatus = refundDetail.getApplyStatus();
		refundDetail.getRefundStatus();
		String enrollStatus = refundDetail.getEnrollStatus();

		if ("0".equals(enrollStatus)) {// 退款失败
			stateImage.setImageResource(R.drawable.refund_fail);
			stateText.setText("退款失败");
			stateText.setTextColor(getResources().getColor(R.color.color_ff681a));

			// applyStatus 2 places the failure at step 2: step 1 is marked done and step 2 turns
			// red with the audit time and the not-passed reason as its content.
			if ("2".equals(applyStatus)) {
				step1Image.setImageResource(R.drawable.circle_ff681a);
				step1Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step1TitleText.setText("申请退款成功");
				step1TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step1DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getApplyTime(), "yyyy-MM-dd HH:mm"));
				step1DateText.setVisibility(View.VISIBLE);

				step2Image.setImageResource(R.drawable.circle_ff0000);
				step2TitleText.setText("星禾处理失败");
				step2TitleText.setTextColor(getResources().getColor(R.color.color_ff0000));
				step2DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getAuditTime(), "yyyy-MM-dd HH:mm"));
				step2ContentText.setText(refundDetail.getNopassCase());
				step2DateText.setVisibility(View.VISIBLE);
			} else if ("SUCCESS".equals(refundDetail.getRefundStatus())
					|| null == refundDetail.getRefundStatus()
					|| "".equals(refundDetail.getRefundStatus())) {

			} else {
				// Reached when applyStatus is not 2 and refundStatus is a non-empty value other
				// than SUCCESS. Steps 1 and 2 are shown as done and step 3, the payment platform,
				// as failed with the not-passed reason. A SUCCESS, null or empty refundStatus
				// leaves the timeline untouched.
				step1Image.setImageResource(R.drawable.circle_ff681a);
				step1Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step1TitleText.setText("申请退款成功");
				step1TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step1DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getApplyTime(), "yyyy-MM-dd HH:mm"));
				step1DateText.setVisibility(View.VISIBLE);

				step2Image.setImageResource(R.drawable.circle_ff681a);
				step2Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step2TitleText.setText("星禾处理完成");
				step2TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step2DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getAuditTime(), "yyyy-MM-dd HH:mm"));
				step2DateText.setVisibility(View.VISIBLE);

				step3Image.setImageResource(R.drawable.circle_ff0000);
				step3Line.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
				step3TitleText.setText("支付平台处理失败");
				step3TitleText.setTextColor(getResources().getColor(R.color.color_ff0000));
				step3DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getDealTime(), "yyyy-MM-dd HH:mm"));
				step3ContentText.setText(refundDetail.getNopassCase());
				step3DateText.setVisibility(View.VISIBLE);
			}
		} else if ("1".equals(enrollStatus)) {// 申请退款中
			stateImage.setImageResource(R.drawable.refunding);
			stateText.setText("退款处理中...");
			stateText.setTextColor(getResources().getColor(R.color.color_ff681a));

			// While in progress, applyStatus 0 marks only step 1 and applyStatus 1 marks steps 1
			// and 2. Any other value leaves the steps as laid out, and at most one of the two ifs
			// can match.
			if ("0".equals(applyStatus)) {
				step1Image.setImageResource(R.drawable.circle_ff681a);
				step1Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step1TitleText.setText("申请退款成功");
				step1TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step1DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getApplyTime(), "yyyy-MM-dd HH:mm"));
				step1DateText.setVisibility(View.VISIBLE);
			}
			if ("1".equals(applyStatus)) {
				step1Image.setImageResource(R.drawable.circle_ff681a);
				step1Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step1TitleText.setText("申请退款成功");
				step1TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step1DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getApplyTime(), "yyyy-MM-dd HH:mm"));
				step1DateText.setVisibility(View.VISIBLE);

				step2Image.setImageResource(R.drawable.circle_ff681a);
				step2Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
				step2TitleText.setText("星禾处理完成");
				step2TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step2DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getAuditTime(), "yyyy-MM-dd HH:mm"));
				step2DateText.setVisibility(View.VISIBLE);
			}
		} else if ("3".equals(enrollStatus)) {// 退款成功
			// Success always marks steps 1 to 3 as reached. step 3 takes its date from dealTime,
			// which the step 4 check below also dereferences.
			stateImage.setImageResource(R.drawable.refund_true);
			stateText.setText("退款成功");
			stateText.setTextColor(getResources().getColor(R.color.color_90ca3c));

			step1Image.setImageResource(R.drawable.circle_ff681a);
			step1Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
			step1TitleText.setText("申请退款成功");
			step1TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
			step1DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getApplyTime(), "yyyy-MM-dd HH:mm"));
			step1DateText.setVisibility(View.VISIBLE);

			step2Image.setImageResource(R.drawable.circle_ff681a);
			step2Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
			step2TitleText.setText("星禾处理完成");
			step2TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
			step2DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getAuditTime(), "yyyy-MM-dd HH:mm"));
			step2DateText.setVisibility(View.VISIBLE);

			step3Image.setImageResource(R.drawable.circle_ff681a);
			step3Line.setBackgroundColor(getResources().getColor(R.color.color_ff681a));
			step3TitleText.setText("支付平台处理成功");
			step3TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
			step3DateText.setText(DateTimeHelper.getDateFormat(refundDetail.getDealTime(), "yyyy-MM-dd HH:mm"));
			step3ContentText.setText("支付平台已接受退款申请");
			step3DateText.setVisibility(View.VISIBLE);

			// Step 4 appears once ten days have passed since dealTime. 10*24*60*60*1000 is
			// 864,000,000 ms, which fits in an int. E.g. a dealTime at noon on day 1 shows step 4
			// from noon on day 11, dated at that moment rather than the current time.
			if (new Date().getTime() >= refundDetail.getDealTime().getTime() + 10 * 24 * 60 * 60 * 1000) {
				step4Image.setImageResource(R.drawable.circle_ff681a);
				step4TitleText.setText("退款成功");
				step4TitleText.setTextColor(getResources().getColor(R.color.color_ff681a));
				step4DateText.setText(DateTimeHelper.getDateFormat(
						refundDetail.getDealTime().getTime() + 10 * 24 * 60 * 60 * 1000, "yyyy-MM-dd HH:mm"));
				step4DateText.setVisibility(View.VISIBLE);
			}
		}

		// Runs for every enrollStatus. The total is appended to ￥ as the getter returns it, with
		// no decimal formatting.
		validDateText.setText(DateTimeHelper.getDateFormat(refundDetail.getHoldTime(), "yyyy年MM月dd日"));
		// setData calls notifyDataSetChanged, so the list redraws with the refunded coupons.
		adapter.setData(refundDetail.getReFundCouponList());
		totalText.setText("￥" + refundDetail.getRefundFree());
	}

	private void bindBackButton() {
		findViewById(R.id.ib_back).setOnClickListener(this);
	}

	/**
	 * Read-only form of the application screen's coupon rows: it has no checkbox, and the label
	 * for rows without a roster ends in 密码： with a colon.
	 */
	class RefundDetailCouponAdapter extends BaseAdapter {

		private List<Coupon> coupons;

		public void setData(List<Coupon> coupons) {
			this.coupons = coupons;
			notifyDataSetChanged();
		}

		public int getCount() {
			return coupons == null ? 0 : coupons.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses the tagged row when possible; a new row has its child views cached in a
			// holder tag.
			if (view != null && view.getTag() != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.item_taltato_refunddetailq, null);
				holder.passwordText = (TextView) view.findViewById(R.id.tv_password);
				holder.quanPasswordText = (TextView) view.findViewById(R.id.tv_quan_password);
				holder.virginImageText = (TextView) view.findViewById(R.id.tv_virgin_img);
				view.setTag(holder);
			}

			// As an inner class the adapter reads the activity's needRoster directly. Numbering
			// pads positions 0 to 8, so position 0 shows 01 and position 9 shows 10.
			if (needRoster) {
				if ("0".equals(coupons.get(position).getCouponType())) {
					holder.virginImageText.setVisibility(View.VISIBLE);
				} else {
					holder.virginImageText.setVisibility(View.INVISIBLE);
				}
				holder.passwordText.setText((position < 9 ? "0" + (position + 1) : (position + 1))
						+ coupons.get(position).getRealName());
			} else {
				holder.passwordText.setText((position < 9 ? "0" + (position + 1) : (position + 1)) + "密码：");
			}
			// The coupon code goes through CryptoUtil.getFormatCode before display, and + "" makes
			// the value a String whatever that method returns.
			holder.quanPasswordText.setText(CryptoUtil.getFormatCode(coupons.get(position).getCouponCode()) + "");
			return view;
		}

		class ViewHolder {
			TextView passwordText;
			TextView quanPasswordText;
			TextView virginImageText;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_refund_help:
			// Opens StatementActivity with the bundled help.html asset as its content and a help
			// title.
			Intent intent = new Intent(this, StatementActivity.class);
			intent.putExtra("content", "file:///android_asset/help.html");
			intent.putExtra("title", "退款帮助");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
