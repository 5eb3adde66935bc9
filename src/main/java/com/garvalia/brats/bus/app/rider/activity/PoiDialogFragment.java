/*
 * Shows a full-screen dialog with one tab per POI content entry. newInstance stores the list in
 * the arguments, and onCreateView reads it back and builds a PoiFragment for each entry in a pager
 * adapter. It then links the TabLayout to the ViewPager, and onResume stretches the dialog window
 * over the screen.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.adapter.PoiDialogFragmentAdapter;
import com.garvalia.brats.bus.app.rider.model.poi.PoiContent;

import java.util.ArrayList;
import java.util.List;

public class PoiDialogFragment extends DialogFragment {

    private static final String POI_CONTENTS = "POI_CONTENTS";

    /**
     * Set by newInstance but replaced from the arguments in onCreateView, which is the copy the
     * pages are built from.
     */
    private List<PoiContent> poiContents;

    public PoiDialogFragment(){
    }

    /**
     * The list is also kept in the arguments, so a fragment that Android recreates (after a
     * rotation) still has it.
     */
    public static PoiDialogFragment newInstance(List<PoiContent> poiContents) {
        PoiDialogFragment poiDialogFragment = new PoiDialogFragment();
        poiDialogFragment.poiContents = poiContents;
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable takes a Serializable and the List type
        // is not declared as one; null stays null.
        args.putSerializable(POI_CONTENTS, poiContents == null ? null : new ArrayList<>(poiContents));
        poiDialogFragment.setArguments(args);
        return poiDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This unchecked cast yields null when newInstance was given null.
        poiContents = (List<PoiContent>) getArguments().getSerializable(POI_CONTENTS);

        View rootView = inflater.inflate(R.layout.content_poi_dialog, container, false);

        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        ViewPager viewPager = rootView.findViewById(R.id.pager);

        // Uses the child fragment manager because the pages live inside this dialog fragment.
        PoiDialogFragmentAdapter poiDialogFragmentAdapter = new PoiDialogFragmentAdapter(getChildFragmentManager());

        // Null and empty lists both fall to the single-page branch, so the pager always has at
        // least one page.
        if (poiContents != null && !poiContents.isEmpty()) {

            for (PoiContent poiContent : poiContents) {
                PoiFragment poiFragment = PoiFragment.newInstance(poiContent);
                poiDialogFragmentAdapter.add(poiContent, poiFragment);
            }
        } else {
            // No POI content: show a single empty tab
            PoiFragment poiFragment = PoiFragment.newInstance(null);
            poiDialogFragmentAdapter.add(null, poiFragment);
        }

        viewPager.setAdapter(poiDialogFragmentAdapter);

        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onResume(){

        super.onResume();

        // Set in onResume, after the dialog window exists, and repeated on every resume;
        // MATCH_PARENT in both directions makes the window fill the screen.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes(params);
    }

}
