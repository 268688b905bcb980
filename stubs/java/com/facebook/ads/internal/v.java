// Stand-in for the ad SDK's internal block of a loaded native ad's fields, under its shrunk
// name: e maps field names to texts.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;

public class v {
    public final Map<String, String> e;

    public v(Map<String, String> fields) {
        e = new HashMap<>(fields);
    }

    /** Whether the block holds any field. */
    public boolean i() {
        return !e.isEmpty();
    }

    public void c() {
    }
}
