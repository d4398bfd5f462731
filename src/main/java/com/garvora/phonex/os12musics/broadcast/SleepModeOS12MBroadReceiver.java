/*
 * Reacts to any broadcast it gets, without checking the action: it starts ServiceMediaOS12M with
 * the stopforeground action, then stores 0 as the sleep mode through SettingsManager.
 */
package com.garvora.phonex.os12musics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

public class SleepModeOS12MBroadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentStop = new Intent(context, ServiceMediaOS12M.class);
        intentStop.setAction("com.garvora.phonex.os12music.stopforeground");
        context.startService(intentStop);
        SettingsManager.getInstance(context).setSleepMode(context,0);
    }
}
