/*
 * A lyrics panel for the song that Player reports as current when the panel is built; it reports
 * dismissal when the user taps Done or swipes down from the top. The constructor inflates the
 * layout into this view and binds the child views. It then fills in the title, the artist and the
 * lyrics read from the audio file's tag with jaudiotagger, and applies the theme colors. Both
 * dismissal paths call the DismissDialogListener, and swipe-to-dismiss is enabled only while the
 * lyrics are scrolled to the top.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.swipebackactivityos12.SwipeBackLayoutLockScreenOS12M;
import com.joooonho.SelectableRoundedImageView;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;

public class LayoutLyricsOS12MOS12M extends SwipeBackLayoutLockScreenOS12M implements View.OnClickListener,
        SwipeBackLayoutLockScreenOS12M.OnSwipeBackListener {
    private View rootView;
    private Song song;
    private DismissDialogListener dismissListener;
    private String themeColor;

    @BindView(R.id.txtNameSongOS12M)
    LightOS12MTextView txtNameSong;
    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistSong;
    @BindView(R.id.imgBackGroundOS12M)
    SelectableRoundedImageView imgBackground;
    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtLyricsOS12M)
    LightOS12MTextView txtLyrics;
    @BindView(R.id.txtDoneOS12M)
    LightOS12MTextView txtDone;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    public LayoutLyricsOS12MOS12M(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout as its child, and the returned
        // rootView is this view itself, which bind then searches.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lyrics_os12m, this);
        // Binding must happen before init, which reads the @BindView fields.
        ButterKnife.bind(this, rootView);
        init();
    }

    /**
     * On any caught read or tag error, or a file with no tag at all, the lyrics text is left as
     * it was.
     */
    private void loadLyrics(String filePath) {
        // Only the five checked read and tag exceptions are caught; an unchecked exception from
        // the read passes up to the constructor.
        try {
            // Puts jaudiotagger into its Android mode before the file is read.
            TagOptionSingleton.getInstance().setAndroid(true);
            AudioFile f = AudioFileIO.read(new File(filePath));
            Tag tag = f.getTag();
            if (tag == null) {
                return;
            }
            // Only the first value of the LYRICS field is shown.
            String lyrics = tag.getFirst(FieldKey.LYRICS);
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

    private void init(){
        setDragEdge(DragEdge.TOP);
        // The current song is read once, here; if there is none, the title, artist and lyrics
        // views keep their layout text.
        song = Player.getInstance().getCurrentSong();
        txtNameSong.setSelected(true);
        txtArtistSong.setSelected(true);
        if(song != null){
            loadLyrics(song.getPath());
            txtNameSong.setText(song.getTitle());
            txtArtistSong.setText(song.getArtist());
        }

        applyTheme();
        bindListeners();
    }

    private void applyTheme(){
        // Background type 1 shows the background image, otherwise a plain theme color is used.
        if(ThemePreferences.getInstance().getBackgroundType(getContext()) == 1){
            AppUtils.loadBackground(getContext(),imgBackground);
        }else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        themeColor = ThemeManager.getInstance().getThemeColor();
        txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtLyrics.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        // Color.parseColor throws IllegalArgumentException if themeColor is not a color string it
        // accepts.
        txtDone.setTextColor(Color.parseColor(themeColor));
        txtArtistSong.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
    }

    private void bindListeners(){
        txtDone.setOnClickListener(this);
        this.setOnSwipeBackListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-back is allowed only at scroll position 0, so while the lyrics are
                // scrolled a downward drag scrolls the text instead of dismissing.
                if(scrollY == 0){
                    setEnablePullToBack(true);
                }else {
                    setEnablePullToBack(false);
                }
            }
        });
    }



    @Override
    public void onClick(View view){
        // Only txtDone registers this listener, so any click here is Done.
        // setOnListenerDismissDialog must be called beforehand, because dismissListener is used
        // without a null check.
        dismissListener.onDismissDialog();
    }

    @Override
    public void onSwipeProgress(float progress, float scrollPercent) {

    }

    @Override
    public void onSwipeCompleted() {
        dismissListener.onDismissDialog();
    }

    public interface DismissDialogListener{
        void onDismissDialog();
    }

    public void setOnListenerDismissDialog(DismissDialogListener dismissListener){
        this.dismissListener = dismissListener ;
    }
}
