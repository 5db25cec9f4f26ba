// Stand-in for the Facebook SDK's AccessToken: no user is logged in.
package com.facebook;

public final class AccessToken {
    public static final c l = new c();

    public static final class c {
        /** The current token, none here. */
        public AccessToken b() {
            return null;
        }
    }
}
