// Stand-in for the ad SDK's Ad type (Audience Network); ad services are not rebuilt.
package com.facebook.ads;

public interface Ad {
}
