/*
 * Launches StartActivity against the test server and waits until it has cached the feature pack
 * JSON under "min". That JSON is parsed twice: as a PackBean for PictureUtil, and as a raw
 * JsonObject to get the expected numbers. For each section, PictureUtil.getType must return its
 * "max" and getTypeMin its "min" for that section's useType. A useType matching no section must
 * give 0 from both.
 */
package com.selmevio.imgbetter.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmevio.imgbetter.TestSupport;
import com.selmevio.imgbetter.baen.PackBean;
import com.selmevio.imgbetter.launcher.StartActivity;
import com.selrevan.adbase.util.CacheUtils;
import com.selrevan.adbase.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.selmevio.imgbetter.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The feature pack StartActivity keeps from the stand-in's cnf, read as PictureUtil reads it. */
@RunWith(RobolectricTestRunner.class)
public class PictureUtilTest {

    @Test
    public void getTypeAndGetTypeMinReadEachFeaturesLimitsFromThePack() {
        TestSupport.server();
        Robolectric.buildActivity(StartActivity.class).setup();
        // The pack is cached only after the server answers, so the test waits for the key rather
        // than reading it right after setup.
        waitFor(() -> CacheUtils.getString(RuntimeEnvironment.getApplication(), "min") != null);
        String min = CacheUtils.getString(RuntimeEnvironment.getApplication(), "min");
        PackBean pack = JsonUtil.parseJsonToBean(min, PackBean.class);

        JsonObject sections = new JsonParser().parse(min).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : sections.entrySet()) {
            JsonObject section = e.getValue().getAsJsonObject();
            String useType = section.get("useType").getAsString();
            // The section key is the assertion message, so a failure names the section whose
            // limits disagree.
            assertEquals(e.getKey(), section.get("max").getAsInt(), PictureUtil.getType(useType, pack));
            assertEquals(e.getKey(), section.get("min").getAsInt(), PictureUtil.getTypeMin(useType, pack));
        }
        // The count of 19 sections is pinned, so the loop cannot pass with an empty or shortened
        // pack.
        assertEquals(19, sections.size());
        // "999" matches no section's useType, and both lookups are expected to fall back to 0.
        assertEquals(0, PictureUtil.getType("999", pack));
        assertEquals(0, PictureUtil.getTypeMin("999", pack));
    }
}
