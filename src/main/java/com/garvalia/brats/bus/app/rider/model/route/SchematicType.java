/*
 * Head, middle or tail labels for schematic bus-stop rows.
 */
package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Schematic type
 */
public enum SchematicType {
    HEAD, MIDDLE, TAIL;
}
