package com.garvalia.brats.bus.app.rider.model.route;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a LandmarkResponse: the kind of the listed objects and the landmarks found.
 */
public class LandmarkData {

    String kind;
    List<Landmark> items;

    public LandmarkData() {
        items = new ArrayList<>();
    }

    public LandmarkData(String kind, List<Landmark> items) {
        this.kind = kind;
        this.items = items;
    }

    public String getKind() {
        return kind;
    }

    public List<Landmark> getItems() {
        return items;
    }
}
