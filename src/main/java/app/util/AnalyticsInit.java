package app.util;

import analytics.AnalyticsService;

import com.app.micai.zhichi.AppApplication;

/**
 * Starts analytics in two steps: preInit on every launch, init only once the user has agreed.
 */
public class AnalyticsInit {

    /**
     * Only the application context is passed, so no activity is held by the analytics service.
     */
    public static void preInit() {
        AnalyticsService.preInit(AppApplication.getAppContext());
    }

    /**
     * Run only after preInit and after the user has agreed.
     */
    public static void init() {
        AnalyticsService.init(AppApplication.getAppContext());
    }
}
