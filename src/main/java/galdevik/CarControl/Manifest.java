/*
 * Exposes one permission name as a string constant nested under permission.
 */
package galdevik.CarControl;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="galdevik.CarControl.permission.C2D_MESSAGE";
    }
}
