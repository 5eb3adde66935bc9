package com.garvalia.brats.bus.app.rider.model.poi;

/**
 * A row header of a POI content table (the POI tables show none).
 */
public class RowHeader {

    private String data;

    public RowHeader(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
