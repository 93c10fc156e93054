/*
 * Static logging front end over Android's Log. Every method writes only while the shared enabled
 * flag is set; the one-argument forms use the fixed tag "chatapp", and the others take the tag
 * from a class name or from the caller.
 */
package unnamed;

import android.util.Log;

public class AppLog
{
	/**
	 * Public and mutable, so any caller can turn off all output from every method here at once; it
	 * is checked on each call.
	 */
	public static boolean enabled = true;

	public static void info(String msg)
	{
		if (enabled)
			Log.i("chatapp", msg);
	}

	public static void debug(String msg)
	{
		if (enabled)
			Log.d("chatapp", msg);
	}

	public static void error(String msg)
	{
		if (enabled)
			Log.e("chatapp", msg);
	}

	public static void verbose(String msg)
	{
		if (enabled)
			Log.v("chatapp", msg);
	}

	/**
	 * The tag is the fully qualified class name, so messages are grouped per class instead of
	 * under "chatapp".
	 */
	public static void info(Class<?> clazz, String msg)
	{
		if (enabled)
			Log.i(clazz.getName(), msg);
	}

	public static void debug(Class<?> clazz, String msg)
	{
		if (enabled)
			Log.i(clazz.getName(), msg);
	}

	public static void error(Class<?> clazz, String msg)
	{
		if (enabled)
			Log.i(clazz.getName(), msg);
	}

	public static void verbose(Class<?> clazz, String msg)
	{
		if (enabled)
			Log.i(clazz.getName(), msg);
	}
	public static void info(String tag,String msg)
	{
		if(enabled)
			Log.i(tag, msg);
	}
	public static void debug(String tag,String msg)
	{
		if(enabled)
			Log.i(tag, msg);
	}
	public static void error(String tag,String msg)
	{
		if(enabled)
			Log.i(tag, msg);
	}
	public static void verbose(String tag,String msg)
	{
		if(enabled)
			Log.i(tag, msg);
	}
}
