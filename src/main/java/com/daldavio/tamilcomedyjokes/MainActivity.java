/*
 * Home screen that lists each distinct joke type from JokeDatabase and, on a tap, opens
 * StoryListActivity with that type under the "cat" extra. The tap is gated by an interstitial ad:
 * if one is loaded it is shown and navigation waits for the ad to close; otherwise a new ad is
 * requested and navigation happens at once. A navigation drawer and an options menu give links to
 * store and policy pages, a share intent, and a relaunch of this screen. The database helper is
 * created in onCreate and closed in onDestroy together with the banner ad.
 */
package com.daldavio.tamilcomedyjokes;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ListView listView;
    /**
     * Backs the adapter directly, so its index i is the same as the tapped row position.
     */
    ArrayList<String> jokeTypes;
    ArrayAdapter<String> adapter;
    JokeDatabase database;
    Cursor cursor;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch starts its own intent; ids that match no branch fall through to closing the
        // drawer.
        int id=item.getItemId();
        if (id==R.id.nav_camera){
            // Opens this same activity again through an explicit intent with no flags.
            Intent Icamera=new Intent(this,MainActivity.class);
            startActivity(Icamera);
        }else if(id==R.id.nav_gallery){
            String url = "https://play.google.com/store/apps/developer?id=Example+Apps";
            Intent j = new Intent(Intent.ACTION_VIEW);
            j.setData(Uri.parse(url));
            startActivity(j);
        }else if(id==R.id.nav_policy){
            String url = "http://policyblog.example/2018/09/tamil-comedy-jokes-offline.html";
            Intent j = new Intent(Intent.ACTION_VIEW);
            j.setData(Uri.parse(url));
            startActivity(j);
        }else if(id==R.id.nav_slideshow){
            String url = "https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes";
            Intent j = new Intent(Intent.ACTION_VIEW);
            j.setData(Uri.parse(url));
            startActivity(j);
        }else if(id==R.id.nav_share){
            Intent j = new Intent();
            j.setAction(Intent.ACTION_SEND);
            j.putExtra(Intent.EXTRA_TEXT,"Download Telugu Kinds Stories Offline");
            // Both extras use the same key, so this second putExtra replaces the first text and
            // only this one is sent.
            j.putExtra(Intent.EXTRA_TEXT,"Very usefull app for my child kinly have a try https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes ");
            j.setType("text/plain");
            startActivity(j);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //support action bar code
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        listView= findViewById(R.id.list);
        // Creating the helper replaces the on-device database with the asset copy each time this
        // activity is created.
        database= new JokeDatabase(this);
        //banner add
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial Add
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        cursor=database.getJokeTypes();
        // The result is ignored; the moveToFirst() in the if below decides whether any rows are
        // read, so an empty table leaves the list empty.
        cursor.moveToFirst();
        jokeTypes=new ArrayList<String>();
        // The adapter wraps jokeTypes itself; rows are added to that list before onCreate returns,
        // so they are present when the list is first drawn even though add() on the adapter is
        // never called.
        adapter=new ArrayAdapter<String>(this, R.layout.home_text_settings, R.id.text2, jokeTypes);
        listView.setAdapter(adapter);
        if (cursor.moveToFirst()){
            do {
                // The query returns only the type column, so this index is 0.
                String myvalue= cursor.getString(cursor.getColumnIndex("type"));
                jokeTypes.add(myvalue);
                adapter.setNotifyOnChange(true);
            }while (cursor.moveToNext());
        }
        // Closed once the strings are copied, since the list keeps no reference to the cursor.
        cursor.close();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Intent intent=new Intent(MainActivity.this,StoryListActivity.class);
                intent.putExtra("cat",jokeTypes.get(i));
                // In the first branch nothing is started here, and StoryListActivity opens only
                // from the listener's onAdClosed(). In the second branch another ad is requested
                // and navigation is immediate.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    startActivity(intent);
                }
                // The listener is replaced on every tap, so onAdClosed() always starts the intent
                // for the row tapped last.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }
                });
            }
        });

        //navigation drawer code
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer events so the toolbar icon follows the open and closed
        // state; syncState() sets its first look.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // Closes the last handle opened by getJokeTypes() and the helper's own connection.
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()){
            case R.id.share:
                Intent j = new Intent();
                j.setAction(Intent.ACTION_SEND);
                j.putExtra(Intent.EXTRA_TEXT,"Download Tamil Comedy Jokes Offline");
                // Same key as the line above, so only this text is delivered.
                j.putExtra(Intent.EXTRA_TEXT,"Very usefull app for Entertainment kinly have a try https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes ");
                j.setType("text/plain");
                startActivity(j);
                break;
            default:
                // This calls AppCompatActivity's back handling directly, skipping this class's
                // drawer check.
                super.onBackPressed();
        }
        return true;
    }
}
