/*
 * Lets the user type a job title and pick a duty from the list returned by CryptoUtil.getJobs. The
 * selected row index lives in the SparseBooleanCache singleton. It is reset to row 0 and then
 * moved to the row whose code equals the passed-in "choosedDuty". ChooseJobListener is given this
 * activity and can change dutyCode and industryName through the static setters. Save returns
 * choosedJob, choosedDuty and industryName with RESULT_OK, back returns RESULT_CANCELED, and every
 * click finishes the screen.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltato.app.R;

import java.util.List;

import unnamed.ChooseJobListener;
import unnamed.CryptoUtil;
import unnamed.JobListAdapter;
import unnamed.SparseBooleanCache;

/** 选择职位 */
public class ChooseJobActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The list is public and static and is reassigned on every onCreate.
     */
    public static List<JobListAdapter.Job> jobs;   //职业
    private EditText jobInput;   //输入的职业
    private ListView listView;
    private String job;  //已选职业
    private String industryName;
    private String dutyCode;    //代码

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_job);

        jobs = CryptoUtil.getJobs();
        // Clearing the cache and then marking index 0 makes the first row the default selection.
        SparseBooleanCache.getInstance().clear();
        SparseBooleanCache.getInstance().put(0, true);

        //初始化控件
        initViews();

        loadChosenValues();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_jobs);
        jobInput = (EditText) findViewById(R.id.edit_job);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void loadChosenValues() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            job = extras.getString("choosedJob");
            dutyCode = extras.getString("choosedDuty");

            jobInput.setText(job);

            // The loop does not break, so if several codes match, the last one sets both
            // industryName and the selected index. Clearing the cache on each match keeps only one
            // index marked.
            if(!TextUtils.isEmpty(dutyCode)) {
                for (int i = 0; i < jobs.size(); i++) {
                    if(jobs.get(i).getCode().equals(dutyCode)) {
                        industryName = jobs.get(i).getDesc();
                        SparseBooleanCache.getInstance().clear();
                        SparseBooleanCache.getInstance().put(i, true);
                    }
                }
            } else {
                // With no duty passed in, the first job's code is used and industryName stays
                // null. Without any extras, both stay null.
                dutyCode = jobs.get(0).getCode();
            }
        }
        // The adapter is built only after the cache holds the selected index.
        JobListAdapter adapter = new JobListAdapter(this, jobs);
        listView.setAdapter(adapter);
        adapter.setOnChooseJobListener(new ChooseJobListener(this));

    }

    public static String setDutyCode(ChooseJobActivity context, String dutyCode) {
        context.dutyCode = dutyCode;

        return dutyCode;
    }

    public static String setIndustryName(ChooseJobActivity context, String industryName) {
        context.industryName = industryName;

        return industryName;
    }

    public void onClick(View v) {
        CryptoUtil.hideKeyBoard(ChooseJobActivity.this);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_save:
                intent = new Intent();
                // An Editable is turned into its text, and an empty string is used when getText
                // returns null.
                if (jobInput.getText() != null) {
                    intent.putExtra("choosedJob", jobInput.getText().toString()); //选择的职业
                } else {
                    intent.putExtra("choosedJob", "");
                }
                intent.putExtra("choosedDuty", dutyCode);
                intent.putExtra("industryName", industryName);
                setResult(RESULT_OK, intent);
                break;

            case R.id.iv_back:
                setResult(RESULT_CANCELED, new Intent());
                break;
            default:
                break;

        }
        // Reached after every branch, so any click, including an unmatched id, closes the screen.
        finish();
    }
}
