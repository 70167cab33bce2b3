/*
 * Base for MainMenuPopup: a focusable popup sized to its content in both directions, so it takes
 * focus, and the back key, while it is shown.
 */
package si.evlarix.filemanager.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class WrapContentPopup extends PopupWindow {

    public WrapContentPopup(View view) {
        super(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // outside cancel
        setBackgroundDrawable(new BitmapDrawable(view.getContext().getResources()));
    }
}
