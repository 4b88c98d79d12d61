/*
 * Holds the dialog and its showing flag. The static setters assign the fields directly, with no
 * checks or locking, so callers must update showing themselves.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * Keeps the dialog a command opened and whether one is showing.
 */
public class DialogController {
    public AlertDialog dialog;
    public boolean showing;

    public static void setDialog(DialogController controller, AlertDialog dialog) {
        controller.dialog = dialog;
    }

    public static void setShowing(DialogController controller, boolean showing) {
        controller.showing = showing;
    }
}
