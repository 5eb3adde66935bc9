package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvalia.brats.bus.app.rider.databinding.ActivityAboutSitsBinding;

/**
 * A static screen with a short text about the app.
 */
public class AboutSitsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAboutSitsBinding.inflate(getLayoutInflater()).getRoot());
    }
}
