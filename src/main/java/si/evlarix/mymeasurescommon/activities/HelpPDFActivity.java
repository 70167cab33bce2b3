/*
 * Shows the bundled help document in a WebView. A WebViewClient hides the spinner when the page
 * finishes loading, and the layout's close button ends the activity.
 */
package si.evlarix.mymeasurescommon.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import si.evlarix.mymeasurescommon.LayoutIds;
import si.evlarix.mymeasurescommon.ViewIds;

/**
 * Shows the help document that ships with the app; the spinner shows until it is loaded.
 */
public class HelpPDFActivity extends Activity {
    static final String HELP_URL = "file:///android_asset/help.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.help_layout);

        final View spinner = findViewById(ViewIds.help_spinner);
        WebView webView = (WebView) findViewById(ViewIds.help_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs when any page load finishes; only then does the spinner go away.
                spinner.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(HELP_URL);
    }

    // close_help, set in the layout
    public void close(View view) {
        finish();
    }
}
