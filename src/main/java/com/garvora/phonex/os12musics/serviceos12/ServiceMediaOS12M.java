/*
 * Runs music playback through the shared Player singleton, keeps a foreground notification with
 * previous, play/pause, next and close buttons, and applies equalizer, bass boost and reverb
 * effects to the player's audio session. Playback state sits in public static fields (playState,
 * pauseState, currentIndex, playMode, repeatMode) that other code can read. Intents arrive through
 * onStartCommand: a song extra calls playSong, and notification buttons and the screen-off
 * receiver send actions back to this same service. The first playSong registers the screen-off and
 * headset receivers and the call listener and builds the notification, so it must come before any
 * next, previous or toggle call that touches the notification views. Track and pause changes are
 * broadcast so other components can follow, Player's callbacks rebuild effects and advance tracks,
 * and the close action runs shutdown to undo the registration.
 */
package com.garvora.phonex.os12musics.serviceos12;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.audio.ToneSettings;
import com.garvora.phonex.os12musics.customviewos12.view_manager.LockScreenOS12MOS12MView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Service that plays songs and shows the playback notification
 */
public class ServiceMediaOS12M extends Service implements AudioManager.OnAudioFocusChangeListener, Player.CompletionListener {

    AudioManager audioManager;
    /**
     * Read by playNext: shuffle only applies there when repeatMode is not 1.
     */
    public static int repeatMode;
    public static int playMode;
    /**
     * Position in playlist of the current song; playNext and playPrevious wrap it around both
     * ends, and adjustIndexOnCompletion may move it back one or randomize it before playNext
     * advances it.
     */
    public static int currentIndex;
    /**
     * 1 once playSong has started a session and 2 after the close action; notification buttons,
     * call handling and headset handling act only while it is 1.
     */
    public static int playState;
    /**
     * 0 while playing, 1 while paused; togglePlayPause flips it, and every track change resets it
     * to 0 because startPlayback starts playing at once.
     */
    public static int pauseState;
    private ArrayList<Song> playlist;
    private Song currentSong;
    private int keyType;
    /**
     * The effect objects are static so other code can reach them; each Player prepare releases and
     * recreates them for the new audio session.
     */
    public static Equalizer equalizer;
    /**
     * The ToneSettings last parsed from the stored JSON by applyEqualizer.
     */
    public static ToneSettings equalizerPreset;
    public static BassBoost bassBoost;
    public static PresetReverb presetReverb;
    private WindowManager windowManager;
    private LockScreenOS12MOS12MView lockScreenView;
    private WindowManager.LayoutParams layoutParams;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private RemoteViews notificationView, notificationSmallView;
    private PendingIntent contentIntent;
    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so registering the receiver delivers the current
     * state at once; these flags make that first delivery only record state instead of pausing or
     * resuming.
     */
    private boolean headsetSeen = false;
    private boolean headsetConnectSeen = false;
    /**
     * -1 until playSong registers receivers and builds the notification, then 1; the close action
     * sets it back to -1 so the next playSong registers and builds again.
     */
    private int receiversRegistered = -1;
    /**
     * Volatile because the countdown thread decrements it while next and previous calls read and
     * reset it on another thread.
     */
    private volatile int debounceCounter = 0;
    private Thread countdownThread;
    private volatile boolean countdownRunning = true;
    private TelephonyManager telephonyManager;
    private int pausedByCall = -1; // 0 = paused by call, -1 = not paused by call

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    /**
     * Pauses on ringing only if a song is playing and unpaused, and marks pausedByCall; back at
     * idle it resumes only when that mark is set, so a pause the user made before the call stays
     * paused.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (playState == 1 && pauseState == 0) {
                    pausedByCall = 0;
                    togglePlayPause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (playState == 1 && pauseState == 1 && pausedByCall == 0) {
                    pausedByCall = -1;
                    togglePlayPause();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * SCREEN_OFF reaches only receivers registered at runtime; this one turns it into a start
     * intent with the same action so onStartCommand decides whether to show the lock screen.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }
            // getAction is called on the intent without a null check; only SCREEN_OFF is handled.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) { // screen is off
                Intent i = new Intent();
                i.setClass(context, ServiceMediaOS12M.class);
                i.setAction(Intent.ACTION_SCREEN_OFF);
                startService(i);
            }
        }
    };

    /**
     * Pauses on unplug and resumes on plug, each only when the matching setting in SettingsManager
     * is on.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int headsetState = intent.getIntExtra("state", -1); // is headset connected?
                switch (headsetState) {
                    case 0: // headset disconnected
                        // Example: on registration with no headset, the sticky state 0 arrives
                        // while headsetSeen is false, so nothing pauses; a later unplug while
                        // playing and unpaused does pause.
                        boolean disconnectCheck = SettingsManager.getInstance(ServiceMediaOS12M.this).isDisconnectEnabled(ServiceMediaOS12M.this);
                        if (headsetSeen && playState == 1 && pauseState == 0 && disconnectCheck) {
                            togglePlayPause();
                        }
                        headsetSeen = true;
                        break;
                    case 1: // headset connected
                        boolean connectCheck = SettingsManager.getInstance(ServiceMediaOS12M.this).isConnectEnabled(ServiceMediaOS12M.this);
                        // Resumes only if the session is paused and a connect event was seen
                        // before, so the sticky state 1 delivered at registration never resumes
                        // playback.
                        if (playState == 1 && pauseState == 1 && headsetConnectSeen && connectCheck) {
                            togglePlayPause();
                        }
                        headsetSeen = true;
                        headsetConnectSeen = true;
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; the catch
     * lets shutdown call this whether or not playSong ever registered it.
     */
    private void toggleScreenOffReceiver(boolean turnOn) {
        if (turnOn) {
            IntentFilter screenOffFilter = new IntentFilter();
            screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, screenOffFilter);
        } else {
            if (screenOffReceiver != null) {
                try {
                    unregisterReceiver(screenOffReceiver);
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        }
    }

    private void toggleHeadsetReceiver(boolean turnOn) {
        if (turnOn) {
            IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, headsetFilter);
        } else {
            if (headsetReceiver != null) {
                try {
                    unregisterReceiver(headsetReceiver);
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes title and artist into both layouts, posts the notification under id 30 at once, then
     * loads artwork asynchronously with Glide from the song path and re-posts when the image or
     * the error drawable is set. Needs buildNotification to have run first; otherwise the null
     * views throw and the exception is only printed.
     */
    private void updateNotification(Song currentSongChange) {
        try {
            notificationView.setTextViewText(R.id.txt_name_no, currentSongChange.getTitle());
            notificationView.setTextViewText(R.id.txt_artist_no, currentSongChange.getArtist());

            notificationSmallView.setTextViewText(R.id.txt_name_no, currentSongChange.getTitle());
            notificationSmallView.setTextViewText(R.id.txt_artist_no, currentSongChange.getArtist());
            Glide.with(this).load(currentSongChange.getPath()).asBitmap().error(R.drawable.ic_error_song_os12).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    notificationView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_os12);
                    notificationSmallView.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song_os12);
                    // RemoteViews changes appear only when the notification is posted again, so
                    // each image update is followed by startForeground with the same id.
                    startForeground(30, notification);
                    return true;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    notificationView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    notificationSmallView.setImageViewBitmap(R.id.img_avatar_notification, resource);
                    startForeground(30, notification);
                }
            });
            // Posts immediately so the new title and artist show before the artwork load finishes.
            startForeground(30, notification);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Returns early if the view is still attached to a window (non-null token), so repeated
     * screen-off events add at most one overlay. Otherwise it builds a new view whose close
     * callback removes it. A failure from addView is printed and no lock screen shows.
     */
    private void showLockScreen() {
        try {
            if (lockScreenView != null) {
                if (lockScreenView.getWindowToken() != null) { // view is currently added
                    return;
                }
            }
            lockScreenView = new LockScreenOS12MOS12MView(ServiceMediaOS12M.this, ServiceMediaOS12M.this);
            lockScreenView.setOnListenerLockScreenView(new LockScreenOS12MOS12MView.LockScreenListener() {
                @Override
                public void onLockScreenClosed() {
                    windowManager.removeView(lockScreenView);
                }
            });
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            // The window shows over the keyguard and dismisses it, covers the full screen, and is
            // not touch modal, so touches outside its bounds go to windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSPARENT;

            lockScreenView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            windowManager.addView(lockScreenView, layoutParams);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Attaches new effects at priority 0 to the Player's current audio session id. The equalizer
     * starts enabled, while bass boost (strength 52) and reverb (PRESET_NONE) start disabled until
     * applyEqualizer finds stored settings. applyEqualizer runs even when creating the effects
     * failed; its own errors are caught.
     */
    private void initEffects() {
        try {
            equalizer = new Equalizer(0, Player.getInstance().getMediaPlayer().getAudioSessionId());
            equalizer.setEnabled(true);

            bassBoost = new BassBoost(0, Player.getInstance().getMediaPlayer().getAudioSessionId());
            bassBoost.setEnabled(false);
            BassBoost.Settings bsettings = bassBoost.getProperties();
            // Builds a copy of the current settings by parsing their string form, so only strength
            // changes before setProperties.
            BassBoost.Settings newBsettings = new BassBoost.Settings(bsettings.toString());
            newBsettings.strength = 52;
            bassBoost.setProperties(newBsettings);
            Player.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

            presetReverb = new PresetReverb(0, Player.getInstance().getMediaPlayer().getAudioSessionId());
            presetReverb.setPreset(PresetReverb.PRESET_NONE);
            presetReverb.setEnabled(false);
            Player.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyEqualizer();
    }

    /**
     * Creates the intent that opens the main screen from the notification
     */
    private void createContentIntent() {
        // The extra KEY_FROM_SERVICE=1 goes to MainOS12MActivity; the flags bring an existing
        // instance to the front rather than stacking a new one, and FLAG_UPDATE_CURRENT replaces
        // the extras of a matching PendingIntent. notificationBuilder must already exist.
        Intent notificationIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_FROM_SERVICE", 1);
        notificationIntent.putExtras(bundle);
        notificationIntent.setClass(this, MainOS12MActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
    }

    /**
     * With repeat-one the index first drops by one so playNext's increment lands on the same song:
     * index 4 becomes 3, then 4 plays again; at index 0 it becomes -1, and playNext steps it back
     * to 0.
     */
    @Override
    public void onCompletion() {
        adjustIndexOnCompletion();
        playNext();
    }

    /**
     * Gives in-process clients the running service instance.
     */
    public class LocalBinder extends Binder {
        public ServiceMediaOS12M getService() {
            return ServiceMediaOS12M.this;
        }
    }

    /**
     * Enables both bass boost and reverb; -1 for either argument means default (strength 52,
     * PRESET_NONE), and any other value is cast to short. If the effects were never created, the
     * null access is caught and printed.
     */
    public void applyEffectSettings(int bassStrength, int reverbPreset) {
        try {
            bassBoost.setEnabled(true);
            BassBoost.Settings bsettings = bassBoost.getProperties();
            BassBoost.Settings newBsettings = new BassBoost.Settings(bsettings.toString());
            if (bassStrength == -1) {
                newBsettings.strength = 52;
            } else {
                newBsettings.strength = (short) bassStrength;
            }
            bassBoost.setProperties(newBsettings);
            Player.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);

            if (reverbPreset == -1) {
                presetReverb.setPreset(PresetReverb.PRESET_NONE);
            } else {
                presetReverb.setPreset((short) reverbPreset);
            }
            presetReverb.setEnabled(true);
            Player.getInstance().getMediaPlayer().setAuxEffectSendLevel(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the session active and unpaused before starting the track. Registration and
     * notification building run once per session, gated by receiversRegistered; on that first call
     * updateNotification runs twice, once inside buildNotification and once below. currentIndex is
     * not changed here. Ends by broadcasting the clicksong action with the song.
     */
    public void playSong(Song song) {
        try {
            playState = 1;
            pauseState = 0;
            startPlayback(song);
            if (receiversRegistered == -1) {
                toggleScreenOffReceiver(true);
                toggleHeadsetReceiver(true);
                if (telephonyManager != null) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                buildNotification(song);
                receiversRegistered = 1;
            }
            notificationView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_gray_os12);
            notificationSmallView.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_gray_os12);
            updateNotification(song);

            Intent i = new Intent();
            Bundle b = new Bundle();
            i.setAction("com.garvora.phonex.os12music.clicksong");
            b.putSerializable("CLICK_ITEM_SONG", song);
            i.putExtras(b);
            sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's list itself; the close action's clear also empties that caller's list.
     */
    public void setPlaylist(ArrayList<Song> playlist) {
        this.playlist = playlist;
    }

    /**
     * Loads bass strength and reverb from SettingsManager and the equalizer JSON from the
     * name_share_equalizer preferences. An empty string applies nothing, so bass boost and reverb
     * stay disabled. If isEnabled is false the stored level is used as a preset index; if true the
     * five gains go to bands 0 to 4. An exception from any step, such as a band the device lacks,
     * skips the rest including applyEffectSettings.
     */
    public void applyEqualizer() {
        int bassStrength = SettingsManager.getInstance(ServiceMediaOS12M.this).getBassLevel(ServiceMediaOS12M.this);
        int reverbPreset = SettingsManager.getInstance(ServiceMediaOS12M.this).getReverb(ServiceMediaOS12M.this);
        SharedPreferences sharedPre = getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
        String json = sharedPre.getString("key_equalizer", "");
        try {
            if (!json.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<ToneSettings>() {
                }.getType();
                equalizerPreset = gson.fromJson(json, type);
                if (!equalizerPreset.isEnabled()) {
                    equalizer.usePreset((short) equalizerPreset.getLevel());
                } else {
                    equalizer.setBandLevel((short) 0, equalizerPreset.getGain1());
                    equalizer.setBandLevel((short) 1, equalizerPreset.getGain2());
                    equalizer.setBandLevel((short) 2, equalizerPreset.getGain3());
                    equalizer.setBandLevel((short) 3, equalizerPreset.getGain4());
                    equalizer.setBandLevel((short) 4, equalizerPreset.getGain5());
                }
                applyEffectSettings(bassStrength, reverbPreset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any Player state other than -1 is stopped before the new song plays.
     */
    public void startPlayback(Song song) {
        if (Player.getInstance().getState() != -1) {
            Player.getInstance().stop();
        }
        Player.getInstance().play(song);
    }

    /**
     * A new binder per bind, each returning the same service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Player is a singleton, so the listeners set here send every completion and prepare to this
     * service instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playlist = new ArrayList<Song>();
        notificationManager = NotificationManagerCompat.from(this);

        Player.getInstance().setCompletionListener(this);
        // Effects attach to an audio session id, so they are rebuilt on each prepare.
        Player.getInstance().setPreparedListener(new Player.PreparedListener() {
            @Override
            public void onPrepared() {
                // Frees the previous effects before initEffects makes new ones for the new
                // session.
                if (equalizer != null) {
                    equalizer.release();
                }
                if (bassBoost != null) {
                    bassBoost.release();
                }
                if (presetReverb != null) {
                    presetReverb.release();
                }
                initEffects();
            }
        });

        // getSystemService may return null on devices without telephony; playSong and shutdown
        // check for null before listening.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on the intent action: screen off, the four notification actions, and otherwise a
     * song to play.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process is killed delivers a null intent; this returns
        // START_NOT_STICKY without restoring playback.
        if (intent == null) {
            return Service.START_NOT_STICKY;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            boolean lockScreenCheck = SettingsManager.getInstance(ServiceMediaOS12M.this).isLockScreenEnabled(ServiceMediaOS12M.this);
            if (lockScreenCheck) {
                showLockScreen();
            }
        } else if ("com.garvora.phonex.os12music.play_noti".equals(intent.getAction())) {
            // Notification buttons do nothing unless a session is active.
            if (playState == 1) {
                togglePlayPause();
            }
        } else if ("com.garvora.phonex.os12music.stopforeground".equals(intent.getAction())) {
            // Resets the per-session flags so the next playSong registers receivers and builds the
            // notification again, and the sticky headset broadcast on that registration is again
            // ignored.
            playState = 2;
            headsetSeen = false;
            headsetConnectSeen = false;
            receiversRegistered = -1;
            playlist.clear();
            shutdown();
            stopService(intent);
        } else if ("com.garvora.phonex.os12music.next_noti".equals(intent.getAction())) {
            if (playState == 1) {
                playNext();
            }
        } else if ("com.garvora.phonex.os12music.prev_noti".equals(intent.getAction())) {
            if (playState == 1) {
                playPrevious();
            }
        } else {
            try {
                // If the intent has no extras, getExtras returns null and the exception is
                // swallowed, so nothing plays.
                keyType = intent.getIntExtra("KEY_TYPE", -1);
                currentSong = (Song) intent.getExtras().getSerializable("KEY_CURRENT_SONG");
                if (currentSong != null) {
                    playSong(currentSong);
                }
            } catch (Exception e) {
            }
        }
        // Asks the system to restart the service after it is killed.
        return Service.START_STICKY;
    }

    /**
     * Undoes what playSong set up: unregisters both receivers, removes the lock screen if it is
     * attached, and stops call listening. Then it broadcasts the fore_service action, removes the
     * foreground notification, stops the player and cancels notification 30. Safe to call when
     * nothing was registered because the unregister calls catch their exceptions.
     */
    public void shutdown() {
        toggleScreenOffReceiver(false);
        toggleHeadsetReceiver(false);

        if (lockScreenView != null) {
            if (lockScreenView.getWindowToken() != null && windowManager != null) { // lockscreen is currently being shown.
                windowManager.removeView(lockScreenView);
            }
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        stopService(new Intent(this, ServiceMediaOS12M.class));
        Intent i = new Intent();
        i.setAction("com.garvora.phonex.os12music.fore_service");
        sendBroadcast(i);
        stopForeground(true);

        stopSelf();

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(getPackageName());
        Player.getInstance().stop();
        notificationManager.cancel(30);
    }

    /**
     * Init notification mediaplayer
     */
    public void buildNotification(final Song currentSongChange) {
        // Both layouts get the same four PendingIntents aimed at this service. They share request
        // code 0 but differ by action, and action is part of PendingIntent matching, so each
        // button keeps its own intent.
        notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification_os12m);
        notificationSmallView = new RemoteViews(getPackageName(), R.layout.custom_notification_small_os12m);
        notificationBuilder = new NotificationCompat.Builder(this);
        // Must follow the builder creation because createContentIntent sets the content intent on
        // notificationBuilder.
        createContentIntent();

        Intent previousIntent = new Intent();
        previousIntent.setClass(this, ServiceMediaOS12M.class);
        previousIntent.setAction("com.garvora.phonex.os12music.prev_noti");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);
        Intent playIntent = new Intent();
        playIntent.setClass(this, ServiceMediaOS12M.class);
        playIntent.setAction("com.garvora.phonex.os12music.play_noti");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                playIntent, 0);
        Intent nextIntent = new Intent();
        nextIntent.setClass(this, ServiceMediaOS12M.class);
        nextIntent.setAction("com.garvora.phonex.os12music.next_noti");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);

        Intent deleteIntent = new Intent();
        deleteIntent.setClass(this, ServiceMediaOS12M.class);
        deleteIntent.setAction("com.garvora.phonex.os12music.stopforeground");
        PendingIntent pdeleteIntent = PendingIntent.getService(this, 0,
                deleteIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.btn_image_prev,
                ppreviousIntent);
        notificationView.setOnClickPendingIntent(R.id.btn_image_play,
                pplayIntent);
        notificationView.setOnClickPendingIntent(R.id.btn_image_next,
                pnextIntent);
        notificationView.setOnClickPendingIntent(R.id.imgCloseOS12M, pdeleteIntent);

        notificationSmallView.setOnClickPendingIntent(R.id.btn_image_prev,
                ppreviousIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.btn_image_play,
                pplayIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.btn_image_next,
                pnextIntent);
        notificationSmallView.setOnClickPendingIntent(R.id.imgCloseOS12M, pdeleteIntent);

        notificationBuilder.setSmallIcon(R.drawable.icon_min_os12);
        notificationBuilder.setContent(notificationSmallView);
        notificationBuilder.setCustomBigContentView(notificationView);
        notificationBuilder.setContentIntent(contentIntent);
        notification = notificationBuilder.build();
        // Swiping the notification away sends the same close action as the close button.
        notification.deleteIntent = pdeleteIntent;

        updateNotification(currentSongChange);
    }

    /**
     * Checks the player state and plays a random or next song
     */
    public void playNext() {
        // A track change happens only when debounceCounter is 0. In shuffle (playMode 3) without
        // repeat-one, a random index is picked and playNext still advances from it. Example with 5
        // songs: a random 4 equals size-1 and wraps, so index 0 plays. On an empty playlist the
        // get throws and is caught, so nothing plays.
        try {
            if (debounceCounter == 0) {
                if (playMode == 3 && repeatMode != 1) {
                    randomizeIndex();
                }
                if (currentIndex == playlist.size() - 1) {
                    startPlayback(playlist.get(0));
                    currentIndex = 0;
                } else {
                    currentIndex++;
                    startPlayback(playlist.get(currentIndex));
                }
                // Playback restarts with the new song, so the button shows pause.
                pauseState = 0;
                notificationView
                        .setImageViewResource(R.id.btn_image_play,
                                R.drawable.ic_pause_gray_os12);
                notificationSmallView
                        .setImageViewResource(R.id.btn_image_play,
                                R.drawable.ic_pause_gray_os12);
                Song song = playlist.get(currentIndex);
                // Rebuilds the content intent on each track change.
                createContentIntent();
                updateNotification(song);
                // Broadcasts the next action with the new song under the key next.
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                i.setAction("com.garvora.phonex.os12music.next");
                bundle.putSerializable("next", song);
                i.putExtras(bundle);
                sendBroadcast(i);
            }
            if (debounceCounter == 0) {
                // Debounce for next and previous: the track only changes while debounceCounter is 0;
                // this thread then counts it down from 50 in 10 ms steps, about 500 ms in all.
                debounceCounter = 50;
                countdownRunning = true;
                countdownThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (countdownRunning) {
                            if (debounceCounter == 0) {
                                countdownRunning = false;
                                break;
                            }
                            debounceCounter--;
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                countdownThread.start();
            } else {
                // A press during the window plays nothing and restarts the countdown at 50, so
                // rapid presses keep extending the quiet period.
                if (countdownThread != null) {
                    debounceCounter = 50;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the previous song in the playlist
     */
    public void playPrevious() {
        // Wraps from the first song to the last: with 5 songs at index 0, index 4 plays. No
        // shuffle applies here. The track changes only when debounceCounter is 0.
        try {
            if (debounceCounter == 0) {
                if (currentIndex == 0) {
                    startPlayback(playlist.get(playlist.size() - 1));
                    currentIndex = playlist.size() - 1;
                } else {
                    currentIndex--;
                    startPlayback(playlist.get(currentIndex));
                }
                pauseState = 0;
                notificationView
                        .setImageViewResource(R.id.btn_image_play,
                                R.drawable.ic_pause_gray_os12);
                notificationSmallView
                        .setImageViewResource(R.id.btn_image_play,
                                R.drawable.ic_pause_gray_os12);
                Song song = playlist.get(currentIndex);
                createContentIntent();
                updateNotification(song);
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                // Broadcasts the prev action with the song under the key prev.
                i.setAction("com.garvora.phonex.os12music.prev");
                bundle.putSerializable("prev", song);
                i.putExtras(bundle);
                sendBroadcast(i);
            }
            // Shares debounceCounter and countdownThread with playNext, so a next followed by a
            // previous within the window is also ignored.
            if (debounceCounter == 0) {
                debounceCounter = 50;
                countdownRunning = true;
                countdownThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (countdownRunning) {
                            if (debounceCounter == 0) {
                                countdownRunning = false;
                                break;
                            }
                            debounceCounter--;
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                countdownThread.start();
            } else {
                if (countdownThread != null) {
                    debounceCounter = 50;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses or resumes the current song and updates the notification
     */
    public void togglePlayPause() {
        try {
            // pauseState decides the direction. Both branches re-post the foreground notification
            // so the icon swap shows. The call handler, the headset receiver and the notification
            // play button all reach this method.
            if (pauseState == 0) {
                Player.getInstance().pause();
                pauseState = 1;
                notificationView.setImageViewResource(R.id.btn_image_play,
                        R.drawable.ic_play_gray_os12);
                notificationSmallView.setImageViewResource(R.id.btn_image_play,
                        R.drawable.ic_play_gray_os12);
                startForeground(30, notification);
            } else {
                pauseState = 0;
                Player.getInstance().resume();
                notificationView.setImageViewResource(R.id.btn_image_play,
                        R.drawable.ic_pause_gray_os12);
                notificationSmallView.setImageViewResource(R.id.btn_image_play,
                        R.drawable.ic_pause_gray_os12);
                startForeground(30, notification);
            }
            // The play broadcast carries no extras; the new state is only in the static
            // pauseState.
            Intent i = new Intent();
            i.setAction("com.garvora.phonex.os12music.play");
            sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method of playback randomly between songs
     */
    public void randomizeIndex() {
        // Leaves currentIndex unchanged for an empty list and sets 0 for a single song; otherwise
        // any index from 0 to size-1, including the current one.
        Random r = new Random();
        if (playlist.size() == 0) {
            return;
        }
        if (playlist.size() == 1) {
            currentIndex = 0;
            return;
        }

        currentIndex = r.nextInt(playlist.size());
    }

    /**
     * Adjusts the current index after a song completes, based on the repeat and shuffle settings
     */
    public void adjustIndexOnCompletion() {
        // Reads repeat and shuffle from SettingsManager, not the static repeatMode and playMode
        // that playNext checks. Repeat 1 moves the index back one so the following playNext
        // replays the same song; shuffle 3 randomizes it before playNext advances it.
        int shuffleSetting = SettingsManager.getInstance(ServiceMediaOS12M.this).getShuffle(ServiceMediaOS12M.this);
        if (SettingsManager.getInstance(ServiceMediaOS12M.this).getRepeat(ServiceMediaOS12M.this) == 1) {
            currentIndex -= 1;
        } else if (shuffleSetting == 3) {
            randomizeIndex();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Song> getPlaylist() {
        return playlist;
    }
}
