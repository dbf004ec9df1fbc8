// Stand-in for a Firebase measurement log channel: writes its messages to the Android log at its priority.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class eb {
    private final int priority;

    public eb(int priority) {
        this.priority = priority;
    }

    public void f(Object arg, String message) {
        Log.println(priority, "FA", message + ": " + arg);
    }

    public void e(Object arg1, Object arg2, String message) {
        Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
    }

    public void g(String message) {
        Log.println(priority, "FA", message);
    }

    public void h(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
