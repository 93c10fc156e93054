/*
 * On a click of the delete button, asks the user to confirm when at least one event is selected;
 * otherwise it shows a one-button notice that nothing is selected.
 */
package unnamed;

import android.view.View;

import com.taltato.app.fragment.AllEventFragment;

public class DeleteEventClickListener implements View.OnClickListener {
    final AllEventFragment fragment;

    public DeleteEventClickListener(AllEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AllEventFragment.getAdapter(fragment).getSelectId().size() > 0) {
            DialogUtils
                    .showTwoButtonDialog(fragment.getActivity(), true, "确认要删除活动吗？", "取消", "确定", new DeleteConfirmListener(this));
        } else {
            // The notice's callback does nothing, so pressing its button triggers no further
            // action.
            DialogUtils
                    .showButtonDialog(fragment.getActivity(), true, "请选择需要删除的活动", "确定", new NoSelectionDialogListener(this));
        }
    }
}
