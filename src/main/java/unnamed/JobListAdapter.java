/*
 * Shows choosable jobs as rows with an icon label, a description and a radio button, keeping a
 * single choice by position in SparseBooleanCache. getView reads each row's checked state from
 * that cache. The two click listeners it attaches, one on the button and one on the row, rewrite
 * the cache and call OnChooseJobListener. Each Job also has its own choose flag, which the adapter
 * never reads.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltato.app.R;

import java.util.List;

public class JobListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Package-private so the click listeners can fetch the chosen Job by position.
     */
    List<Job> jobs;
    private LayoutInflater inflater;
    /**
     * Can stay null; both click listeners check it before calling.
     */
    OnChooseJobListener listener;

    public static interface OnChooseJobListener {
        void onChooseJob(Job tag);
    }

    public JobListAdapter(Activity activity, List<Job> jobs) {
        super();
        inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.jobs = jobs;
    }

    public void setOnChooseJobListener(OnChooseJobListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the Job.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        JobItemHolder holder = null;
        Job job = jobs.get(i);
        // Reuses the holder from the tag, or inflates a new row and stores its holder when there
        // is none.
        if (view == null || view.getTag() == null) {
            holder = new JobItemHolder();
            view = inflater.inflate(R.layout.item_choose_job, null);
            holder.iconView = (TextView) view.findViewById(R.id.iv_job_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.chooseBox = (RadioButton) view.findViewById(R.id.cb_choose_job);
            view.setTag(holder);
        } else {
            holder = (JobItemHolder) view.getTag();
        }

        // The icon int is used as a background resource for the TextView, with iconName drawn as
        // text on top of it.
        holder.iconView.setBackgroundResource(job.getIcon());
        holder.iconView.setText(job.getIconName());
        holder.nameView.setText(job.getDesc());
        // The checked state comes from the shared cache by position, not from Job.getChoose, so it
        // follows positions rather than Job objects.
        holder.chooseBox.setChecked(SparseBooleanCache.getInstance().get(i));
        // New listeners are bound on each call, so a reused row reports its current position.
        holder.chooseBox.setOnClickListener(new JobClickListener(this,i));
        view.setOnClickListener(new JobItemClickListener(this,i));
        return view;
    }

    class JobItemHolder{
        TextView nameView;
        TextView iconView;
        RadioButton chooseBox;
    }
    public static class Job {
        //标签的唯一标识
        private String code;
        //标签所用的图片
        private int icon;
        //标签附属图标
        private String iconName;
        //标签的名字
        private String desc;
        //标签是否被选择
        private boolean choose;

        public Job(String code, int icon,String iconName, String desc) {
            this.icon = icon;
            this.desc = desc;
            this.iconName = iconName;
            // Every new Job starts unchosen.
            choose = false;
            this.code = code;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean getChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }
    }
}
