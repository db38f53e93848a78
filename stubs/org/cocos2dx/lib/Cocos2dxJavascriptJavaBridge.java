// Stand-in for the Cocos2d-x JavaScript bridge: it logs the script that the engine would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge
{
    public static void evalString(String script){
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
