package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Lists the legal documents as cards. Picking one hides the cards and shows that Markdown asset in
 * a fragment inside content_frame. Back returns to the cards.
 */
public class LegalActivity extends AppCompatActivity {

    private CardView copyright, termsNCondition, privacyPolicy, softwareLicense;
    private FrameLayout contentFrame;
    private LinearLayout legalOptionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        // Setup references
        contentFrame = findViewById(R.id.content_frame);
        legalOptionsView = findViewById(R.id.legal_options);
        // Setup cards listener
        setupCards();
        // Show the options, unless a restored document is still on the back stack
        showCards(getSupportFragmentManager().getBackStackEntryCount() == 0);
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence("TITLE"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the title that a card set, for the document restored with the back stack
        outState.putCharSequence("TITLE", getTitle());
    }

    /**
     * Method to setup all the cards so that they're clickable
     */
    private void setupCards() {
        // Reference each cards & handle onclick
        copyright = findViewById(R.id.copyright);
        // Each card hides the list, sets its own title, then pushes its asset. The title is reset
        // only when the last back-stack entry is popped.
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the options
                showCards(false);
                setTitle(R.string.copyright_card_title);
                showContent("file:///android_asset/copyrights.md");
            }
        });
        termsNCondition = findViewById(R.id.terms_n_conditions);
        termsNCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the options
                showCards(false);
                setTitle(R.string.terms_n_conditions_card_title);
                showContent("file:///android_asset/terms_n_conditions.md");
            }
        });
        privacyPolicy = findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the options
                showCards(false);
                setTitle(R.string.privacy_policy_card_title);
                showContent("file:///android_asset/privacy_policy.md");
            }
        });
        softwareLicense = findViewById(R.id.software_license);
        softwareLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the options
                showCards(false);
                setTitle(R.string.software_license_card_title);
                showContent("file:///android_asset/software_license.md");
            }
        });
    }

    /**
     * Method to show the content in new screen based on url
     * @param url   the url of the markdown asset
     */
    private void showContent(String url) {
        // Prepare the fragment
        LegalFragment legalFragment = LegalFragment.newInstance(this, url);
        // Instantiate fragment transaction
        getSupportFragmentManager().beginTransaction()
                // Set animations
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_right)
                // Replace the fragment
                .replace(R.id.content_frame, legalFragment, "legal_fragment")
                // Add it to backstack
                .addToBackStack(null)
                // Commit the transaction
                .commit();
    }

    /**
     * Method to show the cards
     * @param show  true to show the options, false to show the content frame
     */
    private void showCards(boolean show) {
        // The cards and the content frame are never visible together.
        if (show) {
            contentFrame.setVisibility(View.GONE);
            legalOptionsView.setVisibility(View.VISIBLE);
        } else {
            contentFrame.setVisibility(View.VISIBLE);
            legalOptionsView.setVisibility(View.GONE);
        }
    }

    /*
     * Override standard activity implementation
     */
    @Override
    public void onBackPressed() {
        // Back goes through handleBackPressed, so the title and cards are restored along with the
        // popped fragment.
        handleBackPressed();
    }

    /*
     * Override standard activity implementation
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackPressed();
        }
        // Every item is reported as handled, including ones other than Up.
        return true;
    }

    /**
     * Pops one back-stack entry. When only one entry remains, the title and cards are restored
     * before it is popped. With an empty stack the activity finishes.
     */
    private void handleBackPressed(){
        // Get the support fragment manager
        final FragmentManager fm = getSupportFragmentManager();
        // If there's a fragment in the back stack, pop it
        if (fm.getBackStackEntryCount() >= 1) {
            // If this is the last fragment to be popped, restore the title and the options
            if (fm.getBackStackEntryCount() == 1) {
                // Checked before popping, because after the pop the count is already 0.
                setTitle(getString(R.string.title_activity_legal));
                showCards(true);
            }
            // Pop it off the stack
            fm.popBackStackImmediate();
        }
        else this.finish();
    }
}
