/*
 * Lists the materials of one type from the "Properties" table read through dbMaterialClass, opens
 * a detail screen for a tapped row, and shows banner and full-screen ads. onCreate keeps a
 * listener on the database root that picks ad ids, or DeveloperKey fallbacks, and passes the
 * banner id to setAdMobBanner. When online, that method also preloads both full-screen ads.
 * onResume rebuilds the list each time, and the row click handler counts taps in num to decide
 * when to show a full-screen ad before opening MaterialProperties. onDestroy detaches the root
 * listener and destroys the banner.
 */
package ralrivel.materialproperties;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tordara.adapter.AdapterTableList;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.AlertNoInternet;
import com.tordara.library.DeveloperKey;
import com.tordara.library.InternetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MaterialListActivity extends AppCompatActivity {
    /**
     * Table name passed to every dbMaterialClass query in this screen.
     */
    private static final String TABLE_MEMBER = "Properties";

    /**
     * Type filter taken from the launch intent; the literal "All Materials" selects every row
     * instead of filtering.
     */
    private String my_type;
    /**
     * Rows of the current list, each a map from column name to value; openMaterialProperties reads
     * the "Item" entry at the clicked position, so this must be the same list the adapter was
     * built from.
     */
    private ArrayList<HashMap<String, String>> MemberList;

    private InternetStatus internetStatus;
    private AdView adView;

    /**
     * Both are replaced by a new instance on every load; they stay null until a banner is set up
     * while online, which the show methods check.
     */
    private InterstitialAd intAd, intAdExit;
    private AdRequest intRequest, intRequestExit;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    private LinearLayout layout;
    /**
     * Counts online row taps for this activity instance; it is set only in onCreate, so the count
     * carries across resumes.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        internetStatus = new InternetStatus(this);

        databaseReference = FirebaseDatabase.getInstance().getReference();
        // This listener reads the whole database root and stays attached until onDestroy, so it
        // runs again on every later change and replaces the banner each time.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Without "MOBILE_ADS" and "ADS_BANNER" in the root, the fallback IDs are used, as
                // for a cancelled read.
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

        num =0;
        // getMaterialList, run on each resume, calls equals on my_type; a launch without a "type"
        // extra throws there.
        my_type = getIntent().getStringExtra("type");
    }

    /**
     * The row's "Item" value is sent as "mem_id", which MaterialProperties uses as the key for
     * SelectData.
     */
    private void openMaterialProperties(int pos) {
        String mem_id = MemberList.get(pos).get("Item").toString();
        Intent intent = new Intent(this, MaterialProperties.class);
        intent.putExtra("mem_id", mem_id);
        startActivity(intent);
    }

    /**
     * Each call builds a new adapter and click listener from a fresh query, replacing the old ones
     * on the same ListView.
     */
    private void getMaterialList() {
        dbMaterialClass dmc = new dbMaterialClass(this);

        if (my_type.equals("All Materials")) {
            MemberList = dmc.SelectAllData(TABLE_MEMBER,"Name");
        } else {
            MemberList = dmc.SelectByType(TABLE_MEMBER, my_type);
        }

        // For example, type "Metal" with 12 rows gives the title "Metal LIST (12 items)".
        setTitle(my_type + " LIST (" + MemberList.size() + " items)");

        ListView listView = (ListView) findViewById(R.id.listMaterial);
        AdapterTableList adapter = new AdapterTableList(this, R.layout.row_material_list, MemberList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Offline taps only show the alert: nothing opens and num is not incremented.
                if (internetStatus.isConnected() == true) {
                    // num is compared before it is incremented, so taps counted 0, 3, 6 and so on
                    // may show an ad; with 0 the first online tap does, and the next two do not.
                    if (num++ % 3 == 0) {
                        // Even rows show the interstitial, odd rows the exit ad
                        if (pos % 2 == 0) {
                            showInterstitialAd();
                        } else {
                            showExitAd();
                        }
                        // The detail screen opens whether or not an ad was shown; if the chosen ad
                        // was not loaded, the show method starts a new load instead.
                        openMaterialProperties(pos);
                    } else {
                        openMaterialProperties(pos);
                    }
                } else {
                    AlertNoInternet alert = new AlertNoInternet();
                    alert.show(getFragmentManager(), "Internet Error!");
                }
            }
        });
    }

    /**
     * Replaces any existing banner with a new one for the given unit id, keeping the container
     * hidden until onAdLoaded. Width is in pixels: 1440 gets a fixed BANNER, while 1080 or less
     * gets SMART_BANNER.
     */
    private void setAdMobBanner(String adsID) {
        InternetStatus internetStatus1 = new InternetStatus(MaterialListActivity.this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        // The root listener can call this again at any time, so the old banner is destroyed and
        // removed first, or banners would pile up in the container.
        if (adView != null) {
            adView.destroy();
            adsLayout.removeView(adView);
        }
        adView = new AdView(this);
        if ( width > 1080) {
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }


        adView.setAdUnitId(adsID);
        adsLayout.setVisibility(View.GONE);
        adsLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        // When offline, neither the banner nor the full-screen ads are loaded, so intAd and
        // intAdExit keep their earlier values, possibly null.
        if (internetStatus1.isConnected() == true) {
            adView.loadAd(adRequest);
            loadExitAd();
            loadInterstitialAd();
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {

            }

            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates a new full-screen ad and sets its unit id from the "ADS_SCREEN" key, or from
     * DeveloperKey.ADS_SCREEN when the key is absent or the read is cancelled, then loads it.
     */
    private void loadInterstitialAd() {
        intRequest = new AdRequest.Builder().build();
        intAd = new InterstitialAd(this);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Each call reads the root once, so a later database change sets no unit id again on an ad
        // that has one.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                if (map == null || map.get("ADS_SCREEN") == null) {
                    onCancelled(null);
                    return;
                }
                intAd.setAdUnitId(map.get("ADS_SCREEN").toString());
                intAd.loadAd(intRequest);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                intAd.setAdUnitId(DeveloperKey.ADS_SCREEN);
                intAd.loadAd(intRequest);
            }
        });
    }

    /**
     * Same steps as loadInterstitialAd, but for the exit ad, using the "ADS_EXIT" key, its own
     * fallback and its own request.
     */
    private void loadExitAd() {
        intRequestExit = new AdRequest.Builder().build();
        intAdExit = new InterstitialAd(this);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                if (map == null || map.get("ADS_EXIT") == null) {
                    onCancelled(null);
                    return;
                }
                intAdExit.setAdUnitId(map.get("ADS_EXIT").toString());
                intAdExit.loadAd(intRequestExit);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                intAdExit.setAdUnitId(DeveloperKey.ADS_EXIT);
                intAdExit.loadAd(intRequestExit);
            }
        });
    }

    /**
     * Shows the ad only once it has loaded; the close listener loads a fresh ad for a later tap.
     * If it has not loaded, a new load starts, which replaces the pending instance.
     */
    private void showInterstitialAd() {
        if (intAd != null && intAd.isLoaded()) {
            intAd.show();
            intAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                }
            });
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Same pattern as showInterstitialAd, applied to the exit ad and loadExitAd.
     */
    private void showExitAd() {
        if (intAdExit != null && intAdExit.isLoaded()) {
            intAdExit.show();
            intAdExit.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadExitAd();
                }
            });
        } else {
            loadExitAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried again on each resume, so a row edited or deleted meanwhile shows as it is now.
        getMaterialList();
        // adView is null until the root listener first delivers, which can happen after the first
        // resume.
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
        // Without this, the lasting root listener would keep rebuilding the banner after the
        // activity is gone.
        databaseReference.removeEventListener(valueEventListener);
        if( adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
