// Stand-in for the WeChat SDK's auth (login) command.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int COMMAND = 1;

    public static class Resp extends BaseResp {
        public String code;

        public Resp(String code) {
            super(COMMAND);
            this.code = code;
        }
    }
}
