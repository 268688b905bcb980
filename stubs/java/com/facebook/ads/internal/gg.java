// Stand-in for the ad SDK's internal initialiser holder, under its shrunk name.
package com.facebook.ads.internal;

public class gg {
    private final ed initialiser = new ed();

    public ed e() {
        return initialiser;
    }
}
