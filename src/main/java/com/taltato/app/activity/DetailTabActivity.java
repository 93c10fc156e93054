/*
 * Hosts one fragment under a title bar, chosen by the "tabId" extra; for "1" it shows a
 * CommentFragment for the record in the "id" extra.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.fragment.CommentFragment;

import unnamed.DetailTabBackClickListener;

public class DetailTabActivity extends FragmentActivity {

    private String   recordId, tabId, fragmentTag = "";
    private Fragment currentFragment;
    private TextView titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab);
        // The intent has to carry extras; only "id" and "tabId" are read.
        recordId = getIntent().getExtras().getString("id");
        tabId = getIntent().getExtras().getString("tabId");
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        findViewById(R.id.iv_back).setOnClickListener(new DetailTabBackClickListener(this));
        // Only tabId "1" sets currentFragment and the title; other values leave currentFragment
        // null when the transaction below runs.
        if ("1".equals(tabId)) {
            currentFragment = CommentFragment.newInstance(recordId,"");//评论
            fragmentTag = "CommentFragmentTag";
            titleView.setText("评论");
        }
        // Replaces whatever is in content_detail and registers the fragment under fragmentTag.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_detail, currentFragment, fragmentTag).commit();
    }
}
