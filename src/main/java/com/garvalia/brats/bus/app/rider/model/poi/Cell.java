package com.garvalia.brats.bus.app.rider.model.poi;

/**
 * A table cell of a POI content table; its text may be null when the row has no value for the column.
 */
public class Cell {

    private String data;

    public Cell(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
