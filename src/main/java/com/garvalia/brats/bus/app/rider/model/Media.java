package com.garvalia.brats.bus.app.rider.model;

import java.io.Serializable;

/**
 * An image the server hosts, given by its URL (already in the size the request asked for).
 */
public class Media implements Serializable {

    String url;

    public Media() {
    }

    public Media(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
