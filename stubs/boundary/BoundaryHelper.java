// Stand-in for AndroidX webkit BoundaryInterfaceReflectionUtil.castToSuppLibClass: a proxy over the handler.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryHelper {
    private BoundaryHelper() {
    }

    public static Object castTo(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryHelper.class.getClassLoader(), new Class[] {type}, handler);
    }
}
