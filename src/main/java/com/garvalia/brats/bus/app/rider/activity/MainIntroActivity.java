/*
 * Runs a three-page introduction with the material-intro library. onCreate adds the slides in
 * display order, then sets up the back and next buttons and the page-change animation; the
 * inherited IntroActivity handles paging and finishing.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.garvalia.brats.bus.app.rider.R;

/**
 * First Run Splash Activity to walk user through features of app.
 */
public class MainIntroActivity extends IntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides are shown in the order they are added.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_welcome)
                .description("")
                .image(R.drawable.company_logo)
                .background(R.color.colorSplash)
                .backgroundDark(R.color.colorPrimaryDark)
                .layout(R.layout.intro_slide_1)
                .build());

        // The first two slides pass an empty description, so only the title carries their text;
        // this one uses its own intro_slide_2 layout.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_slide_1_desc)
                .description("")
                .image(R.drawable.intro_card)
                .background(R.color.colorSplash)
                .backgroundDark(R.color.colorPrimaryDark)
                .layout(R.layout.intro_slide_2)
                .build());

        // Reuses the first slide's layout and logo, but unlike the first two it supplies a
        // description string.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_slide_2_title)
                .description(R.string.intro_slide_2_desc)
                .image(R.drawable.company_logo)
                .background(R.color.colorSplash)
                .backgroundDark(R.color.colorPrimaryDark)
                .layout(R.layout.intro_slide_1)
                .build());


        // manage the buttons
        setButtonBackVisible(true);
        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);
        setButtonNextVisible(true);
        // NEXT_FINISH makes the next button advance through the slides and finish the activity on
        // the last one.
        setButtonNextFunction(BUTTON_NEXT_FUNCTION_NEXT_FINISH);
        // The duration is in milliseconds, so each slide change animates over half a second.
        setPageScrollDuration(500);

    }

}
