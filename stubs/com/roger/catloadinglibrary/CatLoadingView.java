// Replacement for the CatLoadingView library, which no registry here serves: a modal loading
// dialog holding a plain indeterminate ProgressBar.
package com.roger.catloadinglibrary;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class CatLoadingView extends DialogFragment {
    public CatLoadingView() {
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain spinner replaces the library's animated cat view.
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        return progressBar;
    }
}
