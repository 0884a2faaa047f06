// Stand-in for the mobile ads SDK's AdRequest: no ad service is reached here, so a request carries
// nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
