/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad request, which
 * carries nothing, since no ad network is reachable.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code that a load reports: no ad network could be reached. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
