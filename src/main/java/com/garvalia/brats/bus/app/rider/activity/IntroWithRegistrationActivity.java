/*
 * Builds a three-slide introduction screen on the material-intro library's IntroActivity: each
 * slide pairs its own title and image with the same colours and layout, the slides are added in
 * order, and the back and next buttons are then set to step through them.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.garvalia.brats.bus.app.rider.R;

public class IntroWithRegistrationActivity extends IntroActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configure first slide
        SimpleSlide m_slide1 = new SimpleSlide.Builder()
            .title (R.string.secure_intro_choose_route_title)
            .description (R.string.intro_slide_2_desc)
            .image (R.drawable.find_route)
            .background (R.color.colorSplash)
            .backgroundDark(R.color.colorPrimaryDark)
            .layout (R.layout.intro_slide_secure_mode)
            .build();

        // Configure second slide
        SimpleSlide m_slide2 = new SimpleSlide.Builder()
            .title (R.string.secure_intro_locate_bus_stop_title)
            .description (R.string.intro_slide_2_desc)
            .image (R.drawable.locate_bus_stop)
            .background (R.color.colorSplash)
            .backgroundDark(R.color.colorPrimaryDark)
            .layout (R.layout.intro_slide_secure_mode)
            .build();

        // Configure third slide
        SimpleSlide m_slide3 = new SimpleSlide.Builder()
            .title (R.string.secure_intro_track_bus_title)
            .description (R.string.intro_slide_2_desc)
            .image (R.drawable.track_bus)
            .background (R.color.colorSplash)
            .backgroundDark(R.color.colorPrimaryDark)
            .layout (R.layout.intro_slide_secure_mode)
            .build();

        // Slides show in the order they are added, so choosing a route comes first and tracking a
        // bus last.
        addSlide (m_slide1);
        addSlide (m_slide2);
        addSlide (m_slide3);

        setButtonBackVisible (true);
        // The back button steps to the previous slide instead of acting as a skip button.
        setButtonBackFunction(BUTTON_BACK_FUNCTION_BACK);

        setButtonNextVisible (true);
        // Next advances one slide at a time and, on the last slide, finishes the intro.
        setButtonNextFunction(BUTTON_NEXT_FUNCTION_NEXT_FINISH);
        // Page changes animate over 500 milliseconds.
        setPageScrollDuration(500);
    }
}
