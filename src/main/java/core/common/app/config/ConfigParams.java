/*
 * Immutable holder of the user and install facts handed to the remote-config set-up. The
 * constructor only stores its six arguments, so any value the caller passes, null strings
 * included, is kept as given.
 */
package core.common.app.config;

/** The user and install facts the remote config is set up with. */
public class ConfigParams {
    public final int randomNumber;
    public final String region;
    public final String defaultChannel;
    public final String userChannel;
    public final long installTime;
    public final int firstInstallVersionCode;

    public ConfigParams(int randomNumber, String region, String defaultChannel, String userChannel,
                        long installTime, int firstInstallVersionCode) {
        this.randomNumber = randomNumber;
        this.region = region;
        this.defaultChannel = defaultChannel;
        this.userChannel = userChannel;
        this.installTime = installTime;
        this.firstInstallVersionCode = firstInstallVersionCode;
    }
}
