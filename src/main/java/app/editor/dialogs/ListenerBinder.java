/*
 * Implements the price-load-failed dialog's dismiss callback around a price load handler; it
 * declares no methods of its own.
 */
package app.editor.dialogs;

public final class ListenerBinder implements ProLicenseUpgradeDialog.PriceLoadFailedDialog.DismissCallback {
    public final ProLicenseUpgradeDialog.PriceLoadHandler handler;

    public ListenerBinder(ProLicenseUpgradeDialog.PriceLoadHandler handler) {
        this.handler = handler;
    }
}
