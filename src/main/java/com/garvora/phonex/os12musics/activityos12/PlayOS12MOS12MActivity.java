/*
 * Shows the current song full-screen and controls playback through a bound ServiceMediaOS12M,
 * keeping the seek bar, time labels, volume bar and repeat and shuffle buttons in step with static
 * fields on that service and with the Player singleton. onCreate starts and binds the service and
 * then builds the views. Building the views starts a 500 ms polling thread that posts to a
 * main-thread Handler, a content observer that mirrors the music volume, and a broadcast receiver
 * for song changes. Repeat and shuffle modes are saved through SettingsManager on each toggle and
 * read back on each showSong. A sleep timer is scheduled through AlarmManager, and onDestroy stops
 * the polling loop and releases the receiver, the binding and the observer.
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
import android.support.v7.widget.CardView;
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
import com.garvora.phonex.os12musics.adapter.PlaylistAdapter;
import com.garvora.phonex.os12musics.broadcast.SleepModeOS12MBroadReceiver;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBlurSongOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBottomOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogLyricsOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogQueueOS12M;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackLayoutOS12MActivity;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackOS12MActivity;
import com.lantouzi.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player shown over a swipe-back layout. It mirrors the state of ServiceMediaOS12M and
 * the Player singleton, and takes song changes from broadcasts sent under the
 * com.garvora.phonex.os12music actions.
 */
