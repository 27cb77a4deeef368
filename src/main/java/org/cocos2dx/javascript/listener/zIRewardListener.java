/*
 * Callback raised once a reward ad has finished loading.
 */
package org.cocos2dx.javascript.listener;

public interface zIRewardListener {

    void onAdLoad();
}
