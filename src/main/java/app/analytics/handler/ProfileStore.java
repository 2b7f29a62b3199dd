/*
 * Holds one shared NamedPrefs for the dc_sensors_data_profile name, which SensorsDataTrackHandler
 * uses to save the advertising id.
 */
package app.analytics.handler;

import app.NamedPrefs;

public class ProfileStore {
    public static final NamedPrefs profileStore = new NamedPrefs("dc_sensors_data_profile");
}
