// Stand-in for the csj ad SDK's ad request: it keeps what the builder was given.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final String rewardName;
    final int rewardAmount;
    final String mediaExtra;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        mediaExtra = b.mediaExtra;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public String getRewardName() { return rewardName; }
    public int getRewardAmount() { return rewardAmount; }

    public static final class Builder {
        private String codeId;
        private String rewardName;
        private int rewardAmount;
        private String mediaExtra;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String id) { codeId = id; return this; }
        /**
         * These setters ignore their argument in this stub, while the SDK's AdSlot keeps deep
         * link, user id, orientation, image size and ad count.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setRewardName(String name) { rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { mediaExtra = extra; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }
        public AdSlot build() { return new AdSlot(this); }
    }
}
