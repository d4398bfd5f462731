/*
 * Shows the now-playing screen for the song held by the Player singleton and controls playback
 * through a bound ServiceMediaOS12M. onCreate binds the views, reads the current song, starts and
 * binds the service, builds the theme, the volume, a 500 ms progress poller, the up-next queue
 * list and a broadcast receiver, and only then attaches listeners. Song changes arrive as
 * broadcasts that call loadSong. Clicks and drags in the queue list edit the service playlist and
 * the shared static ServiceMediaOS12M.currentIndex. Shuffle, repeat, volume and the sleep timer
 * are stored in SettingsManager, and the sleep timer is an AlarmManager broadcast.
 */
package com.garvora.phonex.os12musics.backup;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.garvora.phonex.os12musics.broadcast.SleepModeOS12MBroadReceiver;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBlurSongOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogBottomOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogQueueOS12M;
import com.garvora.phonex.os12musics.itemtouch.SwipeDragCallback;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackLayoutOS12MActivity;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackOS12MActivity;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;
import com.garvora.phonex.os12musics.viewholder.SongEditHolder;
import com.lantouzi.wheelview.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.TagException;

/**
 * The activity listens to its own buttons and both seek bars, and receives callbacks from the
 * queue adapter, the bottom and queue dialogs and the drag handles.
 */
public class PlayActivityBackOS12MUpOS12M  extends SwipeBackOS12MActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener , PlaylistAdapter.PlaylistListener, SongActionListener, ViewHolderListener, CustomDialogBlurSongOS12M.SongActionListener, CustomDialogBottomOS12M.SleepTimerListener, CustomDialogQueueOS12M.QueueListener, SongEditHolder.DragEndListener {
	@BindView(R.id.linearProgressOS12M)
	LinearLayout linearProgress;
	@BindView(R.id.imgProgressOS12M)
	ImageView imgProgress;
	@BindView(R.id.imgMorePlayOS12M)
	ImageView imgMorePlay;
	@BindView(R.id.imgPreOS12M)
	ImageView imgBackSong;
	@BindView(R.id.imgNextOS12M)
	ImageView imgNextSong;
	@BindView(R.id.imgPlaySongOS12M)
	ImageView imgPlaySong;
	@BindView(R.id.txtNameSongOS12M)
	SemiBoldOS12MTextView txtNameSong;
	@BindView(R.id.txtArtistSongOS12M)
	LightOS12MTextView txtArtistSong;
	@BindView(R.id.imgTouchDropOS12M)
	ImageView imgTouchDrop;
	@BindView(R.id.seek_bar)
	SeekBar seekBar;
	@BindView(R.id.txtTimeBeginOS12M)
	TextView txtTimeBegin;
	@BindView(R.id.txtTimeEndOS12M)
	TextView txtTimeEnd;
	@BindView(R.id.sbVolOS12M)
	SeekBar sbVol;
	@BindView(R.id.imgShuffleOS12M)
	ImageView imgShuffle;
	@BindView(R.id.imgRepeatOS12M)
	ImageView imgRepeat;
	@BindView(R.id.txtShowLyricsOS12M)
	LightOS12MTextView txtShowLyrics;
	@BindView(R.id.txtLyricsOS12M)
	LightOS12MTextView txtLyrics;
	@BindView(R.id.imgUpNextOS12M)
	ImageView imgUpNext;
	@BindView(R.id.title_2)
	BoldOS12MTextView txtUpNext;
	@BindView(R.id.linearShuffleOS12M)
	LinearLayout linearShuffle;
	@BindView(R.id.linearRepeatOS12M)
	LinearLayout linearRepeat;
	@BindView(R.id.txtShuffleOS12M)
	MediumOS12MTextView txtShuffle;
	@BindView(R.id.txtRepeatOS12M)
	MediumOS12MTextView txtRepeat;
	@BindView(R.id.relativeListViewOS12M)
	RelativeLayout relativeListView;
	@BindView(R.id.relativeGrayBackGroundOS12M)
	RelativeLayout relativeGrayBackGround;
	@BindView(R.id.recyclerPlayingOS12M)
	RecyclerView recyclerPlaying;
	@BindView(R.id.dmm)
	RelativeLayout relativePlayer;
	@BindView(R.id.view)
	View view;
	@BindView(R.id.imgBlur2OS12M)
	ImageView imgBlur2;
	@BindView(R.id.imgBlur1OS12M)
	ImageView imgBlur1;
	@BindView(R.id.view2)
	View view2;
	@BindView(R.id.card_view)
	CardView cardView;
	@BindView(R.id.container)
	RelativeLayout container;
	@BindView(R.id.viewBelowUpNextOS12M)
	View viewBelowUpNext;
	@BindView(R.id.imgSongOS12M)
	ImageView imgSong;

