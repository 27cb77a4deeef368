// Stand-in for the gdt ad SDK's express ad view: a plain coloured view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;

public class NativeExpressADView extends View {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0, 160, 80));
    }

    public void render() {
        GDTADManager.post(() -> listener.onRenderSuccess(this), 0);
    }
}
