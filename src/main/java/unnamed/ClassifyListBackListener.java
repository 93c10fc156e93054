/*
 * Click listener that finishes the classify-list activity.
 */
package unnamed;

import android.view.View;

import com.taltato.app.activity.ClassifyListActivity;

public class ClassifyListBackListener implements View.OnClickListener {
    final ClassifyListActivity classifyListActivity;

    public ClassifyListBackListener(ClassifyListActivity classifyListActivity) {
        this.classifyListActivity = classifyListActivity;
    }

    @Override
    public void onClick(View view) {
        classifyListActivity.finish();
    }
}
