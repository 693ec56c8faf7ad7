package com.radiusnetworks.campaignkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    private static Campaign campaign(long startsIn, long endsIn, double triggerDistance) throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        JSONObject json = new JSONObject().put("id", "7")
                .put("start_at", utc.format(new Date(now + startsIn)))
                .put("end_at", utc.format(new Date(now + endsIn)))
                .put("trigger_distance", triggerDistance)
                .put("links", new JSONObject().put("places", new JSONArray("[1]")).put("content", 1));
        return new Campaign(json, new JSONArray());
    }

    @Test
    public void theServersTimesAreUtcWhateverTheDevicesZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            long hour = 60 * 60 * 1000;
            assertTrue(campaign(-hour, hour, 1).isActive());
            assertFalse(campaign(-2 * hour, -hour, 1).isActive());
            assertTrue(campaign(-2 * hour, -hour, 1).isExpired());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aSyncedUpdateTakesTheNewTriggerDistance() throws Exception {
        Campaign known = campaign(-1000, 1000, 2);
        known.updateCampaign(campaign(-1000, 1000, 5));
        assertEquals(5.0, known.getTriggerDistance(), 0);
    }
}
