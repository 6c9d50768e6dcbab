/*
 * Declares a single callback, onStopVr(), for listeners to implement.
 */
package com.velvera.vr;

public interface VrListenerInterface {
    public void onStopVr();
}
