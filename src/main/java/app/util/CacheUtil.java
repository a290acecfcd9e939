package app.util;

import com.app.micai.zhichi.AppApplication;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Measures and clears the image cache kept by Glide.
 */
public class CacheUtil {

    public static File getImageCacheDir() {
        // This can be null. Both callers below check for it.
        return Glide.getPhotoCacheDir(AppApplication.getAppContext());
    }

    /**
     * Size of the image cache divided by unit, e.g. 1048576 for megabytes.
     */
    public static double getCacheSizeInUnit(long unit) {
        File dir = getImageCacheDir();
        if (dir == null) {
            return 0;
        }
        // unit must not be 0. Double division by zero gives Infinity or NaN.
        return FileUtils.getLength(dir) / (double) unit;
    }

    public static void clearImageCache() {
        // Glide requires clearMemory on the main thread, so this whole method, including the file
        // deletion below, runs there.
        Glide.get(AppApplication.getAppContext()).clearMemory();
        File dir = getImageCacheDir();
        if (dir != null) {
            // Removes the contents and keeps the directory itself.
            FileUtils.deleteAllInDir(dir);
        }
    }
}
