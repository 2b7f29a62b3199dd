package core.common.app.view.dialog;

/**
 * Progress dialog helper. Callers use only its log tag
 * (MainApplication's tag table).
 */
public class ProgressDialogHelper {
}
