/*
 * Shows the confirmation screen after paying for an activity sign-up, built from the MyActivity
 * passed in as the "myActivity" extra and the coupon list passed as a JSON string in the "content"
 * extra. onCreate reads the activity first, so initViews, fillData and the click handlers can all
 * rely on it. fillData fills the header views and parses the coupons into the list that the inner
 * CouponAdapter renders. Each click either opens another screen or finishes this one, and the
 * hardware back key always returns to MyActivitiesActivity.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Coupon;
import com.taltato.app.entity.MyActivity;
import com.taltato.app.view.ListViewExpanded;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.CryptoUtil;

/**
 * 报名支付成功界面
 */
public class ApplySucceeActivity extends BaseActivity implements View.OnClickListener {

	private MyActivity activity;
	private TextView titleView;// 活动主题
	private TextView destinationView;// 活动地点
	private TextView deadlineView;// 活动时间期限
	private ImageView picView;// 活动图片
	private TextView dateView;// 使用日期
	private TextView eventTypeView;// 活动类型
	private ListViewExpanded couponListView;// 约乐券列表
	/** 当前订单的券列表 */
	private List<Coupon> coupons = new ArrayList<Coupon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applysucceed);
		((TextView) findViewById(R.id.tv_main_title)).setText("支付成功");
		// Every later step dereferences this field, so the extra must be present when the screen
		// starts.
		activity = (MyActivity) getIntent().getSerializableExtra("myActivity");
		initViews();
		fillData();
		bindClicks();
	}

	private void initViews() {
		picView = (ImageView) findViewById(R.id.iv_activities_item_pic);
		eventTypeView = (TextView) findViewById(R.id.tv_event_type);
		titleView = (TextView) findViewById(R.id.tv_list_activities_title);
		destinationView = (TextView) findViewById(R.id.tv_destination);
		deadlineView = (TextView) findViewById(R.id.tv_list_dead_line);
		couponListView = (ListViewExpanded) findViewById(R.id.lv_yueleq_list);
		dateView = (TextView) findViewById(R.id.tv_taltato_date);
	}

	private void fillData() {
		Picasso
				.with(this)
				.load(ApiClient.baseUrl + activity.getLogoMid())
				.placeholder(R.drawable.default_pic)
				.error(R.drawable.default_pic).into(picView);
		titleView.setText(activity.getEventName());
		// A missing parent code is treated as "0" before parsing, so only a non-numeric code can
		// fail here.
		eventTypeView.setText(CryptoUtil.getEventType(this, Integer
				.parseInt(activity.getFatherPublicCode() == null ? "0"
						: activity.getFatherPublicCode())));
		destinationView.setText(activity.getDestination());
		deadlineView.setText(activity.getTimeName());
		dateView.setText("使用日期至"
				+ DateTimeHelper.getDateFormat(activity.getHoldTime(),
						"yyyy-MM-dd"));
		// If parsing throws, the catch swallows it and no adapter is set, so the coupon list stays
		// blank and the screen still shows.
		try {
			coupons = JSON.parseArray(getIntent().getStringExtra("content"),
					Coupon.class);
			couponListView.setAdapter(new CouponAdapter());
		} catch (Exception e) {
		}
	}

	private void bindClicks() {
		findViewById(R.id.ib_back).setOnClickListener(this);// 返回键
		findViewById(R.id.tv_event).setOnClickListener(this);// 活动查询
		findViewById(R.id.tv_invite).setOnClickListener(this);// 邀请好友
		findViewById(R.id.look_oder).setOnClickListener(this);// 查看订单
		findViewById(R.id.rl1).setOnClickListener(this);// 查看活动详情
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: it opens MyActivitiesActivity and closes this screen, instead of
		// returning to the payment flow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MyActivitiesActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onClick(View v) {

		// The intent stays null for unknown ids, and the check after the switch then skips
		// startActivity.
		Intent intent = null;
		switch (v.getId()) {

		case R.id.ib_back:
			intent = new Intent(this, MyActivitiesActivity.class);
			// The eventID extra is sent as a String, built from the event id with + "".
			intent.putExtra("eventID", activity.getEventId() + "");
			finish();
			break;
		case R.id.tv_event:// 活动查询
			intent = new Intent(this, MyActivitiesActivity.class);
			finish();
			break;
		case R.id.tv_invite:// 邀请好友
			intent = new Intent(this, InviteActivity.class);
			intent.putExtra("eventId", activity.getEventId() + "");
			break;
		case R.id.look_oder:// 查看订单
			// This branch does not call finish, so returning from the order details lands back on
			// this screen.
			intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("myActivity", activity);
			// 是否未支付的订单
			intent.putExtra("nopay", false);
			break;
		case R.id.rl1:// 查看活动详情
			intent = new Intent(this, EventDateilNewActivity.class);
			intent.putExtra("eventID", activity.getEventId() + "");
			finish();
			break;

		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}

	}

	/**
	 * Lists the coupons parsed in fillData, one row per coupon, and reads the outer activity to
	 * choose the row format.
	 */
	class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a Coupon; getView reads coupons directly and
			// does not use it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled view that has no holder tag is inflated again, so the cast in the else
			// branch always finds a ViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();

				convertView = getLayoutInflater().inflate(
						R.layout.item_yueleq_list, null);
				holder.codeView = (TextView) convertView
						.findViewById(R.id.tv_quan_password);
				holder.rosterView = (TextView) convertView
						.findViewById(R.id.tv_password);
				holder.virginImageView = (TextView) convertView
						.findViewById(R.id.tv_virgin_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.codeView.setText(CryptoUtil.getFormatCode(coupons.get(
					position).getCouponCode())
					+ "");
			// The tag is hidden first because rows are reused, and a row that showed it before
			// must not keep it.
			holder.virginImageView.setVisibility(View.GONE);
			if (activity.getNeedRoster()) {
				if (coupons.get(position).getEnrollRoster() != null) {
					// Prefixes a two-digit index: position 0 gives "01" and position 8 gives "09",
					// while position 9 gives "10" with no padding. The real name of the enrolled
					// person follows it.
					holder.rosterView.setText((position < 9 ? "0"
							+ (position + 1) : position + 1)
							+ coupons.get(position).getEnrollRoster()
									.getRealName());
				}
				// The extra label is shown only for coupons whose type is the string "0", and only
				// when the activity needs a roster.
				if ("0".equals(coupons.get(position).getCouponType())) {
					holder.virginImageView.setVisibility(View.VISIBLE);
				}
			} else {
				holder.rosterView
						.setText((position < 9 ? "0" + (position + 1)
								: position + 1) + "密码");
			}

			return convertView;
		}

		class ViewHolder {
			TextView codeView;
			TextView rosterView;
			TextView virginImageView;
		}
	}

}
