/*
 * Fills the three thermal fields from indexes 3 to 5 of the "properties" array in the fragment
 * arguments.
 */
package ralrivel.materialproperties;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class MaterialThermal extends Fragment{
    private String[] my_prop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_thermal, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        my_prop = getArguments().getStringArray("properties");

        EditText txtThermal, txtHeat, txtCoeff;
        txtThermal =(EditText) getView().findViewById(R.id.in_thermal);
        txtHeat = (EditText) getView().findViewById(R.id.in_heat);
        txtCoeff = (EditText) getView().findViewById(R.id.in_coeff);

        // onStart reruns on each restart, so the fields are refilled from the same argument array.
        txtThermal.setText(my_prop[3]);
        txtHeat.setText(my_prop[4]);
        txtCoeff.setText(my_prop[5]);
    }
}
