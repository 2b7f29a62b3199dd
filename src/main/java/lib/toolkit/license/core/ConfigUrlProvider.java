package lib.toolkit.license.core;

import android.content.Context;

import app.common.Logger;
import license.LicenseManager2;
import license.model.License;

/**
 * The developer menu's licence presenter: while the menu is open it holds the licence store, and on
 * start it logs the stored licence, so the developer sees what a purchase or Reset Pro left.
 */
public class ConfigUrlProvider {
    public static final Logger log = Logger.forClass(ConfigUrlProvider.class);

    public LicenseManager2 licenseManager;

    public ConfigUrlProvider(Context context, LicenseManager2 licenseManager) {
        this.licenseManager = licenseManager;
    }

    public void start() {
        License license = licenseManager.loadLicense();
        log.info("Stored licence: " + (license == null ? "none" : license.getType() + ", status " + license.status));
    }

    public void destroy() {
        licenseManager = null;
    }
}
