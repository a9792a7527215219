/*
 * Callback that receives a network state change as one boolean flag.
 */
package com.nortetec.lawyer.activity;

public interface NetworkStateChangedListener {
    void networkChanged(boolean isOpen);
}
