package com.garvalia.brats.bus.app.rider.model.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a POI's content: its title and the sections shown in list order.
 */
public class PoiContent implements Serializable {

    private String title;
    private List<PoiContentSection> contents;

    /**
     * Starts with an empty section list, so content sent without sections renders as empty.
     */
    public PoiContent() {
        contents = new ArrayList<>();
    }

    public PoiContent(String title, List<PoiContentSection> contents) {
        this.title = title;
        this.contents = contents;
    }

    public String getTitle() {
        return title;
    }

    public List<PoiContentSection> getContents() {
        return contents;
    }
}
