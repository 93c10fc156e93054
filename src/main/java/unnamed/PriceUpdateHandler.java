/*
 * Recomputes the booking price from handler messages. What 0 refreshes the roster list; what 1
 * counts insurance slots, builds a per-insurance summary label and sums their cost. For every
 * message, including unknown ones, the displayed total becomes the insurance sum plus adults times
 * adult price plus children times child price.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.taltato.app.activity.ConsociationApplayDateilActivity;

import java.text.DecimalFormat;

/**
 * Description: 价格更新Handler
 */

public class PriceUpdateHandler extends Handler {

    final ConsociationApplayDateilActivity activity;

    public PriceUpdateHandler(ConsociationApplayDateilActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // Stays 0 unless message 1 fills it, so any other message sets the total without
        // insurance.
        double total = 0;
        switch (msg.what) {
            //刷新报名人列表
            case 0:
                ConsociationApplayDateilActivity.refreshRosterList(activity);
                break;
            case 1: {
                // Counts for slots 0 and 1; every slot from index 2 on is added to bxNumber2,
                // while its label uses insuranceList entry 2's name and price.
                int bxNumber0 = 0;
                int bxNumber1 = 0;
                int bxNumber2 = 0;
                // 计算所选报名人的保险总计金额
                for (int i = 0; i < ConsociationApplayDateilActivity.getInsuranceRosterSlots(activity).size(); i++) {
                    for (int j = 0; j < ConsociationApplayDateilActivity.getInsuranceRosterSlots(activity).get(i).size(); j++) {
                        total += activity.insuranceList.get(i).getPrice();
                        if (i == 0) {
                            bxNumber0++;
                        } else if (i == 1) {
                            bxNumber1++;
                        } else {
                            bxNumber2++;
                        }
                    }
                }
                String bxText0 = "";
                // A newline follows a line only when a later index also has a count.
                if (bxNumber0 != 0) {
                    bxText0 = activity.insuranceList.get(0).getInsuranceName() + " " + activity.insuranceList.get(0).getPrice() + "元/人 x " + bxNumber0 + "份";
                    if (bxNumber1 != 0 || bxNumber2 != 0) {
                        bxText0 += "\n";
                    }
                }
                String bxText1 = "";
                if (bxNumber1 != 0) {
                    bxText1 = activity.insuranceList.get(1).getInsuranceName() + " " + activity.insuranceList.get(1).getPrice() + "元/人 x " + bxNumber1 + "份";
                    if (bxNumber2 != 0) {
                        bxText1 += "\n";
                    }
                }
                String bxText2 = "";
                if (bxNumber2 != 0) {
                    bxText2 = activity.insuranceList.get(2).getInsuranceName() + " " + activity.insuranceList.get(2).getPrice() + "元/人 x " + bxNumber2 + "份";
                }
                // Example: two people under insurance 0 and one under insurance 2 give a first
                // line ending x 2份, a newline, and a line ending x 1份; with no insurance the label
                // is empty.
                ConsociationApplayDateilActivity.getPriceLabelView(activity).setText(bxText0 + bxText1 + bxText2);
                break;
            }
        }
        // 价格计算(保险+大人+小孩)
        ConsociationApplayDateilActivity.setTotalPrice(activity, total + (ConsociationApplayDateilActivity.getAdultCount(activity) * ConsociationApplayDateilActivity.getAdultPrice(activity) +
                ConsociationApplayDateilActivity.getChildCount(activity) * ConsociationApplayDateilActivity.getChildPrice(activity)));
        // Example: insurance 55, two adults at 100 and one child at 50 give 305, stored and shown
        // as 305.00.
        ConsociationApplayDateilActivity.setTotalPriceText(activity, new DecimalFormat("0.00").format(ConsociationApplayDateilActivity.getTotalPrice(activity)));

        ConsociationApplayDateilActivity.getTotalPriceView(activity).setText(ConsociationApplayDateilActivity.getTotalPriceText(activity));
    }
}
