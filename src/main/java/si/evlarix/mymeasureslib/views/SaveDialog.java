/*
 * Shows a titleless, non-cancelable confirmation dialog whose OK button runs the supplied callback
 * and then closes the dialog. The button is found and wired in onCreate, so clicks only reach
 * onClick once the dialog has been shown.
 */
package si.evlarix.mymeasureslib.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

public class SaveDialog extends Dialog implements android.view.View.OnClickListener {
    private static final String TAG = SaveDialog.class.getSimpleName();
    public ConfirmCallback callback = null;
    private Context context;
    Button okButton;

    public SaveDialog(Context context, ConfirmCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(Layouts.warning_dialog);
        // Back presses and outside touches do not dismiss it, leaving OK as the way out.
        setCancelable(false);

        okButton = (Button) findViewById(Ids.btnOk);
        okButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v){
        if(v.getId() == Ids.btnOk){
            callback.onConfirm();
            // The callback runs before the dialog is dismissed.
            this.dismiss();
        }
    }
}
