/*
 * Callbacks reporting a splash ad's success, failure, click and close.
 */
package org.cocos2dx.javascript.listener;

public interface zISplashAdListener {
    void onSplashAdClose();

    void onSplashAdClick();

    void onSplashAdFailed(String msg);

    void onSplashAdSuccess();
}
