package core.common.app.helper;

/**
 * Settings helper of the start-up. Callers use only its log tag
 * (MainApplication's tag table).
 */
public class SettingsHelper {
}
