/*
 * Declares one permission name as a string constant inside a nested permission class.
 */
package rk.com.tutionravi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "rk.com.tutionravi.permission.C2D_MESSAGE";
    }
}
