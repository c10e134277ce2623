/*
 * Drives the home screen as the manifest launches it: its toolbar, its list of joke types, taps
 * that open a type's jokes, the options menu, each navigation-drawer item and the back key. Every
 * outgoing intent is read back from Robolectric's record of started activities, not really
 * started. Drawer closing is run to its end by hand before its state is checked.
 */
package com.daldavio.tamilcomedyjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected inside the text of a menu share, and as the exact data of the drawer item that
     * views the store page.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes";

    private MainActivity activity;
    private DrawerLayout drawer;

    /** Starts the activity the manifest's launcher entry names, as the launcher does. */
    @Before
    public void startFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the class from the launch intent makes every test fail if the launcher entry
        // names anything but MainActivity or a subclass, since asSubclass throws otherwise.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends MainActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /** Nothing draws under Robolectric, so the drawer's slide is run to its end as a frame would. */
    private void settleDrawer() {
        // Advancing the paused main looper by a second runs callbacks the close posted.
        // computeScroll then moves the slide on as a draw pass would, and the last idle runs
        // whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsToolbarDrawerAndEachTypeOnce() {
        // A title set through the support action bar shows on the toolbar view only if that
        // toolbar serves as the action bar.
        activity.getSupportActionBar().setTitle("Jokes");
        assertEquals("Jokes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        ListView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // A set built from the three rows equals the three names only if no name repeats, so a
        // duplicate type fails here.
        HashSet<Object> types = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            types.add(list.getAdapter().getItem(i));
        }
        assertEquals(new HashSet<Object>(Arrays.asList("School Jokes", "Doctor Jokes", "Kadi Jokes")), types);
    }

    @Test
    public void tappingATypeOpensItsJokes() {
        ListView list = activity.findViewById(R.id.list);
        // Without this the list has no child views, and getChildAt(1) would be null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryListActivity.class.getName(), started.getComponent().getClassName());
        // The "cat" extra carries the tapped row's type name.
        assertEquals(list.getAdapter().getItem(1), started.getStringExtra("cat"));
    }

    @Test
    public void menuSharesTheStoreLinkAndOtherItemsGoBack() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
        // Sharing leaves the activity running. The up button below is what finishes it.
        assertFalse(activity.isFinishing());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsStartTheirTargetsAndCloseTheDrawer() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // This order fixes which index of started belongs to which item in the checks after the
        // loop.
        int[] items = {R.id.nav_camera, R.id.nav_gallery, R.id.nav_policy, R.id.nav_slideshow, R.id.nav_share};
        Intent[] started = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // Opening without animation makes the drawer open at once, so each item starts from an
            // open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            settleDrawer();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        // Camera relaunches the home screen, and gallery and policy carry web addresses as data.
        // Slideshow views the store link, and share sends plain text.
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", started[1].getDataString());
        assertEquals("http://policyblog.example/2018/09/tamil-comedy-jokes-offline.html", started[2].getDataString());
        assertEquals(Intent.ACTION_VIEW, started[3].getAction());
        assertEquals(STORE_LINK, started[3].getDataString());
        assertEquals(Intent.ACTION_SEND, started[4].getAction());
        assertEquals("text/plain", started[4].getType());
    }

    @Test
    public void backClosesAnOpenDrawerElseFinishes() {
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it. The second press, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
