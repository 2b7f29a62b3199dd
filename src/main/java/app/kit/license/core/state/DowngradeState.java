package app.kit.license.core.state;

/**
 * The keeper of the licence status that a screen's LicenseHelper holds while it shows downgrade
 * notices.
 */
public interface DowngradeState {
}
