/*
 * newInstance stores the phone number and e-mail both in fields and in the argument Bundle, and
 * onCreateView reads them back from the Bundle only. The Bundle is restored when the system
 * recreates the fragment; the fields filled by newInstance are not.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Tells the user that the account was made for the given e-mail and phone number and that it must
 * be activated from the e-mail before signing in.
 */
public class RegistrationResultFragment extends Fragment {

    private Context context;

    private String phoneNo;

    private String email;

    public RegistrationResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_result, container, false);
        // Read from the arguments, not the fields set in newInstance, so the text is still right
        // after recreation.
        phoneNo = getArguments().getString("PHONE_NO");
        email = getArguments().getString("EMAIL");
        TextView resultView = (TextView) v.findViewById(R.id.registration_result);
        // The e-mail fills the string resource's first placeholder and the phone number its
        // second.
        resultView.setText(getString(R.string.account_registration_result, email, phoneNo));
        return v;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static RegistrationResultFragment newInstance(Context context, String phoneNo, String email) {
        RegistrationResultFragment fragment = new RegistrationResultFragment();
        fragment.setContext(context);
        fragment.phoneNo = phoneNo;
        fragment.email = email;
        Bundle args = new Bundle();
        // The keys must match the ones onCreateView reads back.
        args.putString("PHONE_NO", phoneNo);
        args.putString("EMAIL", email);
        fragment.setArguments(args);
        return fragment;
    }
}
