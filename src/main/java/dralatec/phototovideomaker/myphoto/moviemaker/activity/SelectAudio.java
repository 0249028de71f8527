package dralatec.phototovideomaker.myphoto.moviemaker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import dralatec.phototovideomaker.myphoto.moviemaker.helper.MyApplication;
import unnamed.BaseActivity;
import unnamed.MediaFile;

/**
 * Lists the device's audio from the media store. A tap makes that song the selected theme and
 * returns RESULT_OK; leaving with back returns RESULT_CANCELED and changes nothing.
 */
public class SelectAudio extends BaseActivity {

    private final ArrayList<MediaFile> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSongs();
        ArrayList<String> names = new ArrayList<>();
        for (MediaFile song : this.songs) {
            names.add(song.name);
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.getInstance().setSelectedTheme(SelectAudio.this.songs.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(list);
    }

    /** Reads path, title and modification date of every audio file, sorted by title. */
    private void loadSongs() {
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATE_MODIFIED};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE);
        // A null cursor means the store could not be read: the list stays empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MediaFile song = new MediaFile();
                song.path = cursor.getString(0);
                song.name = cursor.getString(1);
                song.dateModified = cursor.getLong(2);
                this.songs.add(song);
            }
        } finally {
            cursor.close();
        }
    }
}
