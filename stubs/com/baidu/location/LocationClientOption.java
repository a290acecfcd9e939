/*
 * Stand-in for the Baidu location SDK (com.baidu.location), an outside library that cannot be
 * had here; used so the app runs on the JVM. Says which extra fields a fix should carry.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAltitude;
    boolean needAddress;

    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
