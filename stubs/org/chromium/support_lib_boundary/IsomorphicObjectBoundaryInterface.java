// Stand-in for AndroidX webkit IsomorphicObjectBoundaryInterface: objects with a peer (compile only).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> factory);
}
