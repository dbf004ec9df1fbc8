// Stand-in for Google Sign-In GoogleSignInClient: a local account store in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import tasks.AsyncResult;
import tasks.PendingTask;

public class GoogleSignInClient {
    private final SharedPreferences store;

    public GoogleSignInClient(Context context) {
        store = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    /** Succeeds with the account signed in before; fails when there is none. */
    public PendingTask silentSignIn() {
        AsyncResult task = new AsyncResult();
        String id = store.getString("account", null);
        if (id != null) {
            task.setResult(new GoogleSignInAccount(id));
        } else {
            // Fails with IllegalStateException here; the real client fails with an ApiException
            // whose status is SIGN_IN_REQUIRED.
            task.setException(new IllegalStateException("Sign-in required"));
        }
        return task;
    }

    /** The interactive sign-in: stores and returns the local account, after the caller has moved on. */
    public PendingTask signIn() {
        final AsyncResult task = new AsyncResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (store.getBoolean("refused", false)) {
                    task.setException(new IllegalStateException("Sign-in cancelled"));
                } else {
                    store.edit().putString("account", "local").apply();
                    task.setResult(new GoogleSignInAccount("local"));
                }
            }
        });
        return task;
    }

    /** A test's own call: the interactive sign-in fails while refused. */
    public void setRefused(boolean refused) {
        store.edit().putBoolean("refused", refused).apply();
    }
}
