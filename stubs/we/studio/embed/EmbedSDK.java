// Stand-in for EmbedSDK, which no registry serves: it logs what it reports.
package we.studio.embed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EmbedSDK
{
    static final String TAG = "EmbedSDK";

    public static void reportAdSceneShow(Context context, String sceneId){
        Log.d(TAG, "reportAdSceneShow: " + sceneId);
    }

    public static void reportCustomEvent(Context context, String event, Map<String, String> params){
        Log.d(TAG, "reportCustomEvent: " + event + " " + params);
    }
}
