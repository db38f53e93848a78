/*
 * Starts AppActivity under Robolectric with the stubbed ad network. Checks what startup, scene
 * plays and revenue tracking produce, through logged messages and saved preferences. The stub
 * fills a load only while the taurusx.ecpm property holds a price.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taurusx.ads.core.api.listener.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.sdk.SDKManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
    /**
     * Runs after each test, so a price set by one test cannot make the next test's loads fill.
     */
    @After
    public void clearPrice() {
        System.clearProperty("taurusx.ecpm");
    }

    private static Activity start(String ecpm) {
        // A null price leaves the property unset, so the startup load gets no fill.
        if (ecpm != null) {
            System.setProperty("taurusx.ecpm", ecpm);
        }
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Reads the revenue sum kept under key ecpm in the private preferences file data, or null if
     * it was never written.
     */
    private static String storedSum(Activity activity) {
        return activity.getSharedPreferences("data", Activity.MODE_PRIVATE).getString("ecpm", null);
    }

    @Test
    public void startLoadsAnAdAndRegistersAttribution() {
        start("6.0");
        assertEquals(List.of("onAdLoaded: YOUR_AD_UNIT_ID", "appsFlyerxyxxuo"), logs("SDKManager"));
    }

    @Test
    public void failedLoadHandsTheErrorCodeToTheScript() {
        start(null);
        assertEquals(List.of("evalString: ldSPFail(" + AdError.NO_FILL + ")"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void playShowsTheSceneRewardsOnceAndReloads() {
        start("6.0");
        SDKManager.getInstance().playSP("3");
        assertTrue(logs("EmbedSDK").contains("reportAdSceneShow: 3"));
        assertEquals(List.of("evalString: beginAD()", "evalString: spComplete()"), logs("Cocos2dxJavascriptJavaBridge"));
        // One load happens at startup and one after the shown ad, so two loaded messages are
        // expected.
        assertEquals(2, Collections.frequency(logs("SDKManager"), "onAdLoaded: YOUR_AD_UNIT_ID"));
    }

    @Test
    public void revenueIsStoredBelowTheThresholdAndSentAsTotalAtIt() {
        Activity activity = start("6.0");
        SDKManager.getInstance().playSP("1");
        // A price of 6.0 is expected to be reported and stored as 0.0060, which is 6.0 / 1000.
        assertTrue(logs("EmbedSDK").contains("reportCustomEvent: Ad_Impression_Revenue {ecpm=0.0060}"));
        assertEquals("0.0060", storedSum(activity));

        SDKManager.getInstance().playSP("2");
        // The second play brings the sum to 0.0120. It is expected to go out as a total event,
        // with the stored sum reset to "0".
        assertTrue(logs("EmbedSDK").contains("reportCustomEvent: Total_Ads_Revenue_001 {ecpm=0.0120}"));
        assertEquals("0", storedSum(activity));
    }
}
