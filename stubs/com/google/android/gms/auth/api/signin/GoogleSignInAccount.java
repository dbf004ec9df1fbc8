// Stand-in for Google Sign-In GoogleSignInAccount: the local account the sign-in stand-in stored.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }
}
