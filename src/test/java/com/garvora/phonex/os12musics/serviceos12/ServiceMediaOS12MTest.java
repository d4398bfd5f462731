package com.garvora.phonex.os12musics.serviceos12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.audio.ToneSettings;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.google.gson.Gson;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceMediaOS12MTest {

    @Test
    public void eachSavedEqualizerGainGoesToItsOwnBandWhenASongStarts() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ToneSettings tones = new ToneSettings(true, 0);
        tones.setGain1((short) 100);
        tones.setGain2((short) 200);
        tones.setGain3((short) 300);
        tones.setGain4((short) 400);
        tones.setGain5((short) 500);
        activity.getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE).edit()
                .putString("key_equalizer", new Gson().toJson(tones)).commit();

        Player.getInstance().play(SongLoader.loadAllSongs(activity).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        for (short band = 0; band < 5; band++) {
            assertEquals(100 * (band + 1), ServiceMediaOS12M.equalizer.getBandLevel(band));
        }
    }
}
