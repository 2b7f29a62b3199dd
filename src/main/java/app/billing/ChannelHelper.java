/*
 * Resolves a channel id from the ids DialogStateMapper lists, either by matching a channel name or
 * by matching the value saved under "channel_id" in the "main" preferences. Both lookups fall back
 * to 1 when nothing matches.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.director.DialogStateMapper;

import app.common.Logger;

public class ChannelHelper
{
    
    public static int findDefaultChannel() {
        final int[] channelIds = DialogStateMapper.getChannelIds();
        final int length = channelIds.length;
        int i = 0;
        int n = 0;
        while (i < length) {
            n = channelIds[i];
            final String channelName = DialogStateMapper.getChannelName(n);
            // The scan follows array order, and the first id whose name matches is returned.
            if (channelName.equalsIgnoreCase("")) {
                return n;
            }
            ++i;
        }
        return 1;
    }
    
    public static int getInitialChannel(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
        int channel = 0;
        if (sharedPreferences != null) {
            // A missing key reads as 0, so an unsaved channel is matched against the value 0 like
            // any other.
            channel = sharedPreferences.getInt("channel_id", 0);
        }
        final int[] channelIds = DialogStateMapper.getChannelIds();
        for (int length = channelIds.length, i = 0; i < length; ++i) {
            final int n = channelIds[i];
            if (DialogStateMapper.toChannelValue(n) == channel) {
                return n;
            }
        }
        return 1;
    }
    
    static {
        Logger.formatTag("");
        boolean enabled = Logger.enabled;
    }
}
