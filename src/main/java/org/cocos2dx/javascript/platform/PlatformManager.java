/*
 * Forwards ad events to the game's JavaScript. Each public method builds a call expression and
 * passes it to evalOnGLThread. One instance is created on the first getInstance call and reused
 * after that.
 */
package org.cocos2dx.javascript.platform;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PlatformManager
{
    static PlatformManager _instance;

    public static PlatformManager getInstance()
    {
        if(_instance == null) {
            _instance = new PlatformManager();
        }

        return _instance;
    }

    public void ldSPFail(int code){
        // The code is spliced in as a number literal, so code 3 evaluates ldSPFail(3).
        evalOnGLThread("ldSPFail(" + code + ")");
    }

    public void beginAD(){
        evalOnGLThread("beginAD()");
    }

    public void spComplete(){
        evalOnGLThread("spComplete()");
    }

    /**
     * Script calls run on the engine's GL thread, where the JavaScript engine lives.
     */
    private void evalOnGLThread(final String script){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
