// Stand-in for the WeChat SDK's API (sign-in services are not rebuilt). registerApp remembers its
// calls; handleIntent reads the request or response that an intent carries, under these extras:
//   wx_command (int)    the command type, 1 for an auth (SendAuth); without it the intent holds nothing
//   wx_is_resp (bool)   true for a response, else a request
//   wx_err_code (int)   a response's error code (BaseResp.ErrCode)
//   wx_auth_code (str)  an auth response's code
// and calls onReq or onResp later, through the main thread's queue.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
    public static final String EXTRA_COMMAND = "wx_command";
    public static final String EXTRA_IS_RESP = "wx_is_resp";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_AUTH_CODE = "wx_auth_code";

    /** The app ids given to registerApp, one entry a call. */
    public final List<String> registered = new ArrayList<>();

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        registered.add(appId);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        int type = intent.getIntExtra(EXTRA_COMMAND, 0);
        Handler main = new Handler(Looper.getMainLooper());
        if (!intent.getBooleanExtra(EXTRA_IS_RESP, false)) {
            BaseReq req = new BaseReq(type);
            main.post(() -> handler.onReq(req));
            return true;
        }
        BaseResp resp = type == SendAuth.COMMAND ? new SendAuth.Resp(intent.getStringExtra(EXTRA_AUTH_CODE)) : new BaseResp(type);
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        main.post(() -> handler.onResp(resp));
        return true;
    }
}
