// Stand-in for the resource ids that an Android app build generates for Google Play services.
package com.google.android.gms.common;

public final class R
{
    public static final class string
    {
        public static int common_google_play_services_unknown_issue = android.R.string.unknownName;
    }
}
