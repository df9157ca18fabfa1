package com.ixrenix.ipush.core.data2;

import push.sdk.internal.lib.json.JsonKey;

/**
 * What a notification click opens: type 0 the app, 1 the url in a browser, 2 the activity whose
 * action is url.
 */
public class ClickAction {
    @JsonKey("type")
    private int type;
    @JsonKey("url")
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
