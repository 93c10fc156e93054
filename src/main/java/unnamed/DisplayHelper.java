/*
 * Static wrappers around Android's DisplayManager. One method fetches the service from a Context
 * as a plain Object. The others cast that Object back to look up one display by id, all displays,
 * or the displays in a category. Any other argument makes the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayHelper
{

    public static Object getDisplayManager(Context context)
    {
        return context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public static Display getDisplay(Object displayManager, int displayId)
    {
        return ((DisplayManager)displayManager).getDisplay(displayId);
    }

    public static Display[] getDisplays(Object displayManager)
    {
        return ((DisplayManager)displayManager).getDisplays();
    }

    public static Display[] getDisplays(Object displayManager, String category)
    {
        return ((DisplayManager)displayManager).getDisplays(category);
    }
}
