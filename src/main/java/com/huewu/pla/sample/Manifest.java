package com.huewu.pla.sample;

public final class Manifest {
    public static final class permission {
        /**
         * Same permission string as the constant in com.beldara.image.Manifest; keep both equal.
         */
        public static final String JPUSH_MESSAGE="com.ixberix.cnwest.permission.JPUSH_MESSAGE";
    }
}
