/*
 * Holds one process-wide MediaPlayer behind a singleton and tracks whether it is stopped, playing
 * or paused. play builds a new MediaPlayer for a song's file path and prepares it synchronously.
 * start, pause, resume and stop each act only from one state or set of states and then move state
 * on, so a call made in any other state does nothing. When a track completes, the event is
 * forwarded to the CompletionListener.
 */
package com.garvora.phonex.os12musics.data;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.garvora.phonex.os12musics.model.Song;

import java.io.IOException;

public class Player implements MediaPlayer.OnCompletionListener {

    public interface CompletionListener {
        void onCompletion();
    }

    public interface PreparedListener {
        void onPrepared();
    }

    public static Player instance;
    private MediaPlayer mediaPlayer;
    private Song currentSong;
    // -1 stopped, 0 playing, 1 paused
    private int state = -1;

    private PreparedListener preparedListener;
    private CompletionListener completionListener;

    /**
     * Private, so instances come only from getInstance, which creates one lazily.
     */
    private Player() {
    }

    public static Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void play(Song song) {
        try {
            this.currentSong = song;
            // A new MediaPlayer is created on every call. The song is recorded as current before
            // the data source is set, so it stays recorded even when loading fails.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public void start() {
        if (state == -1) {
            // The completion listener is attached here, on each start from the stopped state,
            // rather than in play.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            state = 0;
        }
    }

    public void pause() {
        if (state == 0) {
            mediaPlayer.pause();
            state = 1;
        }
    }

    public void resume() {
        if (state == 1) {
            mediaPlayer.start();
            state = 0;
        }
    }

    public void stop() {
        if (state == 0 || state == 1) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // After release the player is set to null, so a new play call must come before the
            // next start.
            mediaPlayer = null;
            state = -1;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completionListener.onCompletion();
    }
}
