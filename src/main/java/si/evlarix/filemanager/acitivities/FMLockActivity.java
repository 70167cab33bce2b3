/*
 * Collects a folder password in four text fields, or eight when a lock is set, and reports the
 * outcome through result codes. A DigitWatcher on each shown field moves the focus and calls
 * passwordEntered once all are filled. passwordEntered compares the two entries or checks the
 * hash, then either finishes with a result or clears the fields for another try. hashPassword is
 * public and static, giving the same digest form that arrives in activityPasswordHash.
 */
package si.evlarix.filemanager.acitivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import si.evlarix.filemanager.LayoutIds;
import si.evlarix.filemanager.ViewIds;
import si.evlarix.filemanager.model.LockType;

/**
 * The folder lock screen, started by BaseFileManagerActivity with request 222. The extra
 * activityType is LOCK_FOLDER (a new password typed twice alike: result 2 with "password" and
 * "type"), UNLOCK (the folder's password: result 3) or DISABLE_LOCK (the folder's password:
 * result 2 with the DISABLE_LOCK type). A typed password is checked against the extra
 * activityPasswordHash; a mismatch shows text_error and returns nothing. Cancel returns 4 when a
 * lock is being set or removed, 5 (reload the folder) when a folder was to be unlocked.
 */
public class FMLockActivity extends Activity {

    /**
     * Read from the intent. Any value other than the three named ones, null included, takes the
     * unlock path on a matching hash (result 3) and cancels with 4.
     */
    String activityType;
    String passwordHash;
    /**
     * The first four fields hold the password and the last four its confirmation, which is shown
     * only for LOCK_FOLDER.
     */
    EditText[] fields;
    /**
     * Set to 4 or 8; every loop uses it, so hidden confirmation fields are never watched, checked
     * or cleared.
     */
    int fieldCount;
    TextView textError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.lock_screen);
        // Keeps the soft keyboard up, since the fields are the screen's only input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Intent intent = getIntent();
        activityType = intent.getStringExtra("activityType");
        passwordHash = intent.getStringExtra("activityPasswordHash");
        String title = intent.getStringExtra("folderTitle");
        // The title extra is optional; without it the layout's own text stays.
        if (title != null) {
            ((TextView) findViewById(ViewIds.topbar_rename_title)).setText(title);
        }
        textError = (TextView) findViewById(ViewIds.text_error);
        fields = new EditText[]{
                (EditText) findViewById(ViewIds.pass_field_1), (EditText) findViewById(ViewIds.pass_field_2),
                (EditText) findViewById(ViewIds.pass_field_3), (EditText) findViewById(ViewIds.pass_field_4),
                (EditText) findViewById(ViewIds.pass_field_1_1), (EditText) findViewById(ViewIds.pass_field_1_2),
                (EditText) findViewById(ViewIds.pass_field_1_3), (EditText) findViewById(ViewIds.pass_field_1_4)};
        // A new lock asks for the password twice; unlocking and removing a lock ask once.
        fieldCount = 4;
        if ("LOCK_FOLDER".equals(activityType)) {
            fieldCount = 8;
            findViewById(ViewIds.pass_fields_2).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < fieldCount; i++) {
            fields[i].addTextChangedListener(new DigitWatcher());
        }
        fields[0].requestFocus();
        findViewById(ViewIds.topbar_cancel_lock_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    void cancel() {
        setResult("UNLOCK".equals(activityType) ? 5 : 4);
        finish();
    }

    /**
     * Runs when every shown field holds a digit.
     */
    void passwordEntered() {
        // Example for LOCK_FOLDER: 1,2,3,4 then 1,2,3,4 makes first "1234" equal to digits(4), so
        // the result carries "1234"; 1,2,3,4 then 1,2,3,5 falls through to the error.
        String first = digits(0);
        if ("LOCK_FOLDER".equals(activityType)) {
            if (first.equals(digits(4))) {
                finishWithPassword(first, LockType.LOCK_FOLDER);
                return;
            }
        } else if (passwordHash != null && passwordHash.equals(hashPassword(first))) {
            if ("DISABLE_LOCK".equals(activityType)) {
                finishWithPassword(first, LockType.DISABLE_LOCK);
            } else {
                setResult(3);
                finish();
            }
            return;
        }
        // Reached on any mismatch. Clearing each field fires its watcher, which returns at once on
        // empty text, so no new check runs.
        textError.setVisibility(View.VISIBLE);
        for (int i = 0; i < fieldCount; i++) {
            fields[i].setText("");
        }
        fields[0].requestFocus();
    }

    void finishWithPassword(String password, LockType type) {
        Intent data = new Intent();
        data.putExtra("password", password);
        // The LockType is sent as its ordinal, so the receiver must map it back using the same
        // enum order.
        data.putExtra("type", type.ordinal());
        setResult(2, data);
        finish();
    }

    String digits(int from) {
        StringBuilder sb = new StringBuilder();
        // Joins the text of fields from to from+3, so from is 0 for the password or 4 for its
        // confirmation.
        for (int i = from; i < from + 4; i++) {
            sb.append(fields[i].getText());
        }
        return sb.toString();
    }

    /**
     * The stored form of a folder password: SHA-256 of its UTF-8 bytes as lower-case hex.
     */
    public static String hashPassword(String password) {
        try {
            // The password's UTF-8 bytes give a 32-byte digest, so the result is always 64 hex
            // characters.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff maps the signed byte to 0..255, so a negative byte such as -1 prints as
                // ff rather than with a sign.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this branch should not be reached.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves the focus to the next field once a digit is typed, and checks the password when the
     * last shown field is filled.
     */
    class DigitWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field, from clearing or deleting, moves no focus and checks nothing.
            if (s.length() == 0) return;
            // The first empty shown field takes the focus, so gaps fill in order; the password is
            // checked only when no shown field is empty.
            for (int i = 0; i < fieldCount; i++) {
                if (fields[i].length() == 0) {
                    fields[i].requestFocus();
                    return;
                }
            }
            passwordEntered();
        }
    }
}
