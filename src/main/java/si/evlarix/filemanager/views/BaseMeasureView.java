/*
 * Full-screen white cover that starts shown and blocks touches to the screen below. Each show()
 * cancels any pending hide before showing again. hide() and show(millis) post one shared hide
 * task, so at most one is pending. The keep flag lets the cover outlast that task. The listener
 * gets onShown once, on the first attach to a window.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Full-screen cover (the splash) laid over the file manager while it loads. It starts shown, tells
 * its listener once it is on screen, and hides after its delay unless it is kept.
 */
public class BaseMeasureView extends RelativeLayout {
    protected RelativeLayout logoView;
    private StateListener listener;
    private boolean showing = true;
    private boolean keep;
    private boolean announced;
    private long delay;
    /**
     * Posted by hide() and show(millis). While keep is true it does nothing, so the cover stays
     * and showing stays true until a later hide() posts it again.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (!keep) {
                setVisibility(GONE);
                hideProgress();
                showing = false;
            }
        }
    };

    public BaseMeasureView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        // The cover takes the touches meant for the screen below while it shows.
        setClickable(true);
        // Runs from the constructor, so an override runs before the subclass's own field
        // initialisers.
        createContentView(context);
    }

    /**
     * Subclasses put their content in before calling this.
     */
    protected void createContentView(Context context) {
        showProgress();
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // announced makes onShown fire only on the first attach, even if the view is detached and
        // attached again.
        if (!announced) {
            announced = true;
            // The listener field is read when the posted task runs, so a listener set just after
            // attaching is still called.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShown();
                    }
                }
            });
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // Drops a pending hide so it can't close the cover that is being shown again.
        removeCallbacks(hideTask);
        showing = true;
        setVisibility(VISIBLE);
        showProgress();
    }

    /**
     * Shows the cover for the given time.
     */
    public void show(long millis) {
        show();
        // For example, show(2000) shows the cover now and hides it 2 s later, unless keep is true
        // by then.
        postDelayed(hideTask, millis);
    }

    /**
     * Hides the cover after the delay, unless it is kept by then.
     */
    public void hide() {
        // Removing first makes repeated calls restart the countdown instead of queuing several
        // hides. delay is 0 until setDelay is called, so the hide then runs on the next turn of
        // the message loop.
        removeCallbacks(hideTask);
        postDelayed(hideTask, delay);
    }

    public void setKeep(boolean keep) {
        this.keep = keep;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
