package com.garvalia.brats.bus.app.rider.model.routestate;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.traffic.TrafficCondition;

/**
 * Information of a bus, including the plate number, location, and the
 * {@link TrafficCondition}
 * 
 */
public class BusInformation {
    /**
     * The plate number
     */
    private String plateNumber;
    
    /**
     * The location
     */
    private CustomLocation location;
    
    /**
     * Is the bus the nearest one
     */
    private boolean nearest;
    
    /**
     * The {@link TrafficCondition}
     */
    private TrafficCondition currentTrafficCondition;

    /**
     * Information of a bus
     * @param plateNumber
     * @param location
     * @param nearest
     * @param currentTrafficCondition
     */
    public BusInformation(String plateNumber, CustomLocation location,
            boolean nearest, TrafficCondition currentTrafficCondition) {
        super();
        // Only location can change later. Plate number, nearest flag and traffic condition stay as
        // given here.
        this.plateNumber = plateNumber;
        this.location = location;
        this.nearest = nearest;
        this.currentTrafficCondition = currentTrafficCondition;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public CustomLocation getLocation() {
        return location;
    }

    /**
     * Replaces the location reference only; nearest is not recomputed when the bus moves.
     */
    public void setLocation(CustomLocation location) {
        this.location = location;
    }

    public boolean isNearest() {
        return nearest;
    }

    public TrafficCondition getCurrentTrafficCondition() {
        return currentTrafficCondition;
    }

}
