/*
 * A mutable holder for two strings; the no-argument constructor leaves both fields null.
 */
package app.push.channel;

public class StringPair {
    public String first;
    public String second;

    public StringPair() {
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
