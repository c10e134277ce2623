/*
 * Lists the titles of all jokes whose type equals the "cat" extra and, on a tap, opens
 * ReadStoryActivity with that joke's text and title. Titles and texts are read from one cursor
 * into two parallel lists, so a row position indexes both. Like the home screen, a tap shows a
 * loaded interstitial and defers navigation until it closes, or else requests a new ad and
 * navigates at once. Every options item, including the up arrow, runs this activity's back
 * handling.
 */
package com.daldavio.tamilcomedyjokes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class StoryListActivity extends AppCompatActivity {

    JokeDatabase database;
    Cursor cursor;
    ArrayList<String> extraItems;
    /**
     * Kept in step with texts: entry i of each comes from the same cursor row.
     */
    ArrayList<String> titles;
    ArrayList<String> texts;
    ListView listView;
    ArrayAdapter<String> adapter;
    String category;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_story);
        category = getIntent().getStringExtra("cat");
        listView = findViewById(R.id.cat);
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A new helper here also replaces the device copy of the database from the assets before
        // the query runs.
        database = new JokeDatabase(this);
        // A null extra is bound as the text "null" by String.valueOf, matching only a type with
        // that literal value.
        cursor = database.getJokesByType(category);
        cursor.moveToFirst();
        titles = new ArrayList<String>();
        texts = new ArrayList<String>();
        extraItems = new ArrayList<String>();

        //banner add
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial Add
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_STORY_LIST_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The adapter shows titles only; texts is looked up by position when a row is tapped.
        adapter = new ArrayAdapter<String>(this, R.layout.text_settings, R.id.text1, titles);
        listView.setAdapter(adapter);

        if (cursor.moveToFirst()) {
            do {
                String mytitle = cursor.getString(cursor.getColumnIndex("comedyt"));
                String mytext = cursor.getString(cursor.getColumnIndex("comedyd"));
                titles.add(mytitle);
                texts.add(mytext);
                adapter.setNotifyOnChange(true);
            } while (cursor.moveToNext());
        }
        cursor.close();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Intent intent = new Intent(StoryListActivity.this, ReadStoryActivity.class);
                intent.putExtra("text", texts.get(i));
                // The title travels under the "cat" key, which the next screen shows as its action
                // bar title.
                intent.putExtra("cat", titles.get(i));
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    startActivity(intent);
                }
                // The listener is replaced per tap, so onAdClosed() opens the joke tapped last.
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
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // Closes the handle opened by getJokesByType() and the helper's own connection.
        database.close();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        onBackPressed();
        return true;
    }

}
