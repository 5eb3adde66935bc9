package com.garvalia.brats.bus.app.rider.model.poi;

/**
 * A column header of a POI content table.
 */
public class ColumnHeader {

    private String data;

    public ColumnHeader(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
