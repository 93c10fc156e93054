/*
 * Click handler for a job row's radio button. It clears the shared SparseBooleanCache, marks only
 * this position, passes the job to the adapter's listener when one is set, and redraws the list so
 * the other buttons show unchecked.
 */
package unnamed;

import android.view.View;

class JobClickListener implements View.OnClickListener {

    final JobListAdapter adapter;
    final int position;

    JobClickListener(JobListAdapter adapter, int position) {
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
