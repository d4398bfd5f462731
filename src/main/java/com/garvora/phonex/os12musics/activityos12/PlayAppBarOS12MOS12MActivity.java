/*
 * Drives a now-playing screen for a music player. onCreate loads the current song from the Player
 * singleton, starts and binds ServiceMediaOS12M, builds the themed views and an up-next queue
 * list, and wires the listeners. A background thread posts a message every 500 ms so
 * progressHandler can refresh the seek bar and time labels on the main thread. Broadcasts from the
 * service swap the displayed song or play icon. Drag and swipe edits in the queue are applied to
 * the service's playlist, and the static ServiceMediaOS12M.currentIndex is adjusted so it keeps
 * pointing at the playing song.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.PlayingQueueAdapter;
import com.garvora.phonex.os12musics.adapter.PlaylistAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.broadcast.SleepModeOS12MBroadReceiver;
import com.garvora.phonex.os12musics.itemtouch.SwipeDragCallback;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBlurSongOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBottomOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogLyricsOS12M;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.viewholder.SongEditHolder;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackLayoutOS12MActivity;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackOS12MActivity;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

/**
 * Swipe-back activity that is also the listener for its own views, both seek bars, the queue
 * adapter, the song dialogs and the drag-end callback from queue rows, so most events arrive at
 * methods of this class.
 */
