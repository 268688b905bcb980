// Stand-in for the ad SDK's AdInternalSettings (Audience Network): a() gives the test devices.
package com.facebook.ads.internal.settings;

import java.util.Collection;
import java.util.HashSet;

public class AdInternalSettings {
    private static final Collection<String> TEST_DEVICES = new HashSet<>();

    public static Collection<String> a() {
        return TEST_DEVICES;
    }
}
