/*
 * A full-screen lock-screen player view that the user dismisses by dragging from the bottom edge.
 * The constructor inflates the layout into itself, binds the views, and reads the current song
 * from Player. It then sets up the background, the volume observer, a refresh thread and a
 * broadcast receiver. The thread posts a message every 500 ms to updateHandler, which refreshes
 * the clock and playback progress unless a swipe is in progress. Broadcasts carrying a Song redraw
 * the track info. Closing by swipe or by the lock button stops the thread, unregisters the
 * receiver and the observer, and notifies the LockScreenListener.
 */
package com.garvora.phonex.os12musics.customviewos12.view_manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightLockOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackLayoutLockScreenOS12M;
import com.joooonho.SelectableRoundedImageView;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockScreenOS12MOS12MView extends SwipeBackLayoutLockScreenOS12M implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.imgLockScreenOS12M)
    ImageView imgLockScreen;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.sbVolOS12M)
    SeekBar seekBarVol;

    @BindView(R.id.imageViewBlurOS12M)
    SelectableRoundedImageView imageViewBlur;

    @BindView(R.id.relativeContainerOS12M)
    RelativeLayout relativeLayout;

    @BindView(R.id.txtTimeBeginOS12M)
    TextView txtTimeBegin;

    @BindView(R.id.txtTimeEndOS12M)
    TextView txtTimeEnd;

    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSong;

    @BindView(R.id.txtArtistSongOS12M)
    MediumOS12MTextView txtArtistSong;

    @BindView(R.id.imgPlaySongOS12M)
    ImageView imgPlaySong;

    @BindView(R.id.imgPreOS12M)
    ImageView imgBackSong;

    @BindView(R.id.imgNextOS12M)
    ImageView imgNextSong;

    @BindView(R.id.txtDateOS12M)
    LightOS12MTextView txtDate;

    @BindView(R.id.txtTimeOS12M)
    LightLockOS12MTextView txtTime;

    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;

    @BindView(R.id.imgLockEnableOS12M)
    ImageView imgLockEnable;


    private View rootView;
    private AudioManager audioManager;
    private BroadCastMainActivity receiver;
    /**
     * Volatile because the refresh thread reads it while UI callbacks write it; setting it to
     * false ends that thread's loop.
     */
    private volatile boolean isRunning;
    /**
     * True while the view is dragged away from its anchor; updateHandler skips refreshes while it
     * is set.
     */
    private boolean swiping;
    private Bitmap background;
    private Thread progressThread;
    private LockScreenListener lockScreenListener;
    /**
     * Registered in setupVolumeControl and unregistered when the screen closes.
     */
    private LockScreenOS12MOS12MView.VolumeObserver settingsObserver;
    private Context context;
    private ServiceMediaOS12M mediaService;
    private Song currentSong;



    public LockScreenOS12MOS12MView(Context context, ServiceMediaOS12M mediaService) {
        super(context);
        this.context = context;
        this.mediaService = mediaService;

        // The layout is inflated with this view as its parent, so the bound views live inside this
        // view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_lock_screen_os12m, this);
        ButterKnife.bind(this, rootView);

        // The order matters: binding must come first because initialize touches the bound views,
        // and getData must run before initialize so the first song shown is the player's current
        // one.
        getData();
        initialize();
        setupClickListeners();


    }

    private void initialize() {

        // Must be true before startProgressThread, otherwise the loop would exit at once.
        isRunning = true;
        swiping = false;

        setupSwipeBack();
        setupBackground();
        setUpViewPlaySongOS12M(currentSong);
        setupVolumeControl();
        startProgressThread();
        registerReceiver();


    }

    private void startProgressThread() {
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs until a close path clears isRunning, giving about two refreshes per second;
                // an interrupt is only printed and does not stop the loop.
                while (isRunning) {

                    // The empty message is only a signal; its arrival makes updateHandler refresh
                    // the views on its own thread.
                    Message msg = new Message();
                    updateHandler.sendMessage(msg);

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        progressThread.start();
    }

    private void getData() {

        currentSong = Player.getInstance().getCurrentSong();
    }

    private void setupSwipeBack() {
        setDragEdge(DragEdge.BOTTOM);
        setOnSwipeBackListener(new OnSwipeBackListener() {
            @Override
            public void onSwipeCompleted() {
                // setOnListenerLockScreenView must have been called before the user can close the
                // view, because the listener is called here without a null check.
                isRunning = false;
                context.unregisterReceiver(receiver);
                if (settingsObserver != null) {
                    getContext().getContentResolver().unregisterContentObserver(settingsObserver);
                }
                lockScreenListener.onLockScreenClosed();
            }

            @Override
            public void onSwipeProgress(float fractionAnchor, float fractionScreen) {
                // Any drag away from the anchor pauses the periodic refresh until the view settles
                // back.
                if (fractionAnchor > 0) {
                    swiping = true;

                } else {
                    swiping = false;

                }
            }
        });
    }

    private void setupBackground() {
        background = AppUtils.getBackgroundBitmap(context);
        imgLockScreen.setImageBitmap(background);
        int screenHeight = AppControllerIPlayer.getInstance().getResources().getDisplayMetrics().heightPixels;
        int heightBlurImage = getResources().getDimensionPixelSize(R.dimen.height_popup);
        int marginBlurImage = getResources().getDimensionPixelSize(R.dimen.margin_popup);


        // Space left above a vertically centred popup, for example 1920 / 2 - 600 / 2 - 40 = 620
        // px; it is converted by pxToDp before being passed to getBlurBitmap.
        int spaceAbovePopup = (screenHeight / 2) - (heightBlurImage / 2) - marginBlurImage;


        imageViewBlur.setImageBitmap(AppUtils.getBlurBitmap(context, background, pxToDp(spaceAbovePopup)));

    }

    private void setupClickListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        imgLockEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same teardown as a completed swipe, then also stores the lock screen as
                // disabled in SettingsManager.
                isRunning = false;
                context.unregisterReceiver(receiver);
                getContext().getContentResolver().unregisterContentObserver(settingsObserver);
                lockScreenListener.onLockScreenClosed();
                SettingsManager.getInstance(getContext()).setLockScreenEnabled(getContext(), false);

            }
        });

        imgPlaySong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button's icon is not changed here; only setIconPlayPauseOS12M changes
                // it, which the receiver calls on the play action.
                mediaService.togglePlayPause();
            }
        });
        imgNextSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaService.playNext();
                
            }
        });
        imgBackSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaService.playPrevious();
            }
        });

    }

    private void updateCurrentPosition() {
        try {
            // Any exception, such as a missing player, is caught and printed so one failed tick
            // does not stop later refreshes.
            int curPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(curPosition);
            txtTimeBegin.setText(AppUtils.formatTime(curPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRemainingTime() {
        try {
            int curPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
            int duration = Player.getInstance().getMediaPlayer().getDuration();
            // At position 0 the end label keeps its old text; otherwise duration 200000 and
            // position 50000 show "-" plus formatTime(150000).
            if (curPosition != 0) {
                txtTimeEnd.setText("-" + AppUtils.formatTime(duration - curPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSeekBarMax() {
        try {
            int duration = Player.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses the physical horizontal density xdpi, not the logical density, and divides in
        // floating point; for example xdpi 480 gives a factor of 3, so 620 px becomes 207.
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public void setupVolumeControl() {
        settingsObserver = new LockScreenOS12MOS12MView.VolumeObserver(new Handler());
        // Watches all of Settings.System including sub-URIs, so any change there makes onChange
        // read the music volume again.
        getContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);

        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The volume bar covers 0 up to the music stream maximum and shares this class's listener
        // with the progress bar; the callbacks tell the two apart by view id.
        seekBarVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBarVol.setOnSeekBarChangeListener(this);

    }

    /*
    register receive action and play next, play previous
     */
    public void registerReceiver() {
        receiver = new BroadCastMainActivity();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.garvora.phonex.os12music.next");
        mFilter.addAction("com.garvora.phonex.os12music.prev");
        mFilter.addAction("com.garvora.phonex.os12music.play");
        mFilter.addAction("com.garvora.phonex.os12music.clicksong");
        mFilter.addAction("com.garvora.phonex.os12music.removesong");
        mFilter.addAction("com.garvora.phonex.os12music.fore_service");
        // Registered through AppUtils but removed with context.unregisterReceiver in the close
        // paths.
        AppUtils.registerAppReceiver(context, receiver, mFilter);
    }


    /*
    update datetime and time to view
     */
    public void updateDateTime() {
        String strDate = "";
        String time = "";
        String hours = "";
        String minute = "";
        Date currentDate = Calendar.getInstance().getTime();
        // Uses the default locale, giving the full weekday name, the full month name and a
        // two-digit day.
        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM dd");

        Time timeNow = new Time(System.currentTimeMillis());
        // These java.sql.Time getters give the 24-hour hour and the minute in the default time
        // zone, so 9 and 5 become "09:05" below.
        int hour = timeNow.getHours();
        int minutes = timeNow.getMinutes();

        if (hour < 10) {
            hours = "0" + hour;
        } else {
            hours = hour + "";
        }

        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = minutes + "";
        }
        strDate = df.format(currentDate);
        time = hours + ":" + minute;
        txtDate.setText(strDate);
        txtTime.setText(time);

    }

    public LockScreenOS12MOS12MView.BroadCastMainActivity getBroadCast() {
        return receiver;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int id = seekBar.getId();

        switch (id) {
            case R.id.seek_bar:
                // This also runs when updateCurrentPosition sets the progress, so the labels
                // change during playback as well as during a drag; progress 0 leaves them
                // unchanged.
                int max = Player.getInstance().getMediaPlayer().getDuration();
                // Update the textview according to current progress of seek bar
                if (progress != 0) {
                    txtTimeBegin.setText(AppUtils.formatTime(progress));
                    txtTimeEnd.setText("-" + AppUtils.formatTime(max - progress));
                }
                break;
            case R.id.sbVolOS12M:
                // Flag 0 changes the music volume without showing system volume UI; the settings
                // observer will later set the bar again from the stream.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress , 0);
                seekBarVol.setProgress(progress);

                break;
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();

        switch (id) {
            case R.id.seek_bar:
                break;
            case R.id.sbVolOS12M:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();

        switch (id) {
            case R.id.seek_bar:
                // Seeking happens only when the finger is released, so dragging moves the labels
                // but not the playback position.
                if (mediaService != null) {
                    Player.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                break;
            case R.id.sbVolOS12M:
                break;
        }
    }

    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Song itemSong = null;
            // The removesong and fore_service actions are registered but do nothing here; next,
            // prev and clicksong each read their Song from a different extra key.
            switch (action) {
                case "com.garvora.phonex.os12music.next":
                    itemSong = (Song) intent.getSerializableExtra("next");
                    setUpViewPlaySongOS12M(itemSong);
                    break;
                case "com.garvora.phonex.os12music.prev":
                    itemSong = (Song) intent.getSerializableExtra("prev");
                    setUpViewPlaySongOS12M(itemSong);
                    break;
                case "com.garvora.phonex.os12music.play":
                    setIconPlayPauseOS12M();
                    break;
                case "com.garvora.phonex.os12music.removesong":
                    break;
                case "com.garvora.phonex.os12music.clicksong":
                    itemSong = (Song) intent.getSerializableExtra("CLICK_ITEM_SONG");
                    setUpViewPlaySongOS12M(itemSong);
                    break;
                case "com.garvora.phonex.os12music.fore_service":
                    break;
            }

        }
    }

    public class VolumeObserver extends ContentObserver {

        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Runs on the Handler created in setupVolumeControl and keeps the volume bar in step
            // with volume changes made outside this view.
            seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public void setIconPlayPauseOS12M() {
        // A pauseState of 0 shows the pause icon; any other value shows the play icon.
        if (ServiceMediaOS12M.pauseState == 0) {
            imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_os12);
        } else {
            imgPlaySong.setImageResource(R.drawable.ic_play_black_os12);
        }
    }

    /**
     * Created when the field is initialised, before the constructor body runs, so it exists before
     * the refresh thread starts; with no Looper given it uses the constructing thread's looper.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the refresh while there is no media player or while a swipe is in progress.
            if (Player.getInstance().getMediaPlayer() != null && !swiping) {
                updateDateTime();
                updateCurrentPosition();
                updateRemainingTime();
            }
        }
    };

    public void setOnListenerLockScreenView(LockScreenOS12MOS12MView.LockScreenListener lockScreenListener) {
        this.lockScreenListener = lockScreenListener;
    }

    public interface LockScreenListener {
        void onLockScreenClosed();
    }

    public void setUpViewPlaySongOS12M(Song itemSong) {
        // A null song, such as a broadcast without the expected extra, leaves the current display
        // unchanged.
        if (itemSong == null) return;
        setIconPlayPauseOS12M();
        // The selected state lets long titles scroll as a marquee when the text view uses marquee
        // ellipsizing.
        txtNameSong.setSelected(true);
        txtNameSong.setText(itemSong.getTitle());
        txtArtistSong.setText(itemSong.getArtist() + "-" + itemSong.getAlbum());
        txtArtistSong.setSelected(true);
        // The new maximum is set before the position so the progress is not clamped to the
        // previous song's length.
        updateSeekBarMax();
        updateCurrentPosition();
        updateRemainingTime();
        AppUtils.loadSongImage(context, itemSong, imgSong);
    }
}
