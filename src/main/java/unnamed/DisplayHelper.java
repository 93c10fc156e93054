package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Static wrappers around DisplayManager. Each one takes it as Object and casts it, so a wrong
 * object throws ClassCastException.
 */
public final class DisplayHelper
{

    public static Object getDisplayManager(Context paramContext)
    {
        // "display" is the value of Context.DISPLAY_SERVICE.
        return paramContext.getSystemService("display");
    }

    public static Display getDisplay(Object paramObject, int paramInt)
    {
        return ((DisplayManager)paramObject).getDisplay(paramInt);
    }

    public static Display[] getDisplays(Object paramObject)
    {
        return ((DisplayManager)paramObject).getDisplays();
    }

    public static Display[] getDisplays(Object paramObject, String paramString)
    {
        return ((DisplayManager)paramObject).getDisplays(paramString);
    }
}
