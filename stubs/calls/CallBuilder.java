// Stand-in for Play services TaskApiCall and its builder: the call's work and its method key.
package calls;

import remote.RemoteCall;

public class CallBuilder {
    public RemoteCall action;
    public int methodKey;

    public static CallBuilder builder() {
        return new CallBuilder();
    }

    public CallBuilder build() {
        if (action == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
