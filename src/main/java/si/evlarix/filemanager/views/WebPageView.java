/*
 * Help page that loads the help document bundled in the app's assets into its WebView when its
 * view is created, with JavaScript on.
 */
package si.evlarix.filemanager.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import si.evlarix.filemanager.R;

/**
 * The in-app help page, shown in place of the folder's pages while help is on.
 */
public class WebPageView extends FileListView {
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_screen_slide_help;
    }

    @Override
    protected int getItemsId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        webView = (WebView) root.findViewById(R.id.help_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // the help document that ships with the app, as the help screen of the main menu shows it
        webView.loadUrl("file:///android_asset/help.html");
        return root;
    }

    public void loadUrl(String url) {
        // Works only after onCreateView has set webView.
        webView.loadUrl(url);
    }
}
