// Stand-in for the WeChat SDK's request.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
    private final int type;

    public BaseReq(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
