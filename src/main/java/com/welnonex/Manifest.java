package com.welnonex;

public final class Manifest {
    public static final class permission {
        /**
         * Required permission for receiving GCM notification.
         */
        public static final String C2D_MESSAGE = "com.infinites.permission.C2D_MESSAGE";
    }
}
