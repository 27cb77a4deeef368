// Stand-in for the WeChat SDK's response.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the SDK's, only ERR_OK.
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }
}
