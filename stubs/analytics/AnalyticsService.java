// Stand-in for the analytics service behind app.util.AnalyticsInit (an outside service that cannot
// be had here): it only records which application was pre-initialised and initialised, and sends
// nothing.
package analytics;

import android.content.Context;

public final class AnalyticsService {

    private static Context preInitialized;
    private static Context initialized;

    private AnalyticsService() {
    }

    public static synchronized void preInit(Context context) {
        preInitialized = context.getApplicationContext();
    }

    /**
     * Full start, which the app calls only after the user has agreed; it needs preInit first.
     */
    public static synchronized void init(Context context) {
        if (preInitialized != context.getApplicationContext()) {
            throw new IllegalStateException("preInit must be called before init");
        }
        initialized = preInitialized;
    }

    public static synchronized boolean isPreInitialized(Context context) {
        return preInitialized == context.getApplicationContext();
    }

    public static synchronized boolean isInitialized(Context context) {
        return initialized == context.getApplicationContext();
    }
}
