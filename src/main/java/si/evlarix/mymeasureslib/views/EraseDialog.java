/*
 * Shows a title-less dialog with a transparent window background and two buttons, delete and
 * cancel, and reports the choice to an ObjectDeleteListener. Each button calls its listener method
 * first and then dismisses the dialog.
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

/**
 * EraseDialog: dialog za potrditev pobrisa elementa
 */
public class EraseDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = EraseDialog.class.getSimpleName();

    private Context context;

    Button deleteButton;
    Button cancelButton;
    /**
     * Public so the owner can swap the callback after construction; onClick reads it on every tap.
     */
    public ObjectDeleteListener listener = null;

    public EraseDialog(Context context, ObjectDeleteListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(Layouts.erase_dialog);
        setCancelable(true);

        deleteButton = (Button) findViewById(Ids.btnDelete);
        deleteButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(Ids.btnCancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.btnDelete) {
            listener.onConfirm();
            dismiss();
        } else if (id == Ids.btnCancel) {
            listener.onCancel();
            dismiss();
        }
    }

    /**
     * Back closes the dialog without calling either listener method, so the caller is not told in
     * that case.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }
}
