/*
 * Wraps a rewarded-video ad unit and its revenue reporting behind one shared instance. initSDK
 * stores the Activity that every later call needs, and loadSP builds and loads an ad whose
 * listener reports to PlatformManager. playSP records a scene id and shows the loaded ad. When a
 * video starts, its per-impression revenue goes to the embed SDK and Firebase and is added to a
 * total kept in SharedPreferences, which is reported and reset once it reaches a threshold;
 * appsFlyer separately logs install attribution data.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.ILineItem;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.platform.PlatformManager;

import we.studio.embed.EmbedSDK;

public class SDKManager
{
    /**
     * getInstance creates this on its first call, and every caller then shares the same Activity,
     * ad object and scene id.
     */
    static SDKManager _instance;
    private Activity mActivity = null;
    RewardedVideoAd mRewardedVideoAd = null;
    
    public static SDKManager getInstance()
    {

        if(_instance == null) {
            _instance = new SDKManager();
        }

        return _instance;
    }

    /**
     * Must run before loadSP, appsFlyer or any report, since those pass mActivity to the ad, to
     * SharedPreferences and to the analytics calls.
     */
    public void initSDK(Activity activity){
        mActivity = activity;
    }
    /**
     * Each call replaces mRewardedVideoAd with a new object, so playSP shows the ad built most
     * recently; playSP called before the first loadSP finds the field null.
     */
    public void loadSP() {
        // 创建激励视频广告对象，并传入Activity
        mRewardedVideoAd = new RewardedVideoAd(mActivity);

        // 设置视频广告 id
        mRewardedVideoAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // 设置激励视频广告回调
        mRewardedVideoAd.setADListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(ILineItem lineItem) {
                Log.e(TAG, "onAdLoaded: " + lineItem.getName());
            }

            @Override
            public void onAdShown(ILineItem lineItem) {
                Log.e(TAG, "onAdShown: " + lineItem.getName());
            }

            @Override
            public void onAdClicked(ILineItem lineItem) {
                Log.e(TAG, "onAdClicked: " + lineItem.getName());
            }

            @Override
            public void onAdClosed(ILineItem lineItem) {
                Log.e(TAG, "onAdClosed: " + lineItem.getName());
                // Reloading after close prepares the next ad, so another playSP can show one
                // without the game requesting a load.
                loadSP();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "onAdFailedToLoad: " + adError);
                // The error code is passed on so the platform layer can tell the game why no ad is
                // available.
                PlatformManager.getInstance().ldSPFail(adError.getCode());
            }

            @Override
            public void onVideoStarted(ILineItem lineItem) {
                PlatformManager.getInstance().beginAD();
                EmbedSDK.reportAdSceneShow(mActivity, sceneID);

                // eCPM is revenue per thousand impressions, so dividing by 1000 gives this
                // impression's share; an eCPM of 5.0 becomes 0.005, formatted as "0.0050".
                Double ecpm = lineItem.getSecondaryLineItem().geteCPM()/1000.0;
                String myCpm = String.format("%.4f", ecpm);
                Map<String, String> evm = new HashMap<String, String>();
                evm.put("ecpm", myCpm);
                Log.e(TAG, "geteCPM() : "+myCpm);
                Log.e(TAG, "meici ecpm : "+ ecpm);
                EmbedSDK.reportCustomEvent(mActivity, "Ad_Impression_Revenue", evm);
                firebaseReport(ecpm,2);

                // Accumulate revenue until it reaches the reporting threshold
                SharedPreferences sp = mActivity.getSharedPreferences("data", Activity.MODE_PRIVATE);
                // The running total is stored as a string that defaults to "0", so the first
                // impression adds to zero.
                String sumecpm = sp.getString("ecpm", "0");
                Double myEcpm = Double.parseDouble(sumecpm);

                Log.e(TAG, "qu chu: " + myEcpm);
                // Revenue is summed across impressions and reported only once the total reaches
                // ecpmLimit; with 0.0060 stored and 0.0050 earned, 0.0110 is reported and the
                // stored sum is reset to "0".
                if(ecpm + myEcpm >= ecpmLimit){
                    Map<String, String> evms = new HashMap<String, String>();
                    evms.put("ecpm", String.format("%.4f", ecpm + myEcpm));
                    EmbedSDK.reportCustomEvent(mActivity, "Total_Ads_Revenue_001", evms);
                    firebaseReport(ecpm + myEcpm,1);
                    Log.e(TAG, "leiji ecpm : " + String.format("%.4f", ecpm + myEcpm));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ecpm", "0");
                    // commit writes synchronously, so the reset is saved before the next
                    // impression reads the sum.
                    editor.commit();
                }else{
                    SharedPreferences.Editor editor = sp.edit();
                    Log.e(TAG, "leiji ecpm save: " + String.format("%.4f", ecpm + myEcpm));
                    // Locale.US keeps the decimal separator a dot, so Double.parseDouble can read
                    // the saved sum back on the next impression.
                    editor.putString("ecpm", String.format(Locale.US, "%.4f", ecpm + myEcpm));
                    editor.commit();
                }
                Log.e(TAG, "onVideoStarted: " + sceneID + lineItem.getName());
            }

            @Override
            public void onVideoCompleted(ILineItem lineItem) {
                Log.e(TAG, "onVideoCompleted: " + lineItem.getName());
            }

            @Override
            public void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem) {
                Log.e(TAG, "onRewarded: " + lineItem.getName() +  ", rewardItem: " + rewardItem);
                // Only this callback grants the reward; closing the ad or a failed reward never
                // calls spComplete.
                PlatformManager.getInstance().spComplete();

            }

            @Override
            public void onRewardFailed(ILineItem lineItem) {
                Log.e(TAG, "onRewardFailed: " + lineItem.getName());
            }
        });

        // 开始加载激励视频广告
        mRewardedVideoAd.loadAd();
    }
    String TAG = "SDKManager";
    /**
     * playSP sets this before show and onVideoStarted reads it, so impression reports carry the
     * scene of the latest playSP call.
     */
    private String sceneID = "0";
    /**
     * Threshold for the accumulated revenue report, in the same units as the per-impression value.
     */
    private Double ecpmLimit = 0.01;
    /**
     * Needs initSDK first; the listener only logs each attribution key and value, and nothing is
     * passed on to the game.
     */
    public void appsFlyer(){
        Log.d(TAG, "appsFlyerxyxxuo");
        AppsFlyerLib.getInstance().registerConversionListener(this.mActivity, new AppsFlyerConversionListener() {
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

                for (String attrName : conversionData.keySet())
                    Log.e(TAG, "xxxyyy attribute: " + attrName + " = " + conversionData.get(attrName));


            }

            public void onConversionDataFail(String errorMessage) {
                Log.e(TAG, "xxxyyy onConversionDataFail: " + errorMessage);
            }

            public void onAppOpenAttribution(Map<String, String> attributionData) {

                for (String attrName : attributionData.keySet())
                    Log.e(TAG, "xxxyyy attribute: " + attrName + " = " + attributionData.get(attrName));


            }
            public void onAttributionFailure(String errorMessage) {
                Log.e(TAG, "xxxyyy onAttributionFailure: " + errorMessage);
            }
        });



    }


    /**
     * A first value of 1 logs the accumulated total as Total_Ads_Revenue_001, and any other value
     * logs a single impression as Ad_Impression_Revenue, both with the value in USD.
     */
    private void firebaseReport(Double myCpm,int first){
        {
            Bundle params = new Bundle();
            params.putDouble(FirebaseAnalytics.Param.VALUE, myCpm);
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

            if( first == 1 ){
                Log.e("firebaseReport", "Total_Ads_Revenue_001:"+myCpm);
                FirebaseAnalytics.getInstance(mActivity).logEvent("Total_Ads_Revenue_001", params);

            }else{
                Log.e("firebaseReport", "Ad_Impression_Revenue:"+myCpm);
                FirebaseAnalytics.getInstance(mActivity).logEvent("Ad_Impression_Revenue", params);
            }

        }
    }

    public void playSP(String pos){
        // Stored before show so that the start callback for this show reports this position.
        this.sceneID = pos;
        mRewardedVideoAd.show();
    }
}
