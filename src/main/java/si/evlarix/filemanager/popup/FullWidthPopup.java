/*
 * Base for the share and sort popups: a focusable window as wide as its parent and as tall as its
 * content. The empty bitmap background is what lets a tap outside close it.
 */
package si.evlarix.filemanager.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class FullWidthPopup extends PopupWindow {

    @SuppressWarnings("unused")
    private static final String TAG = FullWidthPopup.class.getSimpleName();

    public FullWidthPopup(View view) {
        super(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new BitmapDrawable(view.getContext().getResources()));
    }
}
