/*
 * Holds one point of interest with its id, code, name, icon, colour code and location; values come
 * only from the full constructor and are read through getters, as the class has no setters.
 */
package com.garvalia.brats.bus.app.rider.model.poi;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;

public class Poi {

    private String id;
    private String code;
    private String name;
    private IconMedia icon;
    private String colorCode;
    private CustomLocation location;

    /**
     * Leaves every field null, and no member of the class can fill them later.
     */
    public Poi() {
    }

    public Poi(String id, String code, String name, IconMedia icon, String colorCode,
               CustomLocation location) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.colorCode = colorCode;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public IconMedia getIcon() {
        return icon;
    }

    public String getColorCode() {
        return colorCode;
    }

    public CustomLocation getLocation() {
        return location;
    }
}
