/*
 * Empty class with no fields or methods.
 */
package core.channel;

public class ChannelImpl {
}
