// Stand-in for the analytics service behind app.util.AnalyticsInit (an outside service that cannot
// be had here): it only records that it was pre-initialised and initialised, and sends nothing.
package analytics;

import android.content.Context;

public final class AnalyticsService {

    private static boolean preInitialized;
    private static boolean initialized;

    private AnalyticsService() {
    }

    public static synchronized void preInit(Context context) {
        preInitialized = true;
    }

    /**
     * Full start, which the app calls only after the user has agreed; it needs preInit first.
     */
    public static synchronized void init(Context context) {
        if (!preInitialized) {
            throw new IllegalStateException("preInit must be called before init");
        }
        initialized = true;
    }

    public static synchronized boolean isPreInitialized() {
        return preInitialized;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
