/*
 * Pins the integer codes that DialogStateMapper converts between: enum ints and ordinals, channel
 * ids and their stored values, and status codes.
 */
package app.ads.director;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialogStateMapperTest {

    @Test
    public void enumIntIsOrdinalPlusOne() {
        assertEquals(0, DialogStateMapper.ordinal(1));
        assertEquals(2, DialogStateMapper.ordinal(3));
    }

    @Test
    public void channelsAndStatusesKeepTheirStoredCodes() {
        // An unset channel_id pref (0) belongs to the first channel; LicenseManager2 reads back 1 and 2.
        assertEquals(0, DialogStateMapper.toChannelValue(DialogStateMapper.getChannelIds()[0]));
        // Channel id 2 is stored as value 1.
        assertEquals(1, DialogStateMapper.toChannelValue(2));
        assertEquals(1, DialogStateMapper.mapStatus(1));
        assertEquals(2, DialogStateMapper.mapStatus(2));
    }
}