	/**
	 * Null until onServiceConnected runs. The play, next and previous buttons check for that
	 * before calling it.
	 */
	private ServiceMediaOS12M mediaService;
	private Song currentSong;
	private Animation scaleInAnim;
	private Animation scaleOutAnim;
	private String themeColor;
	private BroadCastMainActivity songReceiver;
	private PlayingQueueAdapter queueAdapter;
	private android.support.v7.widget.helper.ItemTouchHelper touchHelper;
	/**
	 * The queue adapter holds this same list object, so refreshQueueDelayed refills it in place
	 * rather than replacing it.
	 */
	private ArrayList<Song> playQueue;
	/**
	 * Holds -1 while no drag is in progress. onItemMoved sets it to 1 on the first step of a drag
	 * so that moveFrom keeps the drag's starting index, and onDragEnded sets it back to -1.
	 */
	private int moveState = -1;
	private int moveFrom = -1;
	private int moveTo = -1;
	/**
	 * The adapter's remove callback sets this to 1 so the next onDragEnded skips its index
	 * adjustment once. onDragEnded then resets it to -1.
	 */
	public int pendingChange = -1;
	/**
	 * True while the swipe-back gesture has moved the screen. The progress handler stops
	 * refreshing while it holds.
	 */
	private boolean swipedAway;
	List<String> sleepTimerOptions;