public class PlayOS12MOS12MActivity extends SwipeBackOS12MActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, PlaylistAdapter.PlaylistListener,
		SongActionListener, CustomDialogBlurSongOS12M.SongActionListener,
		CustomDialogBottomOS12M.SleepTimerListener,CustomDialogQueueOS12M.QueueListener{
	/**
	 * Its background switches between black and transparent as the swipe-back gesture moves away
	 * from or returns to its anchor.
	 */
	@BindView(R.id.container)
	RelativeLayout container;
	@BindView(R.id.relativeGrayBackGroundOS12M)
	RelativeLayout relativeGrayBackGround;
	@BindView(R.id.imgNextOS12M)
	ImageView imgNextSong;
	@BindView(R.id.imgPreOS12M)
	ImageView imgBackSong;
	@BindView(R.id.imgPlaySongOS12M)
	ImageView imgPlaySong;
	@BindView(R.id.imgBlur1OS12M)
	ImageView imgBlur1;
	@BindView(R.id.imgBlur2OS12M)
	ImageView imgBlur2;
	@BindView(R.id.sbVolOS12M)
	SeekBar sbVol;

	/**
	 * Scaled in while the user drags the seek bar and scaled back out on release.
	 */
	@BindView(R.id.card_view)
	CardView cardView;
	@BindView(R.id.seek_bar)
	SeekBar seekBar;
	@BindView(R.id.txtTimeBeginOS12M)
	TextView txtTimeBegin;
	@BindView(R.id.txtTimeEndOS12M)
	TextView txtTimeEnd;
	@BindView(R.id.txtNameSongOS12M)
	SemiBoldOS12MTextView txtNameSong;
	@BindView(R.id.txtArtistSongOS12M)
	LightOS12MTextView txtArtistSong;
	@BindView(R.id.imgSongOS12M)
	ImageView imgSong;
	@BindView(R.id.imgMorePlayOS12M)
	ImageView imgMorePlay;
	@BindView(R.id.relativeBelowOS12M)
	RelativeLayout relativeBelow;

	@BindView(R.id.linearAboveOS12M)
	LinearLayout linearAbove;
	/**
	 * initViews sets its height to the screen height minus the status bar height.
	 */
	@BindView(R.id.dmm)
	RelativeLayout relativePlayer;

	@BindView(R.id.txtRepeatOS12M)
	MediumOS12MTextView txtRepeat;
	@BindView(R.id.txtShuffleOS12M)
	MediumOS12MTextView txtShuffle;
	@BindView(R.id.linearRepeatOS12M)
	LinearLayout linearRepeat;
	@BindView(R.id.linearShuffleOS12M)
	LinearLayout linearShuffle;

	@BindView(R.id.imgRepeatOS12M)
	ImageView imgRepeat;
	@BindView(R.id.imgShuffleOS12M)
	ImageView imgShuffle;

	@BindView(R.id.txtShowLyricsOS12M)
	LightOS12MTextView txtShowLyrics;
	@BindView(R.id.relativeLyricsOS12M)
	RelativeLayout relativeLyrics;

	@BindView(R.id.view)
	View view;
	@BindView(R.id.view2)
	View view2;
	@BindView(R.id.txtTitleLyricsOS12M)
	BoldOS12MTextView txtTitleLyrics;

	@BindView(R.id.relativeUpNextOS12M) RelativeLayout relativeUpNext;
	@BindView(R.id.title_2) BoldOS12MTextView txtTitleUpNext;
	@BindView(R.id.txtShowUpNextOS12M) LightOS12MTextView txtShowUpNext;
	@BindView(R.id.imgTouchDropOS12M)
	ImageView imgTouchDrop;

	/**
	 * Theme colour as a hex string, set in applyTheme and parsed with Color.parseColor wherever
	 * accent text is drawn, so applyTheme must run before showSong or updateRepeatShuffleUi.
	 */
	private String accentColorHex;
	/**
	 * Null until onServiceConnected runs; the play, next, previous and seek handlers check for
	 * null before using it.
	 */
	private ServiceMediaOS12M mediaService;
	/**
	 * True while the layout is swiped away from its anchor; the progress handler skips its updates
	 * while it is set.
	 */
	private boolean backgroundHidden;
	/**
	 * Cleared in onDestroy; the polling thread then exits after its current 500 ms sleep.
	 */
	private boolean progressLoopActive = true;
	private Song currentSong;
	private Animation scaleInAnimation, scaleOutAnimation;

	// Volume
	private AudioManager audioManager;
	/**
	 * Registered on the whole Settings.System tree, so any settings change, including the music
	 * volume, re-reads the stream volume into sbVol. Its Handler is made on the main thread, so
	 * onChange can touch views.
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
			// If the value changed, SeekBar calls onProgressChanged, which writes the same volume
			// back to the stream.
			sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}
	private VolumeObserver volumeObserver;

	/**
	 * Built during field setup on the main thread, so handleMessage runs there; the polling thread
	 * only sends empty messages and never touches views itself.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (Player.getInstance().getMediaPlayer() != null && !backgroundHidden) {
				updateSeekPosition();
				updateRemainingTime();
			}
		}
	};
	/**
	 * queue is created in startMusicService before bindService, and the connection callback
	 * arrives later on the main thread, so queue is never null here.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			ServiceMediaOS12M.LocalBinder binder = (ServiceMediaOS12M.LocalBinder) service;
			mediaService = binder.getService();

			// Clearing first keeps a repeated connection from adding the playlist twice; queue
			// holds a copy of the list as it was at connect time.
			queue.clear();
			queue.addAll(mediaService.getPlaylist());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) { }
	};
	/**
	 * Must run before initViews, whose showSong call uses this value; a null song makes showSong
	 * return without changing any views.
	 */
	private void loadCurrentSong() {
		currentSong = Player.getInstance().getCurrentSong();
	}
	/**
	 * Play, next and previous taps do nothing until the service is bound. The other clickable
	 * views go through the shared onClick switch.
	 */
	private void setupListeners() {
		imgMorePlay.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		imgPlaySong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaService != null) mediaService.togglePlayPause();
			}
		});

		relativeLyrics.setOnClickListener(this);
		relativeUpNext.setOnClickListener(this);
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
		imgTouchDrop.setOnClickListener(this);
		linearShuffle.setOnClickListener(this);
		linearRepeat.setOnClickListener(this);
		// Any positive fractionAnchor hides the black background and gray layer so the screen
		// below shows through, and it also pauses progress updates; a fraction of exactly 0
		// restores both.
		getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutOS12MActivity.OnSwipeBackListener() {
			@Override
			public void onSwipeBack(float fractionAnchor, float fractionScreen) {
				if (fractionAnchor > 0) {
					backgroundHidden = true;
					container.setBackgroundColor(Color.TRANSPARENT);
					relativeGrayBackGround.setVisibility(View.GONE);
				} else {
					backgroundHidden = false;
					container.setBackgroundColor(Color.BLACK);
					relativeGrayBackGround.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	/**
	 * The next, prev and clicksong actions carry a serialized Song under the keys "next", "prev"
	 * and "CLICK_ITEM_SONG"; a missing extra is null, and showSong ignores null. The play action
	 * only refreshes the play/pause icon.
	 */
	public class BroadCastMainActivity extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "com.garvora.phonex.os12music.next":
					Song songNext = (Song) intent.getSerializableExtra("next");
					showSong(songNext);
					break;

				case "com.garvora.phonex.os12music.prev":
					Song songPrev = (Song) intent.getSerializableExtra("prev");
					showSong(songPrev);
					break;

				case "com.garvora.phonex.os12music.play":
					updatePlayPauseIcon();
					break;
				case "com.garvora.phonex.os12music.clicksong":
					Song songClick = (Song) intent.getSerializableExtra("CLICK_ITEM_SONG");
					showSong(songClick);
					break;
				case "com.garvora.phonex.os12music.removesong":

					break;
				case "com.garvora.phonex.os12music.fore_service":
					// The activity closes only when the service's static playState equals 2.
					if (ServiceMediaOS12M.playState == 2) {
						finish();
					}
					break;

			}
		}
	}

	/**
	 * Created in startMusicService, filled on connect and handed to the queue dialog.
	 */
	private ArrayList<Song> queue;
	private BroadCastMainActivity actionReceiver;
	/**
	 * Gravity and animation are set on the window attributes before show so the dialog slides up
	 * from the bottom. The moves and removals it reports are applied to the service's playlist in
	 * onItemMoved and onItemRemoved.
	 */
	private void showQueueDialog(){
		CustomDialogQueueOS12M dialogQueue = new CustomDialogQueueOS12M(PlayOS12MOS12MActivity.this, queue);
		dialogQueue.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialogQueue.getWindow().getAttributes().windowAnimations = R.style.animation_up;
		dialogQueue.show();
		dialogQueue.setQueueListener(this);
	}
	/**
	 * applyTheme comes first because showSong parses accentColorHex. registerVolumeObserver sets
	 * audioManager, which the volume bar's listener needs.
	 */
	private void initViews() {
		applyTheme();

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativePlayer.getLayoutParams();
		// Example: a 1920 px tall display with a 63 px status bar gives a 1857 px player.
		params.height = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();

		showSong(currentSong);

		scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_in_phone8_os12);
		scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_image_out_phone8_os12);

		setDragEdge(SwipeBackLayoutOS12MActivity.SwipeEdge.TOP);

		registerVolumeObserver();
		startProgressThread();
		registerActionReceiver();
	}

	private Thread progressThread;
	// Refreshes the playback position every 500 ms until the activity is destroyed
	private void startProgressThread() {
		// Each tick sends a new empty Message, and all view work happens in progressHandler.
		progressThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (progressLoopActive) {
					Message message = new Message();
					progressHandler.sendMessage(message);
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
	/**
	 * Background type 1 loads a blurred image into the two blur views; any other type paints
	 * relativeBelow with a flat colour. The seek bar and next/back icons change only when the
	 * button colour parses to exactly white or exactly black; other colours leave the layout's
	 * drawables.
	 */
	private void applyTheme() {
		if (ThemePreferences.getInstance().getBackgroundType(this) == 1) {
			AppUtils.loadBlurBackground(PlayOS12MOS12MActivity.this, imgBlur1, imgBlur2);
		} else {
			relativeBelow.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
		}
		accentColorHex = ThemeManager.getInstance().getThemeColor();
		txtTitleLyrics.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
		txtTitleUpNext.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
		txtShowLyrics.setTextColor(Color.parseColor(accentColorHex));
		txtShowUpNext.setTextColor(Color.parseColor(accentColorHex));
		view.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());
		view2.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());
		txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		txtTimeEnd.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		if (Color.parseColor(ThemeManager.getInstance().getButtonColor()) == Color.WHITE) {
			seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_white_os12));
			IconUtils.setIcon(imgNextSong, R.drawable.ic_next_white_os12, Color.WHITE);
			IconUtils.setIcon(imgBackSong, R.drawable.ic_back_white_os12, Color.WHITE);
			seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_white_os12));
		}
		if (Color.parseColor(ThemeManager.getInstance().getButtonColor()) == Color.BLACK) {
			seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_gray_os12));
			IconUtils.setIcon(imgNextSong, R.drawable.ic_next_black_os12, Color.BLACK);
			IconUtils.setIcon(imgBackSong, R.drawable.ic_back_black_os12, Color.BLACK);
			seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_gray_os12));
		}
		relativePlayer.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), this));
		txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
		txtArtistSong.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		IconUtils.setIcon(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_os12);
	}

	/**
	 * Returns 0 when the platform has no "status_bar_height" dimen, so relativePlayer then takes
	 * the full screen height.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * The seek bar's max is the duration in milliseconds, so progress is the playback position in
	 * milliseconds. Any exception, including a null player, is logged and the tick leaves the UI
	 * unchanged.
	 */
	private void updateSeekPosition() {
		try {
			int currentPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
			seekBar.setProgress(currentPosition);
			txtTimeBegin.setText(AppUtils.formatTime(currentPosition));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Example: duration 200000 ms at position 65000 ms shows formatTime(135000) with a leading
	 * minus. At position 0 the label keeps its previous text.
	 */
	private void updateRemainingTime() {
		try {
			int currentPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
			int duration = Player.getInstance().getMediaPlayer().getDuration();
			if (currentPosition != 0) {
				txtTimeEnd.setText( "-"+AppUtils.formatTime(duration - currentPosition));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Called only from showSong, so the range changes when a new song is shown.
	 */
	private void updateSeekMax() {
		try {
			int duration = Player.getInstance().getMediaPlayer().getDuration();
			seekBar.setMax(duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * pauseState 0 shows the pause icon and any other value shows the play icon. The button colour
	 * string is compared for exact equality with two string resources; any other string leaves the
	 * icon unchanged.
	 */
	public void updatePlayPauseIcon() {
		if (ServiceMediaOS12M.pauseState == 0) {
			if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_white))) {
				imgPlaySong.setImageResource(R.drawable.ic_pause_white_os12);
			}
			else if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_black))) {
				imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_os12);
			}
		} else {
			if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_white))) {
				imgPlaySong.setImageResource(R.drawable.ic_play_white_os12);
			}
			else if (ThemeManager.getInstance().getButtonColor().equals(getResources().getString(R.string.color_button_below_black))) {
				imgPlaySong.setImageResource(R.drawable.ic_play_black_os12);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativeUpNextOS12M:
				showQueueDialog();
				break;
			case R.id.imgMorePlayOS12M:
				final CustomDialogBottomOS12M dialogBottom = new CustomDialogBottomOS12M(this, currentSong);
				dialogBottom.getWindow().getAttributes().gravity = Gravity.BOTTOM;
				dialogBottom.getWindow().getAttributes().windowAnimations = R.style.animation_up;
				dialogBottom.show();
				dialogBottom.setSongActionListener(this);
				dialogBottom.setSleepTimerListener(this);
				break;
			case R.id.relativeLyricsOS12M:
				CustomDialogLyricsOS12M customDialogLyrics = new CustomDialogLyricsOS12M(PlayOS12MOS12MActivity.this);
				customDialogLyrics.getWindow().getAttributes().gravity = Gravity.BOTTOM;
				customDialogLyrics.getWindow().getAttributes().windowAnimations = R.style.animation_up;
				customDialogLyrics.show();
				break;
			case R.id.imgTouchDropOS12M:
				// finishAfterTransition exists only from Lollipop on; older platforms close
				// without the shared transition.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();
				} else {
					finish();
				}
				break;
			// The repeat mode cycles 0 to 2, 2 to 1 and 1 to 0, with any other value also going to
			// 2. Each branch draws the look of the new mode, matching updateRepeatShuffleUi, and
			// the result is saved to settings after the switch.
			case R.id.linearRepeatOS12M:
				if (ServiceMediaOS12M.repeatMode == 1) {
					IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);
					linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);
					txtRepeat.setTextColor(Color.parseColor(accentColorHex));

					ServiceMediaOS12M.repeatMode = 0;
				} else if (ServiceMediaOS12M.repeatMode == 2) {
					imgRepeat.setImageResource(R.drawable.ic_one_repeat_os12);
					linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
					txtRepeat.setTextColor(Color.WHITE);
					ServiceMediaOS12M.repeatMode = 1;
				} else {
					imgRepeat.setImageResource(R.drawable.ic_not_repeat_os12);
					linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
					txtRepeat.setTextColor(Color.WHITE);
					ServiceMediaOS12M.repeatMode = 2;
				}
				SettingsManager.getInstance(this).setRepeat(this, ServiceMediaOS12M.repeatMode);
				break;
			// The shuffle mode toggles 4 to 3 and anything else to 4; mode 3 gets the theme button
			// style with white text, and mode 4 gets the white background with accent text.
			case R.id.linearShuffleOS12M:
				if (ServiceMediaOS12M.playMode == 4) {
					imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);
					linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
					txtShuffle.setTextColor(Color.WHITE);

					ServiceMediaOS12M.playMode = 3;
				} else {
					IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);
					linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);
					txtShuffle.setTextColor(Color.parseColor(accentColorHex));

					ServiceMediaOS12M.playMode = 4;
				}
				SettingsManager.getInstance(this).setShuffle(this, ServiceMediaOS12M.playMode);
				break;
		}
	}

	/**
	 * Handles both seek bars. For the position bar it only redraws the labels, during drags and
	 * polling alike; the actual seek waits for onStopTrackingTouch. Progress 0 leaves the labels
	 * as they are.
	 */
	@Override
	public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				if (Player.getInstance().getMediaPlayer() == null) break;
				int duration = Player.getInstance().getMediaPlayer().getDuration();
				if (progress != 0) {
					txtTimeBegin.setText(AppUtils.formatTime(progress));
					txtTimeEnd.setText( "-"+AppUtils.formatTime(duration - progress));
				}
				break;
			case R.id.sbVolOS12M:
				// Progress is the stream volume index from 0 to the stream maximum; flag 0 shows
				// no system volume panel.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				sbVol.setProgress(progress);
				break;
		}
	}

	/**
	 * While the position bar is dragged, the elapsed label takes the accent colour and the artwork
	 * card scales in.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				txtTimeBegin.setTextColor(Color.parseColor(accentColorHex));
				cardView.startAnimation(scaleInAnimation);
				break;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
				if (mediaService != null) {
					// Seeks to the bar's progress in milliseconds, but only after the service is
					// bound; otherwise the drag changes the labels but not playback.
					Player.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
				}
				cardView.startAnimation(scaleOutAnimation);
				break;
		}
	}

	/**
	 * The listener is attached last, so the initial setProgress does not write the volume back to
	 * the stream.
	 */
	public void registerVolumeObserver() {
		volumeObserver = new VolumeObserver(new Handler());
		getApplicationContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver);

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		sbVol.setOnSeekBarChangeListener(this);
	}

	/**
	 * Views are bound before anything else touches them, the song is loaded before initViews shows
	 * it, and startMusicService creates queue before the connection callback can fill it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_os12m);
		ButterKnife.bind(this);
		loadCurrentSong();
		startMusicService();
		initViews();
		setupListeners();
	}

	/**
	 * Volatile because the main thread and the countdown thread both write it; a nonzero value
	 * means a song request was handled within the last half second or so.
	 */
	private volatile int countdownValue = 0;
	private volatile boolean countdownActive = true;
	private Thread countdownThread;

	/**
	 * Six actions share one receiver, which onDestroy removes with unregisterReceiver.
	 */
	public void registerActionReceiver() {
		actionReceiver = new BroadCastMainActivity();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garvora.phonex.os12music.next");
		filter.addAction("com.garvora.phonex.os12music.prev");
		filter.addAction("com.garvora.phonex.os12music.play");
		filter.addAction("com.garvora.phonex.os12music.clicksong");
		filter.addAction("com.garvora.phonex.os12music.removesong");
		filter.addAction("com.garvora.phonex.os12music.fore_service");
		AppUtils.registerAppReceiver(this, actionReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Cleared before the try block so the polling thread stops even if a later step throws.
		progressLoopActive = false;
		// One try block covers all three releases, so if one throws, the later ones are skipped;
		// super.onDestroy still runs.
		try {
			if (actionReceiver != null) {
				unregisterReceiver(actionReceiver);
			}
			// Bound in onCreate, so unbound here even when onServiceConnected has not run yet.
			unbindService(serviceConnection);
			if (volumeObserver != null) {
				getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Starting the service as well as binding lets it keep running after this activity unbinds;
	 * the bind then delivers the LocalBinder to serviceConnection.
	 */
	public void startMusicService() {
		queue = new ArrayList<>();
		Intent intent = new Intent();
		intent.setClass(AppControllerIPlayer.getInstance(), ServiceMediaOS12M.class);
		intent.setAction("com.garvora.phonex.os12music.action_none");
		startService(intent);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private List<String> minuteOptions;

	/**
	 * The wheel lists "OFF" followed by 24 values: i from 1 to 24 gives 5, 10, and so on up to 120
	 * minutes, and "OFF" is inserted at index 0 for 25 items. requestWindowFeature has to come
	 * before setContentView, as Android requires.
	 */
	public void showSleepTimerDialog(final Context context) {
		minuteOptions = new ArrayList<>();
		for (int i = 1; i < 25; i++) {
			minuteOptions.add(String.valueOf(i * 5));
		}
		minuteOptions.add(0, "OFF");

		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_timer_dialog_os12m);

		SettingsManager.getInstance(context).getSleepMode(context);

		final WheelView wheelPicker = dialog.findViewById(R.id.wheelPicker);
		wheelPicker.setItems(minuteOptions);

		TextView setButton = dialog.findViewById(R.id.set_button);
		TextView cancelButton = dialog.findViewById(R.id.cancel_button);

		setButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: picking "15" shows a toast, saves 15 as the sleep setting and schedules
				// the alarm 15 minutes ahead; the parsed values run from 5 to 120.
				String selectedMinutes = wheelPicker.getItems().get(wheelPicker.getSelectedPosition());
				if (!selectedMinutes.equals("OFF")) {
					int selectedMinutesInt = Integer.parseInt(wheelPicker.getItems().get(wheelPicker.getSelectedPosition()));
					Toast.makeText(AppControllerIPlayer.getInstance(), "Timer set for " + selectedMinutesInt + " minutes", Toast.LENGTH_SHORT).show();
					SettingsManager.getInstance(PlayOS12MOS12MActivity.this).setSleepMode(PlayOS12MOS12MActivity.this, selectedMinutesInt);
					if (selectedMinutesInt != 0) {
						scheduleSleepTimer(selectedMinutesInt);
					}
				} else {

					// OFF cancels any pending alarm but leaves the stored sleep setting as it was.
					scheduleSleepTimer(0);
				}
				dialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * The same intent and request code 0 always yield the same PendingIntent, so a new alarm
	 * replaces the previous one and cancel removes it. Example: 30 minutes gives 30 * 60 * 1000 =
	 * 1800000 ms after now, and 120 minutes gives 7200000, well within int range. RTC_WAKEUP wakes
	 * the device to deliver the broadcast.
	 */
	public void scheduleSleepTimer(int minutes) {
		AlarmManager alarmManager = (AlarmManager) AppControllerIPlayer.getInstance().getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, SleepModeOS12MBroadReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		if (minutes != 0) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000, pendingIntent);
		} else {
			alarmManager.cancel(pendingIntent);
		}

	}

	@Override
	public void onPlaylistClick(Playlist playlist, int index) {

	}

	@Override
	public void onPlaylistMoreClick(Playlist playlist) {

	}

	/**
	 * Removes and then re-inserts in the service's playlist. Example: moving index 1 to 3 in
	 * [A,B,C,D,E] gives [A,C,D,E] after the removal and [A,C,D,B,E] after the insert.
	 */
	@Override
	public void onItemMoved(int from, int to) {
		Song song = mediaService.getPlaylist().remove(from);
		mediaService.getPlaylist().add(to, song);
	}

	@Override
	public void onItemRemoved(int position) {
		mediaService.getPlaylist().remove(position);
	}

	/**
	 * Each call reloads shuffle and repeat from settings into the service's static fields,
	 * overwriting whatever they held, and redraws those buttons.
	 */
	public void showSong(Song song) {
		if (song == null) {
			return;
		}
		currentSong = song;
		updatePlayPauseIcon();

		ServiceMediaOS12M.playMode = SettingsManager.getInstance(this).getShuffle(this);
		ServiceMediaOS12M.repeatMode = SettingsManager.getInstance(this).getRepeat(this);
		updateRepeatShuffleUi(ServiceMediaOS12M.playMode, ServiceMediaOS12M.repeatMode);

		// Selecting the text views is what lets marquee ellipsizing scroll long titles, if the
		// layout enables it.
		txtNameSong.setSelected(true);
		txtNameSong.setText(song.getTitle());
		// Example: artist "X" on album "Y" shows as "X - Y".
		txtArtistSong.setText(song.getArtist() + " - "+song.getAlbum());
		txtArtistSong.setSelected(true);

		// The max is set first so the position is applied within the new song's range.
		updateSeekMax();
		updateSeekPosition();
		updateRemainingTime();
	}

	@Override
	public void onSongAction(Song song, int position, String type) {

	}

	/**
	 * A request plays at once only when no countdown is running; it resets pauseState to 0 and
	 * sets the service's currentIndex before playing. Example: two taps 200 ms apart play the
	 * first song, and the second only pushes the countdown back to 50, so the window now ends
	 * about 500 ms after the second tap.
	 */
	@Override
	public void onSongsAction(Song song, int index, String type, int fragment, ArrayList<Song> songs) {
		try {
			if (countdownValue == 0) {
				ServiceMediaOS12M.pauseState = 0;
				showSong(song);
				ServiceMediaOS12M.currentIndex = index;
				mediaService.playSong(song);
			}

			// Ignore repeated requests arriving within about 500 ms of the last one
			if (countdownValue == 0) {
				// 50 ticks, each followed by a 10 ms sleep, giving about 500 ms.
				countdownValue = 50;
				countdownActive = true;

				// Counts countdownValue down from 50 to 0 and then clears countdownActive, which
				// lets the next request play.
				countdownThread = new Thread(new Runnable() {
					@Override
					public void run() {
						while (countdownActive) {
							if (countdownValue == 0) {
								countdownActive = false;
								break;
							}
							countdownValue--;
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
				countdownValue = 50;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shuffle 3 shows the shuffle icon on the theme button style and any other value shows the
	 * white variant. Repeat 1 shows the one-repeat icon, 2 the not-repeat icon, and any other
	 * value the all-repeat icon on white with accent text.
	 */
	public void updateRepeatShuffleUi(int shuffle, int repeat) {
		if (shuffle == 3) {
			imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);
			linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtShuffle.setTextColor(Color.WHITE);
		} else {
			IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);
			linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);
			txtShuffle.setTextColor(Color.parseColor(accentColorHex));
		}
		if (repeat == 1) {
			imgRepeat.setImageResource(R.drawable.ic_one_repeat_os12);
			linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtRepeat.setTextColor(Color.WHITE);
		} else if (repeat == 2) {
			imgRepeat.setImageResource(R.drawable.ic_not_repeat_os12);
			linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtRepeat.setTextColor(Color.WHITE);
		} else {
			IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);
			txtRepeat.setTextColor(Color.parseColor(accentColorHex));
			linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);
		}
	}
	@Override
	public void onPlayNext(Song song) {

	}

	@Override
	public void onPlayLater(Song song) {

	}

	@Override
	public void onAddToPlaylist(Song song) {

	}

	/**
	 * Reached from the bottom dialog opened by the more button, which registers this activity as
	 * its sleep timer listener.
	 */
	@Override
	public void onSleepTimer() {
		showSleepTimerDialog(PlayOS12MOS12MActivity.this);
	}

	@Override
	public void onAddSongToPlaylist(String playlistName) {

	}

}
