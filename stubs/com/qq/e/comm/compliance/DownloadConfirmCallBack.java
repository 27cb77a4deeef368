// Stand-in for the gdt ad SDK's download-confirmation answer.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();
}
