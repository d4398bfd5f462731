/*
 * Shows the playing queue in a dialog where songs can be dragged to reorder or swiped away, and
 * keeps the static ServiceMediaOS12M.currentIndex pointing at the same song while the list
 * changes. The constructor sets the layout and binds the views, then themes them, builds the
 * RecyclerView with a PlayingQueueAdapter and an ItemTouchHelper, and wires the listeners, in that
 * order. Adapter callbacks forward each removal or move to the QueueListener. The fields
 * moveStart, moveEnd, moveRecorded and removed carry one drag's state into onDragEnded, which
 * corrects the index once the drag finishes.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.PlayingQueueAdapter;
import com.garvora.phonex.os12musics.itemtouch.SwipeDragCallback;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.viewholder.SongEditHolder;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class CustomDialogQueueOS12M extends Dialog implements View.OnClickListener, ViewHolderListener, SongEditHolder.DragEndListener {
    @BindView(R.id.imgBackGroundOS12M)
    SelectableRoundedImageView imgBackground;
    @BindView(R.id.recyclerPlayingOS12M)
    RecyclerView recyclerPlaying;
    @BindView(R.id.title_2)
    BoldOS12MTextView txtUpNext;
    @BindView(R.id.imgTouchDropOS12M)
    ImageView imgTouchDrop;
    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;
    private PlayingQueueAdapter adapter;
    private ArrayList<Song> queue;
    private SongActionListener playbackCallback;
    private ItemTouchHelper touchHelper;
    /**
     * Position where the current drag began; only the first move of a drag writes it, guarded by
     * moveRecorded.
     */
    private int moveStart = -1;
    /**
     * Target position of the latest move, overwritten on every step so that it ends as the drop
     * position.
     */
    private int moveEnd = -1;
    /**
     * Set to 1 by a removal so that the next onDragEnded skips the move correction once; onDragEnded
     * resets it to -1.
     */
    public int removed = -1;
    /**
     * Holds -1 until the first onItemMoved of a drag records moveStart, then 1 until onDragEnded
     * sets it back to -1.
     */
    private int moveRecorded = -1;
    private QueueListener queueListener;
    private String themeColor;

    public CustomDialogQueueOS12M(Context context, ArrayList<Song> queue) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must implement SongActionListener or this cast throws ClassCastException;
        // the adapter passes song actions to it.
        playbackCallback = (SongActionListener) context;
        setContentView(R.layout.layout_queue_os12m);
        this.queue = queue;
        // Binding has to follow setContentView so the layout's views exist to be looked up.
        ButterKnife.bind(this);
        init();

    }

    /**
     * setupRecycler must run before setListeners, which calls methods on the adapter that
     * setupRecycler creates.
     */
    private void init() {
        applyTheme();
        setupRecycler();
        setListeners();
    }

    private void applyTheme() {
        // Background type 1 draws an image into imgBackground, and any other type paints
        // relativeBackground with the theme background colour; relativeBackground then also gets a
        // drawable resource below.
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        themeColor = ThemeManager.getInstance().getThemeColor();
        // The black drawable is used only when the theme colour string equals the color_music_blue
        // resource; every other theme colour gets the white one.
        if (themeColor.equals(getContext().getResources().getString(R.string.color_music_blue))) {
            relativeBackground.setBackgroundResource(R.drawable.custom_background_play_activity_black_os12);
        } else {
            relativeBackground.setBackgroundResource(R.drawable.custom_background_play_activity_white_os12);
        }
        txtUpNext.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
    }

    private void setListeners() {
        adapter.setSongActionListener(playbackCallback);
        imgTouchDrop.setOnClickListener(this);
        adapter.setQueueItemListener(new PlayingQueueAdapter.QueueItemListener() {
            @Override
            public void onItemRemoved(int position) {
                // The listener is told first, with the position as it was before the index is
                // adjusted.
                queueListener.onItemRemoved(position);
                removed = 1;

                //Exp: current item is 3, while total is 5. Trying to remove 1, thus the currentItem will become 2
                if (position <= ServiceMediaOS12M.currentIndex) {
                    ServiceMediaOS12M.currentIndex--;
                }

                adapter.notifyItemRemoved(position);
            }


            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                queueListener.onItemMoved(fromPosition, toPosition);
                // Only the first move of a drag sets moveStart. A drag across several rows fires
                // once per step, so moves 1→2 then 2→3 leave moveStart 1 and moveEnd 3.
                if (moveRecorded == -1) {
                    moveStart = fromPosition;
                    moveRecorded = 1;
                }
                moveEnd = toPosition;
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerPlaying.setLayoutManager(manager);
        if (queue == null) {
            queue = new ArrayList<>();
        }
        // The dialog is passed as the ViewHolderListener, so holders reach onStartDrag here.
        adapter = new PlayingQueueAdapter(this, queue, this);
        recyclerPlaying.setAdapter(adapter);
        recyclerPlaying.setHasFixedSize(true);
        recyclerPlaying.setItemAnimator(new SlideInRightAnimator());
        SwipeDragCallback callback = new SwipeDragCallback(adapter, false, false);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerPlaying);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the holder to the ItemTouchHelper so its drag starts at once.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Receives each removal and each move from the queue dialog. setQueueListener must be called
     * before the first swipe or drag, because the adapter callbacks call it directly.
     */
    public interface QueueListener {
        void onItemRemoved(int position);

        void onItemMoved(int from, int to);
    }

    public void setQueueListener(QueueListener l) {
        queueListener = l;
    }

    /**
     * Rewrites the current index after a drag. If the playing song itself moved, the index becomes
     * moveEnd. If a song from below lands at or above it, the index rises: start 5, end 2, current
     * 3 gives 4. If a song from above lands at or below it, the index falls: start 1, end 4,
     * current 3 gives 2.
     */
    @Override
    public void onDragEnded() {
        if (removed != 1) {
            if (moveStart == ServiceMediaOS12M.currentIndex) {
                ServiceMediaOS12M.currentIndex = moveEnd;

            } else {
                if (moveStart > ServiceMediaOS12M.currentIndex && moveEnd <= ServiceMediaOS12M.currentIndex) {
                    ServiceMediaOS12M.currentIndex++;
                }
                if (moveStart < ServiceMediaOS12M.currentIndex && moveEnd >= ServiceMediaOS12M.currentIndex) {
                    ServiceMediaOS12M.currentIndex--;
                }
            }
        } else {
            // A drag end that follows a removal only clears the flag, so the index stays as
            // onItemRemoved left it.
            removed = -1;
        }
        // Re-arms the capture of moveStart for the next drag.
        this.moveRecorded = -1;
    }

    @Override
    public void onClick(View v) {
        // Only imgTouchDrop registers this listener, and tapping it closes the dialog.
        switch (v.getId()) {
            case R.id.imgTouchDropOS12M:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(layoutParams.width, layoutParams.height);
    }
}
