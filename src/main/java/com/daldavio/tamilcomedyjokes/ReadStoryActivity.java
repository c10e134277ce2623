package com.daldavio.tamilcomedyjokes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows one joke's text. The "cat" extra supplies the action bar title.
 */
public class ReadStoryActivity extends AppCompatActivity {

    String storyText;
    private AdView adView;
    String category;
    private InterstitialAd interstitialAd;

    /**
     * When isLoaded() holds, this method does not leave the activity. Otherwise another ad is
     * requested and the default back runs.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_text);
        TextView textView=findViewById(R.id.text);
        textView.setText(getIntent().getStringExtra("text"));
        // Kept for sharing. If the extra is absent this is null, and the share text then starts
        // with "null".
        storyText=getIntent().getStringExtra("text");
        // StoryListActivity sends the joke title under "cat", so this holds a title, not a type.
        category=getIntent().getStringExtra("cat");
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //banner add
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial Add
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_READ_STORY_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.share:
                Intent myShare = new Intent(android.content.Intent.ACTION_SEND);
                myShare.setType("text/plain");
                String shareBodyText = "";
                myShare.putExtra(Intent.EXTRA_SUBJECT, category);
                // No separator is added: story "abc" gives "abcDownload our App...".
                shareBodyText = storyText + "Download our App to Read More Jokes " + "https://play.google.com/store/apps/details?id=com.example.tamilcomedyjokes";
                myShare.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                // createChooser shows the picker every time instead of reusing a default app.
                startActivity(Intent.createChooser(myShare, "Shearing Option"));
                break;
            default:
                // super.onBackPressed skips this class's override, so the up arrow and other items
                // never reach the isLoaded() branch.
                super.onBackPressed();
        }
        return true;
    }
}
