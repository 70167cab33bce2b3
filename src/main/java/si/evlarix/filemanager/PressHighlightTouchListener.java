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
            // The button is dimmed to half alpha while pressed.
            case MotionEvent.ACTION_DOWN:
                this.button.setAlpha(0.5f);
                break;
            // A release or a cancelled press restores full alpha.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.button.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the button's click handling still
        // receives it.
        return false;
    }
}
