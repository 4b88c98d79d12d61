// Stand-in for androidx.core.view.ViewCompat (Google's repository only): hands on to the View.
package androidx.core.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static ViewPropertyAnimator animate(View view) {
        // Platform animator here; the library returns ViewPropertyAnimatorCompat.
        return view.animate();
    }
}
