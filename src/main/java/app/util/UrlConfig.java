package app.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the page links that ConfigPresenter stores from the server config; empty until stored.
 */
public class UrlConfig {

    public static String getUserAgreementUrl() {
        // Each key must match what ConfigPresenter writes. A different key silently returns empty.
        return SPUtils.getInstance().getString("user_agreement_url");
    }

    public static String getPrivateAgreementUrl() {
        return SPUtils.getInstance().getString("private_agreement_url");
    }

    public static String getAboutUrl() {
        return SPUtils.getInstance().getString("about_url");
    }
}
