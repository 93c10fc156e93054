/*
 * Shows a list of complaint reasons inside a dialog, one row per ComplainItem with its text and a
 * check box. The constructor unchecks every item. A row click goes through
 * ComplainItemClickListener to toggleItem, which flips that item's flag, reports the item to the
 * optional OnComplainListener and redraws the list so the check boxes follow the flags. Toggling
 * one item never clears the others, so several reasons can be checked at once.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.List;

public class ComplainAdapter extends BaseAdapter {

    private OnComplainListener complainListener;
    private List<ComplainItem> items;
    private LayoutInflater inflater;
    private Dialog dialog;

    public ComplainAdapter(Dialog dialog, List<ComplainAdapter.ComplainItem> items) {
        this.inflater = dialog.getLayoutInflater();
        this.dialog = dialog;
        this.items = items;
        // The flags are reset on the caller's own list objects, so a list reused for a second
        // dialog also starts all unchecked.
        clearChecks();
    }

    private void clearChecks() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = false;
        }
    }

    public OnComplainListener getOnComplainListener() {
        return complainListener;
    }

    public void setOnComplainListener(OnComplainListener complainListener) {
        this.complainListener = complainListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the ComplainItem, so callers of getItem get an Integer
        // back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ComplainViewHolder {
        TextView text;
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplainViewHolder holder;
        // A recycled view without a holder tag is treated like a fresh one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ComplainViewHolder();
            convertView = inflater.inflate(R.layout.item_complain, null);
            convertView.setTag(holder);
            holder.text = (TextView) convertView.findViewById(R.id.tv_complain);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_complain);
        } else {
            holder = (ComplainViewHolder) convertView.getTag();
        }
        ComplainItem item = items.get(position);
        holder.text.setText(item.text);
        holder.checkBox.setChecked(item.checked);
        // A new listener is attached on every bind, so a recycled row always toggles the item now
        // at its position and not the one it showed before.
        convertView.setOnClickListener(new ComplainItemClickListener(this, item));
        return convertView;
    }

    protected void toggleItem(ComplainItem item) {

        if (item != null) {
            item.checked = !item.checked;
        }

        // The listener is told after the flag has flipped, so it sees the new checked state. It is
        // also called when item is null.
        if (complainListener != null) {
            complainListener.onComplain(item);
        }


        // Redrawing makes getView copy each item's flag back into its check box.
        notifyDataSetChanged();
    }

    public static class ComplainItem {
        public boolean checked;
        public String text;

        public ComplainItem(String text) {
            this.text = text;
        }
    }

    public interface OnComplainListener {
        void onComplain(ComplainItem item);
    }
}
