// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage (not served by any registry):
// a pushed message; MiPushMessageReceiver reads its JSON content.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public MiPushMessage() {
    }

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
