package lib.framework.license.business.controller;

/**
 * The one licence status controller the screens share.
 */
public class LicenseStatusHolder {
    public static volatile LicenseStatusController instance;
}
