package com.garvalia.brats.bus.app.rider.model.routestate;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.traffic.TrafficCondition;

/**
 * Information of a bus stop, which may include different estimated time
 * 
 */
public class BusStopEtaInformation {
    /**
     * Predefined constant N/A
     */
    public static final String NOT_AVAILABLE = "N/A";
    
    /**
     * Predefined constant Arrived
     */
    public static final String ARRIVED = "Arrived";

    /**
     * The name of the bus stop
     */
    String name;

    /**
     * The bus stop number
     */
    String number;

    /**
     * The estimated time representation in text
     */
    String nextVehicleEta;
    
    /**
     * The estimated time in seconds
     */
    long nextVehicleEtaInSeconds;

    /**
     * The {@link Vehicle2BusStopStatus}
     */
    Vehicle2BusStopStatus nextVehicleStatus;

    /**
     * The {@link TrafficCondition}
     */
    TrafficCondition nextVehicleTrafficCondition;

    /**
     * The estimated delay during {@link TrafficCondition#STAND_STILL}
     */
    int nextVehicleEstimatedDelay;

    /**
     * Is it the nearest bus stop
     */
    boolean nearest;

    /**
     * {@link CustomLocation}
     */
    CustomLocation location;

    /**
     * Information of a bus stop which contains the name, number, different
     * representation of estimated time, {@link TrafficCondition},
     * {@link Vehicle2BusStopStatus} and location
     * @param name
     * @param number
     * @param nextVehicleEta
     * @param nextVehicleEtaInSeconds
     * @param location
     * @param nextVehicleStatus
     * @param nextVehicleTrafficCondition
     * @param nextVehicleEstimatedDelay
     * @param nearest
     */
    public BusStopEtaInformation(String name, String number,
            String nextVehicleEta, long nextVehicleEtaInSeconds, CustomLocation location,
            Vehicle2BusStopStatus nextVehicleStatus,
            TrafficCondition nextVehicleTrafficCondition,
            int nextVehicleEstimatedDelay, boolean nearest) {
        // The parameter order differs from the field order: location comes right after the ETA
        // seconds.
        super();
        this.name = name;
        this.number = number;
        this.nextVehicleEta = nextVehicleEta;
        this.nextVehicleEtaInSeconds = nextVehicleEtaInSeconds;
        this.nextVehicleStatus = nextVehicleStatus;
        this.nextVehicleTrafficCondition = nextVehicleTrafficCondition;
        this.nextVehicleEstimatedDelay = nextVehicleEstimatedDelay;
        this.location = location;
        this.nearest = nearest;
    }

    /**
     * Builds the text from seconds, status and traffic condition. The stored nextVehicleEta string
     * is never read here.
     */
    public String getNextVehicleEta() {
        StringBuilder sb = new StringBuilder();
        
        // Rounds up to whole minutes: 61 s gives 2, 60 s gives 1, and 0 s gives 0.
        int min = (int)Math.ceil(nextVehicleEtaInSeconds/60d);
        
        // Putting the constant first makes a null status fall through to N/A instead of throwing.
        if (Vehicle2BusStopStatus.ARRIVING.equals(nextVehicleStatus)
                || Vehicle2BusStopStatus.MOVING.equals(nextVehicleStatus)) {
            // Only two or more minutes print a number. One minute or less, including a negative
            // ETA, shows "<1 min".
            if (min > 1) {
                sb.append(min + " min");
            } else {
                sb.append("<1 min");
            }

            // The delay goes on a second line and only for STAND_STILL. A null or other condition
            // adds nothing.
            if (TrafficCondition.STAND_STILL.equals(nextVehicleTrafficCondition)) {
                sb.append("\n(+" + nextVehicleEstimatedDelay + " min delay)");
            }
        } else if (Vehicle2BusStopStatus.ARRIVED.equals(nextVehicleStatus)) {
            sb.append(ARRIVED);
        } else {
            sb.append(NOT_AVAILABLE);
        }
        
        return sb.toString();
    }

    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public boolean isNearest() {
        return nearest;
    }

    public String getNumber() {
        return number;
    }

    public CustomLocation getLocation() {
        return location;
    }

}
