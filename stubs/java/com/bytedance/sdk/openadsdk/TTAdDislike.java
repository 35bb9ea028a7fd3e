// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdDislike): the "not interested" callback of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
