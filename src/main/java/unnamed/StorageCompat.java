package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * Version-switched helpers for starting several activities and for finding per-app storage
 * directories.
 */
public class StorageCompat {
    /**
     * Starts the given activities. Returns {@code false} on platforms
     * older than API 11, where this is not supported.
     */
    public static boolean startActivities(Context context, Intent[] intents) {
        return startActivities(context,intents,null);
    }

    /**
     * Starts the given activities with the given options. Returns {@code false}
     * on platforms older than API 11, where this is not supported.
     */
   public static boolean startActivities(Context context, Intent[] intents,Bundle bundle) {
       final int version = Build.VERSION.SDK_INT;
       boolean result = true;
       // API 16 and up passes the options bundle. API 11 to 15 drops it, and below 11 nothing is
       // started.
       if (version >= 16) {
           ActivityStarter.startActivities(context, intents, bundle);
       } else if (version >= 11) {
           ContextHelperHoneycomb.startActivities(context, intents);
       } else {
           result =  false;
       }
       return result;
    }
   
   /**
    * Returns the application's OBB directories, building the path under
    * external storage on platforms older than API 11.
    */
   public static File[] getObbDirs(Context context) {
       final int version = Build.VERSION.SDK_INT;

       // Before API 19 this returns a one-element array. Below API 11 the path is built by hand as
       // <external>/Android/obb/<package>.
       return version >= 19 ? ContextHelperKitKat.getObbDirs(context) : new File[] {
               version >= 11 ? ContextHelperHoneycomb.getObbDir(context) : joinPaths(Environment.getExternalStorageDirectory(), "Android", "obb", context.getPackageName()) };
   }

   /**
    * Returns the application's external files directories for the given type,
    * building the path under external storage on platforms older than API 8.
    */
   public static File[] getExternalFilesDirs(Context context, String type) {
       final int version = Build.VERSION.SDK_INT;

       // Below API 8 the type is the last path segment. A null type is skipped, so the path ends
       // at "files".
       return version >= 19 ? ContextHelperKitKat.getExternalFilesDirs(context, type) :
           new File[] { version >= 8 ? ContextHelperFroyo.getExternalFilesDir(context, type) :
               joinPaths(Environment.getExternalStorageDirectory(), "Android", "data", context.getPackageName(), "files", type) };
   }

   /**
    * Returns the application's external cache directories, building the path
    * under external storage on platforms older than API 8.
    */
   public static File[] getExternalCacheDirs(Context context) {
       final int version = Build.VERSION.SDK_INT;

       return version >= 19 ? ContextHelperKitKat.getExternalCacheDirs(context) :
           new File[] { version >= 8 ? ContextHelperFroyo.getExternalCacheDir(context) :
               joinPaths(Environment.getExternalStorageDirectory(), "Android", "data", context.getPackageName(), "cache") };
   }

   /**
    * Joins the segments in order and skips null ones, so (root, "a", null, "b") gives root/a/b. A
    * null root makes the first segment a relative root.
    */
   private static File joinPaths(File root, String...paths) {
       for (String path : paths) {
           root = (root == null) ? new File(path) : (path != null) ? new File(root, path) : root;
       }

       return root;
   }
}
