/*
 * Supplies a fragment whose view is the fragment_personal_home layout, inflated without attaching
 * it to the container so the fragment manager adds it itself.
 */
package com.fenridex.qukanba.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenridex.qukanba.R;

public class PersonalHomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home, container, false);
        return view;
    }
}
