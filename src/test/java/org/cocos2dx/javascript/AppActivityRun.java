package org.cocos2dx.javascript;

import org.cocos2dx.javascript.sdk.SDKManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs AppActivity under Robolectric, then plays each scene of -Dscenes as the game's
 * script does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityRun
{
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String scene : System.getProperty("scenes", "1").split(",")) {
            SDKManager.getInstance().playSP(scene);
        }
    }
}
