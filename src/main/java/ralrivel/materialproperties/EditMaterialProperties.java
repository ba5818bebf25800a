/*
 * Shows one row of a materials table in an editable form and either writes changes back or deletes
 * the row. onCreate reads the table and the Item from the intent and opens the database before
 * setDataView binds the views and showMat fills them, so that order must stay. The three go
 * methods are click handlers. Save and delete finish the activity only when the database reports
 * at least one row changed; otherwise they leave the form open with a toast.
 */
package ralrivel.materialproperties;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tordara.adapter.AdapterSpinner;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.StringColor;

import java.util.ArrayList;

/**
 * Form for editing or deleting one row, the one whose Item is the "mem_id" extra in the table
 * named by the "std" extra.
 */
public class EditMaterialProperties extends AppCompatActivity {
    /**
     * The Item of the row being edited and the table name; every database call in this class
     * passes both unchanged.
     */
    private String mem_id, std;
    private TextView txtId,txtName,txtThermal,txtHeat,txtCoeff,txtYoung,txtPoisson,txtShear;
    private TextView txtDensity,txtDamping,txtYield,txtFactor,txtTensile,txtCompress;
    private Spinner spinType;
    private dbMaterialClass myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_material_properties);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mem_id = getIntent().getStringExtra("mem_id");
        std = getIntent().getStringExtra("std");
        // The database helper is kept for the later save and delete.
        myDb = new dbMaterialClass(this);

        TextView txt_den = (TextView) findViewById(R.id.txt_density);
        // Only the density field's unit label is set in code.
        txt_den.setText("g/cm³");
        setDataView();
        showMat();
    }
    private void setDataView(){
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
     * Fills the form from the row; the indexes follow the table's column order, as in
     * MaterialProperties.
     */
    private void showMat(){
        // Index 0 is the Item, 1 the name and 2 the type; 3 to 14 are the values, in the same
        // order that UpdateData takes them.
        String[] my_prop = myDb.SelectData(std, mem_id);
        setTitle(my_prop[1]);
        // The Item is the row's key, so it is shown but cannot be typed over.
        txtId.setFocusable(false);
        txtId.setText(my_prop[0]);
        txtName.setText(my_prop[1]);
        // The spinner lists the table's types and selects the row's own type by its position in
        // that list: with Aluminium Alloy, Copper Alloy and Steel, a Steel row gives position 2.
        ArrayList<String> arrayMaterial = myDb.getMaterialType(std);
        String[] spinArrayType = arrayMaterial.toArray(new String[arrayMaterial.size()]);
        spinType.setAdapter(new AdapterSpinner(this, R.layout.item_spinner, spinArrayType, StringColor.material_color));
        spinType.setSelection(arrayMaterial.indexOf(my_prop[2]));
        txtThermal.setText(my_prop[3]);
        txtHeat.setText(my_prop[4]);
        txtCoeff.setText(my_prop[5]);
        txtYoung.setText(my_prop[6]);
        txtPoisson.setText(my_prop[7]);
        txtShear.setText(my_prop[8]);
        txtDensity.setText(my_prop[9]);
        txtDamping.setText(my_prop[10]);
        txtYield.setText(my_prop[11]);
        txtFactor.setText(my_prop[12]);
        txtTensile.setText(my_prop[13]);
        txtCompress.setText(my_prop[14]);
    }
    /**
     * Called from the layout's onClick attributes, so these stay public and take a View.
     */
    public void goSave(View view){
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        String name = txtName.getText().toString();
        // trim makes a name of only spaces count as blank; the alert then returns focus to the
        // name field and nothing is written.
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
            return;
        }
        // Every field is passed as typed text, an empty field as an empty string, and the type as
        // the spinner's selected label.
        long queryUpdate = myDb.UpdateData(std, mem_id, name, spinType.getSelectedItem().toString(),
                txtThermal.getText().toString(), txtHeat.getText().toString(), txtCoeff.getText().toString(),
                txtYoung.getText().toString(), txtPoisson.getText().toString(), txtShear.getText().toString(),
                txtDensity.getText().toString(), txtDamping.getText().toString(), txtYield.getText().toString(),
                txtFactor.getText().toString(), txtTensile.getText().toString(), txtCompress.getText().toString());
        // UpdateData reports the number of changed rows: 0 when no row has this Item any more and
        // -1 for a missing table, which only shows a toast; on success the form closes once the
        // user taps OK.
        if (queryUpdate <= 0) {
            Toast.makeText(this, "Update Data Failed.", Toast.LENGTH_LONG).show();
        } else {
            alertBox.setTitle("Information!");
            alertBox.setMessage("Update Material Successfully");
            alertBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertBox.show();
        }
    }
    public void goDelete(View view){
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setTitle("Confirm?");
        alertBox.setMessage("Do you want to delete this material ?");
        // No only dismisses the dialog; nothing is deleted.
        alertBox.setNegativeButton("No", null);
        alertBox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete runs only after Yes, and the form closes only when a row was removed.
                if (myDb.DeleteData(std, mem_id) <= 0) {
                    Toast.makeText(EditMaterialProperties.this, "Delete Data Failed.", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
            }
        });
        alertBox.show();
    }
    /**
     * Leaves without writing, so unsaved edits are dropped.
     */
    public void goClose(View view){
        finish();
    }
}
