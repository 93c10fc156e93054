/*
 * Runs the helper's scrollTo later, using the helper's content view, a null argument and the two
 * integers stored when the runnable was built.
 */
package unnamed;

class DelayedCallRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        owner.scrollTo(owner.view.contentView, null, firstArg, secondArg);
    }

    final ScrollHelper owner;
    final int firstArg;
    final int secondArg;

    DelayedCallRunnable(ScrollHelper scrollHelper, int i, int j)
    {
        owner = scrollHelper;
        firstArg = i;
        secondArg = j;
        
    }
}
