// Stand-in for AndroidX webkit WebMessagePortBoundaryInterface: a message port, a type only (compile only).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
