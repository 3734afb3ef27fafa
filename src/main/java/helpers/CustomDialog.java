/*
 * Shows a title-less confirmation dialog over the given activity. Each button click closes the
 * dialog, and only the yes button also finishes that activity.
 */
package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calvofen.effects.template.R;

/**
 * Asks whether to leave the editor without saving: yes finishes the activity, no only closes the dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public CustomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_exit);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog goes away whichever button was pressed, including just
        // before the activity finishes.
        dismiss();
        if (view.getId() == R.id.btn_yes) {
            activity.finish();
        }
    }
}
