/*
 * Stand-in for the vivo push SDK, which no registry serves here: the result of a PushClient
 * action such as turnOnPush (state 0 = success).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
