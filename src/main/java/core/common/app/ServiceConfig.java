package core.common.app;

/**
 * Service configuration of the start-up. Callers use only its log tag
 * (MainApplication's tag table).
 */
public class ServiceConfig {
}
