/*
 * Tracks whether a dialog is showing with its own flag rather than the fragment's state, and
 * passes dismissals to one optional listener. onCreate fixes the style before the dialog is built,
 * and onStart resizes the window each time the fragment starts, after the dialog exists.
 */
package com.fentalix.vitalcapacity.base;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: the platform DialogFragment, shown from a FragmentManager under its
 * class name, styled with getThemeResId, and sized to match_parent along each dimension whose
 * BUNDLE_KEY_WIDTH_MATCH / BUNDLE_KEY_HEIGHT_MATCH argument is true.
 */
public class BaseDialogFragment extends DialogFragment {
    public static final String BUNDLE_KEY_WIDTH_MATCH = "BUNDLE_KEY_WIDTH_MATCH";
    public static final String BUNDLE_KEY_HEIGHT_MATCH = "BUNDLE_KEY_HEIGHT_MATCH";

    /**
     * Called after super.onDismiss and after showing is cleared, so at that point it already sees
     * isShowing as false.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    // Set when shown and cleared on dismiss, so it is already true while the add transaction is
    // still pending.
    public boolean showing;

    public void show(FragmentManager manager) {
        showing = true;
        // The tag is the simple class name, so two dialogs of the same class share one tag.
        show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * The dialog's theme; subclasses override it, the default keeps the one given.
     */
    public int getThemeResId(int defaultThemeId) {
        return defaultThemeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the style to apply.
        setStyle(STYLE_NO_TITLE, getThemeResId(getTheme()));
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        // Without arguments or a dialog, the window keeps its own size.
        if (arguments == null || getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A false or missing flag keeps the window's current width; the height is handled the same
        // way.
        int width = arguments.getBoolean(BUNDLE_KEY_WIDTH_MATCH)
                ? ViewGroup.LayoutParams.MATCH_PARENT : window.getAttributes().width;
        int height = arguments.getBoolean(BUNDLE_KEY_HEIGHT_MATCH)
                ? ViewGroup.LayoutParams.MATCH_PARENT : window.getAttributes().height;
        window.setLayout(width, height);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
