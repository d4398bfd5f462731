/*
 * Main screen of the music player. Startup is gated: onCreate first checks the overlay permission
 * and, from Android M on, the runtime permissions, and only then binds the views and registers for
 * the theme. The theme callback then starts and binds the media service, builds the tab bar and
 * shows the library fragment. Tab buttons replace the fragment in the list container, while list
 * items push detail fragments onto the back stack above it. A mini player at the bottom follows
 * the service through static fields on ServiceMediaOS12M and through app broadcasts handled by the
 * inner receiver, and opens the full player screen on a tap or an upward swipe. Song menus,
 * playlist edits and deletions come back here through the listener interfaces and are applied to
 * the service's playlist.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import exitdialog.ExitDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.PermissionHelper;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.AlbumAdapter;
import com.garvora.phonex.os12musics.adapter.ArtistAdapter;
import com.garvora.phonex.os12musics.adapter.FolderAdapter;
import com.garvora.phonex.os12musics.adapter.PlaylistAdapter;
import com.garvora.phonex.os12musics.adapter.LibraryAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.broadcast.HeadsetOS12MBroadcastReceiver;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.RecentItemStore;
import com.garvora.phonex.os12musics.data.RecentSearchStore;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogAddedOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBlurSongOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogDeleteOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogPlaylistOS12M;
import com.garvora.phonex.os12musics.audio.ToneSettings;
import com.garvora.phonex.os12musics.fragmentos12.AlbumArtistsOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.DetailAlbumArtistsOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.EqualizerOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.LibraryOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.PlaylistOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.SearchOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.SettingsOS12MFragment;
import com.garvora.phonex.os12musics.fragmentos12.SongOS12MFragment;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.RecentSearch;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.model.ThemeConfig;
import com.garvora.phonex.os12musics.theme.ThemeCallback;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One instance receives the clicks from its own views, the list adapters and the song and delete
 * dialogs, and forwards the playback ones to the bound service.
 */
