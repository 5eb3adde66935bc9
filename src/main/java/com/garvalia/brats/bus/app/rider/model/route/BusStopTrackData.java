package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Object representing bus stop track data
 *
 */
public class BusStopTrackData {
    /**
     * Bus stop name
     */
    private String busStopName;

    /**
     * Bus stop Number
     */
    private String busStopNumber;

    /**
     * Object representing ETA information for this bus stop
     */
    BusStopTrackEta eta;

    /**
     * Leaves all fields null, so getEta() must be null-checked before any ETA value is read.
     */
    public BusStopTrackData() {
    }

    /**
     * Constructor to load the data for bus stop track data
     * @param busStopName Bus stop name
     * @param busStopNumber Bus stop Number
     * @param eta Object representing ETA information for this bus stop
     */
    public BusStopTrackData(String busStopName, String busStopNumber, BusStopTrackEta eta) {
        this.busStopName = busStopName;
        this.busStopNumber = busStopNumber;
        // eta is package-private, unlike the two private name fields, so code in this package can
        // replace it after construction.
        this.eta = eta;
    }

    /**
     * Get bus stop name
     * @return bus stop name
     */
    public String getBusStopName() {
        return busStopName;
    }

    /**
     * Get bus stop number
     * @return bus stop number
     */
    public String getBusStopNumber() {
        return busStopNumber;
    }

    /**
     * Get Object representing ETA information for this bus stop
     * @return Object representing ETA information for this bus stop
     */
    public BusStopTrackEta getEta() {
        return eta;
    }
}
