// Stand-in for an R8-merged library class: the UMP consent form request and WorkManager's launcher.
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import app.callback.ConsentFormUtils;
import app.tasks.WorkToken;

public class L1 {
    public final Activity activity;
    public final ConsentFormUtils listener;
    public final boolean force;

    public L1(Activity activity, ConsentFormUtils listener, boolean force) {
        this.activity = activity;
        this.listener = listener;
        this.force = force;
    }

    /** Stops the work that token started, with a stop reason. */
    public void g(WorkToken token, int reason) {
    }
}
