/*
 * Reloads a MessagesFragment's data by calling setData each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.taltato.app.fragment.MessagesFragment;

/**
 * 刷新数据
 * 
 */
public class MessagesRefreshClickListener implements View.OnClickListener
{
    final MessagesFragment fragment;

    public MessagesRefreshClickListener( MessagesFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.setData();
    }
}
