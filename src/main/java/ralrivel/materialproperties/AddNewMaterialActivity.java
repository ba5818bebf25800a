/*
 * Screen for entering one new material and inserting it into the local material database under the
 * "Properties" group. It opens locked: every field is read-only, cleared and tinted pale yellow,
 * and the type spinner is refilled from the database. goNew unlocks the fields, goSave checks the
 * name and inserts the row, and the success dialog's OK locks the form again. addProgress records
 * whether an entry is under way, so goClose asks before leaving. In parallel, a database listener
 * sets up a banner ad, and the lifecycle methods pause, resume and destroy it.
 */
package ralrivel.materialproperties;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.DeveloperKey;
import com.tordara.library.InternetStatus;
import com.tordara.library.StringColor;

import java.util.ArrayList;
import java.util.Map;

public class AddNewMaterialActivity extends AppCompatActivity {
    private Button btn_new,btn_save,btn_close;
    private TextView txtId,txtName,txtThermal,txtHeat,txtCoeff,txtYoung,txtPoisson,txtShear;
    private TextView txtDensity,txtDamping,txtYield,txtFactor,txtTensile,txtCompress;
    private Spinner spinType;
    /**
     * True only between unlockMat and lockMat; goClose reads it to decide whether leaving needs a
     * confirmation.
     */
    private boolean addProgress;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;
    private dbMaterialClass myDb;
    private InternetStatus internetStatus;
    /**
     * Container for the banner, assigned in setAdMobBanner; it is set whenever adView is, so the
     * old banner can be removed from it on the next call.
     */
    private LinearLayout layout;
    /**
     * The current banner, or null until the database listener first fires; the lifecycle methods
     * check for null because of this.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_material);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        internetStatus = new InternetStatus(this);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // The listener stays attached until onDestroy, so every change at the database root
        // re-runs onDataChange and replaces the banner.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A root without the MOBILE_ADS and ADS_BANNER keys falls back to the constants, as
                // a cancelled read does.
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
        // Must exist before lockMat runs, because lockMat queries it to fill the type spinner.
        myDb = new dbMaterialClass(this);

        TextView txt_den = (TextView) findViewById(R.id.txt_density);
        txt_den.setText("g/cm³");
        // Widgets are bound first, because lockMat dereferences every view field and would fail on
        // unbound ones.
        setDataView();
        lockMat();
    }
    /**
     * Binds each widget field once; lockMat, unlockMat and saveMat all depend on these references.
     */
    private void setDataView(){
        btn_new = (Button) findViewById(R.id.new_button);
        btn_save = (Button) findViewById(R.id.save_button);
        btn_close = (Button) findViewById(R.id.close_button);
        txtId = (TextView) findViewById(R.id.in_id);
        txtName = (TextView) findViewById(R.id.in_name);
        spinType =(Spinner) findViewById(R.id.in_group);
        txtThermal =(TextView) findViewById(R.id.in_thermal);
        txtHeat =(TextView) findViewById(R.id.in_heat);
        txtCoeff =(TextView) findViewById(R.id.in_coeff);
        txtYoung =(TextView) findViewById(R.id.in_young);
        txtPoisson =(TextView) findViewById(R.id.in_poisson);
        txtShear =(TextView) findViewById(R.id.in_shear);
        txtDensity =(TextView) findViewById(R.id.in_density);
        txtDamping =(TextView) findViewById(R.id.in_damping);
        txtYield =(TextView) findViewById(R.id.in_yield);
        txtFactor =(TextView) findViewById(R.id.in_factor);
        txtTensile =(TextView) findViewById(R.id.in_tensile);
        txtCompress =(TextView) findViewById(R.id.in_compress);

    }
    /**
     * Click handler that switches the form into entry mode; it does not clear values, since
     * lockMat already has.
     */
    public void goNew(View view){
        unlockMat();
    }
    public void goSave(View view){
        saveMat();
    }
    /**
     * While an entry is under way, a Yes/No dialog appears: No has no listener and only dismisses,
     * Yes finishes without saving. Otherwise the screen finishes at once.
     */
    public void goClose(View view){
        final AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        if(addProgress) {
            alertBox.setTitle("Confirm?");
            alertBox.setMessage("Do you want to close without save ?");
            alertBox.setNegativeButton("No", null);
            alertBox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertBox.show();
        }else{
            finish();
        }
    }
    /**
     * Returns the form to its idle state: Save is disabled, all fields are unfocusable and
     * emptied, and the spinner gets a fresh adapter. txtId is locked and cleared here, but
     * unlockMat never reopens it, so the ID is never typed on this screen.
     */
    private void lockMat(){
        addProgress = false;
        btn_new.setEnabled(true);
        btn_save.setEnabled(false);
        btn_close.setEnabled(true);

        txtId.setFocusable(false);
        txtName.setFocusable(false);
        spinType.setEnabled(false);
        txtThermal.setFocusable(false);
        txtHeat.setFocusable(false);
        txtCoeff.setFocusable(false);
        txtYoung.setFocusable(false);
        txtPoisson.setFocusable(false);
        txtShear.setFocusable(false);
        txtDensity.setFocusable(false);
        txtDamping.setFocusable(false);
        txtYield.setFocusable(false);
        txtFactor.setFocusable(false);
        txtTensile.setFocusable(false);
        txtCompress.setFocusable(false);
        txtId.setText("");
        txtName.setText("");
        // The spinner holds whatever material types the database reports for "Properties", so a
        // type added elsewhere appears on the next lock.
        ArrayList<String> arrayMaterial = myDb.getMaterialType("Properties");
        String[] spinArrayType = arrayMaterial.toArray(new String[arrayMaterial.size()]);
        AdapterSpinner materialAdapter = new AdapterSpinner(this, R.layout.item_spinner, spinArrayType, StringColor.material_color);
        spinType.setAdapter(materialAdapter);
        txtThermal.setText("");
        txtHeat.setText("");
        txtCoeff.setText("");
        txtYoung.setText("");
        txtPoisson.setText("");
        txtShear.setText("");
        txtDensity.setText("");
        txtDamping.setText("");
        txtYield.setText("");
        txtFactor.setText("");
        txtTensile.setText("");
        txtCompress.setText("");
        // The pale yellow background marks read-only fields; unlockMat turns them white. txtId is
        // not tinted.
        txtName.setBackgroundColor(Color.parseColor("#FFFFCC"));
        spinType.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtThermal.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtHeat.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtCoeff.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtYoung.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtPoisson.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtShear.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtDensity.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtDamping.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtYield.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtFactor.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtTensile.setBackgroundColor(Color.parseColor("#FFFFCC"));
        txtCompress.setBackgroundColor(Color.parseColor("#FFFFCC"));
    }
    /**
     * setFocusableInTouchMode(true) also sets focusable to true, which undoes lockMat's
     * setFocusable(false) for every field except txtId.
     */
    private void unlockMat(){
        addProgress = true;
        btn_new.setEnabled(false);
        btn_save.setEnabled(true);
        btn_close.setEnabled(true);
        txtName.setFocusableInTouchMode(true);
        spinType.setEnabled(true);
        txtThermal.setFocusableInTouchMode(true);
        txtHeat.setFocusableInTouchMode(true);
        txtCoeff.setFocusableInTouchMode(true);
        txtYoung.setFocusableInTouchMode(true);
        txtPoisson.setFocusableInTouchMode(true);
        txtShear.setFocusableInTouchMode(true);
        txtDensity.setFocusableInTouchMode(true);
        txtDamping.setFocusableInTouchMode(true);
        txtYield.setFocusableInTouchMode(true);
        txtFactor.setFocusableInTouchMode(true);
        txtTensile.setFocusableInTouchMode(true);
        txtCompress.setFocusableInTouchMode(true);

        txtName.setBackgroundColor(Color.WHITE);
        spinType.setBackgroundColor(Color.WHITE);
        txtThermal.setBackgroundColor(Color.WHITE);
        txtHeat.setBackgroundColor(Color.WHITE);
        txtCoeff.setBackgroundColor(Color.WHITE);
        txtYoung.setBackgroundColor(Color.WHITE);
        txtPoisson.setBackgroundColor(Color.WHITE);
        txtShear.setBackgroundColor(Color.WHITE);
        txtDensity.setBackgroundColor(Color.WHITE);
        txtDamping.setBackgroundColor(Color.WHITE);
        txtYield.setBackgroundColor(Color.WHITE);
        txtFactor.setBackgroundColor(Color.WHITE);
        txtTensile.setBackgroundColor(Color.WHITE);
        txtCompress.setBackgroundColor(Color.WHITE);

    }
    /**
     * Reads every field as raw text and validates only the name. A name of "   " trims to "" and
     * is rejected, with focus moved back to it. The other properties pass to InsertData unchanged,
     * and may be empty strings.
     */
    private void saveMat(){
        long querySave;
        String name = txtName.getText().toString();
        String mat_type = spinType.getSelectedItem().toString();
        String thermal = txtThermal.getText().toString();
        String heat = txtHeat.getText().toString();
        String coeff = txtCoeff.getText().toString();
        String young = txtYoung.getText().toString();
        String poisson = txtPoisson.getText().toString();
        String shear = txtShear.getText().toString();
        String density = txtDensity.getText().toString();
        String damping = txtDamping.getText().toString();
        String yieldStress = txtYield.getText().toString();
        String factor = txtFactor.getText().toString();
        String tensile = txtTensile.getText().toString();
        String compress = txtCompress.getText().toString();
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        if(name.trim().equals("")){
            alertBox.setTitle("Alert!");
            alertBox.setMessage("Please input [Name]");
            alertBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    txtName.requestFocus();
                }
            });
            alertBox.show();
        }else {
            // The order of arguments after the group name is the column order InsertData receives:
            // name, type, then the twelve property values.
            querySave = myDb.InsertData("Properties", name, mat_type, thermal, heat, coeff, young, poisson, shear, density, damping, yieldStress, factor, tensile, compress);
            // A result of zero or below counts as failure. The form stays unlocked with its
            // values, so the user can correct them and press Save again.
            if (querySave <= 0) {
                Toast.makeText(this, "Save Data Failed.", Toast.LENGTH_LONG).show();
            } else {
                alertBox.setTitle("Information!");
                alertBox.setMessage("Add New Material Successfully");
                // Only OK runs lockMat. If the dialog is dismissed another way, the form stays
                // unlocked, addProgress stays true, and the values remain.
                alertBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lockMat();
                    }
                });
                alertBox.show();
            }
        }
    }
    /**
     * Builds a new banner on each call, because the database listener can fire many times. The
     * previous banner is destroyed and detached first, so only one is ever in the layout.
     */
    private void setAdMobBanner(String id_ads_banner) {

        InternetStatus internetStatus = new InternetStatus(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Screen width in pixels picks the size: 1440 is over 1080 and gets the fixed BANNER,
        // while 1080 itself is not and gets SMART_BANNER.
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
        // The container stays hidden until onAdLoaded shows it. Offline, no request is made, and
        // after a failed load the callback does nothing, so it stays hidden in both cases.
        layout.setVisibility(View.GONE);
        layout.addView(adView);

        // The request is tagged with a test device, so ads served to that device are test ads.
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
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass pause, the reverse of onResume's order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops later database changes from calling setAdMobBanner on a
        // destroyed activity.
        databaseReference.removeEventListener(valueEventListener);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
