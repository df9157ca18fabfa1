/*
 * Kinds of channel actions a ChannelCallback declares through getTarget.
 */
package ipush.core.model.enums;

public enum ActionType {
    SUBSCRIBE,
    // 点击事件
    CLICK_EVENT,
    BIND_ALIAS
}
