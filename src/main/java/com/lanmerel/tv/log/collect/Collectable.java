/*
 * Start, stop and state contract shared by the logcat and packet collectors.
 */
package com.lanmerel.tv.log.collect;

public interface Collectable {
    public void start();

    public void stop();

    public boolean isStart();
}
