/*
 * Shows every stored property of one material across three tabs and lets the user edit it.
 * onCreate looks up the row by the "mem_id" extra with SelectData into my_prop, using index 1 as
 * the title, and SectionsPagerAdapter gives that same array to each tab fragment. A lasting
 * listener on the database root builds the banner as the list screen does, but no full-screen ads
 * are loaded here. The edit button closes this screen and opens the editor with the id and table
 * name.
 */
package ralrivel.materialproperties;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.DeveloperKey;
import com.tordara.library.InternetStatus;

import java.util.Map;

public class MaterialProperties extends AppCompatActivity {
    private static final String TABLE_MEMBER = "Properties";

    private String mat_id;
    /**
     * One material row as strings: index 1 is the title, 3 to 5 are thermal, 6 to 10 mechanical
     * and 11 to 14 strength, so at least 15 entries are needed.
     */
    private String[] my_prop;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    private InternetStatus internetStatus;

    private AdView adView;
    /**
     * Banner container, assigned inside setAdMobBanner in the same call that creates adView, so it
     * is non-null whenever adView is.
     */
    private LinearLayout layout;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_properties);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FloatingActionButton fabEdit = (FloatingActionButton) findViewById(R.id.edit);
        fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMaterial();
            }
        });

        internetStatus = new InternetStatus(this);

        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Same lasting listener on the database root as in the list screen, removed in onDestroy;
        // without the "MOBILE_ADS" and "ADS_BANNER" keys it falls back as a cancelled read does.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> values = (Map<String, Object>) dataSnapshot.getValue();
                if (values == null || values.get("MOBILE_ADS") == null || values.get("ADS_BANNER") == null) {
                    onCancelled(null);
                    return;
                }
                MobileAds.initialize(getApplicationContext(), values.get("MOBILE_ADS").toString());
                setAdMobBanner(values.get("ADS_BANNER").toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                MobileAds.initialize(getApplicationContext(), DeveloperKey.Mobile_ADS);
                setAdMobBanner(DeveloperKey.ADS_BANNER);
            }
        });

        mat_id = getIntent().getStringExtra("mem_id");
        dbMaterialClass dmc = new dbMaterialClass(this);
        my_prop = dmc.SelectData(TABLE_MEMBER, mat_id);
        setTitle(my_prop[1].toString());
    }

    /**
     * finish runs first so this screen leaves the back stack; when the editor closes, the screen
     * below it comes back instead, and for the list screen that means a fresh query in onResume.
     */
    private void editMaterial() {
        finish();
        Intent intent = new Intent(this, EditMaterialProperties.class);
        intent.putExtra("mem_id", mat_id);
        // "std" names the table the editor should work on.
        intent.putExtra("std", TABLE_MEMBER);
        startActivity(intent);
    }

    /**
     * Same banner steps as the list screen, except that no full-screen ads are preloaded.
     */
    private void setAdMobBanner(String adsID) {
        InternetStatus internetStatus1 = new InternetStatus(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        if (adView != null) {
            adView.destroy();
            // layout was set by the earlier call that created this adView, so the removal has a
            // container to act on.
            layout.removeView(adView);
        }
        adView = new AdView(this);
        if ( width > 1080) {
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }

        adView.setAdUnitId(adsID);
        layout = (LinearLayout) findViewById(R.id.adsLayout);
        layout.setVisibility(View.GONE);
        layout.addView(adView);



        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        if (internetStatus1.isConnected() == true) {
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {

            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a new fragment for each page; every page gets the same my_prop array under
     * "properties", and each fragment reads its own indexes.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Bundle args = new Bundle();
            Fragment fragment;

            // Shifted by one, so page 0 gives Mechanical, page 1 Thermal, and any other position,
            // here 2, Strength.
            switch (position + 1){
                case 1:
                    fragment = new MaterialMechanical();
                    break;

                case 2:
                    fragment = new MaterialThermal();
                    break;

                default:
                    fragment = new MaterialStrength();
                    break;
            }

            args.putStringArray("properties", my_prop);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        /**
         * Titles follow the same order as getItem; null is returned outside 0 to 2, which getCount
         * of 3 never asks for.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "MECHANICAL";
                case 1:
                    return "THERMAL";
                case 2:
                    return "STRENGTH";
            }
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( adView != null ) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if( adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaching here stops the root listener from building banners for a destroyed screen.
        databaseReference.removeEventListener(valueEventListener);
        if( adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
