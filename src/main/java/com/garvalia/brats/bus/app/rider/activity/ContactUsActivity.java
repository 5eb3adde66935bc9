/*
 * Inflates the view-bound layout and puts a LegalFragment for the contact_us.md asset into
 * content_frame.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.databinding.ActivityContactUsBinding;

/**
 * Shows the contact document (a Markdown asset) in content_frame, the same way LegalActivity shows
 * its documents.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContactUsBinding binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LegalFragment legalFragment = LegalFragment.newInstance(this, "file:///android_asset/contact_us.md");
        // Runs on every onCreate, recreation included, and adds no back stack entry, so Back
        // leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, legalFragment, "legal_fragment")
                .commit();
    }
}
