// Stand-in for AndroidX webkit JsReplyProxyBoundaryInterface: a JavaScript reply proxy (compile only).
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
