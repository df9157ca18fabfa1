/*
 * Four component categories: biz, service, client and channel.
 */
package ipush.core.model.enums;

public enum ComponentType {
    BIZ,
    SERVICE,
    CLIENT,
    CHANNEL
}
