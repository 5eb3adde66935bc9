/*
 * Builds one page of the POI dialog from a PoiContent in its arguments. When content is present,
 * it hides the no-content message and appends one view per content section to the page's linear
 * layout. Text sections become TextViews, media sections become zoomable PhotoViews filled by
 * Picasso from a URL, and table sections become a TableView whose cells follow the section's
 * column keys.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrencoskun.tableview.TableView;
import com.github.chrisbanes.photoview.PhotoView;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.adapter.PoiTableViewAdapter;
import com.garvalia.brats.bus.app.rider.model.poi.Cell;
import com.garvalia.brats.bus.app.rider.model.poi.ColumnHeader;
import com.garvalia.brats.bus.app.rider.model.poi.PoiContent;
import com.garvalia.brats.bus.app.rider.model.poi.PoiContentSection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoiFragment extends Fragment {

    private static final String POI_CONTENT = "POI_CONTENT";

    private PoiContent poiContent;

    public PoiFragment(){
    }

    /**
     * A null poiContent is allowed and leaves the no-content message visible. It is also kept in
     * the arguments, so a page that Android recreates still has it.
     */
    public static PoiFragment newInstance(PoiContent poiContent) {
        PoiFragment poiFragment = new PoiFragment();
        poiFragment.poiContent = poiContent;
        Bundle args = new Bundle();
        args.putSerializable(POI_CONTENT, poiContent);
        poiFragment.setArguments(args);
        return  poiFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read from the arguments rather than the field, so a recreated page gets the same
        // content.
        poiContent = (PoiContent) getArguments().getSerializable(POI_CONTENT);
        View rootView = inflater.inflate(R.layout.fragment_poi_content, container, false);

        LinearLayout linearLayout = rootView.findViewById(R.id.poi_content_layout);

        TextView noPoiContentTextView = rootView.findViewById(R.id.no_poi_content);

        // With null content, the message view stays visible and the layout stays empty.
        if (poiContent != null ) {
            noPoiContentTextView.setVisibility(View.GONE);
            buildTabContent(poiContent, linearLayout);
        }
        return rootView;
    }

    private void buildTabContent(PoiContent poiContent, ViewGroup layout) {

        // Sections are added in list order, and a type that matches none of the three branches
        // adds nothing.
        for ( PoiContentSection poiContentSection : poiContent.getContents() ) {

            if (poiContentSection.getType().equals(PoiContentSection.ContentType.TEXT)) {

                TextView textInfo = new TextView(getContext());
                // setTextSize with a bare float uses sp, so this is 15 sp; the padding values
                // below are raw pixels.
                textInfo.setTextSize(15f);
                textInfo.setText(poiContentSection.getText());
                textInfo.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                textInfo.setPadding(25, 15, 25, 5);
                layout.addView(textInfo);

            } else if (poiContentSection.getType().equals(PoiContentSection.ContentType.MEDIA)) {

                PhotoView photoViewInfo = new PhotoView(getContext());
                photoViewInfo.setZoomable(true);
                photoViewInfo.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                photoViewInfo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoViewInfo.setPadding(25, 15, 25, 5);
                layout.addView(photoViewInfo);

                // Picasso loads asynchronously into the view already added. resize with
                // centerInside scales the image to fit inside 1600 by 1200 while keeping its
                // aspect ratio, so a 4000 by 2000 source becomes 1600 by 800.
                Picasso.get().load(poiContentSection.getMedia().getUrl())
                        .resize(1600,1200).
                        centerInside().
                        into(photoViewInfo);

            } else if (poiContentSection.getType().equals(PoiContentSection.ContentType.TABLE)) {

                List<ColumnHeader> columnHeaders = new ArrayList<>();
                // Header order follows getColumns, and each row below reuses that order, so cell j
                // sits under header j.
                for ( String columnKey : poiContentSection.getColumns() ) {
                    columnHeaders.add(new ColumnHeader(columnKey));
                }

                List<List<Cell>> cellList = new ArrayList<>();
                for (Map<String, String> map : poiContentSection.getRows()) {

                    List<Cell> cells = new ArrayList<>();
                    for ( String columnKey : poiContentSection.getColumns() ) {
                        // Each row maps column keys to values. A column absent from the row gives
                        // a cell holding null, and keys not listed in the columns are dropped. For
                        // columns [stop, time] and row {time=9:00, stop=A}, the cells are [A,
                        // 9:00].
                        String cellValue = map.get(columnKey);
                        cells.add(new Cell(cellValue));
                    }
                    cellList.add(cells);
                }

                TableView tableView = new TableView(getContext());
                tableView.setPadding(0,25,0,25);
                tableView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                tableView.setIgnoreSelectionColors(true);
                // A row header width of 0 and the empty row-header list passed below leave the
                // table with data columns only.
                tableView.setRowHeaderWidth(0);

                PoiTableViewAdapter poiTableViewAdapter = new PoiTableViewAdapter(getContext());
                tableView.setAdapter(poiTableViewAdapter);
                // No row headers are shown
                poiTableViewAdapter.setAllItems(columnHeaders, new ArrayList<>(), cellList);

                layout.addView(tableView);
            }
        }
    }

}
