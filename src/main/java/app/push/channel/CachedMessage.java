package app.push.channel;

/**
 * A click report kept in MSG_CACHE until the server confirms it.
 */
public class CachedMessage {
    public final String xwId;
    public final String msgId;

    public CachedMessage(String xwId, String msgId) {
        this.xwId = xwId;
        this.msgId = msgId;
    }
}
