/*
 * Hosts each list adapter in a RecyclerView inside a bare Robolectric activity, laid out at a
 * fixed 1080 by 1920, so every row of these short lists has a holder that can be found by adapter
 * position. Listener callbacks append strings to events, and the shared drag listener stores the
 * holder it receives in bound. Each test then asserts on the order of the callbacks and on which
 * holder started a drag.
 */
package com.garvora.phonex.os12musics.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.AddSongHolder;
import com.garvora.phonex.os12musics.viewholder.SongDragHolder;
import com.garvora.phonex.os12musics.viewholder.SongEditHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the holder last passed to onStartDrag, and tests compare it with assertSame to prove
     * which row's handle began the drag.
     */
    private RecyclerView.ViewHolder bound;

    private final ViewHolderListener dragListener = new ViewHolderListener() {
        @Override
        public void onStartDrag(RecyclerView.ViewHolder holder) {
            bound = holder;
        }
    };

    private static Song song(String title, String artist) {
        // Only the title, the artist and a path built from the title vary; every other field is
        // zero, empty, null or false.
        return new Song(0, 0, null, title, artist, "/music/" + title + ".mp3", 0, "", false, 0);
    }

    private static ArrayList<Song> songs(String... titles) {
        ArrayList<Song> songs = new ArrayList<>();
        for (String title : titles) {
            songs.add(song(title, "Artist"));
        }
        return songs;
    }

    private RecyclerView show(RecyclerView.Adapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without this layout pass no holders exist, and findViewHolderForAdapterPosition returns
        // null.
        layout(list);
        return list;
    }

    private void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private void touchDown(View view) {
        // In these tests a lone ACTION_DOWN at (1, 1), with no move or up after it, is all the
        // drag handles need to call onStartDrag.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void allSongsFindTheFirstSongOfALetterAndGroupTheRestUnderHash() {
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<Song> songs = new ArrayList<>(Arrays.asList(song("amber road", "Marla Quinn"),
                song("Another", "Dusty Cole"), song("Blue Hour", "Marla Quinn"), song("9 Lives", "Dusty Cole"),
                song("(Intro)", "Zed")));
        // A non-song item sits at position 0, so songs start at 1: amber road is at 1, Another at
        // 2, Blue Hour at 3, 9 Lives at 4 and (Intro) at 5.
        items.add(1);
        items.addAll(songs);
        AllSongsAdapter adapter = new AllSongsAdapter(items, songs, 0);

        // The lookup ignores case, since the lowercase amber road still counts as the first A.
        assertEquals(1, adapter.findPositionByLetter("A"));
        assertEquals(3, adapter.findPositionByLetter("B"));
        // Titles that start with a digit or a bracket group under #, and the first of them is 9
        // Lives at 4; no title starts with Z, so Z gives -1.
        assertEquals(4, adapter.findPositionByLetter("#"));
        assertEquals(-1, adapter.findPositionByLetter("Z"));
        // The leading item has header id -1, rows 1 and 2 share the A header, rows 4 and 5 share
        // the # header, and the B header differs from A.
        assertEquals(-1, adapter.getHeaderId(0));
        assertEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertEquals(adapter.getHeaderId(4), adapter.getHeaderId(5));
        assertNotEquals(adapter.getHeaderId(2), adapter.getHeaderId(3));

        // Mode 1 looks letters up by artist: position 2 is the first row whose artist begins with
        // D, and the song by the Z artist is at 5.
        adapter.setSortMode(1);
        assertEquals(2, adapter.findPositionByLetter("D"));
        assertEquals(5, adapter.findPositionByLetter("Z"));
    }

    @Test
    public void playingQueueChangesItsOwnRowsBeforeReportingAndStartsDragsFromTheHandle() {
        ArrayList<Song> queue = songs("A", "B", "C", "D");
        PlayingQueueAdapter adapter = new PlayingQueueAdapter(dragListener, queue, new SongEditHolder.DragEndListener() {
            @Override
            public void onDragEnded() {
                events.add("recycled");
            }
        });
        adapter.setQueueItemListener(new PlayingQueueAdapter.QueueItemListener() {
            @Override
            public void onItemRemoved(int position) {
                events.add("removed " + position + " " + queue.size());
            }

            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                events.add("moved " + fromPosition + ">" + toPosition + " " + queue.get(toPosition).getTitle());
            }
        });
        RecyclerView list = show(adapter);

        // A move is a remove and an insert, not a swap, so A, B, C, D becomes B, C, A, D, with A
        // at 2 when it is reported. Dismissing 1 then drops C, and the listener already sees size
        // 3.
        adapter.onItemMove(0, 2);
        adapter.onItemDismiss(1);
        assertEquals("[B, A, D]", titles(queue));
        assertEquals(3, adapter.getItemCount());

        // This holder's handle starts the drag, and calling onCleared by hand ends it; the
        // DragEndListener fires after both queue reports.
        SongEditHolder holder = (SongEditHolder) list.findViewHolderForAdapterPosition(1);
        touchDown(holder.getDragImage());
        assertSame(holder, bound);
        holder.onCleared();
        assertEquals("[moved 0>2 A, removed 1 3, recycled]", events.toString());
    }

    @Test
    public void newPlaylistRowsReportTheirCurrentPositionAfterTheListChanges() {
        // This adapter leaves deletion to its owner: the listener removes the song and notifies,
        // unlike the queue adapter, which edits its own list.
        final ArrayList<Song> songs = songs("A", "B", "C");
        final PlaylistSongAdapter adapter = new PlaylistSongAdapter(songs, dragListener);
        adapter.setOnItemChangeListener(new PlaylistSongAdapter.OnItemChangeListener() {
            @Override
            public void onItemDelete(int position) {
                events.add("delete " + songs.remove(position).getTitle());
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                events.add("move " + fromPosition + ">" + toPosition);
            }

            @Override
            public void onItemDismiss(int position) {
                events.add("dismiss " + position);
            }
        });
        RecyclerView list = show(adapter);
        SongDragHolder rowC = (SongDragHolder) list.findViewHolderForAdapterPosition(2);

        ((SongDragHolder) list.findViewHolderForAdapterPosition(0)).getRemoveImage().performClick();
        // After the first delete, a relayout moves rowC to position 1. Its remove click then
        // reports 1, so the listener deletes C instead of calling remove(2) on a two-item list.
        layout(list);
        rowC.getRemoveImage().performClick();
        // Move and dismiss reach the listener with the positions given.
        adapter.onItemMove(1, 0);
        adapter.onItemDismiss(0);
        touchDown(rowC.getDragImage());

        assertEquals("[delete A, delete C, move 1>0, dismiss 0]", events.toString());
        assertSame(rowC, bound);
    }

    @Test
    public void songPickerReportsEveryTapInOrderAndASecondTapUnmarksTheRow() {
        AddSongAdapter adapter = new AddSongAdapter(songs("A", "B", "C"));
        adapter.setOnSongClickListener(new AddSongAdapter.OnSongClickListener() {
            @Override
            public void onSongClick(int index) {
                events.add("" + index);
            }
        });
        RecyclerView list = show(adapter);
        AddSongHolder first = (AddSongHolder) list.findViewHolderForAdapterPosition(0);
        AddSongHolder third = (AddSongHolder) list.findViewHolderForAdapterPosition(2);

        // The taps are on 2, 0 and 2, and each is reported, the repeat too. The second tap on row
        // 2 hides its mark, while row 0 stays marked.
        third.itemView.performClick();
        first.itemView.performClick();
        third.itemView.performClick();

        assertEquals("[2, 0, 2]", events.toString());
        assertEquals(View.VISIBLE, first.getAddImage().getVisibility());
        assertEquals(View.INVISIBLE, third.getAddImage().getVisibility());
        // After a full rebind and relayout, row 0 must still show its mark.
        adapter.notifyDataSetChanged();
        layout(list);
        AddSongHolder rebound = (AddSongHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, rebound.getAddImage().getVisibility());
    }

    private static String titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }
}
