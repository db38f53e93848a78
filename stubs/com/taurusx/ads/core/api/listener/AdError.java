// Stand-in for the TaurusX ad network's ad error.
package com.taurusx.ads.core.api.listener;

public class AdError
{
    public static final int NO_FILL = 3;

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message){
        mCode = code;
        mMessage = message;
    }

    public int getCode(){
        return mCode;
    }

    @Override
    public String toString(){
        return "AdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
