/*
 * Removes a song, matched by exact file path, from the recently played list and from every saved
 * playlist on a background thread. When done, it reports to a callback on the main thread. The
 * reported result is true only when a recently played entry was removed; playlist removals never
 * change it.
 */
package com.garvora.phonex.os12musics.task;

import android.content.Context;
import android.os.AsyncTask;

import com.garvora.phonex.os12musics.data.RecentItemStore;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;

import java.util.ArrayList;

public class RemoveSongTask extends AsyncTask<Void, Void, Boolean> {
    private String songPath ;
    private Context context;
    private RemoveCallback callback;
    public RemoveSongTask(String songPath,Context context,RemoveCallback removeCallback){
        this.songPath = songPath;
        this.context = context;
        this.callback = removeCallback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return removeSong(voids);
    }

    @Override
    protected void onPostExecute(Boolean result){
        onResult(result);
    }

    protected Boolean removeSong(Void... voids){
        boolean result = false ;
        try {
            // A null or empty list leaves the result false. Only the first matching entry is
            // removed, by index from a second loadRecentItems call, and the list is saved at once.
            ArrayList<RecentlyPlayedItem> list = RecentItemStore.getInstance().loadRecentItems();
            if(list != null && list.size() != 0){
                for (int i = 0;i<list.size();i++){
                    if(list.get(i).getSong().getPath().equals(songPath)){
                        RecentItemStore.getInstance().loadRecentItems().remove(i);
                        RecentItemStore.getInstance().saveRecentItems();
                        result = true;
                        break;
                    }
                }
            }else {
                result = false;
            }
            ArrayList<Playlist> listPlaylist = SettingsManager.getInstance(context).loadPlaylists();
            if (listPlaylist != null && listPlaylist.size() != 0){
                // Each playlist loses at most its first matching song, and the playlists are saved
                // after each removal.
                for (int p = 0; p<listPlaylist.size(); p++){
                    for (int s= 0; s<listPlaylist.get(p).getSongs().size();s++){
                        if(listPlaylist.get(p).getSongs().get(s).getPath().equals(songPath)){
                            SettingsManager.getInstance(context).loadPlaylists().get(p).getSongs().remove(s);
                            SettingsManager.getInstance(context).savePlaylists();
                            break;
                        }
                    }
                }
            }
            }catch (Exception e){
                // Any exception ends the work early; a removal already made from the recent list
                // keeps the result true.
                e.printStackTrace();
            }
        return result;
    }
    /**
     * Runs on the main thread through onPostExecute, so the callback may update views.
     */
    protected void onResult(Boolean result){
        super.onPostExecute(result);
        callback.onRemoved(result);
    }
    public interface RemoveCallback{
        void onRemoved(boolean result);
    }
}
