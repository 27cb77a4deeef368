/*
 * Receives results from the WeChat client and passes each intent to the shared API handle from
 * MspApp, which calls back onReq or onResp. A successful authorization response hands its code to
 * the game activity. Both callbacks end by finishing this activity.
 */
package com.welvatec.bwwg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welvatec.bwwg.MspApp;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Relies on MspApp.onCreate having created the handle. If it is null, handleIntent throws
		// and the catch below only logs the error.
		wxApi = MspApp.getInstance().getWxApi();

		try {
			wxApi.handleIntent(getIntent(), this);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Stores the newest intent so that later getIntent() calls see it rather than the launch
		// intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(final BaseReq baseReq) {
		switch (baseReq.getType()) {
			default:
				Log.i("Share","onReq");
				finish();
		}
	}

	@Override
	public void onResp(final BaseResp baseResp) {
        switch (baseResp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                // 判断是否为授权回调
				if(baseResp.getType() == 1){
					SendAuth.Resp sp = (SendAuth.Resp)baseResp;
					deliverCode(sp.code);
				}
                break;
            default:
                break;
        }

		// Error codes and non-authorization responses reach this point with no other action.
		finish();
	}
	//授权
	private void deliverCode(String code) {
		AppActivity.getWXcode(code);
	}
}
