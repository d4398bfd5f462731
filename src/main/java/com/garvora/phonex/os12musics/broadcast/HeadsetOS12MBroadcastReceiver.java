/*
 * Turns wired-headset hook presses into playback commands for ServiceMediaOS12M. A broadcast is
 * dropped unless it is a media-button intent, the headset setting is on, a key event is attached
 * and the key is the headset hook. Each key-down bumps a shared press count. A runnable posted 500
 * ms later reads the count, starts the service with the matching action and resets the count to 0.
 */
package com.garvora.phonex.os12musics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

public class HeadsetOS12MBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance and every onReceive call share one count; only the
     * delayed runnable sets it back to 0.
     */
    static int clickCount = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String intentAction = intent.getAction();
        boolean headsetEnabled = SettingsManager.getInstance(context).isHeadsetEnabled(context);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            if (!headsetEnabled) {
                return;
            }
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                return;
            }
            int action = keyEvent.getAction();
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK) {
                return;
            }
            // Only key-down counts, so the key-up of the same press never adds a second click.
            if (action == KeyEvent.ACTION_DOWN) {
                clickCount++;
                final Handler handler = new Handler();
                // One press plays/pauses, two presses skip to next, three go to previous.
                Runnable runnable = new Runnable() {
                    public void run() {
                        if (clickCount == 1) {
                            Intent serviceIntent = new Intent(context, ServiceMediaOS12M.class);
                            serviceIntent.setAction("com.garvora.phonex.os12music.play_noti");
                            context.startService(serviceIntent);
                        }
                        if (clickCount == 2) {
                            Intent serviceIntent = new Intent(context, ServiceMediaOS12M.class);
                            serviceIntent.setAction("com.garvora.phonex.os12music.next_noti");
                            context.startService(serviceIntent);
                        }
                        if (clickCount == 3) {
                            Intent serviceIntent = new Intent(context, ServiceMediaOS12M.class);
                            serviceIntent.setAction("com.garvora.phonex.os12music.prev_noti");
                            context.startService(serviceIntent);
                        }
                        clickCount = 0;
                    }
                };
                // Trace: presses at 0 ms and 200 ms post runnables due at 500 ms and 700 ms. The
                // first sees 2, sends next and resets to 0, so the second sees 0 and sends
                // nothing. A third quick press posts nothing, and the runnable already pending
                // reads 3.
                if (clickCount == 1 || clickCount == 2) {
                    handler.postDelayed(runnable, 500);
                }
            }
        }
    }
}
