// Stand-in for the gdt ad SDK's ad size (-1: full width, -2: automatic height).
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
