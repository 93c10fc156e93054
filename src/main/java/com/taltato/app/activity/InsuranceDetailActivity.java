/*
 * Shows the insurance entries for one enrollment, together with the total price passed in the
 * intent. onCreate reads the enroll roster id and price, then posts the id in a JSON body to
 * request the list. The inner adapter renders whatever list the insurances field holds, and the
 * static accessors let other classes read the list view and read or replace that list.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Insurance;
import com.taltato.app.view.ListViewExpanded;

import java.util.ArrayList;
import java.util.List;

import unnamed.InsuranceItemClickListener;
import unnamed.InsuranceResponseHandler;
import unnamed.ApiClient;

public class InsuranceDetailActivity extends BaseActivity
		implements View.OnClickListener {
	private String totalPrice;// 金额信息
	private String rosterId;
	private TextView totalPriceView;
	private ListViewExpanded insuranceList;
	/**
	 * Starts empty. The adapter reads this field on every call, so a list set through
	 * setInsurances is used from the next redraw.
	 */
	private List<Insurance> insurances = new ArrayList<Insurance>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_detail);
		((TextView) findViewById(R.id.tv_main_title)).setText("保险费");
		insuranceList = (ListViewExpanded) findViewById(R.id.lv_insurance);
		findViewById(R.id.ib_back).setOnClickListener(this);
		totalPriceView = (TextView) findViewById(R.id.tv_allprice);
		rosterId = getIntent().getStringExtra("enrollRosterId");
		totalPrice = getIntent().getStringExtra("totalPrice");
		// String concatenation gives "null元" when the extra is absent.
		totalPriceView.setText(totalPrice + "元");
		loadInsurances();
		insuranceList.setOnItemClickListener(new InsuranceItemClickListener(InsuranceDetailActivity.this));
	}

	/*---------------------------------- 网络请求保险列表 ---------------------------------*/
	private void loadInsurances() {
		RequestParams params = new RequestParams();
		// The id is inserted without quotes, so the server receives it as a bare literal. For
		// example, "42" becomes {"enrollRosterId":42}.
		params.add("json", "{\"enrollRosterId\":" + rosterId + "}");
		ApiClient.post(this, "client/myInsuranceListByEnrolEvent", params, new InsuranceResponseHandler(InsuranceDetailActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back:
				finish();
				break;
		}
	}

	/**
	 * Each call reads the outer activity's current list. getItem returns the position itself, not
	 * the Insurance.
	 */
	public class InsuranceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return insurances.size();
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
			InsuranceViewHolder holder = null;
			// A recycled view is reused only when it carries a holder tag; otherwise a fresh row
			// is inflated and tagged.
			if (convertView == null || convertView.getTag() == null) {
				holder = new InsuranceViewHolder();
				// Inflated without a parent, so the root layout parameters in the item XML are not
				// applied against the list.
				convertView = getLayoutInflater().inflate(
						R.layout.item_insurancedetail, null);// 加载条目布局

				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.tv_summary);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				convertView.setTag(holder);// 给convertView附加holder对象
			} else {
				holder = (InsuranceViewHolder) convertView.getTag();// 取出holder
			}
			holder.titleView.setText(insurances.get(position).getInsuranceName());
			holder.summaryView.setText(insurances.get(position).getInsuranceIntro());
			holder.priceView
					.setText((insurances.get(position).getPrice()) + "元");
			return convertView;
		}
	}

	/**
	 * Caches the three text views of a row, so a reused row needs no new lookups.
	 */
	class InsuranceViewHolder {
		TextView titleView;
		TextView summaryView;
		TextView priceView;
	}

	public static ListViewExpanded getInsuranceList(InsuranceDetailActivity a) { return a.insuranceList; }
	public static List<Insurance> getInsurances(InsuranceDetailActivity a) { return a.insurances; }
	public static void setInsurances(InsuranceDetailActivity a, List<Insurance> v) { a.insurances = v; }
}
