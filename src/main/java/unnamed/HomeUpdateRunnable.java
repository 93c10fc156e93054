package unnamed;

import com.taltato.app.fragment.HomeFragment;

public class HomeUpdateRunnable implements Runnable
{
    final HomeFragment fragment;

    public HomeUpdateRunnable( HomeFragment fragment )
    {
        this.fragment = fragment;
    }

    /**
     * Each run only calls runRequestBRecommendList and keeps no state between runs.
     */
    @Override
    public void run()
    {
        HomeFragment.runRequestBRecommendList( fragment );
    }
}
