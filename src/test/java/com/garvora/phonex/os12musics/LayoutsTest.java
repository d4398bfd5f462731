/*
 * Uses reflection over the generated R.layout fields to inflate, in a plain AppCompatActivity,
 * every layout whose name ends in _os12m. It then fills the two notification layouts the way a
 * notification fills them and applies them as RemoteViews. The parent only supplies layout params,
 * since inflate is told not to attach.
 */
package com.garvora.phonex.os12musics;

import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyScreenLayoutInflatesAndTheNotificationsApplyAsRemoteViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        for (Field field : R.layout.class.getFields()) {
            // The notification layouts end in _os12m as well, so they are also inflated here
            // through AppCompat before the second loop checks them without it.
            if (!field.getName().endsWith("_os12m")) continue;
            // The field name serves as the assert message, so a failure names the layout;
            // getInt(null) reads the static resource id.
            assertNotNull(field.getName(), LayoutInflater.from(activity).inflate(field.getInt(null), parent, false));
        }
        for (int layout : new int[]{R.layout.custom_notification_os12m, R.layout.custom_notification_small_os12m}) {
            RemoteViews views = new RemoteViews(activity.getPackageName(), layout);
            // These are the same view ids a notification sets, so apply has to find them in both
            // layouts.
            views.setTextViewText(R.id.txt_name_no, "Title");
            views.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_gray_os12);
            // The system applies them outside the app, without AppCompat's view substitutions.
            assertNotNull(views.apply(activity.getApplicationContext(), parent));
        }
    }
}
