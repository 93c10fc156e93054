/*
 * Adds one adult on the enrolment detail screen unless the activity's per-account cap is reached.
 * After an increment it updates the minus icon, the shown count and the total price. The total is
 * recomputed from adults only.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.ConsociationApplayDateilActivity;

import java.text.DecimalFormat;

public class EnrollPlusClickListener implements View.OnClickListener {
	final ConsociationApplayDateilActivity activity;
	final View view;

	public EnrollPlusClickListener(ConsociationApplayDateilActivity activity,View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A cap of zero or less makes the whole click do nothing.
		if(ConsociationApplayDateilActivity.getActivityDetail(activity).getMaxEnrollNum()>0){
			// Children plus adults are compared to the cap with ==. For example, with a cap of 4,
			// 1 child and 3 adults, the limit toast shows instead of adding.
			if(ConsociationApplayDateilActivity.getChildCount(activity)+ConsociationApplayDateilActivity.getAdultCount(activity)==ConsociationApplayDateilActivity.getActivityDetail(activity).getMaxEnrollNum()){
				DialogUtils.showToast(activity,"本活动每个账号只能累积报名"+ConsociationApplayDateilActivity.getActivityDetail(activity).getMaxEnrollNum()+"份");
			}else{
				ConsociationApplayDateilActivity.incrementAdultCount(activity);
				// With more than one adult the minus icon uses the pressed image; at exactly one
				// it shows the normal one.
				if(ConsociationApplayDateilActivity.getAdultCount(activity)>1){
					view.findViewById(R.id.iv_minus).setBackgroundResource(R.drawable.reduce_pressed);
				}else{
					view.findViewById(R.id.iv_minus).setBackgroundResource(R.drawable.reduce_normal);
				}
				//显示文本数量
				((TextView)activity.findViewById(R.id.tv_apply_people_count1)).setText(String.valueOf(ConsociationApplayDateilActivity.getAdultCount(activity)));
				// The total is adults times adult price. For example, 3 adults at 25.5 gives 76.5,
				// which the "0.00" format shows as 76.50.
				ConsociationApplayDateilActivity.setTotalPrice(activity,ConsociationApplayDateilActivity.getAdultCount(activity)*ConsociationApplayDateilActivity.getAdultPrice(activity));
				ConsociationApplayDateilActivity.getTotalPriceView(activity).setText(new DecimalFormat("0.00").format(ConsociationApplayDateilActivity.getTotalPrice(activity)));
			}
		}
	}
}
