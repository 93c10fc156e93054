/*
 * Adapter that shows each Classify entry's tag name as a plain TextView row and marks one row
 * selected by index. setSelectedPosition only stores the index and does not notify the adapter, so
 * the highlight changes once rows are redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.entity.Classify;

import java.util.List;

/**
 * Category names of the simplified classify screen, one text row each; the selected row is
 * marked selected.
 */
public class CategoryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Classify> classifies;
    /**
     * Defaults to 0, so the first row is selected until set. An index outside the list selects no
     * row.
     */
    private int selectedPosition;

    public CategoryListAdapter(Context context, List<Classify> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so both text and selected state are set on every call, not
        // just for new views.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText(classifies.get(position).getTagsName());
        view.setSelected(position == selectedPosition);
        return view;
    }
}