public class PlayAppBarOS12MOS12MActivity extends SwipeBackOS12MActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        PlaylistAdapter.PlaylistListener, PlayingQueueAdapter.QueueItemListener, SongActionListener, ViewHolderListener,
        CustomDialogBlurSongOS12M.SongActionListener, CustomDialogBottomOS12M.SleepTimerListener, SongEditHolder.DragEndListener {
    /**
     * -1 until a drag starts. After that, set by onItemMoved and read by onDragEnded.
     */
    private int fromPosition = -1;

    /**
     * The target of the most recent onItemMoved step, overwritten on every step, so after a
     * multi-step drag it holds the final drop position that onDragEnded reads.
     */
    private int toPosition = -1;

    /**
     * 1 right after onItemRemoved, until onDragEnded clears it back to -1.
     */
    public int removedState = -1;

    /**
     * -1 means the next onItemMoved starts a new drag, and 1 means a drag is in progress.
     */
    private int moveState = -1;
    /**
     * Loop condition for the progress thread started in startProgressUpdates; onDestroy sets it
     * false so the loop exits after its current sleep.
     */
    private boolean running = true;

    /**
     * Created and registered in registerPlaybackReceiver; onDestroy unregisters it only when it is
     * non-null.
     */
    private BroadCastMainActivity broadcastReceiver;

    /**
     * Receives the service's playback broadcasts and mirrors them on this screen.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        public BroadCastMainActivity() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Song song;
            // next, prev and clicksong carry the new Song under different extra keys;
            // setCurrentSong ignores a null Song, so a missing extra leaves the screen unchanged.
            switch (intent.getAction()) {
                case "com.garvora.phonex.os12music.play":
                    // A play broadcast changes only the play/pause icon, not the song details.
                    updatePlayPauseIcon();

                    return;

                case "com.garvora.phonex.os12music.next":
                    song = (Song) intent.getSerializableExtra("next");

                    setCurrentSong(song);
                    break;

                case "com.garvora.phonex.os12music.prev":
                    song = (Song) intent.getSerializableExtra("prev");

                    setCurrentSong(song);
                    break;

                case "com.garvora.phonex.os12music.clicksong":
                    song = (Song) intent.getSerializableExtra("CLICK_ITEM_SONG");
                    setCurrentSong(song);
                    break;

                case "com.garvora.phonex.os12music.removesong":
                    // removesong is registered in the filter but is given no handling here.
                    break;

                case "com.garvora.phonex.os12music.fore_service":
                    // The screen closes itself only when the service's static playState equals 2;
                    // any other value leaves it open.
                    if (ServiceMediaOS12M.playState == 2) {
                        finish();
                    }
                    break;
            }
        }
    }

    @BindView(R.id.title_2)
    BoldOS12MTextView txtTitleUpNext;
    @BindView(R.id.recyclerPlayingOS12M)
    RecyclerView recyclerPlaying;

    /**
     * Created in initPlaylist; onStartDrag hands row drags to it, so initPlaylist must have run
     * before any drag begins.
     */
    private ItemTouchHelper touchHelper;

    @BindView(R.id.relativeUpNextOS12M)
    RelativeLayout relativeUpNext;

    @BindView(R.id.txtTitleLyricsOS12M)
    BoldOS12MTextView txtTitleLyrics;

    /**
     * True while the swipe-back gesture has moved the screen off its anchor; progressHandler skips
     * its updates while it is set.
     */
    private boolean swipeBackActive;

    // MediaService
    private ServiceMediaOS12M mediaService;

    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;

    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;

    @BindView(R.id.txtNameSongOS12M)
    SemiBoldOS12MTextView txtNameSong;

    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistSong;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.imgRepeatOS12M)
    ImageView imgRepeat;

    @BindView(R.id.imgShuffleOS12M)
    ImageView imgShuffle;

    @BindView(R.id.txtRepeatOS12M)
    MediumOS12MTextView txtRepeat;

    @BindView(R.id.txtShuffleOS12M)
    MediumOS12MTextView txtShuffle;

    @BindView(R.id.relativeGrayBackGroundOS12M)
    RelativeLayout relativeGrayBackGround;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.txtTimeEndOS12M)
    TextView txtTimeEnd;

    @BindView(R.id.txtTimeBeginOS12M)
    TextView txtTimeBegin;

    @BindView(R.id.imgTouchDropOS12M)
    ImageView imgTouchDrop;

    @BindView(R.id.imgPreOS12M)
    ImageView imgBackSong;

    @BindView(R.id.imgNextOS12M)
    ImageView imgNextSong;

    @BindView(R.id.imgPlaySongOS12M)
    ImageView imgPlaySong;

    @BindView(R.id.linearShuffleOS12M)
    LinearLayout linearShuffle;

    @BindView(R.id.linearRepeatOS12M)
    LinearLayout linearRepeat;

    @BindView(R.id.imgBlur1OS12M)
    ImageView imgBlur1;

    @BindView(R.id.relativeLyricsOS12M)
    RelativeLayout relativeLyrics;

    @BindView(R.id.txtShowLyricsOS12M)
    LightOS12MTextView txtShowLyrics;
    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.imgMorePlayOS12M)
    ImageView imgMorePlay;

    @BindView(R.id.dmm)
    RelativeLayout relativePlayer;

    @BindView(R.id.appBarLayoutOS12M)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The Handler is created along with the activity, on the main thread, so messages from the
     * progress thread are handled where views may be touched. Both updates are skipped if the
     * Player has no MediaPlayer yet or while a swipe-back is in progress. Returning true marks the
     * message as handled.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Player.getInstance().getMediaPlayer() != null) {
                if (!swipeBackActive) {
                    updateProgress();

                    updateRemainingTime();
                }
            }
            return true;
        }
    });

    // Service
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs on the main thread after bindService succeeds; refreshPlaylist needs mediaService,
        // so the assignment must come first.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ServiceMediaOS12M.LocalBinder localBinder = (ServiceMediaOS12M.LocalBinder) iBinder;
            mediaService = localBinder.getService();

            refreshPlaylist();
        }

        // mediaService is not cleared on disconnect, so later calls still reach the old reference.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Debounce counter for onSongsAction: 50 ticks of roughly 10 ms each, about 500 ms, during
     * which further song taps are ignored.
     */
    private int countdownTicks = 0;
    private boolean countingDown = true;
    /**
     * Counts countdownTicks down to zero and then ends; a new one is created only when the counter
     * is already zero.
     */
    private Thread timerThread;

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.sbVolOS12M)
    SeekBar sbVol;
    /**
     * Both are loaded in setupView and played on cardView when a drag of the main seek bar starts
     * and stops.
     */
    private Animation scaleInAnimation;
    private Animation scaleOutAnimation;
    private Song currentSong;
    /**
     * First set in bindPlaybackService and then replaced in initPlaylist; the adapter holds the
     * second list, and refreshPlaylist fills that one.
     */
    private ArrayList<Song> playingSongs;

    private AudioManager audioManager;

    private PlayingQueueAdapter playingAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Running sum of the queue's vertical scroll deltas; 0 means the list is back at the position
     * where it started.
     */
    private int scrollOffset = 0;

    /**
     * Builds the queue RecyclerView. The adapter is given playingSongs, so later changes to that
     * list show after a notify call. The ItemTouchHelper wraps the adapter through
     * SwipeDragCallback, and it must be attached before onStartDrag can start drags.
     */
    private void initPlaylist() {
        layoutManager = new LinearLayoutManager(this);

        recyclerPlaying.setLayoutManager(layoutManager);

        playingSongs = new ArrayList<>();

        playingAdapter = new PlayingQueueAdapter(this, playingSongs, this);

        recyclerPlaying.setAdapter(playingAdapter);

        recyclerPlaying.setHasFixedSize(true);

        recyclerPlaying.setItemAnimator(new SlideInRightAnimator());

        SwipeDragCallback swipeDragCallback = new SwipeDragCallback(playingAdapter, false, false);

        touchHelper = new ItemTouchHelper(swipeDragCallback);

        touchHelper.attachToRecyclerView(recyclerPlaying);
    }

    /**
     * Takes the song from the Player singleton; it may be null, and setCurrentSong then skips
     * filling the views.
     */
    private void loadCurrentSong() {
        currentSong = Player.getInstance().getCurrentSong();
    }

    /**
     * Must run after setupView, because it uses playingAdapter, which initPlaylist creates.
     */
    private void bindListeners() {
        imgMorePlay.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);

        imgPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play or pause
                if (mediaService != null) mediaService.togglePlayPause();
            }
        });

        imgNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.playNext();
            }
        });

        imgBackSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) mediaService.playPrevious();
            }
        });

        linearShuffle.setOnClickListener(this);

        linearRepeat.setOnClickListener(this);

        imgTouchDrop.setOnClickListener(this);

        relativeLyrics.setOnClickListener(this);

        // Captured once, then mutated in place and reapplied by the scroll listener each time the
        // flags change.
        final AppBarLayout.LayoutParams scrollParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();

        // Any fraction away from the anchor makes the container transparent and hides the gray
        // layer, so whatever lies beneath shows through while the screen is dragged; returning to
        // 0 restores the black background.
        getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutOS12MActivity.OnSwipeBackListener() {
            @Override
            public void onSwipeBack(float fractionAnchor, float fractionScreen) {
                if (fractionAnchor > 0) {
                    swipeBackActive = true;

                    container.setBackgroundColor(Color.TRANSPARENT);

                    relativeGrayBackGround.setVisibility(View.GONE);
                } else {
                    swipeBackActive = false;

                    container.setBackgroundColor(Color.BLACK);

                    relativeGrayBackGround.setVisibility(View.VISIBLE);
                }
            }
        });

        // Swipe-back is enabled only at offset 0, with the app bar fully expanded; any collapse
        // disables it until the bar is expanded again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffSet) {
                if (verticalOffSet == 0) {
                    setSwipeBackEnabled(true);
                } else {
                    setSwipeBackEnabled(false);
                }
            }
        });

        playingAdapter.setSongActionListener(this);

        playingAdapter.setQueueItemListener(this);

        // Example: scrolling down 120 px and then up 120 px brings scrollOffset back to 0, which
        // adds ENTER_ALWAYS again. Any nonzero offset switches to applyScrollFlags, which leaves
        // it out.
        recyclerPlaying.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;

                if (scrollOffset == 0) {
                    scrollParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

                    collapsingToolbarLayout.setLayoutParams(scrollParams);
                } else {
                    applyScrollFlags(scrollParams);
                }
            }
        });
    }

    /**
     * Order matters: the song is loaded before setupView shows it, the service binding starts
     * early so it can connect while views are built, and the listeners are bound last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_app_bar_os12m);
        ButterKnife.bind(this);
        loadCurrentSong();
        // mediaService stays null until onServiceConnected runs, so the play, next and previous
        // buttons do nothing before then.
        bindPlaybackService();
        // Sets up theming, layout, animations, volume, progress polling, the queue list and the
        // broadcast receiver, in that order.
        setupView();

        bindListeners();
    }

    /**
     * applyThemeColors runs first because it sets textColorHex, which later calls pass to
     * Color.parseColor. setCurrentSong runs before initPlaylist, so it must not touch the queue.
     */
    private void setupView() {
        applyThemeColors();

        int height = getResources().getDisplayMetrics().heightPixels;

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativePlayer.getLayoutParams();

        // Example: a 1920 px screen with a 63 px status bar gives relativePlayer a height of
        // 1857 px.
        params.height = height - getStatusBarHeight();

        setCurrentSong(currentSong);

        scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_in_phone8_os12);

        scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_out_phone8_os12);

        // The screen is dismissed by a swipe from the top edge.
        setDragEdge(SwipeBackLayoutOS12MActivity.SwipeEdge.TOP);

        registerVolumeControl();

        startProgressUpdates();

        initPlaylist();

        registerPlaybackReceiver();
    }

    /**
     * The theme color string parsed by Color.parseColor in several places; it is null until
     * applyThemeColors assigns it.
     */
    private String textColorHex;

    /**
     * Sends one empty message every 500 ms until running becomes false. An interrupt is only
     * printed, and the loop continues.
     */
    private void startProgressUpdates() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    Message message = new Message();
                    progressHandler.sendMessage(message);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Background type 1 switches to a blurred image and hides relativeBackground. Only a white or
     * black button color swaps the seek bar and skip icons; any other color keeps the layout's
     * defaults.
     */
    private void applyThemeColors() {

        if (ThemePreferences.getInstance().getBackgroundType(this) == 1) {
            AppUtils.loadBlurBackground(this, imgBlur1); // Set image background

            relativeBackground.setVisibility(View.GONE);
        }

        textColorHex = ThemeManager.getInstance().getThemeColor();

        // Text Color
        txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        txtTimeEnd.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        view1.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());

        view2.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());

        view3.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());

        view4.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());

        txtTitleLyrics.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        txtTitleUpNext.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        txtShowLyrics.setTextColor(Color.parseColor(textColorHex));

        // The button color is parsed before it is compared, so any string that parses to pure
        // white or pure black matches.
        if (Color.parseColor(ThemeManager.getInstance().getButtonColor()) == Color.WHITE) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_white_os12));

            IconUtils.setIcon(imgNextSong, R.drawable.ic_next_white_os12, Color.WHITE);

            IconUtils.setIcon(imgBackSong, R.drawable.ic_back_white_os12, Color.WHITE);

            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_white_os12));
        } else if (Color.parseColor(ThemeManager.getInstance().getButtonColor()) == Color.BLACK) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_gray_os12));

            IconUtils.setIcon(imgNextSong, R.drawable.ic_next_black_os12, Color.BLACK);

            IconUtils.setIcon(imgBackSong, R.drawable.ic_back_black_os12, Color.BLACK);

            seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_gray_os12));
        }

        // Setup background
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), PlayAppBarOS12MOS12MActivity.this));

        txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        txtArtistSong.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        IconUtils.setIcon(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_os12); // Set icon more play
    }

    /**
     * The position is in milliseconds, on the same scale as the max from updateMaxProgress. A
     * missing MediaPlayer raises an exception that is caught and printed, so the view keeps its
     * previous value.
     */
    private void updateProgress() {
        try {
            int currentPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();

            seekBar.setProgress(currentPosition); // Update Progress

            txtTimeBegin.setText(AppUtils.formatTime(currentPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: duration 200000 ms and position 65000 ms give "-" followed by formatTime(135000).
     * At position 0 the label is left as it was.
     */
    private void updateRemainingTime() {
        try {
            int currentTime = Player.getInstance().getMediaPlayer().getCurrentPosition();

            int total = Player.getInstance().getMediaPlayer().getDuration();

            if (currentTime != 0) {
                txtTimeEnd.setText("-" + AppUtils.formatTime(total - currentTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The seek bar range is set to the track length in milliseconds, so progress values map
     * directly to seekTo positions.
     */
    private void updateMaxProgress() {
        try {
            int duration = Player.getInstance().getMediaPlayer().getDuration();

            seekBar.setMax(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 1500 ms, then replaces the contents of the adapter's list with a copy of the service
     * playlist and redraws all rows. It reads mediaService without a check, so it must only run
     * after the service is connected, as it does from onServiceConnected.
     */
    public void refreshPlaylist() {
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playingSongs.clear();

                playingSongs.addAll(mediaService.getPlaylist());

                playingAdapter.notifyDataSetChanged();

            }
        }, 1500);
    }

    /**
     * Removes the swiped row from the service playlist and shifts the current index. Example with
     * currentIndex 4: removing 2 gives 3, removing 4 (the playing song) also gives 3, and removing
     * 6 leaves 4.
     */
    @Override
    public void onItemRemoved(int position) {
        mediaService.getPlaylist().remove(position);

        // Tells the next onDragEnded to skip its move adjustment, because the index was already
        // fixed here.
        removedState = 1;

        if (position <= ServiceMediaOS12M.currentIndex) {
            ServiceMediaOS12M.currentIndex--;
        }

        playingAdapter.notifyItemRemoved(position);
    }

    /**
     * The first tap plays the song, records its position as currentIndex and starts a 50-tick
     * countdown. A tap while the count is above zero does not play; it only resets the count to
     * 50. Example: a second tap at 200 ms restarts the window, so the next tap that plays must
     * come about 500 ms after the last tap.
     */
    @Override
    public void onSongsAction(Song song, int position, String type, int fragment, ArrayList<Song> songs) {
        try {
            if (countdownTicks == 0) {
                // Set before playSong so updatePlayPauseIcon, called inside setCurrentSong,
                // already shows the pause icon.
                ServiceMediaOS12M.pauseState = 0;

                setCurrentSong(song);

                ServiceMediaOS12M.currentIndex = position;

                mediaService.playSong(song);
            }

            if (countdownTicks == 0) {
                countdownTicks = 50;

                countingDown = true;

                timerThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countingDown) {
                            if (countdownTicks == 0) {
                                countingDown = false;
                                break;
                            } else {
                                countdownTicks--;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                timerThread.start();
            } else {
                if (timerThread != null) {
                    countdownTicks = 50;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for every single-row step of a drag. Each step is applied to the service playlist
     * right away. Only the first step of a drag records fromPosition, while toPosition follows
     * every step. Example: steps 5→4, 4→3, 3→2 leave fromPosition 5 and toPosition 2 for
     * onDragEnded.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Song movedSong = mediaService.getPlaylist().remove(fromPosition);

        mediaService.getPlaylist().add(toPosition, movedSong);

        if (moveState == -1) {
            this.fromPosition = fromPosition;

            moveState = 1;
        }

        this.toPosition = toPosition;

        playingAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onPlaylistClick(Playlist playlist, int position) {
    }

    @Override
    public void onPlaylistMoreClick(Playlist playlist) {
    }

    @Override
    public void onAddToPlaylist(Song song) {
    }

    @Override
    public void onPlayNext(Song song) {
    }

    @Override
    public void onPlayLater(Song song) {

    }

    @Override
    public void onSongAction(Song song, int position, String type) {

    }

    @Override
    public void onAddSongToPlaylist(String playlistName) {

    }

    /**
     * Called by a queue row to begin a drag through the ItemTouchHelper set up in initPlaylist.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Refreshes every part of the player view for the given song. Each call also reloads the
     * shuffle and repeat modes from SettingsManager into the service's static fields, so stored
     * settings overwrite any unsaved values there.
     */
    public void setCurrentSong(Song song) {
        if (song == null) {
            return;
        }

        // This name lets the artwork take part in a shared-element transition, including the one
        // run by finishAfterTransition on close.
        ViewCompat.setTransitionName(imgSong, "detail:header:image");

        updatePlayPauseIcon();

        ServiceMediaOS12M.playMode = SettingsManager.getInstance(this).getShuffle(this);

        ServiceMediaOS12M.repeatMode = SettingsManager.getInstance(this).getRepeat(this);

        updateRepeatShuffleIcons(ServiceMediaOS12M.playMode, ServiceMediaOS12M.repeatMode);

        txtNameSong.setSelected(true);

        txtNameSong.setText(song.getTitle());

        txtArtistSong.setText(song.getArtist() + " - " + song.getAlbum());

        txtArtistSong.setSelected(true);

        // The max is set before the progress, so the new position is measured against the new
        // track's length.
        updateMaxProgress();

        updateProgress();

        updateRemainingTime();

        AppUtils.loadSongImage(this, song, imgSong);
    }

    List<String> sleepTimerOptions;

    /**
     * Builds 25 wheel entries: "OFF" followed by "5" up to "120" in steps of 5, since i runs from
     * 1 to 24.
     */
    public void showSleepTimerDialog(Context context) {
        sleepTimerOptions = new ArrayList<>();

        for (int i = 1; i < 25; i++) {
            sleepTimerOptions.add(String.valueOf(i * 5));
        }

        sleepTimerOptions.add(0, "OFF");

        final Dialog dialog = new Dialog(context);

        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sleep_timer_dialog_os12m);

        SettingsManager.getInstance(context).getSleepMode(context);
        final WheelView wheelPicker = dialog.findViewById(R.id.wheelPicker);
        wheelPicker.setItems(sleepTimerOptions);

        TextView setButton = dialog.findViewById(R.id.set_button);
        TextView cancelButton = dialog.findViewById(R.id.cancel_button);

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any entry other than "OFF" is a number of minutes. It is stored in settings, and
                // an alarm is scheduled that many minutes from now.
                if (!wheelPicker.getItems().get(wheelPicker.getSelectedPosition()).equals("OFF")) {
                    int selectedValue = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));

                    Toast.makeText(AppControllerIPlayer.getInstance(), "Timer set for " + selectedValue + " minutes",
                            Toast.LENGTH_SHORT).show();

                    SettingsManager.getInstance(PlayAppBarOS12MOS12MActivity.this).setSleepMode(PlayAppBarOS12MOS12MActivity.this, selectedValue);

                    if (selectedValue != 0) {
                        scheduleSleepTimer(selectedValue);
                    }
                } else {
                    // OFF cancels any pending alarm through scheduleSleepTimer(0).
                    scheduleSleepTimer(0);
                }
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The same as the flags used at scroll offset 0, minus ENTER_ALWAYS.
     */
    public void applyScrollFlags(AppBarLayout.LayoutParams params) {
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * pauseState 0 shows the pause icon, and any other value shows the play icon. The theme's
     * button color is matched against two string resources, so a color matching neither leaves the
     * icon unchanged.
     */
    public void updatePlayPauseIcon() {
        if (ServiceMediaOS12M.pauseState == 0) {
            if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_white))) {
                imgPlaySong.setImageResource(R.drawable.ic_pause_white_os12);
            } else if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_black))) {
                imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_os12);
            }
        } else {
            if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_white))) {
                imgPlaySong.setImageResource(R.drawable.ic_play_white_os12);
            } else if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_black))) {
                imgPlaySong.setImageResource(R.drawable.ic_play_black_os12);
            }
        }
    }

    /**
     * Each call builds a PendingIntent with the same request code and target, so the alarm system
     * treats it as the same alarm: set replaces an earlier alarm, and cancel removes it. Example:
     * 30 minutes adds 1,800,000 ms to the current wall-clock time. The long literal makes the
     * product long before it could overflow an int.
     */
    public void scheduleSleepTimer(int minutes) {
        AlarmManager alarmManager = (AlarmManager) AppControllerIPlayer.getInstance().getSystemService(ALARM_SERVICE);

        PendingIntent sleepMode = PendingIntent.getBroadcast(this, 0, new Intent(this, SleepModeOS12MBroadReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (minutes != 0) {
            // Get the current time in milliseconds
            long currentTimeMillis = System.currentTimeMillis();

            // Calculate the trigger time (current time + sleep timer duration)
            long triggerTimeMillis = currentTimeMillis + (minutes * 60 * 1000L);

            // Schedule the alarm
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, sleepMode);
        } else {
            // Cancel the alarm if minutes is 0 (OFF)
            alarmManager.cancel(sleepMode);
        }
    }

    /**
     * playMode 3 highlights shuffle; any other value shows it off. repeat 1 and 2 both highlight
     * the repeat button with different icons, and any other value shows the all-repeat icon on the
     * plain white background.
     */
    public void updateRepeatShuffleIcons(int playMode, int repeat) {
        // Shuffle & Repeat
        if (playMode == 3) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);

            linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), PlayAppBarOS12MOS12MActivity.this));

            txtShuffle.setTextColor(Color.WHITE);
        } else {
            IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);

            linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);

            txtShuffle.setTextColor(Color.parseColor(textColorHex));
        }

        if (repeat == 1) {
            imgRepeat.setImageResource(R.drawable.ic_one_repeat_os12);

            linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), PlayAppBarOS12MOS12MActivity.this));

            txtRepeat.setTextColor(Color.WHITE);

        } else if (repeat == 2) {
            imgRepeat.setImageResource(R.drawable.ic_not_repeat_os12);

            linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), PlayAppBarOS12MOS12MActivity.this));

            txtRepeat.setTextColor(Color.WHITE);
        } else {
            IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);

            txtRepeat.setTextColor(Color.parseColor(textColorHex));

            linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);
        }
    }

    /**
     * startService runs before bindService, so the service keeps running after onDestroy unbinds
     * it. Connecting is asynchronous, and mediaService is set later in onServiceConnected.
     */
    public void bindPlaybackService() {
        playingSongs = new ArrayList<>();

        Intent intent = new Intent();

        intent.setClass(AppControllerIPlayer.getInstance(), ServiceMediaOS12M.class);

        intent.setAction("com.garvora.phonex.os12music.action_none");

        startService(intent);

        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public int getStatusBarHeight() {
        // Returns 0 when the platform has no status_bar_height dimension, so relativePlayer then
        // takes the full screen height.
        int result = 0;
        // Looks up the platform's own status bar dimension by name rather than through a generated
        // constant.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Watches all of Settings.System, descendants included, so a change to any system setting
     * makes VolumeObserver re-read the music volume. The bar's max is the stream's max index, so
     * progress equals a volume index.
     */
    public void registerVolumeControl() {
        volumeObserver = new VolumeObserver(new Handler());

        getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true, volumeObserver);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The max is set before the progress so the current volume is not clamped to the default
        // range.
        sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        sbVol.setOnSeekBarChangeListener(this);
    }

    /**
     * The receiver handles only the six actions added to this filter.
     */
    public void registerPlaybackReceiver() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garvora.phonex.os12music.next");
        filter.addAction("com.garvora.phonex.os12music.prev");
        filter.addAction("com.garvora.phonex.os12music.play");
        filter.addAction("com.garvora.phonex.os12music.clicksong");
        filter.addAction("com.garvora.phonex.os12music.removesong");
        filter.addAction("com.garvora.phonex.os12music.fore_service");
        AppUtils.registerAppReceiver(this, broadcastReceiver, filter);
    }

    /**
     * Called after a drag or swipe on the queue settles, to move ServiceMediaOS12M.currentIndex so
     * it still points at the playing song. fromPosition is where the whole drag started and
     * toPosition where it ended, not a single step. Example with currentIndex 3: a drag from 5 to
     * 1 puts a song ahead of it, so the index becomes 4; a drag from 1 to 5 takes one from ahead
     * of it, so it becomes 2; a drag of index 3 itself to 0 makes the index 0. When removedState
     * is 1, onItemRemoved has already adjusted the index, so the flag is only cleared here.
     */
    @Override
    public void onDragEnded() {
        if (removedState != 1) {
            if (fromPosition == ServiceMediaOS12M.currentIndex) {
                ServiceMediaOS12M.currentIndex = toPosition;
            } else {
                if ((fromPosition > ServiceMediaOS12M.currentIndex) && ((toPosition) <= ServiceMediaOS12M.currentIndex)) {
                    ServiceMediaOS12M.currentIndex = ServiceMediaOS12M.currentIndex + 1;
                }

                if ((fromPosition < ServiceMediaOS12M.currentIndex) && ((toPosition) >= ServiceMediaOS12M.currentIndex)) {
                    ServiceMediaOS12M.currentIndex = ServiceMediaOS12M.currentIndex - 1;
                }
            }
        } else {
            removedState = -1;
        }

        // Reset so the next onItemMoved records a fresh starting position.
        moveState = -1;

        playingAdapter.notifyDataSetChanged();
    }

    /**
     * Called from the bottom dialog opened by the more button.
     */
    @Override
    public void onSleepTimer() {
        showSleepTimerDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMorePlayOS12M:
                // Show ads when user tap on more menu of song playing
                AdLoader.showInterstitialByCount(this, true, "KEY_MOERE_PLAY", 1, 4);
                CustomDialogBottomOS12M customDialogBottomOS12M = new CustomDialogBottomOS12M(this,
                        Player.getInstance().getCurrentSong());

                customDialogBottomOS12M.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                customDialogBottomOS12M.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                customDialogBottomOS12M.show();
                // Listeners are attached after show(). The sleep-timer listener leads to
                // onSleepTimer.
                customDialogBottomOS12M.setSongActionListener(this);
                customDialogBottomOS12M.setSleepTimerListener(this);
                break;

            case R.id.imgTouchDropOS12M:
                // From Lollipop on, closing runs the shared-element return transition for the
                // artwork; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;

            case R.id.linearShuffleOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINSHUFFLE", 1, 4);
                // Toggles between 3 and 4; any value other than 4 becomes 4. The new mode is saved
                // right away so setCurrentSong reads it back.
                if (ServiceMediaOS12M.playMode == 4) {
                    imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);

                    linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(),
                            PlayAppBarOS12MOS12MActivity.this));

                    txtShuffle.setTextColor(Color.WHITE);

                    ServiceMediaOS12M.playMode = 3;

                } else {
                    IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);

                    linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);

                    txtShuffle.setTextColor(Color.parseColor(textColorHex));

                    ServiceMediaOS12M.playMode = 4;
                }

                SettingsManager.getInstance(this).setShuffle(this, ServiceMediaOS12M.playMode);

                break;

            case R.id.linearRepeatOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINREPEPAT", 1, 4);

                // Cycles through 0 → 2 → 1 → 0, with any unknown value treated like 0, and saves
                // the result for setCurrentSong to reload.
                if (ServiceMediaOS12M.repeatMode == 1) {
                    IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);

                    linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);

                    txtRepeat.setTextColor(Color.parseColor(textColorHex));

                    ServiceMediaOS12M.repeatMode = 0;
                } else if (ServiceMediaOS12M.repeatMode == 2) {
                    imgRepeat.setImageResource(R.drawable.ic_one_repeat_os12);

                    linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), PlayAppBarOS12MOS12MActivity.this));

                    txtRepeat.setTextColor(Color.WHITE);

                    ServiceMediaOS12M.repeatMode = 1;
                } else {
                    imgRepeat.setImageResource(R.drawable.ic_not_repeat_os12);

                    linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), PlayAppBarOS12MOS12MActivity.this));

                    txtRepeat.setTextColor(Color.WHITE);

                    ServiceMediaOS12M.repeatMode = 2;
                }

                SettingsManager.getInstance(this).setRepeat(this, ServiceMediaOS12M.repeatMode);

                break;

            case R.id.relativeLyricsOS12M:
                // Opens a lyrics dialog that slides up from the bottom.
                CustomDialogLyricsOS12M customDialogLyricsOS12M = new CustomDialogLyricsOS12M(this);

                customDialogLyricsOS12M.getWindow().getAttributes().gravity = Gravity.BOTTOM;

                customDialogLyricsOS12M.getWindow().getAttributes().windowAnimations = R.style.animation_up;

                customDialogLyricsOS12M.show();
                break;
        }
    }

    /**
     * running is cleared first so the progress thread stops posting. One try block covers all
     * three releases, so an exception from one skips the ones after it. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        running = false;

        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }

            // Bound in onCreate, so unbound here even when the connection has not arrived yet.
            unbindService(serviceConnection);

            if (volumeObserver != null) {
                getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    private VolumeObserver volumeObserver;

    /**
     * Given a main-thread Handler in registerVolumeControl, so onChange can update sbVol directly.
     */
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

            // Only the music stream volume is read, whatever setting actually changed.
            sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Also fires for setProgress calls made in code, since fromUser is not checked. The main bar
     * only updates the labels here, and the real seek happens in onStopTrackingTouch. Example:
     * total 200000 and progress 50000 show "-" followed by formatTime(150000). Progress 0 leaves
     * the labels alone.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (Player.getInstance().getMediaPlayer() == null) break;
                int total = Player.getInstance().getMediaPlayer().getDuration();

                if (progress != 0) {
                    txtTimeBegin.setText(AppUtils.formatTime(progress));

                    txtTimeEnd.setText("-" + AppUtils.formatTime(total - progress));
                }
                break;

            case R.id.sbVolOS12M:
                // Flags 0 change the volume without showing the system volume UI. An update from
                // VolumeObserver leads back here and sets the same value again.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                sbVol.setProgress(progress);
                break;
        }
    }

    /**
     * Highlights the elapsed-time label and scales the card in while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(Color.parseColor(textColorHex));
                cardView.startAnimation(scaleInAnimation);
                break;
        }
    }

    /**
     * Restores the label color, seeks to the released position if the service is bound, and scales
     * the card back out.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

                if (mediaService != null) {
                    Player.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }

                cardView.startAnimation(scaleOutAnimation);
                break;
        }
    }
}
