// Stand-in for the Firebase Remote Config fetch handler.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    /** Stand-in for the fetch handler's response. */
    public static class a_3 {
    }
}
