/*
 * Click handler for a whole job row, doing the same as the radio button. It leaves only this
 * position marked in SparseBooleanCache, reports the job to any set listener, and redraws the
 * list.
 */
package unnamed;

import android.view.View;

class JobItemClickListener implements View.OnClickListener {

    final JobListAdapter adapter;
    final int position;

    JobItemClickListener(JobListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SparseBooleanCache.getInstance().clear();
        SparseBooleanCache.getInstance().put(position, true);
        if (adapter.listener != null) {
            adapter.listener.onChooseJob(adapter.jobs.get(position));
        }
        adapter.notifyDataSetChanged();
    }
}
