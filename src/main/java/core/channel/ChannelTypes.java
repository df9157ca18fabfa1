/*
 * Empty class with no members, created once by each AuthInvocationHandler.
 */
package core.channel;

public class ChannelTypes {
}
