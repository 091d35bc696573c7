/*
 * Exposes one permission name as a string constant nested under permission.
 */
package com.evdarel.comic.sport;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.gcm.permission.C2D_MESSAGE";
    }
}
