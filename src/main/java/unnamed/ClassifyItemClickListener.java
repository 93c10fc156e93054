/*
 * Opens ClassifyListActivity for the tapped category, passing its tags id and name as the extras
 * "tagsID" and "title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.entity.Classify;
import com.taltato.app.fragment.ClassifyFragment;

public class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyFragment fragment;

    public ClassifyItemClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ClassifyListActivity.class);
        // The position indexes the classify list directly, with no header offset. The comment and
        // friend listeners, by contrast, subtract 1.
        intent.putExtra("tagsID", ((Classify) ClassifyFragment.getClassifies(this.fragment).get(position)).getTagsId());
        intent.putExtra("title", ((Classify) ClassifyFragment.getClassifies(this.fragment).get(position)).getTagsName());
        this.fragment.startActivity(intent);
    }
}
