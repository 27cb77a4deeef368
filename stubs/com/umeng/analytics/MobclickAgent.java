// Stand-in for the umeng analytics SDK's agent: it keeps what it was given.
package com.umeng.analytics;

public final class MobclickAgent {
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode { AUTO }
}
