/*
 * Stand-in for the Baidu location SDK (com.baidu.location), an outside library that cannot be
 * had here; used so the app runs on the JVM. Receives fixes from LocationClient on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
