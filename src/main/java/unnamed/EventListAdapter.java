/*
 * Renders MyActivity enrollments as rows with a logo, type tag, title, total amount, quantity and
 * order state label, plus an edit mode with per-row check boxes. getView reuses rows through
 * EventViewHolder, resets shared styling, then branches on the numeric enroll status. Selection
 * state lives in selectedPositions (by row) and selectedIds (by enroll id), which are shared with
 * the row listeners created here; setCanEdit clears both and redraws. requestEnrollDetail posts an
 * enroll id to the server and hands the reply to EnrollResponseHandler.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can read rows by position.
     */
    List<MyActivity> activities = new ArrayList<>();
    Context context;
    private boolean canEdit = false;
    /**
     * Row positions currently checked; get returns false for any position never set.
     */
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    List<Long> selectedIds = new ArrayList<>();
    private LayoutInflater inflater;

    public EventListAdapter(Context context, List<MyActivity> activities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activities = activities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of throwing.
        return (activities == null ? 0 : activities.size());
    }

    public void setListData(List<MyActivity> activity) {
        this.activities = activity;
        notifyDataSetChanged();
    }

    /**
     * Clears the per-position checks but returns the id list itself rather than a copy. Later
     * changes made through the adapter therefore appear in the caller's list until cleanSelectId
     * or setCanEdit replaces it.
     */
    public List<Long> getSelectId() {
        selectedPositions.clear();
        return selectedIds;
    }

    public void cleanSelectId() {
        // Replaces the list rather than clearing it, so a list returned earlier by getSelectId
        // keeps its contents.
        selectedIds = new ArrayList<>();
    }

    /**
     * Switching mode drops every selection and redraws, so no row stays checked across a mode
     * change.
     */
    public void setCanEdit(boolean _canEdit) {
        canEdit = _canEdit;
        selectedPositions.clear();
        selectedIds = new ArrayList<>();

        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EventViewHolder eventViewHolder;

        // A view without a tag is inflated afresh; otherwise its cached holder is reused.
        if (convertView == null || convertView.getTag() == null) {
            eventViewHolder = new EventViewHolder();
            convertView = inflater.inflate(R.layout.item_eventlist_layout, null);
            eventViewHolder.logoImage = (ImageView) convertView
                    .findViewById(R.id.iv_eventlogo);
            eventViewHolder.typeText = (TextView) convertView
                    .findViewById(R.id.tv_event_type);
            eventViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_eventtitle);
            eventViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_eventpir);
            eventViewHolder.orderNumText = (TextView) convertView.findViewById(R.id.tv_order_num);
            eventViewHolder.orderStateText = (TextView) convertView.findViewById(R.id.tv_order_state);
            eventViewHolder.paymentText = (TextView) convertView
                    .findViewById(R.id.tv_payment);
            eventViewHolder.selectBox = (CheckBox) convertView
                    .findViewById(R.id.cb_select);
            eventViewHolder.maskView = (TextView) convertView.findViewById(R.id.tv_mengc);


            eventViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(eventViewHolder);
        } else {
            eventViewHolder = (EventViewHolder) convertView.getTag();
        }

        // Rows are recycled, so the mask, payment button and text colours are reset before the
        // status switch. The switch then only sets what differs from these defaults.
        eventViewHolder.maskView.setVisibility(View.GONE);
        // In edit mode the check box and background follow selectedPositions for this row; outside
        // it the check box is hidden and the background is white.
        if (canEdit) {
            if (selectedPositions.get(position)) {
                eventViewHolder.selectBox.setChecked(true);
                eventViewHolder.itemLayout.setBackgroundResource(R.drawable.wrge2r);
                eventViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f2));
            } else {
                eventViewHolder.selectBox.setChecked(false);
                eventViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            eventViewHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            eventViewHolder.selectBox.setVisibility(View.GONE);
            eventViewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        Picasso.with(context).load(ApiClient.baseUrl + activities.get(position).getLogoMid())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .into(eventViewHolder.logoImage);
        // A null father public code is treated as "0" before parsing; otherwise the value must be
        // a decimal integer. The type tag is hidden when the resolved type is "体验" (experience)
        // and shows that type's text otherwise.
        if (CryptoUtil.getEventType(context, Integer.parseInt(activities.get(position).getFatherPublicCode() == null ? "0" : activities.get(position).getFatherPublicCode())).equals("体验")) {
            eventViewHolder.typeText.setVisibility(View.GONE);
        } else {
            eventViewHolder.typeText.setVisibility(View.VISIBLE);
            eventViewHolder.typeText.setText(CryptoUtil
                    .getEventType(context, Integer.parseInt(activities.get(position).getFatherPublicCode() == null
                            ? "0"
                            : activities.get(position).getFatherPublicCode())));
        }
        eventViewHolder.titleText.setText(activities.get(position)
                .getEventName());
        // The amount label reads "总金额：￥" (total) plus the amount. Quantity adds the adult and
        // child counts, e.g. 2 adults and 1 child show "数量：3份".
        eventViewHolder.priceText.setText("总金额：￥" + activities.get(position).getTotalMoney());
        eventViewHolder.orderNumText.setText("数量：" + (activities.get(position).getAdultNum() + activities.get(position).getChidrenNum()) + "份");

        eventViewHolder.paymentText.setVisibility(View.INVISIBLE);
        eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
        eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));

        // A null enroll status becomes -1, which falls to the default branch and clears the label.
        int status = Integer.parseInt(activities.get(position).getEnrollStatus() == null
                ? "-1"
                : activities.get(position).getEnrollStatus());
        // In edit mode, statuses 0, 1, 2, 3 and 7 (refund failed, refund in progress, unused,
        // refunded, expired) cannot be selected: the check box is hidden, the mask shown and the
        // amounts greyed. Statuses 4 and 6 (used, cancelled) only set the label, and 5 (awaiting
        // payment) also shows the payment button.
        switch (status) {
            case 0:
                eventViewHolder.orderStateText.setText("退款失败");

                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_ff681a));

                if (canEdit) {
                    eventViewHolder.selectBox.setVisibility(View.INVISIBLE);
                    eventViewHolder.maskView.setVisibility(View.VISIBLE);

                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                } else {
                    eventViewHolder.maskView.setVisibility(View.GONE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));
                }
                break;
            case 1:
                eventViewHolder.orderStateText.setText("退款处理中");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_ff681a));

                if (canEdit) {
                    eventViewHolder.selectBox.setVisibility(View.INVISIBLE);
                    eventViewHolder.maskView.setVisibility(View.VISIBLE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                } else {
                    eventViewHolder.maskView.setVisibility(View.GONE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));
                }
                break;
            case 2:
                eventViewHolder.orderStateText.setText("未使用");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_0bc10f));

                if (canEdit) {
                    eventViewHolder.selectBox.setVisibility(View.INVISIBLE);
                    eventViewHolder.maskView.setVisibility(View.VISIBLE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                } else {
                    eventViewHolder.maskView.setVisibility(View.GONE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));
                }
                break;
            case 3:
                eventViewHolder.orderStateText.setText("已退款");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_80));

                if (canEdit) {
                    eventViewHolder.selectBox.setVisibility(View.INVISIBLE);
                    eventViewHolder.maskView.setVisibility(View.VISIBLE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                } else {
                    eventViewHolder.maskView.setVisibility(View.GONE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));
                }
                break;
            case 4:
                eventViewHolder.orderStateText.setText("已使用");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_80));
                break;
            case 5:
                eventViewHolder.orderStateText.setText("待付款");
                eventViewHolder.paymentText.setVisibility(View.VISIBLE);
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_ff0101));

                break;
            case 6:
                eventViewHolder.orderStateText.setText("已取消");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_80));

                break;
            case 7:
                eventViewHolder.orderStateText.setText("已过期");
                eventViewHolder.orderStateText.setTextColor(context.getResources().getColor(R.color.color_80));

                if (canEdit) {
                    eventViewHolder.selectBox.setVisibility(View.INVISIBLE);
                    eventViewHolder.maskView.setVisibility(View.VISIBLE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_c0c0c0));
                } else {
                    eventViewHolder.maskView.setVisibility(View.GONE);
                    eventViewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_80));
                    eventViewHolder.orderNumText.setTextColor(context.getResources().getColor(R.color.color_80));
                }
                break;
            default:
                eventViewHolder.orderStateText.setText("");
                break;
        }


        // Listeners are rebuilt on every bind, so a reused row acts on its current position.
        eventViewHolder.paymentText.setOnClickListener(new EnrollDetailClickListener(this, position));

        eventViewHolder.selectBox.setOnClickListener(new SelectToggleListener(this, position));


        // In edit mode a row tap goes to ActionToggleListener, otherwise to
        // OrderDetailClickListener; both receive the parsed status and the position.
        if (canEdit) {
            convertView.setOnClickListener(new ActionToggleListener(this, status, position));
        } else {
            convertView.setOnClickListener(new OrderDetailClickListener(this, status, position));
        }
        return convertView;
    }

    class EventViewHolder {
        TextView priceText = null;
        TextView orderNumText = null;
        TextView titleText = null;
        ImageView logoImage = null;
        TextView typeText = null;
        TextView orderStateText = null;
        TextView paymentText = null;
        TextView maskView = null;
        RelativeLayout itemLayout = null;
        CheckBox selectBox = null;
    }

    /**
     * A linear scan returns the index of the last matching id, or -1 if none matches. Ids are
     * compared by intValue, so both sides are truncated to int first. Example: selectedIds [5, 9,
     * 5] with enrollId 5 gives 2.
     */
    int indexOfSelectId(Long enrollId) {
        int index = -1;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (enrollId.intValue() == selectedIds.get(i).intValue())
                index = i;
        }
        return index;
    }

    /**
     * Sends the enroll id as a hand-built JSON object string, e.g. {"enrollId":42}, under the
     * "json" parameter to client/selectEnrollOne. The handler receives this adapter and the row's
     * MyActivity to act on the reply.
     */
    void requestEnrollDetail(MyActivity myActivity) {
        RequestParams params = new RequestParams();
        params.add("json", "{\"enrollId\":" + myActivity.getEnrollId() + "}");
        ApiClient.post(context, "client/selectEnrollOne", params, new EnrollResponseHandler(this, myActivity));
    }
}
