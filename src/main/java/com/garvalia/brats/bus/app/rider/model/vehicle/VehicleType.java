/*
 * Vehicle kinds; MarkerIconProvider gives ELECTRIC_BUS its own icon set.
 */
package com.garvalia.brats.bus.app.rider.model.vehicle;

public enum VehicleType {

    BUS, TRUCK, ELECTRIC_BUS
}
