/*
 * Item click listener for the ClassifyFragmentBak list whose handler is empty, so tapping an item
 * triggers no action from this code.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.fragment.ClassifyFragmentBak;

public class ClassifyBakEmptyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyFragmentBak fragment;

    public ClassifyBakEmptyItemClickListener(ClassifyFragmentBak fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
