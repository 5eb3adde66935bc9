/*
 * Runs the sign-in gate: buttons lead to login and registration, and a localized terms line holds
 * two link spans that open LegalFragment pages in a separate frame. onCreate also reads a token
 * state from NetworkInterface. State 1 clears the stored token and keeps the gate. States 0 and 3
 * close the gate and open the activity class passed in the TARGET_ACTIVITY extra. showGate
 * switches between the gate content and the legal frame. Back navigation pops legal pages, shows
 * the gate again when the last one goes, and finishes when none remain.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;

public class GateActivity extends AppCompatActivity {

    private Context context;

    private LinearLayout gateContent;

    private FrameLayout legalContentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate);
        context = this;
        gateContent = (LinearLayout) findViewById(R.id.gate_content_frame);
        legalContentFrame = (FrameLayout) findViewById(R.id.legal_content_frame);
        // Show the gate only on a fresh start. After recreation with a legal page on the back
        // stack, the legal frame stays visible.
        showGate(getSupportFragmentManager().getBackStackEntryCount() == 0);
        setupButtons();
        setupBottomTermsNConditionsView();
        // Only values 0, 1 and 3 are handled; any other value leaves the gate on screen unchanged.
        int tokenState = NetworkInterface.getInstance().getTokenState(getApplicationContext());
        switch (tokenState) {
            case 1:
                NetworkInterface.getInstance().clearToken(getApplicationContext());
                break;
            case 0:
            case 3:
                finish();
                // The extra is cast to Class and used as the destination. CLEAR_TOP brings back an
                // existing instance of it in the task instead of stacking a new one.
                Intent intent = new Intent(GateActivity.this, (Class) getIntent().getSerializableExtra("TARGET_ACTIVITY"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GateActivity.this.startActivity(intent);
                break;
        }
    }

    private void setupButtons() {
        Button signInButton = (Button) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GateActivity.this, LoginActivity.class);
                // Passes the same TARGET_ACTIVITY extra on to LoginActivity. The registration
                // button below does not pass it.
                intent.putExtra("TARGET_ACTIVITY", getIntent().getSerializableExtra("TARGET_ACTIVITY"));
                GateActivity.this.startActivity(intent);
            }
        });

        Button registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GateActivity.this, RegistrationActivity.class);
                GateActivity.this.startActivity(intent);
            }
        });
    }

    private void setupBottomTermsNConditionsView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Exact locale match picks the Malay or Thai text; every other locale, and a null context,
        // falls through to English.
        if (context != null && Utility.getLocale(context).toString().equals("ms_MY")) {
            builder.append("Dengan mengklik pendaftaran, anda bersetuju dengan ");
            builder.append("terma & syarat");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.terms_n_conditions_card_title);
                    showContent("file:///android_asset/terms_n_conditions.md");
                }
            };
            // The span start is the builder length minus the phrase length, taken right after the
            // phrase is appended, so the span covers exactly the phrase just added.
            builder.setSpan(clickableSpan, builder.length() - "terma & syarat".length(), builder.length(), 0);
            builder.append(" dan ");
            builder.append("Dasar Privasi");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.privacy_policy_card_title);
                    showContent("file:///android_asset/privacy_policy.md");
                }
            };
            builder.setSpan(clickableSpan2, builder.length() - "Dasar Privasi".length(), builder.length(), 0);
        } else if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
            builder.append("การคลิกที่ลงทะเบียนฉันเห็นด้วยกับ");
            builder.append("ข้อตกลงและเงื่อนไข");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.terms_n_conditions_card_title);
                    showContent("file:///android_asset/terms_n_conditions.md");
                }
            };
            builder.setSpan(clickableSpan, builder.length() - "ข้อตกลงและเงื่อนไข".length(), builder.length(), 0);
            builder.append(" และ ");
            builder.append("นโยบายความเป็นส่วนตัว");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.privacy_policy_card_title);
                    showContent("file:///android_asset/privacy_policy.md");
                }
            };
            builder.setSpan(clickableSpan2, builder.length() - "นโยบายความเป็นส่วนตัว".length(), builder.length(), 0);
        } else {
            builder.append("By clicking on register, I agree with ");
            builder.append("Terms & Conditions");
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.terms_n_conditions_card_title);
                    showContent("file:///android_asset/terms_n_conditions.md");
                }
            };
            // Worked example: the 38-character prefix plus the 18-character link phrase give
            // length 56, so the span covers 38 to 56.
            builder.setSpan(clickableSpan, builder.length() - "Terms & Conditions".length(), builder.length(), 0);
            builder.append(" and ");
            builder.append("Privacy Policy");
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showGate(false);
                    setTitle(R.string.privacy_policy_card_title);
                    showContent("file:///android_asset/privacy_policy.md");
                }
            };
            builder.setSpan(clickableSpan2, builder.length() - "Privacy Policy".length(), builder.length(), 0);
        }
        TextView textView = (TextView) findViewById(R.id.tnc);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void showGate(boolean show) {
        if (show) {
            legalContentFrame.setVisibility(View.GONE);
            gateContent.setVisibility(View.VISIBLE);
            // Resets the title, because each link click changed it to a legal page title.
            setTitle(R.string.title_activity_sign_in);
        } else {
            legalContentFrame.setVisibility(View.VISIBLE);
            gateContent.setVisibility(View.GONE);
        }
    }

    private void showContent(String path) {
        // Every link tap pushes a new entry, so opening both links stacks two legal pages, and
        // back pops them one at a time.
        LegalFragment fragment = LegalFragment.newInstance(this, path);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.legal_content_frame, fragment, "legal_fragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBackPressed();
        }
        return true;
    }

    private void handleBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Shows the gate before popping the last entry so it is visible once the legal frame
        // empties. With no entries, back closes the activity.
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            if (fragmentManager.getBackStackEntryCount() == 1) {
                showGate(true);
            }
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

}
