/*
 * Screen that builds a new playlist or edits an existing one, from a name, an optional cover image
 * picked from the gallery, and an ordered list of songs. onCreate binds the views, then setupTheme
 * colours them, setupData decides the mode and fills the song list and RecyclerView, and
 * setupListeners wires the buttons and the adapter's change callbacks. The songs list is the
 * shared state: swipe, drag and the add-songs dialog change it and then notify the adapter, and
 * Done stores it in a Playlist through SettingsManager. On success the screen returns RESULT_OK
 * with the playlist name under "name_playlist" and finishes.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.PlaylistSongAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogAddPlayListOS12M;
import com.garvora.phonex.os12musics.fragmentos12.PlaylistOS12MFragment;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.itemtouch.SwipeDragCallback;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

/**
 * Also acts as the click listener for the add-songs row and as the adapter's ViewHolderListener
 * for starting drags.
 */
public class NewPlaylistOS12MActivity extends AppCompatActivity implements View.OnClickListener, ViewHolderListener {
    @BindView(R.id.txtCancelOS12M)
    LightOS12MTextView txtCancel;
    @BindView(R.id.rlBackgroundNewPlaylistOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtDoneOS12M)
    LightOS12MTextView txtDone;
    @BindView(R.id.edtNameOS12M)
    EditText edtName;
    @BindView(R.id.imgPlaylistOS12M)
    ImageView imgPlaylist;
    @BindView(R.id.lvSongAddOS12M)
    RecyclerView recyclerView;
    @BindView(R.id.linearAddSongOS12M)
    LinearLayout linearAddSong;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    @BindView(R.id.txtTitle)
    MediumOS12MTextView txtTitle;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txtIOSLightOS12M)
    LightOS12MTextView txtAddSongs;

    /**
     * The adapter is built over songs, and every change to songs below is followed by a matching
     * notify call so that adapter rows and list positions stay in step.
     */
    private PlaylistSongAdapter adapter;
    /**
     * Cover path saved with the playlist; it starts null when creating, takes the existing image
     * when editing, and is replaced by a path chosen in the gallery.
     */
    private String imagePath;
    /**
     * The helper that runs swipe and drag on the list; onStartDrag uses it, so it must be attached
     * in setupData first.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Current song order of the playlist being built; addSongs appends to it.
     */
    public ArrayList<Song> songs;
    // 1 = creating a new playlist, 2 = editing an existing one
    private int mode;
    private Playlist playlist;

    /**
     * setupData must run after the views are bound, because it writes to edtName, imgPlaylist and
     * recyclerView.
     */
    private void init() {
        setupTheme();
        setupData();
    }

    /**
     * With the red theme colour the status bar gets its own colour; background type 1 loads an
     * image into imgBackground, and any other type paints a solid background colour.
     */
    private void setupTheme() {
        if (ThemeManager.getInstance().getThemeColor().equals(getResources().getString(R.string.color_music_red))) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorStatusBar));
        }
        if (ThemePreferences.getInstance().getBackgroundType(AppControllerIPlayer.getInstance()) == 1) {
            AppUtils.loadBackground(this, imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        txtCancel.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtDone.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtAddSongs.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        view1.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        view2.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        edtName.setTextColor(ThemeManager.getInstance().getTextColor());
    }

    /**
     * Decides the mode and fills the list in a set order. With PlaylistOS12MFragment.openMode
     * equal to 2, its selectedSong is added first, and the edited playlist's songs follow it. For
     * example, a selected song S and a playlist holding A, B, C give the order S, A, B, C.
     */
    private void setupData() {
        songs = new ArrayList<>();
        if (PlaylistOS12MFragment.openMode == 2) {
            songs.add(PlaylistOS12MFragment.selectedSong);
        }
        // With no extras, or no "KEY_ITEM_PLAYLIST" entry, playlist stays null and the screen
        // opens in create mode.
        if (getIntent().getExtras() != null)
            playlist = (Playlist) getIntent().getExtras().getSerializable("KEY_ITEM_PLAYLIST");
        if (playlist == null) {
            mode = 1;
        } else {
            imagePath = playlist.getImage();
            mode = 2;
            songs.addAll(playlist.getSongs());
            edtName.setText(playlist.getName());
            // The cover is scaled to 200 by 200 pixels, and the error drawable is shown if it
            // cannot be loaded.
            Glide.with(this).load(playlist.getImage()).error(R.drawable.ic_error_song_os12).override(200, 200).into(imgPlaylist);
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ios.otf");
        edtName.setTypeface(typeface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PlaylistSongAdapter(songs, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInRightAnimator());
        // The callback reports swipes and moves back to the adapter, which passes them to the
        // OnItemChangeListener set in setupListeners.
        SwipeDragCallback callback = new SwipeDragCallback(adapter, true, true);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Formats the current time with slashes between year, month, day, 24-hour hour, minute and
     * second, using the default locale and time zone. Only create mode uses it, as the new
     * playlist's date.
     */
    private String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Must run after setupData, because it uses the adapter that setupData creates.
     */
    private void setupListeners() {
        linearAddSong.setOnClickListener(this);
        adapter.setOnItemChangeListener(new PlaylistSongAdapter.OnItemChangeListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes the row at once so the remove animation plays, then redraws every row
                // 500 ms later, on the main thread, after the animation has had time to run.
                songs.remove(position);
                adapter.notifyItemRemoved(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 500);
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Removes the item first and then inserts it, so toPosition is an index in the
                // shortened list. For example, A, B, C moved from 0 to 2 becomes B, C and then B,
                // C, A.
                Song item = songs.remove(fromPosition);
                songs.add(toPosition, item);
                adapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onItemDismiss(int position) {
                // Unlike onItemDelete, this notifies only the single removal and does no delayed
                // full redraw.
                songs.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    // Only an exactly empty name is rejected; a name of only spaces is not equal
                    // to "" and is accepted.
                    if (edtName.getText().toString().equals("")) {
                        Toast.makeText(NewPlaylistOS12MActivity.this, "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    } else {
                        Playlist item = new Playlist(imagePath, edtName.getText().toString(), songs, getCurrentDate());
                        // The playlist is added and then saved, and only after that is the result
                        // set and the screen finished.
                        SettingsManager.getInstance(NewPlaylistOS12MActivity.this).addPlaylist(item);
                        SettingsManager.getInstance(NewPlaylistOS12MActivity.this).savePlaylists();
                        Intent intent = new Intent();
                        intent.putExtra("name_playlist", edtName.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    if (edtName.getText().toString().equals("")) {
                        Toast.makeText(NewPlaylistOS12MActivity.this, "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    } else {
                        // Edit mode reuses the original date and replaces the playlist under its
                        // old name. It then broadcasts the update action and returns the new name
                        // under "name_playlist".
                        Playlist item = new Playlist(imagePath, edtName.getText().toString(), songs, playlist.getDate());
                        SettingsManager.getInstance(AppControllerIPlayer.getInstance()).replacePlaylist(item, playlist.getName());
                        SettingsManager.getInstance(AppControllerIPlayer.getInstance()).savePlaylists();
                        Intent intent = new Intent();
                        intent.setAction("com.garvora.phonex.os12music.update_recycler_view");
                        sendBroadcast(intent);
                        setResult(RESULT_OK, new Intent().putExtra("name_playlist", item.getName()));
                        finish();
                    }
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
    }

    /**
     * Asks the gallery for an image under request code 202, the code that onActivityResult checks.
     * If starting the picker throws, for example because no app handles ACTION_PICK, the stack
     * trace is printed and nothing else happens.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 202);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this when a row's drag handle is touched; the drag starts here.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Appends the songs at the end without checking for ones already in the list, then redraws all
     * rows.
     */
    public void addSongs(ArrayList<Song> list) {
        songs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202) {
            // A cancelled pick, or a result with no data or no URI, leaves the current cover
            // unchanged.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                try {
                    Uri selectedImage = data.getData();
                    // Asks the media provider for the file path column of the picked image,
                    // because imagePath stores a file path and not the content URI.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // With no cursor or no row, the previous imagePath is loaded again. Any
                    // exception here is swallowed.
                    if (cursor != null) {
                        if (cursor.moveToFirst())
                            imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                    }
                    Glide.with(NewPlaylistOS12MActivity.this).load(imagePath).override(200, 200).into(imgPlaylist);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-songs row is handled; clicks from any other view fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.linearAddSongOS12M:
                AdLoader.showInterstitialByCount(this, true, "KEY_ADS_ADDSONG", 1, 1);
                // Gives a 50 ms vibration as touch feedback before the song picker dialog opens.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                CustomDialogAddPlayListOS12M dialogFragment = CustomDialogAddPlayListOS12M.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "blur_fragment_play_list");
                // Songs chosen in the dialog go through addSongs and are appended to the end of
                // the list.
                dialogFragment.setSongsSelectedListener(new CustomDialogAddPlayListOS12M.SongsSelectedListener() {
                    @Override
                    public void onSongsSelected(ArrayList<Song> selectedSongs) {
                        addSongs(selectedSongs);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar, with stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_new_playlist_os12m);
        // Binding needs setContentView to have run first, and init, which uses the bound views,
        // needs the binding.
        ButterKnife.bind(this);
        init();
        setupListeners();
    }

}
