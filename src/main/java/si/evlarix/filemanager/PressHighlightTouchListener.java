package si.evlarix.filemanager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class PressHighlightTouchListener implements View.OnTouchListener {
    final BaseFileManagerActivity owner;
    final Button button;

    PressHighlightTouchListener(BaseFileManagerActivity owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN, so the button is dimmed to half alpha while pressed.
            case 0:
                this.button.setAlpha(0.5f);
                break;
            // 1 is ACTION_UP and 3 is ACTION_CANCEL, so full alpha is restored.
            case 1:
            case 3:
                this.button.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's click handling still
        // receives it.
        return false;
    }
}
