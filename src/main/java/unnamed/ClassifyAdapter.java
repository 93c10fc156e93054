/*
 * Lists Classify entries as text rows and highlights one selected row. getView reads the index
 * stored by setSelectedPosition and gives that row the classify_bg background with white text, and
 * every other row a transparent background with black text. Instances come only from the static
 * build method, because the constructor is private.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.entity.Classify;
import com.taltato.app.fragment.ClassifyFragment;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Classify> classifies;
    /**
     * Starts at 0, so the first row is highlighted until another position is set. Setting it does
     * not redraw anything; the highlight moves on the next getView pass.
     */
    private int selectedPosition = 0;

    private ClassifyAdapter(ClassifyFragment fragment, ArrayList<Classify> classifies) {
        context = fragment.getActivity();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.classifies = classifies;
    }

    public void removeAllData() {
        // Clears the very list passed to build, because the field keeps that reference.
        classifies.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public static ClassifyAdapter build(ClassifyFragment fragment, ArrayList<Classify> classifies) {
        return new ClassifyAdapter(fragment, classifies);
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
        Classify classify = classifies.get(position);
        TextView nameView;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // params without adding it to the parent.
            convertView = inflater.inflate(R.layout.item_classify,
                    parent, false);
            nameView = (TextView) convertView.findViewById(R.id.tv_classify_name);

            convertView.setTag(new ClassifyHolder(nameView));
        } else {
            nameView = ((ClassifyHolder) convertView.getTag()).nameView;
        }
        nameView.setText(classify.getTagsName());

        // Both branches set the background and the colour, so a reused row that was once selected
        // is reset when it shows another position.
        if (selectedPosition != position) {
            nameView.setBackgroundResource(R.drawable.transparent);
            nameView.setTextColor(Color.BLACK);
        } else {
            nameView.setBackgroundResource(R.drawable.classify_bg);
            nameView.setTextColor(Color.WHITE);
        }

        return convertView;
    }

    static class ClassifyHolder {

        public TextView nameView;

        public ClassifyHolder(TextView nameView) {
            this.nameView = nameView;
        }
    }
}
