// Stand-in for Play services GmsLogger: a log tag.
package common;

public final class TaggedLogger {
    public String tag;
}
