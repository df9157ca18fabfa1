/*
 * Holder for a channel-support response, mapped from JSON by JsonKey: the default channel, the
 * pass-through channel and the list of supported channels.
 */
package com.ixrenix.ipush.core.biz;

import push.sdk.internal.lib.json.JsonKey;

import java.util.List;

public class SupportChannelResp {
    @JsonKey("defaultChannel")
    private String defaultChannel;
    @JsonKey("passThroughChannel")
    private String passThroughChannel;
    @JsonKey("supportChannelList")
    private List<String> supportChannelList;

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public String getPassThroughChannel() {
        return passThroughChannel;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object, and the result is
     * null if the list was never set.
     */
    public List<String> getSupportChannelList() {
        return supportChannelList;
    }

    public void setDefaultChannel(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public void setPassThroughChannel(String passThroughChannel) {
        this.passThroughChannel = passThroughChannel;
    }

    public void setSupportChannelList(List<String> supportChannelList) {
        this.supportChannelList = supportChannelList;
    }
}
