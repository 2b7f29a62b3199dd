/*
 * Price adapter listener that holds the upgrade activity and a raw List of items, both fixed at
 * construction.
 */
package app.edit.callback;

import java.util.List;

import app.ui.adapter.ProLicensePriceAdapter;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicenseItemsListener implements ProLicensePriceAdapter.PriceAdapterListener {
	public final ProLicenseUpgradeActivity activity;
	public final List items;

	public ProLicenseItemsListener(ProLicenseUpgradeActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

}
