package core.common.app;

/**
 * Session start-up service. Callers use only its log tag
 * (MainApplication's tag table).
 */
public class SessionManager {
}
