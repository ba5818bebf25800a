/*
 * Builds a one-button dialog that tells the user there is no internet connection, created each
 * time the fragment is shown.
 */
package com.tordara.library;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that there is no internet connection.
 */
public class AlertNoInternet extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(getActivity());
        alertBox.setTitle("No Internet Connection");
        alertBox.setMessage("Please check your internet connection and try again.");
        // A null listener makes OK just dismiss the dialog.
        alertBox.setPositiveButton("OK", null);
        return alertBox.create();
    }
}
