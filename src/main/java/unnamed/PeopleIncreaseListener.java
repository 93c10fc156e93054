/*
 * Handles a tap on the minus button. It lowers the adult count by one unless it is already 1,
 * switches the minus icon to its normal look once the count reaches 1, and rewrites the count and
 * total price views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.activity.ConsociationApplayDateilActivity;

import java.text.DecimalFormat;

/**
 * Description: 监听点击减号
 */

public class PeopleIncreaseListener implements View.OnClickListener {


    final ConsociationApplayDateilActivity activity;
    final View view;

    public PeopleIncreaseListener(ConsociationApplayDateilActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        //人数不为1时减少一人
        if (ConsociationApplayDateilActivity.getAdultCount(activity) != 1) {
            ConsociationApplayDateilActivity.decrementAdultCount(activity);
            // For example 3 adults become 2, still above 1, so the pressed icon stays; 2 become 1
            // and it turns normal.
            if (ConsociationApplayDateilActivity.getAdultCount(activity) > 1) {
                view.findViewById(R.id.iv_minus).setBackgroundResource(R.drawable.reduce_pressed);
            } else {
                view.findViewById(R.id.iv_minus).setBackgroundResource(R.drawable.reduce_normal);
            }
            ((TextView) activity.findViewById(R.id.tv_apply_people_count1)).setText(String.valueOf(ConsociationApplayDateilActivity.getAdultCount(activity)));//重置人数
            // The total here is only adult count times adult price, e.g. 2 × 100 shown as 200.00;
            // insurance and children are not included.
            ConsociationApplayDateilActivity.setTotalPrice(activity, ConsociationApplayDateilActivity.getAdultCount(activity) * ConsociationApplayDateilActivity.getAdultPrice(activity));//设置总价
            ConsociationApplayDateilActivity.getTotalPriceView(activity).setText(new DecimalFormat("0.00").format(ConsociationApplayDateilActivity.getTotalPrice(activity)));
        }
    }
}
