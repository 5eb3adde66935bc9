package com.garvalia.brats.bus.app.rider.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvalia.brats.bus.app.rider.model.poi.PoiContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the POI dialog: one fragment per content item, titled by the item. A null item stands
 * for a POI without contents and gets a fallback title.
 */
public class PoiDialogFragmentAdapter extends FragmentPagerAdapter {

    private static final String DEFAULT_TITLE = "Information";

    private List<PoiContent> poiContents = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public PoiDialogFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(PoiContent poiContent, Fragment fragment) {
        poiContents.add(poiContent);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PoiContent poiContent = poiContents.get(position);
        return poiContent != null ? poiContent.getTitle() : DEFAULT_TITLE;
    }
}
