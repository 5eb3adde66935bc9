package com.garvalia.brats.bus.app.rider.model.poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Object used to wrap list of PoiContent JSON array
 *
 */
public class PoiContents {

    private List<PoiContent> items;

    public PoiContents() {
        // An empty list by default, so getItems() is null only if null is passed to the other
        // constructor.
        items = new ArrayList<>();
    }

    public PoiContents(List<PoiContent> items) {
        this.items = items;
    }

    public List<PoiContent> getItems() {
        return items;
    }
}
