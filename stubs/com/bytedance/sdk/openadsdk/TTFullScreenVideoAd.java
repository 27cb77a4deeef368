// Stand-in for the csj ad SDK's full-screen video ad: only its type is used.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
