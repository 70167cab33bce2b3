/*
 * Content view of the file manager that adds a logo layout before the base content and shows or
 * hides a progress bar found by its id. Hiding uses INVISIBLE, so the bar keeps its space in the
 * layout.
 */
package si.evlarix.mymeasurescommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import si.evlarix.filemanager.views.BaseMeasureView;

public class SplashLogoView extends BaseMeasureView {
    public SplashLogoView(Context context) {
        super(context);
    }

    @Override
    protected void createContentView(Context context) {
        // Inflates the logo, sets logoView to it and adds it before the base content is created.
        logoView = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.splash_screen_topapp_logo, this, false);
        addView(logoView);
        super.createContentView(context);
    }

    @Override
    public void showProgress() {
        findViewById(ViewIds.progressBar).setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(ViewIds.progressBar).setVisibility(INVISIBLE);
    }
}
