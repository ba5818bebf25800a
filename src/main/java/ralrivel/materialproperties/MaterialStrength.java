/*
 * Fills the four strength fields from indexes 11 to 14 of the "properties" array given in the
 * fragment arguments.
 */
package ralrivel.materialproperties;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class MaterialStrength extends Fragment {
    private String[] my_prop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_strength, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        my_prop = getArguments().getStringArray("properties");

        EditText txtYield, txtFactor, txtTensile, txtCompress;
        txtYield =(EditText) getView().findViewById(R.id.in_yield);
        txtFactor = (EditText) getView().findViewById(R.id.in_factor);
        txtTensile = (EditText) getView().findViewById(R.id.in_tensile);
        txtCompress = (EditText) getView().findViewById(R.id.in_compress);

        // In order, yield, factor, tensile and compression; the array needs at least 15 entries.
        txtYield.setText(my_prop[11]);
        txtFactor.setText(my_prop[12]);
        txtTensile.setText(my_prop[13]);
        txtCompress.setText(my_prop[14]);
    }
}