	/**
	 * Loop flag for progressThread. onDestroy clears it so the thread exits after its current
	 * sleep.
	 */
	private boolean progressRunning = true;
	private Thread progressThread;
	/**
	 * Built in a field initializer, so it is tied to the looper of the thread that creates the
	 * activity. handleMessage can therefore touch views, while progressThread only posts empty
	 * messages to it.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Skips both updates when there is no media player yet or while the screen is swiped
			// away.
			if (Player.getInstance().getMediaPlayer() != null && !swipedAway) {
				updateProgress();
				updateRemainingTime();
			}
		}
	};
	/**
	 * Top of the volume slider. The gain formula in initVolume and onProgressChanged works on this
	 * 0..50 range.
	 */
	private int maxVolume = 50;
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			ServiceMediaOS12M.LocalBinder binder = (ServiceMediaOS12M.LocalBinder) service;
			mediaService = binder.getService();
			refreshQueueDelayed();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};
	/**
	 * Shared with the countdown thread, hence volatile. A non-zero value means a queue tap inside
	 * the last window is still being ignored.
	 */
	private volatile int countdown = 0;
	/**
	 * Keeps the countdown thread's loop alive. The thread clears it itself when countdown reaches
	 * 0.
	 */
	private volatile boolean countingDown = true;
	private Thread countdownThread;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_os12m);
		// Views must be bound before initCurrentSong, which starts the spinner animation on
		// imgProgress.
		ButterKnife.bind(PlayActivityBackOS12MUpOS12M.this);
		initCurrentSong();

		// The bind can come before setupLayout because the connection callback is queued on the
		// main thread and cannot run until onCreate returns.
		bindMusicService();
		setupLayout();
		// Runs after setupLayout because it sets listeners on queueAdapter, which
		// setupRecyclerView creates.
		setupListeners();
	}

	@Override
	protected void onDestroy() {
		progressRunning = false;
		// Any exception from unregistering or unbinding is printed, and super.onDestroy still
		// runs.
		try {
			if (songReceiver != null)
				unregisterReceiver(songReceiver);
			// Bound in onCreate, so unbound here even when the connection has not delivered the
			// service yet.
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Reads the lyrics tag from the audio file each time lyrics are shown. Any read, tag or frame
	 * error is printed, and the lyrics view keeps its previous text.
	 */
	private void loadLyrics(String path) {
		try {
			// A file without a tag reads as an empty one, so its lyrics show blank.
			String lyrics = AudioFileIO.read(new File(path)).getTagOrCreateDefault().getFirst(FieldKey.LYRICS);
			Log.e("hai", lyrics);
			txtLyrics.setText(lyrics);
		} catch (CannotReadException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TagException e) {
			e.printStackTrace();
		} catch (ReadOnlyFileException e) {
			e.printStackTrace();
		} catch (InvalidAudioFrameException e) {
			e.printStackTrace();
		}
	}

	private void initCurrentSong() {
		// The spinner animation keeps running inside linearProgress until refreshQueueDelayed
		// hides that layout.
		imgProgress.setBackgroundResource(R.drawable.progress_circle_os12);
		((AnimationDrawable) imgProgress.getBackground()).start();
		// May be null. loadSong returns early in that case and leaves the labels as the layout
		// defines them.
		currentSong = Player.getInstance().getCurrentSong();
	}

	private void setupLayout() {
		applyTheme();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativePlayer.getLayoutParams();
		RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) relativeListView.getLayoutParams();
		// The player panel and the queue panel each take the screen height minus the status bar,
		// for example 1920 - 63 = 1857 px. The views' own LayoutParams objects are changed in
		// onCreate, before the first layout pass, so no setLayoutParams call follows.
		int panelHeight = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();

		params.height = panelHeight;
		listParams.height = panelHeight;
		// Lyrics start hidden. toggleLyrics loads them the first time they are shown.
		txtLyrics.setVisibility(View.INVISIBLE);

		// applyTheme must already have set themeColor, which loadSong reads through
		// updatePlayButton and updateModeButtons.
		loadSong(currentSong);
		scaleInAnim = AnimationUtils.loadAnimation(PlayActivityBackOS12MUpOS12M.this, R.anim.scale_image_in_phone8_os12);
		scaleOutAnim = AnimationUtils.loadAnimation(PlayActivityBackOS12MUpOS12M.this, R.anim.scale_image_out_phone8_os12);
		// The swipe-back gesture starts from the top edge. Its progress is reported to the
		// listener set in setupListeners.
		setDragEdge(SwipeBackLayoutOS12MActivity.SwipeEdge.TOP);
		initVolume();
		startProgressThread();
		setupRecyclerView();
		registerSongReceiver();
	}

	private void startProgressThread() {
		// Posts an empty message to progressHandler about every 500 ms, so the seek bar and time
		// labels are refreshed on the main thread twice a second.
		progressThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (progressRunning) {
					Message msg = new Message();
					progressHandler.sendMessage(msg);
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

	private void applyTheme() {
		// Background type 1 draws the blurred images. Any other value fills the queue panel with
		// the theme background colour.
		if (ThemePreferences.getInstance().getBackgroundType(this) == 1) {
			AppUtils.loadBlurBackground(this, imgBlur1, imgBlur2);
		} else {
			relativeListView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
		}

		themeColor = ThemeManager.getInstance().getThemeColor();
		txtUpNext.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
		view.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());
		view2.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());
		txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		txtTimeEnd.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		viewBelowUpNext.setBackgroundColor(ThemeManager.getInstance().getSecondaryTextColor());
		// themeColor is compared with the blue colour string. A match gives white previous and
		// next icons on the black panel drawable; anything else gives black icons on the white
		// panel. Each branch has its own seek bar progress and thumb drawables.
		if (themeColor.equals(getResources().getString(R.string.color_music_blue))) {
			seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));
			relativePlayer.setBackgroundResource(R.drawable.custom_background_play_activity_black_os12);
			IconUtils.setIcon(imgNextSong, R.drawable.ic_next_black_os12, Color.WHITE);
			IconUtils.setIcon(imgBackSong, R.drawable.ic_back_black_os12, Color.WHITE);
			seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_blue_os12));
		} else {
			seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));
			IconUtils.setIcon(imgNextSong, R.drawable.ic_next_black_os12, Color.BLACK);
			IconUtils.setIcon(imgBackSong, R.drawable.ic_back_black_os12, Color.BLACK);
			relativePlayer.setBackgroundResource(R.drawable.custom_background_play_activity_white_os12);

			seekBar.setThumb(getResources().getDrawable(R.drawable.selector_seek_bar_red_os12));
		}
		txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
		txtArtistSong.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
		IconUtils.setIcon(imgMorePlay, R.drawable.ic_more_horiz_black_24dp_os12);
	}

	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerPlaying.setLayoutManager(layoutManager);

		// Lets now setup our songs adapter with initially an empty data-set
		playQueue = new ArrayList<>();
		queueAdapter = new PlayingQueueAdapter(this, playQueue, this);
		recyclerPlaying.setAdapter(queueAdapter);
		recyclerPlaying.setHasFixedSize(true);
		recyclerPlaying.setItemAnimator(new SlideInRightAnimator());

		// The ItemTouchHelper attached here is the one onStartDrag uses to begin a row drag.
		SwipeDragCallback callback = new SwipeDragCallback(queueAdapter, false, false);
		touchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(recyclerPlaying);
	}

	private void setupListeners() {
		imgMorePlay.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		// Play, next and previous do nothing until the service is bound.
		imgPlaySong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mediaService != null) mediaService.togglePlayPause();
			}
		});
		imgUpNext.setOnClickListener(this);
		imgNextSong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mediaService != null) mediaService.playNext();
			}
		});
		imgBackSong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mediaService != null) mediaService.playPrevious();
			}
		});
		txtShowLyrics.setOnClickListener(this);


		// Replaces the adapter's song action listener with one that debounces taps: only the first
		// tap in a window of roughly 500 ms loads and plays the song.
		queueAdapter.setSongActionListener(new SongActionListener() {
			@Override
			public void onSongAction(Song song, int position, String type) {

			}

			@Override
			public void onSongsAction(Song song, int position, String type, int fragment, ArrayList<Song> songs) {
				try {
					// Both checks read the same countdown value, so a tap that plays the song also
					// opens the window below.
					if (countdown == 0) {
						// A pauseState of 0 makes updatePlayButton, called by loadSong, show the
						// pause icon.
						ServiceMediaOS12M.pauseState = 0;
						loadSong(song);
						mediaService.playSong(song);
					}
					// clicks while the countdown (about 500 ms) runs only restart it
					if (countdown == 0) {
						countdown = 50;
						countingDown = true;
						// Counts countdown down from 50 in 10 ms steps, about 500 ms, then
						// clears countingDown and exits. Until then countdown stays non-zero.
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
					} else if (countdownThread != null)
					{
						countdown = 50;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		imgTouchDrop.setOnClickListener(this);
		queueAdapter.setQueueItemListener(new PlayingQueueAdapter.QueueItemListener() {
			@Override
			public void onItemRemoved(int position) {
				// Removes the song at the same index the adapter removed, then keeps currentIndex
				// on the same song. With currentIndex 3, removing 1 gives 2, and removing 3 also
				// gives 2.
				mediaService.getPlaylist().remove(position);
				// Tells onDragEnded that the index was already corrected here, so it skips its move
				// adjustment once.
				pendingChange = 1;

				if (position <= ServiceMediaOS12M.currentIndex) ServiceMediaOS12M.currentIndex--;
				queueAdapter.notifyItemRemoved(position);
			}

			@Override
			public void onItemMoved(int fromPosition, int toPosition) {
				// The service playlist is reordered immediately. currentIndex is corrected later,
				// in onDragEnded, once the whole drag is known.
				Song song = mediaService.getPlaylist().remove(fromPosition);
				mediaService.getPlaylist().add(toPosition, song);

				// Only the first step of a drag records moveFrom, while moveTo follows every step.
				// A drag through 2, 3, 4 ends with moveFrom 2 and moveTo 4.
				if (moveState == -1) {
					moveFrom = fromPosition;
					moveState = 1;
				}

				moveTo = toPosition;
				queueAdapter.notifyItemMoved(fromPosition, toPosition);
			}
		});


		linearShuffle.setOnClickListener(this);
		linearRepeat.setOnClickListener(this);

		getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutOS12MActivity.OnSwipeBackListener() {
			@Override
			public void onSwipeBack(float fractionAnchor, float fractionScreen) {

				// Any positive fraction means the screen has been dragged off its anchor. Progress
				// updates then pause and the black backdrop and gray layer are removed; back at 0
				// both are restored.
				if (fractionAnchor > 0.0F) {
					swipedAway = true;
					container.setBackgroundColor(Color.TRANSPARENT);
					relativeGrayBackGround.setVisibility(View.GONE);
				} else {
					swipedAway = false;
					container.setBackgroundColor(Color.BLACK);
					relativeGrayBackGround.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void showQueueDialog() {
		// The dialog gets the same playQueue list the recycler view shows. The activity becomes
		// its queue listener only after show.
		final CustomDialogQueueOS12M dialog = new CustomDialogQueueOS12M(this, playQueue);
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
		dialog.show();
		dialog.setQueueListener(this);
	}

	private void toggleLyrics() {
		// Hiding only changes visibility. Showing reads the tag again from currentSong's file, so
		// the lyrics follow song changes made by loadSong.
		if (txtLyrics.getVisibility() == View.VISIBLE) {
			txtLyrics.setVisibility(View.INVISIBLE);
			txtShowLyrics.setText("Show");
		} else {
			loadLyrics(currentSong.getPath());
			txtShowLyrics.setText("Hide");
			txtLyrics.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps the static currentIndex on the playing song after a drag, using the first and last
	 * positions recorded by onItemMoved. With currentIndex 3: dragging item 3 to 0 sets 0;
	 * dragging 5 to 1 pushes the current song down to 4; dragging 1 to 4 pulls it up to 2;
	 * dragging 5 to 6 leaves 3.
	 */
	@Override
	public void onDragEnded() {
		if (pendingChange != 1) {
			if (moveFrom == ServiceMediaOS12M.currentIndex) {
				ServiceMediaOS12M.currentIndex = moveTo;
			} else {
				if ((moveFrom > ServiceMediaOS12M.currentIndex) && (moveTo <= ServiceMediaOS12M.currentIndex)) {
					ServiceMediaOS12M.currentIndex++;
				}

				if ((moveFrom < ServiceMediaOS12M.currentIndex) && (moveTo >= ServiceMediaOS12M.currentIndex)) {
					ServiceMediaOS12M.currentIndex--;
				}
			}

		} else {
			// A removal happened since the last drag ended, so this drag end is skipped once and
			// the flag is cleared.
			pendingChange = -1;

		}

		// Lets the next drag record a fresh moveFrom.
		moveState = -1;
	}

	@Override
	public void onSleepTimer() {
		showSleepTimerDialog(this);
	}

	/**
	 * Applies a removal to the service playlist without changing currentIndex or notifying the
	 * adapter, unlike the queue adapter's own listener.
	 */
	@Override
	public void onItemRemoved(int position) {
		mediaService.getPlaylist().remove(position);
	}

	/**
	 * Performs the same reorder as the adapter listener's onItemMoved, but without recording
	 * moveFrom or moveTo.
	 */
	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		Song song = mediaService.getPlaylist().remove(fromPosition);
		mediaService.getPlaylist().add(toPosition, song);
	}

	@Override
	public void onPlaylistMoreClick(Playlist playlist) {

	}

	@Override
	public void onPlaylistClick(Playlist playlist, int pos) {

	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		// Starts a drag of that row through the helper attached in setupRecyclerView.
		touchHelper.startDrag(viewHolder);
	}

	@Override
	public void onPlayNext(Song song) {

	}

	@Override
	public void onPlayLater(Song song) {

	}

	/**
	 * Builds a wheel of 25 choices inside a bottom dialog: "OFF" followed by "5" to "120" in steps
	 * of 5 minutes.
	 */
	public void showSleepTimerDialog(final Context context) {
		sleepTimerOptions = new ArrayList<>();

		// i runs from 1 to 24, giving "5", "10", up to "120". "OFF" is then inserted at index 0.
		for (int i = 1; i < 25; i++)
			sleepTimerOptions.add(String.valueOf(i * 5));

		sleepTimerOptions.add(0, "OFF");

		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		// The Dialog API requires requestWindowFeature to come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_timer_dialog_os12m);
		SettingsManager.getInstance(context).getSleepMode(context);
		final WheelView wheelView = dialog.findViewById(R.id.wheelPicker);
		wheelView.setItems(sleepTimerOptions);
		TextView setButton = dialog.findViewById(R.id.set_button);
		TextView cancelButton = dialog.findViewById(R.id.cancel_button);

		setButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A number such as "30" is stored with SettingsManager and schedules an alarm 30
				// minutes ahead. "OFF" cancels any alarm already set.
				if (!wheelView.getItems().get(wheelView.getSelectedPosition()).equals("OFF")) {
					int sleepTimerMinutes = Integer.parseInt(wheelView.getItems().get(wheelView.getSelectedPosition()));
					Toast.makeText(AppControllerIPlayer.getInstance(), "Timer set for " + sleepTimerMinutes + " minutes", Toast.LENGTH_SHORT).show();
					SettingsManager.getInstance(PlayActivityBackOS12MUpOS12M.this).setSleepMode(PlayActivityBackOS12MUpOS12M.this, sleepTimerMinutes);
					// The value is never 0 here, because the list holds only "OFF" and multiples
					// of 5.
					if (sleepTimerMinutes != 0)
						scheduleSleepTimer(sleepTimerMinutes);
				} else {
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

	public void initVolume() {
		try {
			// The max is set first so the stored 0..50 value lands on the scale the gain formula
			// assumes.
			sbVol.setMax(maxVolume);

			int volume = SettingsManager.getInstance(this).getVolume(this);
			sbVol.setProgress(volume);
			// Maps the 0..50 slider onto a logarithmic gain so low settings change loudness
			// gently. 0 gives log 51 / log 51 = 1 and gain 0. 25 gives about 0.829 and gain about
			// 0.17. 50 gives log 1 = 0 and gain 1.0.
			float log = (float) (Math.log(maxVolume + 1 - volume) / Math.log(maxVolume + 1));
			// The same gain goes to the left and right channels of the Player's media player.
			Player.getInstance().getMediaPlayer().setVolume(1 - log, 1 - log);

			sbVol.setOnSeekBarChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void registerSongReceiver() {
		// Listens for six actions. next, prev and clicksong carry the new Song as an extra, and
		// play only refreshes the play button.
		songReceiver = new BroadCastMainActivity();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.garvora.phonex.os12music.next");
		intentFilter.addAction("com.garvora.phonex.os12music.prev");
		intentFilter.addAction("com.garvora.phonex.os12music.play");
		intentFilter.addAction("com.garvora.phonex.os12music.clicksong");
		intentFilter.addAction("com.garvora.phonex.os12music.removesong");
		intentFilter.addAction("com.garvora.phonex.os12music.fore_service");
		// Registered through AppUtils. onDestroy unregisters it when songReceiver is set.
		AppUtils.registerAppReceiver(this, songReceiver, intentFilter);
	}

	@Override
	public void onAddToPlaylist(Song song) {

	}

	@Override
	public void onAddSongToPlaylist(String playlistName) {

	}

	@Override
	public void onSongAction(Song song, int position, String type) {

	}

	/**
	 * Uses the same debounce as the listener set in setupListeners. A tap at 0 ms plays; a tap at
	 * 300 ms restarts the count at 50, so a tap at 700 ms is still ignored. The next tap that
	 * plays must come about 500 ms after the last tap.
	 */
	@Override
	public void onSongsAction(Song song, int position, String type, int fragment, ArrayList<Song> songs) {
		try {
			if (countdown == 0) {
				ServiceMediaOS12M.pauseState = 0;
				loadSong(song);
				mediaService.playSong(song);
			}
			// clicks while the countdown (about 500 ms) runs only restart it
			if (countdown == 0) {
				countdown = 50;
				countingDown = true;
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
			} else if (countdownThread != null)
			{
				countdown = 50;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateProgress() {
		try {
			// The position is in milliseconds, the same unit as the seek bar max set by
			// updateSeekBarMax, so the thumb tracks playback directly.
			int currentPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
			seekBar.setProgress(currentPosition);
			txtTimeBegin.setText(AppUtils.formatTime(currentPosition));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateRemainingTime() {
		try {
			int currentPosition = Player.getInstance().getMediaPlayer().getCurrentPosition();
			int duration = Player.getInstance().getMediaPlayer().getDuration();
			// A position of 0 leaves the previous remaining time in place. Otherwise a duration of
			// 200000 ms at position 50000 shows "-" plus the formatted 150000.
			if (currentPosition != 0)
				txtTimeEnd.setText("-" + AppUtils.formatTime(duration - currentPosition));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateSeekBarMax() {
		try {
			int duration = Player.getInstance().getMediaPlayer().getDuration();
			// loadSong calls this so each new song rescales the seek bar to its duration in
			// milliseconds.
			seekBar.setMax(duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updatePlayButton() {
		// A pauseState of 0 shows a pause icon and any other value shows a play icon. The icon is
		// white for the blue theme colour and black otherwise.
		if (ServiceMediaOS12M.pauseState == 0) {
			if (themeColor.equals(getResources().getString(R.string.color_music_blue))) {
				imgPlaySong.setImageResource(R.drawable.ic_pause_white_os12);
			} else {
				imgPlaySong.setImageResource(R.drawable.ic_pause_black_24dp_os12);
			}
		} else {
			if (themeColor.equals(getResources().getString(R.string.color_music_blue))) {
				imgPlaySong.setImageResource(R.drawable.ic_play_white_os12);
			} else {
				imgPlaySong.setImageResource(R.drawable.ic_play_black_os12);
			}
		}
	}

	/**
	 * Refreshes every label and control for a song. A null song is ignored, so a broadcast without
	 * its extra leaves the screen unchanged.
	 */
	public void loadSong(final Song song) {
		if (song == null) return;
		currentSong = song;
		updatePlayButton();

		// Shuffle and repeat are read from SettingsManager into the service's static fields on
		// every song change, so those fields match the saved settings afterwards.
		ServiceMediaOS12M.playMode = SettingsManager.getInstance(this).getShuffle(this);
		ServiceMediaOS12M.repeatMode = SettingsManager.getInstance(this).getRepeat(this);
		updateModeButtons(ServiceMediaOS12M.playMode, ServiceMediaOS12M.repeatMode);

		// Selecting the TextView is what lets a marquee ellipsize scroll.
		txtNameSong.setSelected(true);
		txtNameSong.setText(song.getTitle());
		txtArtistSong.setText(song.getArtist() + " - " + song.getAlbum());
		txtArtistSong.setSelected(true);

		updateSeekBarMax();
		updateProgress();
		updateRemainingTime();
	}

	/**
	 * playMode 3 shows the shuffle icon with the theme button background and white text; any other
	 * value shows the off look. repeatMode 1 and 2 each get the button background with their own
	 * icon, and any other value shows the ic_all_repeat icon on the white background.
	 */
	public void updateModeButtons(int playMode, int repeatMode) {
		if (playMode == 3) {
			imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);
			linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtShuffle.setTextColor(Color.WHITE);
		} else {
			IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);
			linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);
			txtShuffle.setTextColor(Color.parseColor(themeColor));
		}
		if (repeatMode == 1) {
			imgRepeat.setImageResource(R.drawable.ic_one_repeat_os12);
			linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtRepeat.setTextColor(Color.WHITE);
		} else if (repeatMode == 2) {
			imgRepeat.setImageResource(R.drawable.ic_not_repeat_os12);
			linearRepeat.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
			txtRepeat.setTextColor(Color.WHITE);
		} else {
			IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);
			txtRepeat.setTextColor(Color.parseColor(themeColor));
			linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txtShowLyricsOS12M:
				toggleLyrics();

				break;

			case R.id.imgTouchDropOS12M:
				// finishAfterTransition exists only from API 21, so older devices fall back to
				// finish.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					finishAfterTransition();
				}else{
					finish();
				}
				break;
			case R.id.linearShuffleOS12M:
				// Toggles between 4 and 3. Any value other than 4 becomes 4, so a starting value
				// of 0 goes to 4 on the first tap. The new mode is saved for loadSong to read.
				if (ServiceMediaOS12M.playMode == 4) {
					imgShuffle.setImageResource(R.drawable.ic_shuffle_os12);
					linearShuffle.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), this));
					txtShuffle.setTextColor(Color.WHITE);
					ServiceMediaOS12M.playMode = 3;
				} else {
					IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);
					linearShuffle.setBackgroundResource(R.drawable.custom_background_button_white_os12);
					txtShuffle.setTextColor(Color.parseColor(themeColor));
					ServiceMediaOS12M.playMode = 4;
				}
				SettingsManager.getInstance(this).setShuffle(this, ServiceMediaOS12M.playMode);
				break;
			// Cycles 2 to 1 to 0 and back to 2; any value other than 1 or 2 becomes 2. The new
			// value is saved so loadSong reads it on the next song.
			case R.id.linearRepeatOS12M:
				if (ServiceMediaOS12M.repeatMode == 1) {
					IconUtils.setIcon(imgRepeat, R.drawable.ic_all_repeat_os12);
					linearRepeat.setBackgroundResource(R.drawable.custom_background_button_white_os12);
					txtRepeat.setTextColor(Color.parseColor(themeColor));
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
			case R.id.imgUpNextOS12M:
				showQueueDialog();
				break;
			case R.id.imgMorePlayOS12M:
				// Opens a bottom sheet for the current song. Its sleep timer entry comes back
				// through onSleepTimer.
				final CustomDialogBottomOS12M dialog = new CustomDialogBottomOS12M(PlayActivityBackOS12MUpOS12M.this, currentSong);
				dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
				dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
				dialog.show();
				dialog.setSongActionListener(this);
				dialog.setSleepTimerListener(this);
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Also fires for the programmatic setProgress in updateProgress, since fromUser is not
		// checked. The labels are therefore rewritten every 500 ms as well as while dragging.
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				if (Player.getInstance().getMediaPlayer() == null) break;
				int durationTotal = Player.getInstance().getMediaPlayer().getDuration();
				// Skipped at 0, which leaves the labels unchanged.
				if (progress != 0) {
					txtTimeBegin.setText(AppUtils.formatTime(progress));
					txtTimeEnd.setText("-" + AppUtils.formatTime(durationTotal - progress));
				}
				break;
			case R.id.sbVolOS12M:
				// Uses the same gain curve as initVolume. The new level is saved so the next
				// initVolume restores it.
				float log = (float) (Math.log(maxVolume + 1 - progress) / Math.log(maxVolume + 1));
				if (Player.getInstance().getMediaPlayer() != null)
					Player.getInstance().getMediaPlayer().setVolume(1 - log, 1 - log);
				SettingsManager.getInstance(this).setVolume(this, progress);
				sbVol.setProgress(progress);
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				// While the thumb is held, the elapsed time is drawn in the theme colour and the
				// artwork card scales with scaleInAnim. onStopTrackingTouch reverses both.
				txtTimeBegin.setTextColor(Color.parseColor(themeColor));
				cardView.startAnimation(scaleInAnim);
				break;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
			case R.id.seek_bar:
				txtTimeBegin.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
				if (mediaService != null) {
					// Seeks to the thumb's value in milliseconds. No seek happens until the
					// service has connected.
					Player.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
				}
				cardView.startAnimation(scaleOutAnim);
				break;
		}

	}

	public class BroadCastMainActivity extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "com.garvora.phonex.os12music.next":
					Song songPlayNext = (Song) intent.getSerializableExtra("next");
					loadSong(songPlayNext);
					break;

				case "com.garvora.phonex.os12music.prev":
					Song songPlayPrev = (Song) intent.getSerializableExtra("prev");
					loadSong(songPlayPrev);
					break;
				case "com.garvora.phonex.os12music.play":
					updatePlayButton();
					break;
				case "com.garvora.phonex.os12music.clicksong":
					Song songClick = (Song) intent.getSerializableExtra("CLICK_ITEM_SONG");
					loadSong(songClick);
					break;
				case "com.garvora.phonex.os12music.removesong":

					break;
				case "com.garvora.phonex.os12music.fore_service":
					// A playState of 2 from the service closes this screen when the fore_service
					// action arrives.
					if (ServiceMediaOS12M.playState == 2) {
						finish();
					}
					break;
			}
		}
	}


	public void bindMusicService() {
		// The service is both started and bound, so it keeps running after unbindService in
		// onDestroy until it is stopped.
		Intent serviceIntent = new Intent();
		serviceIntent.setClass(AppControllerIPlayer.getInstance(), ServiceMediaOS12M.class);
		serviceIntent.setAction("com.garvora.phonex.os12music.action_none");
		startService(serviceIntent);
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

	}


	public void scheduleSleepTimer(int minutes) {
		final AlarmManager alarmManager = (AlarmManager) AppControllerIPlayer.getInstance().getSystemService(Context.ALARM_SERVICE);
		final Intent broadcastIntent = new Intent(this, SleepModeOS12MBroadReceiver.class);
		// Uses request code 0 and the same explicit intent each time, so a new alarm replaces the
		// pending one and cancel matches it.
		final PendingIntent broadcastPendingIntent = PendingIntent.getBroadcast(this, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (minutes != 0) {
			// E.g. 30 minutes gives 30 × 60 × 1000 = 1 800 000 ms from now. RTC_WAKEUP fires even if
			// the device is asleep.
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000, broadcastPendingIntent);
		} else {
			alarmManager.cancel(broadcastPendingIntent);
		}
	}


	public int getStatusBarHeight() {
		// Returns 0 when the platform has no status_bar_height dimension, so the panels then take
		// the full screen height.
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * After 100 ms on the main thread, the service playlist is copied into the same list the
	 * adapter holds, and hiding linearProgress ends the loading spinner.
	 */
	public void refreshQueueDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				playQueue.clear();
				playQueue.addAll(mediaService.getPlaylist());
				queueAdapter.notifyDataSetChanged();
				linearProgress.setVisibility(View.GONE);
			}
		}, 100);
	}

}
