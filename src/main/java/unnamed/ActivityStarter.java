/*
 * Passes the intents and the options bundle straight to the context's startActivities call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ActivityStarter
{
  public static void startActivities(Context context, Intent[] intents, Bundle bundle)
  {
    context.startActivities(intents, bundle);
  }
}
