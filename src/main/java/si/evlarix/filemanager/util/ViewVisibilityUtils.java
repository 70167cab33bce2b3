/*
 * Applies a final visibility to a view after dropping any animation still attached to it.
 */
package si.evlarix.filemanager.util;

import android.view.View;

public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    /**
     * Sets the view's visibility once its animation is over, dropping the finished animation.
     */
    public static void setVisibility(int visibility, View view) {
        view.clearAnimation();
        view.setVisibility(visibility);
    }
}
