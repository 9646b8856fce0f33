/*
 * Exposes one permission name string as a constant, reached as Manifest.permission.C2D_MESSAGE.
 */
package com.welrevio.tneseva;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welrevio.tneseva.permission.C2D_MESSAGE";
    }
}
