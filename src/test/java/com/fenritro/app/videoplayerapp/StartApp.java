package com.fenritro.app.videoplayerapp;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: MainActivity launched under Robolectric, with the media store
 * indexing the folder named by -Dmedia=DIR. Prints the rows of the folder list, then of the audio
 * list. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Fails at once without -Dmedia naming an existing directory.
        String folder = System.getProperty("media");
        if (folder == null || !new File(folder).isDirectory()) {
            throw new IllegalArgumentException("name a folder of media files: -Dmedia=DIR");
        }
        // Indexing comes before the activity is built, because the activity reads the media store
        // on setup.
        Host.index(new File(folder));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Folders:");
        print(activity, R.id.folderRecycler);
        shadowOf(activity).clickMenuItem(R.id.action_audio);
        System.out.println("Audio:");
        print(activity, R.id.audioRecycler);
    }

    private static void print(MainActivity activity, int recyclerId) {
        // Runs pending work such as the audio fragment's transaction before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(recyclerId);
        // 1080 px wide, and up to twenty 1920 px screens tall, so long lists lay out every row at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 20, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.videoName);
            // Audio rows name their title in another view. A row with neither view is an ad row.
            if (name == null) {
                name = row.findViewById(R.id.songNameAudioLinear);
            }
            System.out.println("  " + (name == null ? "[ad]" : name.getText()));
        }
    }
}
