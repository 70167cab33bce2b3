/*
 * Screen that asks once for an e-mail address for the newsletter. The shown flag is written in
 * onCreate and read by shouldOpen, so the screen opens only once. The layout's buttons call join
 * and close.
 */
package si.evlarix.mymeasurescommon.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import si.evlarix.mymeasurescommon.LayoutIds;
import si.evlarix.mymeasurescommon.StringIds;
import si.evlarix.mymeasurescommon.ViewIds;
import si.evlarix.mymeasurescommon.newsletter.NewsletterService;

/**
 * Asks once for an e-mail address for the newsletter. Join hands a valid address to the
 * newsletter service and closes; Later or Back closes without it.
 */
public class NewsletterActivity extends Activity {
    static final String PREFS = "newsletter";
    static final String KEY_SHOWN = "_DLG_NEWSLETTER_";

    private EditText address;

    /**
     * True until the screen has been shown once.
     */
    public static boolean shouldOpen(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.news_letter);
        // The flag is written as soon as the screen is created, so Later, Back and Join all count
        // as shown.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();

        ((TextView) findViewById(ViewIds.textViewAppName)).setText(StringIds.app_name);
        address = (EditText) findViewById(ViewIds.editTextNewsletter);
    }

    // button2 (Join), set in the layout
    public void join(View view) {
        String text = address.getText().toString().trim();
        // A trimmed address that does not fully match the platform's e-mail pattern keeps the
        // screen open with an error on the field.
        if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            address.setError(getString(StringIds.Required));
            return;
        }
        // The store type comes from the launching intent's storeType extra and is passed on as it
        // is, null when the intent has no such extra.
        NewsletterService.subscribe(this, text, getIntent().getStringExtra("storeType"));
        finish();
    }

    // btnClose (Later), set in the layout
    public void close(View view) {
        finish();
    }
}
