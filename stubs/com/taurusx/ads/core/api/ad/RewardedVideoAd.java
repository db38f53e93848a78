// Stand-in for the TaurusX ad network's rewarded video ad, which no registry serves. It plays the
// network: a load fills when the system property taurusx.ecpm holds a price, else it has no fill;
// showing a loaded ad runs its callbacks in order, in the caller's thread.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.model.ISecondaryLineItem;

public class RewardedVideoAd
{
    private String mAdUnitId;
    private RewardedVideoAdListener mListener;
    private ILineItem mLoaded;

    public RewardedVideoAd(Activity activity){
    }

    public void setAdUnitId(String adUnitId){
        mAdUnitId = adUnitId;
    }

    public void setADListener(RewardedVideoAdListener listener){
        mListener = listener;
    }

    public void loadAd(){
        String price = System.getProperty("taurusx.ecpm");
        if(price == null || price.isEmpty()){
            mListener.onAdFailedToLoad(new AdError(AdError.NO_FILL, "no fill"));
            return;
        }
        final String name = mAdUnitId;
        final ISecondaryLineItem secondary = () -> Double.parseDouble(price);
        mLoaded = new ILineItem() {
            public String getName(){
                return name;
            }

            public ISecondaryLineItem getSecondaryLineItem(){
                return secondary;
            }
        };
        mListener.onAdLoaded(mLoaded);
    }

    public void show(){
        ILineItem lineItem = mLoaded;
        if(lineItem == null){
            return;
        }
        mLoaded = null;
        mListener.onAdShown(lineItem);
        mListener.onVideoStarted(lineItem);
        mListener.onVideoCompleted(lineItem);
        mListener.onRewarded(lineItem, new RewardItem());
        mListener.onAdClosed(lineItem);
    }

    public static class RewardItem
    {
    }
}
