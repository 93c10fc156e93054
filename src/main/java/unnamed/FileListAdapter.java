/*
 * Lists stay parallel: a row's label comes from names and a tap resolves through getItem to the
 * same index in paths, so the two lists must be built in step and never reordered separately.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltato.app.chat.FormFiles;

import java.util.List;

/** 文件列表：每行显示名称，位置与路径列表一致 */
public class FileListAdapter extends BaseAdapter {
    final FormFiles formFiles;
    final List<String> names;
    final List<String> paths;

    public FileListAdapter(FormFiles formFiles, List<String> names, List<String> paths) {
        this.formFiles = formFiles;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The count follows names alone, so paths must hold at least as many entries, or getItem
        // throws IndexOutOfBoundsException on the last rows.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The built-in one-line layout's root is a TextView, which is why the cast below
            // holds; recycled rows are reused as they are.
            convertView = LayoutInflater.from(formFiles).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(names.get(position));
        return convertView;
    }
}
