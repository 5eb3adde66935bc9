// Stand-in for com.heinrichreimersoftware.materialintro.app.IntroActivity (material-intro library), written from the app's callers.
package com.heinrichreimersoftware.materialintro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garvalia.brats.bus.app.rider.R;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the slides that a subclass adds (after super.onCreate) in the order added. Only the
 * current slide's view is in the frame {@code R.id.mi_frame}, on the slide's background colour; the
 * button bar (and status bar) take its dark background colour. Buttons: {@code R.id.mi_button_back}
 * and {@code R.id.mi_button_next}, so a test presses them with
 * {@code activity.findViewById(R.id.mi_button_next).performClick()}.
 * <p>
 * Result: next on the last slide finishes with RESULT_OK; leaving in any other way (back button or
 * system back on the first slide, finish()) ends with RESULT_CANCELED. System back on a later slide
 * goes to the previous slide.
 * <p>
 * A page change slides the new slide in over the page scroll duration (default 300 ms); the frame
 * holds the new slide at once, so only its animation needs the main looper to run.
 */
public class IntroActivity extends FragmentActivity {
    /** setButtonBackFunction(1): back goes to the previous slide; on the first slide it leaves with RESULT_CANCELED. Label "Back". */
    public static final int BUTTON_BACK_FUNCTION_BACK = 1;
    /** setButtonBackFunction(2): back skips to the last slide (label "Skip"); on the last slide it acts as 1. */
    public static final int BUTTON_BACK_FUNCTION_SKIP = 2;
    /** setButtonNextFunction(1): next goes to the next slide; on the last slide it finishes with RESULT_OK. Label "Next". */
    public static final int BUTTON_NEXT_FUNCTION_NEXT = 1;
    /** setButtonNextFunction(2): as 1, but on the last slide the label reads "Done". */
    public static final int BUTTON_NEXT_FUNCTION_NEXT_FINISH = 2;

    private static final String STATE_POSITION = "mi_position";

    private final List<SimpleSlide> slides = new ArrayList<>();
    private int position = -1;
    private int restoredPosition;
    private boolean backVisible = true;
    private boolean nextVisible = true;
    private int backFunction = BUTTON_BACK_FUNCTION_BACK;
    private int nextFunction = BUTTON_NEXT_FUNCTION_NEXT_FINISH;
    private long pageScrollDuration = 300;

    private LinearLayout root;
    private FrameLayout frame;
    private LinearLayout bar;
    private Button backButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        restoredPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_POSITION);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        frame = new FrameLayout(this);
        frame.setId(R.id.mi_frame);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        backButton = barButton(R.id.mi_button_back);
        backButton.setOnClickListener(v -> onBackButton());
        nextButton = barButton(R.id.mi_button_next);
        nextButton.setOnClickListener(v -> onNextButton());
        bar.addView(backButton);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(nextButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Button barButton(int id) {
        Button button = new Button(this);
        button.setId(id);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        return button;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (restoredPosition > 0 && restoredPosition < slides.size()) {
            showSlide(restoredPosition, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, Math.max(position, 0));
    }

    public void addSlide(SimpleSlide slide) {
        slides.add(slide);
        if (position < 0) {
            showSlide(0, 0);
        } else {
            updateButtons();
        }
    }

    public void setButtonBackVisible(boolean visible) {
        backVisible = visible;
        updateButtons();
    }

    /** @param function {@link #BUTTON_BACK_FUNCTION_BACK} (1) or {@link #BUTTON_BACK_FUNCTION_SKIP} (2) */
    public void setButtonBackFunction(int function) {
        backFunction = function;
        updateButtons();
    }

    public void setButtonNextVisible(boolean visible) {
        nextVisible = visible;
        updateButtons();
    }

    /** @param function {@link #BUTTON_NEXT_FUNCTION_NEXT} (1) or {@link #BUTTON_NEXT_FUNCTION_NEXT_FINISH} (2) */
    public void setButtonNextFunction(int function) {
        nextFunction = function;
        updateButtons();
    }

    /** Duration in milliseconds of the animation of a page change. */
    public void setPageScrollDuration(long duration) {
        pageScrollDuration = duration;
    }

    private int last() {
        return slides.size() - 1;
    }

    private void onNextButton() {
        if (position < last()) {
            showSlide(position + 1, 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onBackButton() {
        if (backFunction == BUTTON_BACK_FUNCTION_SKIP && position < last()) {
            showSlide(last(), 1);
        } else if (position > 0) {
            showSlide(position - 1, -1);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (position > 0) {
            showSlide(position - 1, -1);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /** @param direction 1 slides the page in from the right, -1 from the left, 0 shows it at once */
    private void showSlide(int index, int direction) {
        SimpleSlide slide = slides.get(index);
        frame.removeAllViews();
        View view = slide.createView(getLayoutInflater(), frame);
        frame.addView(view);
        position = index;
        if (slide.getBackground() != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        }
        if (slide.getBackgroundDark() != 0) {
            int dark = ContextCompat.getColor(this, slide.getBackgroundDark());
            bar.setBackgroundColor(dark);
            getWindow().setStatusBarColor(dark);
        }
        if (direction != 0 && frame.getWidth() > 0 && pageScrollDuration > 0) {
            view.setTranslationX(direction * frame.getWidth());
            view.animate().translationX(0).setDuration(pageScrollDuration).start();
        }
        updateButtons();
    }

    private void updateButtons() {
        if (backButton == null) {
            return;
        }
        backButton.setVisibility(backVisible ? View.VISIBLE : View.INVISIBLE);
        backButton.setText(backFunction == BUTTON_BACK_FUNCTION_SKIP && position < last() ? "Skip" : "Back");
        nextButton.setVisibility(nextVisible ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(nextFunction == BUTTON_NEXT_FUNCTION_NEXT_FINISH && position >= last() ? "Done" : "Next");
    }
}
