package exitdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the exit dialog of an unidentified library. It asks whether to leave the app and
 * finishes the activity on yes.
 */
public class ExitDialog {
    private final AlertDialog dialog;

    public ExitDialog(final Activity activity, String link, String appName, int iconRes) {
        dialog = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(appName)
                .setMessage("Exit " + appName + "?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .create();
    }

    /** True while the dialog shows. */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
