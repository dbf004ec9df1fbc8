// Stand-in for Firebase's library version registrar GlobalLibraryVersionRegistrar: only its type is used here.
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
}
