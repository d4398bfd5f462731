/*
 * Narrows the requested permissions to those not yet held, then either answers at once or asks the
 * system. The activity must forward its permission result to handleResult, which acts only when
 * the request code matches the stored one and a callback is set. A second request made before the
 * first is answered replaces both stored values.
 */
package com.garvora.phonex.os12musics;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and reports the answer to one callback: onGranted when all of them
 * are held, onDenied when any is refused or the request is cancelled.
 */
public class PermissionHelper {

    private int requestCode;
    private PermissionCallback callback;

    public void request(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        // Kept so handleResult can ignore results that belong to other requests.
        this.requestCode = requestCode;
        this.callback = callback;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, no dialog is shown and onGranted runs synchronously, inside
        // request.
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        // An empty result means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single refusal keeps granted false for the rest of the loop: results GRANTED then
            // DENIED give false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
