/*
 * Shows one material's mechanical values: onStart reads the "properties" array from its arguments,
 * sets the density unit label, and fills five fields.
 */
package ralrivel.materialproperties;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class MaterialMechanical extends Fragment{
    private String[] my_prop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_mechanical, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The arguments come from SectionsPagerAdapter in MaterialProperties; onStart runs again
        // each time the fragment restarts, so the fields are refilled from the same array.
        my_prop = getArguments().getStringArray("properties");

        EditText txtYoung, txtPoisson, txtShear, txtDensity, txtDamping;
        txtYoung =(EditText) getView().findViewById(R.id.in_young);
        txtPoisson = (EditText) getView().findViewById(R.id.in_poisson);
        txtShear = (EditText) getView().findViewById(R.id.in_shear);
        txtDensity = (EditText) getView().findViewById(R.id.in_density);
        txtDamping = (EditText) getView().findViewById(R.id.in_damping);

        TextView txtDensityUnit = (TextView) getView().findViewById(R.id.txt_density);

        txtDensityUnit.setText("g/cm\u00B3");

        // Indexes 6 to 10 are Young, Poisson, shear, density and damping, in that order, so the
        // array needs at least 11 entries.
        txtYoung.setText(my_prop[6]);
        txtPoisson.setText(my_prop[7]);
        txtShear.setText(my_prop[8]);
        txtDensity.setText(my_prop[9]);
        txtDamping.setText(my_prop[10]);
    }
}
