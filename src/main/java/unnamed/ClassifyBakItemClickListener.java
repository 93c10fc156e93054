/*
 * Item click listener for ClassifyFragmentBak that shows a short toast and marks the tapped
 * position as selected in the category adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taltato.app.fragment.ClassifyFragmentBak;

public class ClassifyBakItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyFragmentBak fragment;

    public ClassifyBakItemClickListener(ClassifyFragmentBak fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(this.fragment.getActivity(), "clicked", Toast.LENGTH_SHORT).show();
        ClassifyFragmentBak.getCategoryAdapter(this.fragment).setSelectedPosition(position);
        // Refreshing the adapter makes the list redraw, so the new selected position shows.
        ClassifyFragmentBak.getCategoryAdapter(this.fragment).notifyDataSetChanged();
    }
}
