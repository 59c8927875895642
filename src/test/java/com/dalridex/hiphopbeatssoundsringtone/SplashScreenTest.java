/*
 * Runs the launcher activity from start to finish against real ad settings. The first test serves
 * a properties file per case from AdServer on a free loopback port. It launches the splash, waits
 * until the splash opens SoundActivity, and then checks the Constant fields and the rows
 * SoundActivity builds from them. The cases run in order and Constant's fields are static, so a
 * value that a case does not store stays as an earlier case left it, and the expectations depend
 * on that order. The second test removes the network and checks the 3000 ms delay and the slide
 * animations.
 */
package com.dalridex.hiphopbeatssoundsringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Keys in the same order as the Constant fields collected in stored, three per group: admob
     * ids, facebook ids, links.
     */
    private static final String[] FIELDS = {"admob_add_banner", "admob_full_screen", "admob_native",
            "fb_add_banner", "fb_full_screen", "fb_native",
            "privacy_policy_link", "developer_acc_link", "samsung_developer_acc_link"};

    /** Builds the manifest's launcher activity as the launcher starts it. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent by name, so this test names no splash class.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent assertOpensSoundActivity(Activity splash) {
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(SoundActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return opened;
    }

    @Test
    public void onlineStoresTheSettingsByAddStatusThenListsTheRingtones() throws Exception {
        // add_status, status, the cases whose admob ids, facebook ids and links then stand, ADS_TYPE,
        // native ad rows; case i answers "i:<field>", and the last finds no server.
        String[][] cases = {
                {"admob", "true", "0", null, "0", "admob", "0"},
                {"facebook", "true", "0", "1", "1", "facebook", "1"},
                {"both", "true", "2", "2", "2", "both", "1"},
                {"none", "true", "2", "2", "2", "none", "0"},
                {"both", "false", "2", "2", "4", "none", "0"},
                {"both", "false", "2", "2", "4", "none", "0"}};
        String[] ringtones = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.ringtones);
        Path folder = Files.createTempDirectory("ads");
        // Port 0 takes a free port, and the next line points Constant._URL at it before any splash
        // launches.
        HttpServer server = AdServer.start(0, folder);
        Constant._URL = "http://localhost:" + server.getAddress().getPort() + "/";
        for (int i = 0; i < cases.length; i++) {
            List<String> settings = new ArrayList<>(List.of("add_status=" + cases[i][0], "status=" + cases[i][1]));
            for (String field : FIELDS) {
                settings.add(field + "=" + i + ":" + field);
            }
            // The server picks its file by the last path segment, so the file must be named after
            // the app package.
            Files.write(folder.resolve(RuntimeEnvironment.getApplication().getPackageName() + ".properties"), settings);

            // Only the last case runs without a server, and its expectations show that what case 4
            // stored is left untouched.
            if (i == 5) {
                server.stop(0);
            }
            Activity splash = launch().setup().get();
            // Polls up to 500 times at 10 ms, about 5 s, idling the main looper so that work
            // posted from the response gets to run.
            for (int wait = 0; wait < 500 && shadowOf(splash).peekNextStartedActivity() == null; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent opened = assertOpensSoundActivity(splash);
            assertEquals(cases[i][1].equals("true"), Constant.ADS_STATUS);
            assertEquals(cases[i][5], Constant.ADS_TYPE);
            String[] stored = {Constant.ADS_ADMOB_BANNER_ID, Constant.ADS_ADMOB_FULLSCREEN_ID, Constant.ADS_ADMOB_NATIVE_ID,
                    Constant.ADS_FACEBOOK_BANNER_ID, Constant.ADS_FACEBOOK_FULLSCREEN_ID, Constant.ADS_FACEBOOK_NATIVE_ID,
                    Constant.PRICACY_POLICY_URL, Constant.GOOGLE_DEVELOPER_URL, Constant.SAMSUNG_DEVELOPER_URL};
            for (int field = 0; field < FIELDS.length; field++) {
                // Column 2 + field / 3 picks the group. For example, fb_full_screen is field 4, so
                // it reads column 3, and case 1 expects "1:fb_full_screen". A null column skips
                // its group.
                if (cases[i][2 + field / 3] != null) {
                    assertEquals(cases[i][2 + field / 3] + ":" + FIELDS[field], stored[field]);
                }
            }

            // Builds SoundActivity from the intent the splash sent, after Constant holds this
            // case's values.
            RecyclerView list = Robolectric.buildActivity(SoundActivity.class, opened).setup().get().findViewById(R.id.recyclerView);
            RecyclerView.Adapter adapter = list.getAdapter();
            int adRows = Integer.parseInt(cases[i][6]);
            assertEquals(adRows + ringtones.length, adapter.getItemCount());
            for (int position = 0; position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(row, position);
                // Ad rows need only the right holder type. Ringtone rows are offset, so with one
                // ad row, position 1 must show ringtones[0].
                assertTrue(position < adRows ? row instanceof NativeAdViewHolder
                        : ((SoundHolder) row).txtRingtoneName.getText().toString().equals(ringtones[position - adRows]));
            }
        }
    }

    @Test
    public void offlineOpensSoundActivityAfter3000msWithTheSlideTransition() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Constant.isConnected return false, so the splash takes its
        // offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Only created, so that no later step moves the clock.
        Activity splash = launch().create().get();

        // Nothing may start at 2999 ms, and one more millisecond reaches exactly 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertOpensSoundActivity(splash);
        assertEquals(R.anim.slide_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }
}
