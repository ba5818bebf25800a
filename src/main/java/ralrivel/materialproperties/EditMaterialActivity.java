/*
 * Lists the stored "Properties" materials from the local database, sorted by a column chosen with
 * three radio buttons. A tapped row opens EditMaterialProperties with that row's "Item" value as
 * "mem_id" and "Properties" as "std". The list is queried again on each resume and on each radio
 * click, and the floating button goes back. A banner ad is set up from a database listener the
 * same way as on the add screen.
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
import android.widget.RadioButton;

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
import com.tordara.adapter.AdapterTableList;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.DeveloperKey;
import com.tordara.library.InternetStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditMaterialActivity extends AppCompatActivity {
    RadioButton rdID,rdName,rdType;
    /**
     * Rows from the last query, each a map from column name to text. It is the same list given to
     * the adapter, so a list position indexes it directly.
     */
    ArrayList<HashMap<String, String>> MemberList;
    ListView listView;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;
    private InternetStatus internetStatus;
    private LinearLayout layout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_material);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the back key and leaves this screen.
                onBackPressed();
            }
        });
        setTitle("Select Material To Edit");

        internetStatus = new InternetStatus(this);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Same ad bootstrap as in AddNewMaterialActivity: the IDs come from the database root,
        // with the constants used when the read is cancelled or the root lacks them.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> map = (Map) dataSnapshot.getValue();
                if (map == null || map.get("MOBILE_ADS") == null || map.get("ADS_BANNER") == null) {
                    onCancelled(null);
                    return;
                }
                MobileAds.initialize(getApplicationContext(), map.get("MOBILE_ADS").toString());
                setAdMobBanner(map.get("ADS_BANNER").toString());
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                MobileAds.initialize(getApplicationContext(),DeveloperKey.Mobile_ADS);
                setAdMobBanner(DeveloperKey.ADS_BANNER);
            }
        });

        listView = (ListView) findViewById(R.id.listAll);
        rdID = (RadioButton) findViewById(R.id.rb_id);
        rdName = (RadioButton) findViewById(R.id.rb_name);
        rdType = (RadioButton) findViewById(R.id.rb_type);
        // onResume fills the list; each radio button re-queries it with its own sort column.
        rdID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMaterialData();
            }
        });
        rdName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMaterialData();
            }
        });
        rdType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMaterialData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                selectItem(position);
            }
        });
    }
    /**
     * Valid only while MemberList is the list behind the current adapter; getMaterialData replaces
     * both together, so the two stay aligned.
     */
    private void selectItem(int position){
        // Getting ID from Variable Array List
        final String strID =  MemberList.get(position).get("Item").toString();
        Intent i = new Intent(this, EditMaterialProperties.class);
        i.putExtra("mem_id", strID);
        i.putExtra("std", "Properties");
        startActivity(i);
    }
    /**
     * Picks the sort column: "Item" when rdID is checked, "Name" when rdName is, and "Type"
     * otherwise, including when no button is checked. Each call opens a new dbMaterialClass and
     * replaces both MemberList and the adapter.
     */
    public void getMaterialData(){
        String mat_by = "Type";
        if(rdID.isChecked()){
            mat_by = "Item";
        }else if(rdName.isChecked()){
            mat_by = "Name";
        }
        dbMaterialClass myDb = new dbMaterialClass(this);
        MemberList = myDb.SelectAllData("Properties",mat_by);
        AdapterTableList adapter = new AdapterTableList(this,R.layout.column_setting,MemberList );
        listView.setAdapter(adapter);
    }
    /**
     * Same banner construction as on the add screen: the old banner is destroyed and removed,
     * width over 1080 px gets BANNER and otherwise SMART_BANNER, and the container stays hidden
     * until an ad loads.
     */
    private void setAdMobBanner(String id_ads_banner) {

        InternetStatus internetStatus = new InternetStatus(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        if (adView != null) {
            adView.destroy();
            layout.removeView(adView);
        }
        adView = new AdView(this);
        if (width > 1080) {
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        adView.setAdUnitId(id_ads_banner);
        layout = (LinearLayout) findViewById(R.id.adsLayout);
        layout.setVisibility(View.GONE);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        if (internetStatus.isConnected()) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried again on each resume, so a row edited or deleted meanwhile shows as it is now.
        getMaterialData();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removing the listener here stops database changes from rebuilding the banner after the
        // activity is gone.
        databaseReference.removeEventListener(valueEventListener);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
