/*
 * Exposes one permission name as a string constant for code in this package.
 */
package cn.sharesdk;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ixberix.cnwest.permission.JPUSH_MESSAGE";
    }
}
