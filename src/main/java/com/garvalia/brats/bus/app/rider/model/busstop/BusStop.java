package com.garvalia.brats.bus.app.rider.model.busstop;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.route.SchematicType;

/**
 * A bus stop on a route or near the device: its number (the key stops are matched by), name,
 * position and place in the route's schematic (HEAD, MIDDLE or TAIL).
 */
public class BusStop {

    String number;
    String name;
    CustomLocation location;
    SchematicType schematicType;

    public BusStop() {
    }

    public BusStop(String number, String name, CustomLocation location, SchematicType schematicType) {
        this.number = number;
        this.name = name;
        this.location = location;
        this.schematicType = schematicType;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public CustomLocation getLocation() {
        return location;
    }

    public SchematicType getSchematicType() {
        return schematicType;
    }
}
