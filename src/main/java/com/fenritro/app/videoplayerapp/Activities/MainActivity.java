package com.fenritro.app.videoplayerapp.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenritro.app.videoplayerapp.AudioClasses.AudioFrag;
import com.fenritro.app.videoplayerapp.Fragments.FoldersFrag;
import com.fenritro.app.videoplayerapp.Others.SharedPref;
import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.SharedPref.SharedPrefView;

/**
 * The launcher: shows the video folders or the audio list, opens the search screen and picks the
 * theme. Its static fields are the playback state the players, services and receivers share.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These are static, so they outlive this activity and keep their value until some code sets
     * them again.
     */
    public static boolean isStartedFromNotificationCLick, mediaIsPlayed, nextWasPressedInVideo,
            PreviousWasPressedInVideo, audioSongIsPlaying, cameFromAudio, isActivityAvailable,
            isAudioStartedFromNotificationCLick;
    public static int playedSongCurrentPosition, mCurrentlyWhere;
    // Compared with the name of the video being opened, so it must not start as null.
    public static String playedSongName = "";
    public static SharedPrefView sharedPrefView;

    SharedPref sharedPref;
    /**
     * This is a field so that onDestroy unregisters the very instance onCreate registered.
     */
    FullScreenActivity.MyBroadCastReciever screenReceiver = new FullScreenActivity.MyBroadCastReciever();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loading() gives the index settingTheme stored: 0 default, 1 second, 2 red. Any other
        // value keeps the manifest's theme.
        sharedPref = new SharedPref(this);
        // The stored theme is applied before setContentView, as SearchActivity does.
        if (sharedPref.loading() == 0) {
            setTheme(R.style.AppTheme);
        } else if (sharedPref.loading() == 1) {
            setTheme(R.style.secondTheme);
        } else if (sharedPref.loading() == 2) {
            setTheme(R.style.redTheme);
        }
        sharedPrefView = new SharedPrefView(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.mainToolBar));

        // Screen off and on are only delivered to receivers registered in code.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenFilter);

        // Back from the audio player opens the audio list; a recreated activity keeps its list.
        if (savedInstanceState == null) {
            showList(cameFromAudio ? new AudioFrag() : new FoldersFrag());
        }
        // The flag is cleared after one use, so a later fresh launch shows the folders again.
        cameFromAudio = false;
    }

    private void showList(Fragment fragment) {
        // replace drops whichever list is showing, so mainFrame holds one list at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_videos) {
            showList(new FoldersFrag());
        } else if (id == R.id.action_audio) {
            showList(new AudioFrag());
        } else if (id == R.id.theme_default || id == R.id.theme_second || id == R.id.theme_red) {
            // The three menu ids map to stored indices 0, 1 and 2. recreate reruns onCreate, where
            // setTheme applies the new index.
            sharedPref.settingTheme(id == R.id.theme_default ? 0 : id == R.id.theme_second ? 1 : 2);
            recreate();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Every onCreate registers the receiver, so every onDestroy unregisters it, including the
        // one a theme change's recreate causes.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }
}