public class MainOS12MActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        AlbumAdapter.AlbumClickListener, ArtistAdapter.ArtistClickListener, FolderAdapter.FolderClickListener, LibraryAdapter.LibraryListener,
        PlaylistAdapter.PlaylistListener, SongActionListener, CustomDialogBlurSongOS12M.SongActionListener, CustomDialogDeleteOS12M.OnDeleteListener {
    /**
     * Ratio of the screen to a 1080 by 1920 layout, set in setupViews; static, so it holds the
     * value from the most recent setup of any instance.
     */
    public static float scale;
    /**
     * Width ratio alone, kept as computed even when scale takes the smaller height ratio.
     */
    public static float widthScale;
    /**
     * One intent, built in startMusicService, is used both to start and to bind the service.
     */
    public Intent serviceIntent;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    @BindView(R.id.imgNextOS12M)
    ImageView imgNext;
    @BindView(R.id.imgPlayPauseOS12M)
    ImageView imgPlayPause;
    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rbLibraryOS12M)
    RadioButton rbLibrary;
    /**
     * Although it is bound to the playlist radio id, tapping this button shows the equalizer
     * fragment.
     */
    @BindView(R.id.rbPlaylistOS12M)
    RadioButton rbEqualizer;
    @BindView(R.id.rbSearchOS12M)
    RadioButton rbSearch;
    @BindView(R.id.rbSettingsOS12M)
    RadioButton rbSettings;
    @BindView(R.id.relativeBelowOS12M)
    RelativeLayout relativeBelow;
    @BindView(R.id.relative_layout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeMusic;
    @BindView(R.id.txtArtistSongOS12M)
    TextView txtArtistSong;
    @BindView(R.id.txtNameSongOS12M)
    TextView txtNameSong;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_list)
    RelativeLayout viewList;
    private AudioManager audioManager;
    /**
     * Created in registerBroadcastReceiver and null until then; onDestroy checks for null before
     * unregistering.
     */
    private BroadCastMainActivity broadcastReceiver;
    /**
     * Button colour name from the theme, set in applyColors. updatePlayPauseButton compares it
     * with the white and black strings, so applyColors must have run before any icon update.
     */
    private String buttonTheme;
    /**
     * Kept so the fore_service broadcast can unregister the same headset component that
     * registerMediaButton registered.
     */
    private ComponentName mediaButtonComponent;
    private PermissionHelper permissionHelper;

    /**
     * Remaining 10 ms steps of the tap lock in onSongsAction; zero means a tap may start a song.
     * It is volatile because the countdown thread lowers it while the main thread reads and resets
     * it.
     */
    private volatile int countdown;
    /**
     * Keeps the countdown thread's loop alive; the thread clears it once countdown reaches zero.
     */
    private volatile boolean countingDown;
    /**
     * Song last passed to updateNowPlaying, which may be null; the play/pause button is ignored
     * while it is null.
     */
    private Song currentSong;
    /**
     * List type of the playlist last sent to the service; it starts empty, so the first tap from
     * any list that has a type differs from it.
     */
    private String currentListType;
    /**
     * Last album, artist or folder detail fragment pushed; onSongDeleted refreshes its list.
     */
    private DetailAlbumArtistsOS12MFragment detailFragment;
    private ExitDialog exitDialog;
    private EqualizerOS12MFragment equalizerFragment;
    /**
     * -1 means the player screen may be opened from the mini player; 2 means it has already been
     * opened. onResume sets it back to -1.
     */
    private int gestureState;
    private LibraryOS12MFragment libraryFragment;
    private SearchOS12MFragment searchFragment;
    /**
     * Last value read from the KEY_FROM_SERVICE extra, or -1 when the extra is absent.
     */
    private int serviceAction;
    private ServiceConnection serviceConnection;
    private SongOS12MFragment songFragment;
    /**
     * Activity-owned list that is filled and handed to the service as its playlist. It is created
     * in setupViews, so it is null until the theme has loaded.
     */
    private ArrayList<Song> songList;
    /**
     * Last song menu shown; onPlayNext and onPlayLater dismiss it, so they need onSongAction to
     * have run first.
     */
    private CustomDialogBlurSongOS12M blurDialog;
    private ServiceMediaOS12M musicService;
    private String themeColor;
    /**
     * Y positions in the mini player's own coordinates, taken from its touch events to detect an
     * upward swipe.
     */
    private int touchCurrentY;
    private int touchStartY;

    /**
     * The listeners are created here. Their fields have no initialisers, so nothing replaces them
     * after the constructor runs.
     */
    public MainOS12MActivity() {
        currentListType = "";
        gestureState = -1;
        countdown = 0;
        countingDown = true;
        // `musicService` stays null until the binding delivers the service. The mini player's
        // buttons skip it until then; the other handlers assume the connection has been made.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ServiceMediaOS12M.LocalBinder binder = (ServiceMediaOS12M.LocalBinder) service;
                // Binding to a service in the same process hands back its LocalBinder object
                // itself, so the cast reaches the service instance directly.
                musicService = binder.getService();
            }

            // Nothing is reset here, so after a disconnect musicService still refers to the old
            // service object.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Runs once the theme has loaded. `applyTheme` must come before `setupViews`, because
        // `applyColors` reads every colour from ThemeManager. The views used here must already be
        // bound, which is why `ButterKnife.bind` always runs before `registerThemeListener`.
        themeLoadedListener = new ThemeCallback.OnThemeLoadedListener() {
            @Override
            public void onThemeLoaded(ThemeConfig themeConfig) {
                // A start intent whose KEY_FROM_SERVICE extra is 1 opens the player screen at
                // once, before the tab bar has been built.
                handleServiceIntent();
                ThemeManager.getInstance().applyTheme(themeConfig);
                initEqualizerPreferences();
                // The exit dialog exists only from here on; before the theme loads, onBackPressed
                // falls through to the default behaviour.
                exitDialog = new ExitDialog(MainOS12MActivity.this, "",
                        MainOS12MActivity.this.getString(R.string.app_name), R.drawable.icon_144_os12);
                // The service is started before setupViews, but binding completes asynchronously,
                // so musicService is still null while setupViews runs.
                startMusicService();
                setupViews();
                setTabListeners();
            }
        };
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // Ducking lowers both channels to 20 % of the player's full volume while
                        // another app briefly holds focus.
                        Player.getInstance().getMediaPlayer().setVolume(0.2f, 0.2f);
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Regaining focus restores full volume on both channels and calls start on
                        // the media player.
                        Player.getInstance().getMediaPlayer().setVolume(1.0f, 1.0f);
                        Player.getInstance().getMediaPlayer().start();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Full and transient loss change nothing, so the player keeps running at its
                    // current volume.
                    default:
                        break;
                }
            }
        };
    }

    private Thread countdownThread;

    /**
     * Static so it can be asked with any context; from M on it reflects the system's
     * draw-over-apps setting for this package.
     */
    public static boolean hasOverlayPermission(Context context) {
        // In APIs level < 23 we have permission by default to draw over other apps.
        // This method can just return true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        return Settings.canDrawOverlays(context);
    }

    private ThemeCallback.OnThemeLoadedListener themeLoadedListener;

    private void requestOverlayPermission(final int code) {
        // The package URI opens the overlay setting for this app directly instead of the list of
        // all apps.
        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        // The result returns to onActivityResult with the given code; this class always passes
        // 1234.
        startActivityForResult(intent, code);
    }

    /**
     * Shown when the user returned from the overlay screen without granting it. It can't be
     * cancelled by tapping outside, so only a button closes it: OK reopens the settings screen,
     * while Cancel closes it without binding views or loading the theme.
     */
    private void showOverlayPermissionDialog(final int code) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestOverlayPermission(code);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void registerThemeListener() {
        // The listener runs onThemeLoaded, which holds the rest of the setup, so nothing else is
        // initialised until the theme is delivered.
        ThemeManager.registerListener(this, themeLoadedListener);
    }

    /**
     * Called last in onThemeLoaded, after setupViews, so no tab or mini player tap is handled
     * before the colours and the library fragment are in place.
     */
    private void setTabListeners() {
        rbLibrary.setOnClickListener(this);
        rbEqualizer.setOnClickListener(this);
        rbSettings.setOnClickListener(this);
        rbSearch.setOnClickListener(this);
        relativeMusic.setOnClickListener(this);
        // The mini player has both a click and a touch listener; onTouch returns false, so clicks
        // still arrive for the same gesture.
        relativeMusic.setOnTouchListener(this);
        imgPlayPause.setOnClickListener(this);
        imgNext.setOnClickListener(this);
    }

    private void setupViews() {
        // The display size in pixels sets the scale factors for a 1080 by 1920 reference layout.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayWidth = display.getWidth();
        scale = display.getHeight() / 1920.0f;
        widthScale = displayWidth / 1080.0f;
        // The smaller ratio wins, so content fits both ways. For example, 1080 by 1920 gives 1.0,
        // 720 by 1280 gives about 0.667 for both, and 1440 by 2960 gives 1.542 by height and 1.333
        // by width, so scale is 1.333.
        scale = Math.min(scale, widthScale);
        applyColors();
        songList = new ArrayList<>();
        libraryFragment = LibraryOS12MFragment.newInstance();
        // Checking the button before showing the fragment keeps the radio group in step with the
        // library screen.
        rbLibrary.setChecked(true);
        showTabFragment(libraryFragment, "TAG_FRAGMENT_LIBRARY");
        Song song;
        // Player is only asked for its song when the service's playState is 1; otherwise the mini
        // player starts hidden.
        if (ServiceMediaOS12M.playState == 1 && (song = Player.getInstance().getCurrentSong()) != null) {
            relativeBelow.setVisibility(View.VISIBLE);
            updateNowPlaying(song);
        } else {
            relativeBelow.setVisibility(View.GONE);
        }
        // The second bar follows the mini player.
        if (relativeBelow.getVisibility() == View.VISIBLE) {
            relativeLayout1.setVisibility(View.VISIBLE);
        }
        applyFont();
        // The receiver is registered after applyColors, so buttonTheme is set before a play
        // broadcast can call updatePlayPauseButton.
        registerBroadcastReceiver();
        registerMediaButton();
    }

    private void registerMediaButton() {
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        mediaButtonComponent = new ComponentName(this, HeadsetOS12MBroadcastReceiver.class);
        // Media button events from the headset are routed to HeadsetOS12MBroadcastReceiver while
        // this registration stands.
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
        // Focus is requested for STREAM_MUSIC; the returned grant result is not checked, and later
        // changes arrive at audioFocusListener.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void applyColors() {
        // Background type 1 loads the blurred image into imgBackground and leaves the list and tab
        // bar with their layout backgrounds. Any other value paints them with solid theme colours.
        if (ThemePreferences.getInstance().getBackgroundType(this) == 1) {
            AppUtils.loadBlurBackground(this, imgBackground);

        } else {
            viewList.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
            radioGroup.setBackgroundColor(ThemeManager.getInstance().getRadioGroupColor());
        }
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        // Both bottom bars get the same drawable, looked up by the theme's style name through
        // AppUtils.getDrawableId.
        relativeBelow.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), this));
        relativeLayout1.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), this));
        txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtArtistSong.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        themeColor = ThemeManager.getInstance().getThemeColor();
        buttonTheme = ThemeManager.getInstance().getButtonColor();
        // themeColor must be a string that Color.parseColor accepts, such as #RRGGBB, or setup
        // stops with an IllegalArgumentException. Equality with R.color.colorGreen selects the
        // drawables and text colours named blue; every other colour selects the ones named red.
        if (Color.parseColor(themeColor) == getResources().getColor(R.color.colorGreen)) {
            rbLibrary.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_library_blue_os12, 0, 0);
            rbSearch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_search_blue_os12, 0, 0);
            rbEqualizer.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_equalizer_blue_os12, 0, 0);
            rbSettings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_settings_blue_os12, 0, 0);
            // The state lists switch the label colour with the checked state, through the
            // application context.
            rbLibrary.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_blue_phone8_os12));
            rbSearch.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_blue_phone8_os12));
            rbEqualizer.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_blue_phone8_os12));
            rbSettings.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_blue_phone8_os12));
        } else {
            rbLibrary.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_library_red_os12, 0, 0);
            rbSearch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_search_red_os12, 0, 0);
            rbEqualizer.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_equalizer_red_os12, 0, 0);
            rbSettings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sel_radio_button_drawable_settings_red_os12, 0, 0);
            rbLibrary.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_red_phone8_os12));
            rbSearch.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_red_phone8_os12));
            rbEqualizer.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_red_phone8_os12));
            rbSettings.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(AppControllerIPlayer.getContext(), R.color.sel_radio_button_color_red_phone8_os12));
        }
        // Only the white and black button names load icons; any other value leaves both icons as
        // the layout set them.
        if (buttonTheme.equals(getResources().getString(R.string.color_button_below_white))) {
            // The icon is decoded at 60 by 60 pixels, whatever its source size.
            Glide.with(this).load(R.drawable.ic_next_white_os12).override(60, 60).into(imgNext);
            Glide.with(this).load(R.drawable.ic_play_white_os12).override(60, 60).into(imgPlayPause);
        } else if (buttonTheme.equals(getResources().getString(R.string.color_button_below_black))) {
            Glide.with(this).load(R.drawable.ic_next_black_os12).override(60, 60).into(imgNext);
            Glide.with(this).load(R.drawable.ic_play_black_os12).override(60, 60).into(imgPlayPause);
        }
    }

    private void applyFont() {
        // The typeface is read from assets on each call and applied to three of the four tabs;
        // rbSettings keeps its layout font.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ios.otf");
        rbLibrary.setTypeface(typeface);
        rbEqualizer.setTypeface(typeface);
        rbSearch.setTypeface(typeface);
    }

    private String getCurrentTime() {
        // Timestamp with slash-separated fields: four-digit year, then month, day, 24-hour hour,
        // minute and second, each two digits.
        return new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss").format(new Date());
    }

    /**
     * Asks for storage and audio permissions with request code 123. If they are refused and the
     * overlay permission is still missing, the overlay settings screen is opened instead.
     * Otherwise the request is repeated while the system can still show it for one of them, so
     * the screen stays hidden until everything is granted. After "Don't ask again" the system
     * refuses at once, so asking again would loop without end.
     */
    public void requestPermissions() {
        // A new helper on each call, so onRequestPermissionsResult forwards results to the request
        // made most recently.
        permissionHelper = new PermissionHelper();
        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO};
        permissionHelper.request(this, permissions,
                123, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // card_view is shown only after the views are bound and the theme listener
                        // is registered, here and in the other two grant paths.
                        ButterKnife.bind(MainOS12MActivity.this);
                        registerThemeListener();
                        card_view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDenied() {
                        // A missing overlay permission takes priority over the refused runtime
                        // ones; the user is sent to its settings screen, and the result comes back
                        // as 1234.
                        if (!hasOverlayPermission(MainOS12MActivity.this)) {
                            requestOverlayPermission(1234);
                        } else for (String permission : permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MainOS12MActivity.this, permission)) {
                                // The call builds a fresh helper and request; the return keeps a
                                // single new request per refusal.
                                requestPermissions();
                                return;
                            }
                        }
                    }
                });

    }

    @Override
    public void switchTab(int tabNumber) {
        android.support.v4.app.Fragment fragment;
        String tag;

        // Tabs 1, 2 and 4 share one fragment class and tag and differ only by the POSITION value.
        // Tab 3 keeps a reference; later callbacks reload the songs through it, while the playlists
        // reload on the update broadcast. Any other number does nothing and shows no ad.
        switch (tabNumber) {
            // Tab 0 opens the playlist list with no song and mode 1, while onAddToPlaylist uses
            // the same class with a song and mode 2.
            case 0:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINACTION", 1, 7);
                fragment = PlaylistOS12MFragment.newInstance(null, 1);
                tag = "TAG_FRAGMENT_PLAYLIST";
                break;
            case 1:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINACTION", 1, 7);
                Bundle bundleAlbumFragment = new Bundle();
                bundleAlbumFragment.putInt("POSITION", tabNumber);
                fragment = AlbumArtistsOS12MFragment.newInstance(bundleAlbumFragment);
                tag = "TAG_FRAGMENT_ALBUM_ARTISTS";
                break;
            case 2:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINACTION", 1, 7);
                Bundle artistBundle = new Bundle();
                artistBundle.putInt("POSITION", tabNumber);
                fragment = AlbumArtistsOS12MFragment.newInstance(artistBundle);
                tag = "TAG_FRAGMENT_ALBUM_ARTISTS";
                break;
            case 3:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINACTION", 1, 7);
                this.songFragment = SongOS12MFragment.newInstance();
                fragment = this.songFragment;
                tag = "TAG_FRAGMENT_SONG";
                break;
            case 4:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINACTION", 1, 7);
                Bundle folderBundle = new Bundle();
                folderBundle.putInt("POSITION", tabNumber);
                fragment = AlbumArtistsOS12MFragment.newInstance(folderBundle);
                tag = "TAG_FRAGMENT_ALBUM_ARTISTS";
                break;
            default:
                return;
        }
        // Each tab that reaches this point goes on the back stack, so back returns to the screen
        // that was showing before.
        pushFragment(fragment, tag);
    }

    public void showTabFragment(android.support.v4.app.Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes every fragment currently added to view_list, including detail screens
        // pushed on top, and adds this one. The transaction is not on the back stack.
        fragmentTransaction.replace(R.id.view_list, fragment, tag);
        // commitAllowingStateLoss doesn't throw after onSaveInstanceState; the change may be lost
        // if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onAlbumDisplayed(Album album, int layoutPosition) {
    }

    @Override
    public void onAlbumClick(Album album, int position, int tabNumber) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINITEMALBUM", 1, 7);
        // When tabNumber is 1, the search field's current text is saved as a recent search; this
        // needs searchFragment to have been created from the search tab.
        if (tabNumber == 1) {
            RecentSearchStore.getInstance().addRecentSearch(new RecentSearch(this.searchFragment.getEdtSearch().getText().toString()));
            AppUtils.hideKeyboard(this);
        }
        Bundle detailBundle = new Bundle();
        // One detail fragment class serves albums, artists, folders and playlists;
        // KEY_POSITION_DETAIL tells it which list to load and which key holds the item.
        detailBundle.putString("KEY_POSITION_DETAIL", "TYPE_ALBUM_SONG");
        detailBundle.putSerializable("KEY_DETAIL_ALBUM", album);
        // The fragment is kept so that onSongDeleted can refresh its album songs later.
        this.detailFragment = DetailAlbumArtistsOS12MFragment.newInstance(detailBundle);
        pushFragment(this.detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onArtistDisplayed(Artist artist, int layoutPosition) {
    }

    @Override
    public void onArtistClick(Artist artist, int position, int tabNumber) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINITEMARTIST", 1, 7);
        if (tabNumber == 1) {
            RecentSearchStore.getInstance().addRecentSearch(new RecentSearch(this.searchFragment.getEdtSearch().getText().toString()));
            AppUtils.hideKeyboard(this);
        }
        Bundle detailBundle = new Bundle();
        detailBundle.putString("KEY_POSITION_DETAIL", "TYPE_ARTIST_SONG");
        detailBundle.putSerializable("KEY_DETAIL_ARTIST", artist);
        // Kept for the same reason as the album detail: onSongDeleted refreshes artist songs
        // through this field.
        this.detailFragment = DetailAlbumArtistsOS12MFragment.newInstance(detailBundle);
        pushFragment(this.detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onFolderClick(Folder folder, int position) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINITEMFOLDER", 1, 7);
        Bundle detailBundle = new Bundle();
        detailBundle.putString("KEY_POSITION_DETAIL", "TYPE_FOLDER_SONG");
        detailBundle.putSerializable("KEY_DETAIL_FOLDERS", folder);
        // A folder detail replaces the stored fragment too, though onSongDeleted has no folder
        // case.
        this.detailFragment = DetailAlbumArtistsOS12MFragment.newInstance(detailBundle);
        pushFragment(this.detailFragment, "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    @Override
    public void onPlaylistMoreClick(final Playlist playlist) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINMOREPLAYLISH", 1, 7);
        final CustomDialogPlaylistOS12M playlistOptionsDialog = new CustomDialogPlaylistOS12M(this, playlist);
        // The window attributes are set before show, so the dialog opens at the bottom with the
        // upward animation.
        playlistOptionsDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        playlistOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        playlistOptionsDialog.show();
        // Song actions chosen in the playlist dialog come back to this activity's
        // SongActionListener methods.
        playlistOptionsDialog.setSongActionListener(this);
        playlistOptionsDialog.setListener(new CustomDialogPlaylistOS12M.OnPlaylistChangeListener() {
            @Override
            public void onPlaylistRemoved() {
                // Removal and rename send the same action, so every registered list reloads in
                // either case.
                sendBroadcast(new Intent("com.garvora.phonex.os12music.update_recycler_view"));

            }

            @Override
            public void onPlaylistRenamed() {
                sendBroadcast(new Intent("com.garvora.phonex.os12music.update_recycler_view"));
            }
        });
    }

    @Override
    public void onPlaylistClick(Playlist playlist, int position) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINITEMARTIST", 1, 7);
        Bundle detailBundle = new Bundle();
        detailBundle.putString("KEY_POSITION_DETAIL", "TYPE_PLAY_LIST_SONG");
        detailBundle.putInt("KEY_POSITION_PLAYLIST", position);
        // The playlist's list position travels with it as KEY_POSITION_PLAYLIST.
        detailBundle.putSerializable("KEY_DETAIL_PLAYLIST", playlist);
        pushFragment(DetailAlbumArtistsOS12MFragment.newInstance(detailBundle), "TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS");
    }

    /**
     * Shows the mini player if it is hidden, marks playback as unpaused, asks the service to play,
     * records the song as recently played and reloads the library's recent list. musicService must
     * already be bound and libraryFragment must exist.
     */
    public void playSong(Song song) {
        if (this.relativeBelow.getVisibility() == View.GONE) {
            this.relativeBelow.setVisibility(View.VISIBLE);
            // The second bar is shown only when the slide-in ends; until then relativeLayout1
            // keeps its previous visibility.
            Animation upAnimation = AnimationUtils.loadAnimation(this, R.anim.h_fragment_enter_phone8_os12);
            upAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                }
            });
            this.relativeBelow.startAnimation(upAnimation);
        }
        // pauseState is cleared before the service call, so icon updates during playback show the
        // pause icon.
        ServiceMediaOS12M.pauseState = 0;
        musicService.playSong(song);
        // Each play adds an entry stamped with getCurrentTime, even for a song that is already in
        // the recent list.
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem(getCurrentTime(), song));
        // libraryFragment is the instance created most recently, by setupViews or the library tab.
        this.libraryFragment.loadRecentSongs();
    }

    @Override
    public void onSongAction(Song song, int position, String type) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
        // The menu is a dialog fragment tagged blur_fragment_song; its choices return through
        // onPlayNext, onPlayLater, onAddToPlaylist and onSongDeleted.
        blurDialog = CustomDialogBlurSongOS12M.newInstance(song, type);
        blurDialog.setSongActionListener(this);
        blurDialog.show(getSupportFragmentManager(), "blur_fragment_song");
    }

    @Override
    public void onSongsAction(Song song, int position, String type, int fragment, ArrayList<Song> list) {

        try {
            // A tap plays only when no lock is running, since countdown is zero then.
            if (countdown == 0) {
                // The service playlist is swapped when playback is in state 2, the tap comes from
                // a different list type than the previous one, or the tapped list is not the one
                // already set (another album, an edited playlist, a reordered recent list).
                if (ServiceMediaOS12M.playState == 2 || !currentListType.equals(type) || !songList.equals(list)) {
                    // Clearing and refilling keeps the same songList object, which the service
                    // then receives.
                    songList.clear();
                    songList.addAll(list);
                    musicService.setPlaylist(songList);
                    currentListType = type;
                }
                // fragment 1 means the tap came from search results, so the search text is saved
                // and the keyboard hidden.
                if (fragment == 1) {
                    RecentSearchStore.getInstance().addRecentSearch(new RecentSearch(searchFragment.getEdtSearch().getText().toString()));
                    AppUtils.hideKeyboard(this);
                }
                if (type.equals("TYPE_ALL_SONG")) {
                    // In the all-songs list the tapped position is one higher than the playlist
                    // index, so position 5 becomes currentIndex 4.
                    ServiceMediaOS12M.currentIndex = position - 1;
                } else {
                    ServiceMediaOS12M.currentIndex = position;
                }
                playSong(song);
            }
            // Ignore further clicks until the countdown (50 steps of 10 ms) has run out
            if (countdown == 0) {
                countdown = 50;
                countingDown = true;
                // The thread lowers countdown once every 10 ms and stops at zero, so one tap
                // blocks further taps for about 500 ms.
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countingDown) {
                            if (countdown == 0) {
                                countingDown = false;
                                return;
                            }
                            countdown--;
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                countdownThread.start();
            } else if (countdownThread != null) {
                countdown = 50;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no fragment has the tag. commit, unlike commitAllowingStateLoss, throws
     * IllegalStateException once the activity's state has been saved.
     */
    public void removeFragment(String tag) {
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragment.onDestroy();
        }
    }

    @Override
    public void onSongDeleted(String listType, String path, boolean isDeleted) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_RMOVESONG", 1, 1);
        // Only the first entry with the same file path is removed, because the loop breaks after
        // it.
        for (int i = 0; i < musicService.getPlaylist().size(); i++) {
            if (musicService.getPlaylist().get(i).getPath().equals(path)) {
                musicService.getPlaylist().remove(i);
                // Removing a song before the current one shifts the index back. For example, with
                // currentIndex 5, removing index 2 makes it 4; removing index 5 leaves 5, which
                // now points at the following song.
                if (i < ServiceMediaOS12M.currentIndex) ServiceMediaOS12M.currentIndex--;
                break;
            }
        }
        // The recent list is reloaded only when isDeleted is true, and only if the library
        // fragment has been created.
        if (isDeleted && libraryFragment != null) {
            libraryFragment.loadRecentSongs();
        }
        // The list type picks which fragment reloads its songs; any other type, and a fragment
        // that doesn't exist yet, reloads nothing.
        switch (listType) {
            case "TYPE_ALL_SONG":
                if (songFragment != null) {
                    songFragment.reloadSongs();
                    return;
                }
                return;
            case "TYPE_ALBUM_SONG":
                if (detailFragment != null) {
                    detailFragment.refreshAlbumSongs();
                    return;
                }
                return;
            case "TYPE_ARTIST_SONG":
                if (detailFragment != null) {
                    detailFragment.refreshArtistSongs();
                    return;
                }
                return;
            case "TYPE_PLAY_LIST_SONG":
                if (detailFragment != null) {
                    detailFragment.refreshPlaylistSongs();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Playback broadcasts keep the mini player in step with the service; each action is handled in
     * BroadCastMainActivity.onReceive.
     */
    public void registerBroadcastReceiver() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garvora.phonex.os12music.next");
        intentFilter.addAction("com.garvora.phonex.os12music.prev");
        intentFilter.addAction("com.garvora.phonex.os12music.play");
        intentFilter.addAction("com.garvora.phonex.os12music.clicksong");
        intentFilter.addAction("com.garvora.phonex.os12music.fore_service");
        intentFilter.addAction("com.garvora.phonex.os12music.removesong");
        AppUtils.registerAppReceiver(this, broadcastReceiver, intentFilter);
    }

    /**
     * add keeps the current fragment underneath, and the back stack entry, named by tag, lets back
     * remove this one. The same slide pair is used for entering, exiting and both pop directions.
     */
    public void pushFragment(android.support.v4.app.Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_phone8_os12, R.anim.slide_out_phone8_os12, R.anim.slide_in_phone8_os12, R.anim.slide_out_phone8_os12);
        fragmentTransaction.add(R.id.view_list, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void updateNowPlaying(Song song) {
        try {
            currentSong = song;
            // A null song still clears currentSong, which disables play/pause, but leaves the
            // title, artist and image as they were.
            if (song == null) {
                return;
            }
            updatePlayPauseButton();
            AppUtils.loadSongImage(this, song, imgSong);
            txtNameSong.setText(song.getTitle());
            // Selecting the title lets it scroll when the layout sets marquee ellipsizing, since a
            // marquee runs only on a selected or focused view.
            txtNameSong.setSelected(true);
            txtArtistSong.setText(song.getArtist());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFragmentWithAnimation(String tag) {
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // The exit animation is set before remove, so the fragment fades and slides out
            // instead of vanishing.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_out_phone8_os12, R.anim.slide_out_phone8_os12).remove(fragment).commit();
            fragment.onDestroy();
        }
    }

    public void openPlayerScreen() {
        Intent playerIntent = new Intent();
        playerIntent.setClass(this, PlayAppBarOS12MOS12MActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the song image is shared under the name detail:header:image; the
            // player screen must use the same transition name for the image to animate across.
            startActivity(playerIntent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, this.imgSong, "detail:header:image").toBundle());
        } else {
            startActivity(playerIntent);
        }
    }

    @Override
    public void onAddToPlaylist(Song song) {
        // Mode 2 with a song opens the playlist list for choosing where the song goes; its choice
        // returns through onAddSongToPlaylist.
        android.support.v4.app.Fragment fragment = PlaylistOS12MFragment.newInstance(song, 2);
        String tag = "TAG_FRAGMENT_ADD_PLAYLIST";
        pushFragment(fragment, tag);
    }

    @Override
    public void onAddSongToPlaylist(String playlistName) {
        AdLoader.showInterstitialByCount(this, true, "KEY_ADS_MAINMOREPLAYLISH", 1, 7);
        // The song comes from the static PlaylistOS12MFragment.selectedSong, not from a parameter.
        // The returned name replaces playlistName and is the one shown in the confirmation.
        playlistName = SettingsManager.getInstance(AppControllerIPlayer.getContext()).addSongToPlaylist(PlaylistOS12MFragment.selectedSong, playlistName);
        // Saving after the change writes the updated playlists through SettingsManager.
        SettingsManager.getInstance(AppControllerIPlayer.getContext()).savePlaylists();
        removeFragment("TAG_FRAGMENT_ADD_PLAYLIST");
        // Back then runs the usual pop, or shows the exit dialog if the back stack is empty.
        onBackPressed();
        final CustomDialogAddedOS12M addedDialog = new CustomDialogAddedOS12M(this, playlistName);
        // The confirmation closes itself after 2000 ms.
        addedDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        addedDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addedDialog.dismiss();
            }
        }, 2000);
    }

    public void initEqualizerPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = getSharedPreferences("name_share_equalizer", 0);
        String settingsJson = settings.getString("key_equalizer", "");
        // Only a missing or empty entry is replaced, with tones off and value 0; existing settings
        // are kept.
        if (settingsJson.equals("")) {
            ToneSettings tones = new ToneSettings(false, 0);
            settings.edit().putString("key_equalizer", (new Gson()).toJson(tones)).apply();
        }
    }

    @Override
    public void onPlayNext(Song song) {

        try {
            // With no playlist in the service, the song is appended to the activity's own list,
            // which becomes the playlist, and it plays at once from index 0.
            if (musicService.getPlaylist() == null || musicService.getPlaylist().size() == 0) {
                songList.add(song);
                musicService.setPlaylist(songList);
                ServiceMediaOS12M.currentIndex = 0;
                playSong(song);
            } else {
                // Otherwise the song goes right after the current one; with currentIndex 3 it is
                // inserted at index 4 and plays next without interrupting.
                int position = ServiceMediaOS12M.currentIndex + 1;
                if (musicService.getPlaylist().size() == 0) {
                    musicService.getPlaylist().add(song);
                } else {
                    musicService.getPlaylist().add(position, song);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The menu is dismissed even after an exception, so blurDialog must have been set by
        // onSongAction.
        blurDialog.dismiss();
    }

    @Override
    public void onPlayLater(Song song) {
        try {
            if (musicService.getPlaylist() == null || musicService.getPlaylist().size() == 0) {
                songList.add(song);
                musicService.setPlaylist(songList);
                ServiceMediaOS12M.currentIndex = 0;
                playSong(song);
            } else {
                int sizeList = musicService.getPlaylist().size();
                // Adding at the current size appends, so the song plays after all queued songs.
                musicService.getPlaylist().add(sizeList, song);
            }
            blurDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRootScreen() {
        // Zero entries means no detail or pushed tab is on top; onBackPressed then offers the exit
        // dialog.
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public void updatePlayPauseButton() {
        // pauseState 0 shows the pause icon, and any other value shows the play icon, in the
        // colour matching buttonTheme.
        if (ServiceMediaOS12M.pauseState == 0) {
            if (buttonTheme.equals(getResources().getString(R.string.color_button_below_white))) {
                Glide.with(this).load(R.drawable.ic_pause_white_os12).override(60, 60).into(imgPlayPause);
            } else if (buttonTheme.equals(getResources().getString(R.string.color_button_below_black))) {
                Glide.with(this).load(R.drawable.ic_pause_black_24dp_os12).override(60, 60).into(imgPlayPause);
            }
        } else if (buttonTheme.equals(getResources().getString(R.string.color_button_below_white))) {
            Glide.with(this).load(R.drawable.ic_play_white_os12).override(60, 60).into(imgPlayPause);
        } else if (buttonTheme.equals(getResources().getString(R.string.color_button_below_black))) {
            Glide.with(this).load(R.drawable.ic_play_black_os12).override(60, 60).into(imgPlayPause);
        }
    }

    public void startMusicService() {
        serviceIntent = new Intent();
        serviceIntent.setClass(AppControllerIPlayer.getContext(), ServiceMediaOS12M.class);
        // The service receives action_none on start, so starting it from here carries no playback
        // command.
        serviceIntent.setAction("com.garvora.phonex.os12music.action_none");
        startService(serviceIntent);
        // Starting before binding keeps the service running after onDestroy unbinds, until it is
        // stopped.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A tap on the notification while this screen runs arrives here.
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleServiceIntent reads.
        setIntent(intent);
        handleServiceIntent();
    }

    public void handleServiceIntent() {
        if (getIntent() != null) {
            // A missing extra reads as -1, so only intents that explicitly carry 1 open the player
            // screen.
            serviceAction = getIntent().getIntExtra("KEY_FROM_SERVICE", -1);
            if (serviceAction == 1) {
                Intent playerIntent = new Intent();
                playerIntent.setClass(this, PlayAppBarOS12MOS12MActivity.class);
                startActivity(playerIntent);
                serviceAction = -1;
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay screen's code 1234 is handled here; the runtime permission request 123
        // returns through onRequestPermissionsResult.
        if (requestCode == 1234) {
            // The check runs 500 ms after returning from the overlay screen, so the new setting
            // can be read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasOverlayPermission(MainOS12MActivity.this)) {
                        showOverlayPermissionDialog(requestCode);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions();
                    } else {
                        ButterKnife.bind(MainOS12MActivity.this);
                        registerThemeListener();
                        card_view.setVisibility(View.VISIBLE);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        // The exit dialog replaces the default back action only on the root screen, only once it
        // exists and only while it isn't already showing.
        if (isRootScreen() && this.exitDialog != null && !this.exitDialog.isShowing()) {
            this.exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        android.support.v4.app.Fragment fragment;
        String tag;
        switch (view.getId()) {
            case R.id.imgNextOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                // Next does nothing until the service is bound.
                if (musicService != null) musicService.playNext();
                return;
            case R.id.imgPlayPauseOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                // Play/pause does nothing until `updateNowPlaying` has been given a song and the
                // service is bound.
                if (currentSong == null || musicService == null) {
                    return;
                }
                musicService.togglePlayPause();
                return;
            case R.id.rbLibraryOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                // Each library tap builds a new fragment, and the field follows it, so playSong
                // reloads the visible instance.
                libraryFragment = LibraryOS12MFragment.newInstance();
                fragment = libraryFragment;
                tag = "TAG_FRAGMENT_LIBRARY";
                break;
            case R.id.rbPlaylistOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                equalizerFragment = EqualizerOS12MFragment.newInstance();
                fragment = equalizerFragment;
                tag = "TAG_FRAGMENT_EQUALIZER";
                break;
            case R.id.rbSearchOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                searchFragment = SearchOS12MFragment.newInstance();
                fragment = searchFragment;
                tag = "TAG_FRAGMENT_SEARCH";
                break;
            case R.id.rbSettingsOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                fragment = SettingsOS12MFragment.newInstance();
                tag = "TAG_FRAGMENT_SETTINGS";
                break;
            default:
                // Any other id is ignored; only the mini player's own layout id opens the player
                // screen.
                if (view.getId() != R.id.relative_layout) {
                    return;
                }
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_TABMAIN", 1, 5);
                // Opening only when gestureState is -1 stops a swipe in onTouch and the click from
                // the same gesture from opening the player twice.
                if (this.gestureState == -1) {
                    this.gestureState = 2;
                    openPlayerScreen();
                    return;
                }
                return;
        }
        // Tab buttons create a new fragment on every tap and put it in place of the current one,
        // off the back stack.
        showTabFragment(fragment, tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout fullscreen with stable layout lets content draw behind the status bar without
        // resizing when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_main_os12m);
        // Interstitials are initialised before any permission check, so they are ready whichever
        // startup path follows.
        AdLoader.initInterstitial(this, getResources().getString(R.string.inter_id), getResources().getString(R.string.native_id));
        // Three startup paths: missing overlay permission opens its settings screen; otherwise
        // Android M and newer ask for runtime permissions; older versions bind the views and load
        // the theme at once.
        if (!hasOverlayPermission(this)) {
            requestOverlayPermission(1234);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            ButterKnife.bind(this);
            registerThemeListener();
            card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException if the receiver isn't registered,
            // so the error is caught and printed.
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinding only happens once the connection delivered the service; a bind still in
        // progress is not undone here.
        if (musicService != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is set by requestPermissions, which makes every permission request in
        // this class.
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on return lets the mini player open the player screen again.
        this.gestureState = -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int y = (int) motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is stored on the press and compared with each move.
                this.touchStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                this.touchCurrentY = y;
                // Swiping up far enough opens the player screen
                if (this.touchStartY - this.touchCurrentY > getResources().getDimension(R.dimen.touch_music)) {
                    if (this.gestureState == -1) {
                        this.gestureState = 2;
                        openPlayerScreen();
                        break;
                    }
                }
                break;
        }
        // Returning false lets the layout handle the event too, so clicks on the mini player still
        // fire.
        return false;
    }

    /**
     * A non-static inner class so it can update the activity's views and fields.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.garvora.phonex.os12music.play":
                    updatePlayPauseButton();
                    return;
                case "com.garvora.phonex.os12music.clicksong":
                case "com.garvora.phonex.os12music.next":
                case "com.garvora.phonex.os12music.prev":
                    Song song;
                    // Each action carries its song under its own key: next, prev, or
                    // CLICK_ITEM_SONG for a tapped song.
                    if (intent.getAction().equals("com.garvora.phonex.os12music.next")) {
                        song = (Song) intent.getSerializableExtra("next");
                    } else if (intent.getAction().equals("com.garvora.phonex.os12music.prev")) {
                        song = (Song) intent.getSerializableExtra("prev");
                    } else {
                        song = (Song) intent.getSerializableExtra("CLICK_ITEM_SONG");
                    }
                    // A null extra reaches updateNowPlaying, which then disables play/pause and
                    // leaves the display unchanged.
                    updateNowPlaying(song);
                    return;
                case "com.garvora.phonex.os12music.fore_service":
                    // When playState is 2, the main bar is shown and animated out, the second bar
                    // is hidden and the headset receiver is unregistered.
                    if (ServiceMediaOS12M.playState == 2) {
                        relativeBelow.setVisibility(View.VISIBLE);
                        relativeLayout1.setVisibility(View.GONE);
                        Animation downAnimation = AnimationUtils.loadAnimation(MainOS12MActivity.this, R.anim.h_fragment_pop_exit_phone8_os12);
                        relativeBelow.startAnimation(downAnimation);
                        try {
                            audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The mini player ends hidden in every case, including after the animation
                    // starts.
                    relativeBelow.setVisibility(View.GONE);
                    return;
                // removesong is registered and consumed here without changing the screen.
                case "com.garvora.phonex.os12music.removesong":
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Assigned in the constructor and passed to requestAudioFocus in registerMediaButton.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
}
