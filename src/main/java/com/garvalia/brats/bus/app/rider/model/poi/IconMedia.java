package com.garvalia.brats.bus.app.rider.model.poi;

/**
 * A POI's map icon, sent inline as base64-encoded image bytes.
 */
public class IconMedia {

    private String data;

    public IconMedia() {
    }

    public IconMedia(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
