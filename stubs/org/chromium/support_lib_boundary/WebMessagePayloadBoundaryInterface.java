// Stand-in for AndroidX webkit WebMessagePayloadBoundaryInterface: a web message payload, 0 string, 1 array buffer (compile only).
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
