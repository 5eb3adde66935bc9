package com.garvalia.brats.bus.app.rider.model.route;

import com.garvalia.brats.bus.app.rider.model.CustomLocation;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.traffic.TrafficCondition;
import com.garvalia.brats.bus.app.rider.model.vehicle.VehicleCapacityLevel;
import com.garvalia.brats.bus.app.rider.model.vehicle.VehicleType;

/**
 * Object containing ETA information for a bus stop and its upcoming and following vehicles
 *
 */
public class BusStopTrackEta {
    /**
     * Calculated node ETD for the route and nodes
     */
    String nextEtd;

    /**
     * Vehicle number code
     */
    String upcomingVehicleNumber;

    /**
     * Vehicle type
     */
    VehicleType upcomingVehicleType;

    /**
     * Location object containing upcoming vehicle lat and long
     */
    CustomLocation upcomingVehicleLocation;

    /**
     * String ETA date for upcoming vehicle
     */
    String upcomingVehicleEta;

    /**
     * Long with ETA in seconds til upcoming vehicle reaches this bus stop
     */
    long upcomingVehicleEtaInSeconds;

    /**
     * Type of status for upcoming vehicle
     */
    Vehicle2BusStopStatus upcomingVehicleStatus;

    /**
     * Vehicle traffic condition level
     */
    TrafficCondition upcomingVehicleTrafficCondition;

    /**
     * Integer with vehicle estimated delay in seconds
     */
    int upcomingVehicleEstimatedDelay;
    /**
     * Vehicle capacity level
     */
    VehicleCapacityLevel upcomingVehicleCapacityLevel;

    /**
     * Vehicle number code
     */
    String followingVehicleNumber;

    /**
     * Vehicle type
     */
    VehicleType followingVehicleType;

    /**
     * Location object containing following vehicle lat and long
     */
    CustomLocation followingVehicleLocation;

    /**
     * String ETA date for following vehicle
     */
    String followingVehicleEta;

    /**
     * Long with ETA in seconds til following vehicle reaches this bus stop
     */
    long followingVehicleEtaInSeconds;

    /**
     * Type of status for following vehicle
     */
    Vehicle2BusStopStatus followingVehicleStatus;

    /**
     * Vehicle traffic condition level
     */
    TrafficCondition followingVehicleTrafficCondition;

    /**
     * Integer with vehicle estimated delay in seconds
     */
    int followingVehicleEstimatedDelay;

    /**
     * Vehicle capacity level
     */
    VehicleCapacityLevel followingVehicleCapacityLevel;

    /**
     * Leaves the references null and the numeric fields 0. An unset ETA in seconds or delay then
     * reads the same as a real value of 0.
     */
    public BusStopTrackEta() {
    }

    /**
     * Constructor to load the data for bus stop track ETA data
     * @param nextEtd Calculated node ETD for the route and nodes
     * @param upcomingVehicleNumber Vehicle number code
     * @param upcomingVehicleType Type of vehicle
     * @param upcomingVehicleLocation Location object containing upcoming vehicle lat and long
     * @param upcomingVehicleEta String ETA date for upcoming vehicle
     * @param upcomingVehicleEtaInSeconds Long with ETA in seconds til upcoming vehicle reaches this bus stop
     * @param upcomingVehicleStatus Type of status for upcoming vehicle
     * @param upcomingVehicleTrafficCondition Vehicle traffic condition level
     * @param upcomingVehicleEstimatedDelay Integer with vehicle estimated delay in seconds
     * @param upcomingVehicleCapacityLevel Vehicle capacity level
     * @param followingVehicleNumber Vehicle number code
     * @param followingVehicleType Type of vehicle for following vehicle
     * @param followingVehicleLocation Location object containing following vehicle lat and long
     * @param followingVehicleEta String ETA date for following vehicle
     * @param followingVehicleEtaInSeconds Long with ETA in seconds til following vehicle reaches this bus stop
     * @param followingVehicleStatus Type of status for following vehicle
     * @param followingVehicleTrafficCondition Vehicle traffic condition level for following vehicle
     * @param followingVehicleEstimatedDelay Integer with vehicle estimated delay in seconds for following vehicle
     * @param followingVehicleCapacityLevel Vehicle capacity level for following vehicle
     */
    public BusStopTrackEta(String nextEtd,
                           String upcomingVehicleNumber, VehicleType upcomingVehicleType, CustomLocation upcomingVehicleLocation,
                           String upcomingVehicleEta, long upcomingVehicleEtaInSeconds, Vehicle2BusStopStatus upcomingVehicleStatus,
                           TrafficCondition upcomingVehicleTrafficCondition, int upcomingVehicleEstimatedDelay, VehicleCapacityLevel upcomingVehicleCapacityLevel,
                           String followingVehicleNumber, VehicleType followingVehicleType, CustomLocation followingVehicleLocation,
                           String followingVehicleEta, long followingVehicleEtaInSeconds, Vehicle2BusStopStatus followingVehicleStatus,
                           TrafficCondition followingVehicleTrafficCondition, int followingVehicleEstimatedDelay, VehicleCapacityLevel followingVehicleCapacityLevel) {
        // Parameters run nextEtd first, then nine upcoming-vehicle values, then the same nine for
        // the following vehicle in the same order. Many neighbouring parameters share a type
        // (String, long, int), so a misplaced argument compiles without error.
        this.nextEtd = nextEtd;
        this.upcomingVehicleNumber = upcomingVehicleNumber;
        this.upcomingVehicleType = upcomingVehicleType;
        this.upcomingVehicleLocation = upcomingVehicleLocation;
        this.upcomingVehicleEta = upcomingVehicleEta;
        // The seconds value and the ETA string are stored independently, and nothing here checks
        // that they describe the same time. For example, 150 here is 2 minutes 30 seconds.
        this.upcomingVehicleEtaInSeconds = upcomingVehicleEtaInSeconds;
        this.upcomingVehicleStatus = upcomingVehicleStatus;
        this.upcomingVehicleTrafficCondition = upcomingVehicleTrafficCondition;
        // The delay is an int in seconds while the ETA is a long. A delay of 300 is 5 minutes, and
        // an int holds up to 2,147,483,647 seconds, about 68 years.
        this.upcomingVehicleEstimatedDelay = upcomingVehicleEstimatedDelay;
        this.upcomingVehicleCapacityLevel = upcomingVehicleCapacityLevel;
        this.followingVehicleNumber = followingVehicleNumber;
        this.followingVehicleType = followingVehicleType;
        this.followingVehicleLocation = followingVehicleLocation;
        this.followingVehicleEta = followingVehicleEta;
        this.followingVehicleEtaInSeconds = followingVehicleEtaInSeconds;
        this.followingVehicleStatus = followingVehicleStatus;
        this.followingVehicleTrafficCondition = followingVehicleTrafficCondition;
        this.followingVehicleEstimatedDelay = followingVehicleEstimatedDelay;
        this.followingVehicleCapacityLevel = followingVehicleCapacityLevel;
    }

    /**
     * Get node ETD for the route and this node
     * @return node ETD
     */
    public String getNextEtd() {
        // nextEtd is a raw string, with no parsing or format check here.
        return nextEtd;
    }

    /**
     * Set node ETD for the route and this node
     * @param nextEtd Node ETD
     */
    public void setNextEtd(String nextEtd) {
        this.nextEtd = nextEtd;
    }

    /**
     * Get vehicle number code for upcoming vehicle at this bus stop
     * @return vehicle number
     */
    public String getUpcomingVehicleNumber() {
        return upcomingVehicleNumber;
    }

    /**
     * Set vehicle number code for upcoming vehicle at this bus stop
     * @param upcomingVehicleNumber vehicle number
     */
    public void setUpcomingVehicleNumber(String upcomingVehicleNumber) {
        // Each setter changes one field only. Replacing the vehicle number does not reset that
        // vehicle's location, ETA, status or delay.
        this.upcomingVehicleNumber = upcomingVehicleNumber;
    }

    /**
     * Get location object containing upcoming vehicle lat and long
     * @return location object
     */
    public CustomLocation getUpcomingVehicleLocation() {
        // Returns the stored location object itself. It may be null after the no-arg constructor
        // or a null argument.
        return upcomingVehicleLocation;
    }

    /**
     * Set location object containing upcoming vehicle lat and long
     * @param upcomingVehicleLocation location object
     */
    public void setUpcomingVehicleLocation(CustomLocation upcomingVehicleLocation) {
        this.upcomingVehicleLocation = upcomingVehicleLocation;
    }

    /**
     * Get string ETA date for upcoming vehicle
     * @return string ETA date
     */
    public String getUpcomingVehicleEta() {
        return upcomingVehicleEta;
    }

    /**
     * Set string ETA date for upcoming vehicle
     * @param upcomingVehicleEta string ETA date
     */
    public void setUpcomingVehicleEta(String upcomingVehicleEta) {
        this.upcomingVehicleEta = upcomingVehicleEta;
    }

    /**
     * Get long with ETA in seconds til upcoming vehicle reaches this bus stop
     * @return ETA in seconds
     */
    public long getUpcomingVehicleEtaInSeconds() {
        // Returns 0 when never set, which cannot be told apart from an ETA of 0 seconds.
        return upcomingVehicleEtaInSeconds;
    }

    /**
     * Set long with ETA in seconds til upcoming vehicle reaches this bus stop
     * @param upcomingVehicleEtaInSeconds ETA in seconds
     */
    public void setUpcomingVehicleEtaInSeconds(long upcomingVehicleEtaInSeconds) {
        // There is no range check, so negative values are stored as given.
        this.upcomingVehicleEtaInSeconds = upcomingVehicleEtaInSeconds;
    }

    /**
     * Get type of status for upcoming vehicle
     * @return vehicle status
     */
    public Vehicle2BusStopStatus getUpcomingVehicleStatus() {
        return upcomingVehicleStatus;
    }

    /**
     * Set type of status for upcoming vehicle
     * @param upcomingVehicleStatus vehicle status
     */
    public void setUpcomingVehicleStatus(Vehicle2BusStopStatus upcomingVehicleStatus) {
        // Accepts null, after which getUpcomingVehicleStatus() returns null.
        this.upcomingVehicleStatus = upcomingVehicleStatus;
    }

    /**
     * Get vehicle traffic condition level
     * @return vehicle traffic condition
     */
    public TrafficCondition getUpcomingVehicleTrafficCondition() {
        return upcomingVehicleTrafficCondition;
    }

    /**
     * Set vehicle traffic condition level
     * @param upcomingVehicleTrafficCondition vehicle traffic condition
     */
    public void setUpcomingVehicleTrafficCondition(TrafficCondition upcomingVehicleTrafficCondition) {
        this.upcomingVehicleTrafficCondition = upcomingVehicleTrafficCondition;
    }

    /**
     * Get integer with vehicle estimated delay in seconds
     * @return vehicle estimated delay
     */
    public int getUpcomingVehicleEstimatedDelay() {
        // Returns the int as stored. Negative values are kept, and no sign convention is enforced
        // here.
        return upcomingVehicleEstimatedDelay;
    }

    /**
     * Set integer with vehicle estimated delay in seconds
     * @param upcomingVehicleEstimatedDelay vehicle estimated delay
     */
    public void setUpcomingVehicleEstimatedDelay(int upcomingVehicleEstimatedDelay) {
        this.upcomingVehicleEstimatedDelay = upcomingVehicleEstimatedDelay;
    }

    /**
     * Get vehicle number code for following vehicle at this bus stop
     * @return vehicle number
     */
    public String getFollowingVehicleNumber() {
        // The following-vehicle fields are independent of the upcoming ones and may be null or 0
        // while the upcoming ones are set.
        return followingVehicleNumber;
    }

    /**
     * Set vehicle number code for following vehicle at this bus stop
     * @param followingVehicleNumber vehicle number
     */
    public void setFollowingVehicleNumber(String followingVehicleNumber) {
        this.followingVehicleNumber = followingVehicleNumber;
    }

    /**
     * Get location object containing following vehicle lat and long
     * @return location object
     */
    public CustomLocation getFollowingVehicleLocation() {
        return followingVehicleLocation;
    }

    /**
     * Set location object containing following vehicle lat and long
     * @param followingVehicleLocation location object
     */
    public void setFollowingVehicleLocation(CustomLocation followingVehicleLocation) {
        this.followingVehicleLocation = followingVehicleLocation;
    }


    /**
     * Get string ETA date for following vehicle
     * @return string ETA date
     */
    public String getFollowingVehicleEta() {
        return followingVehicleEta;
    }

    /**
     * Set string ETA date for following vehicle
     * @param followingVehicleEta string ETA date
     */
    public void setFollowingVehicleEta(String followingVehicleEta) {
        this.followingVehicleEta = followingVehicleEta;
    }

    /**
     * Get long with ETA in seconds til following vehicle reaches this bus stop
     * @return ETA in seconds
     */
    public long getFollowingVehicleEtaInSeconds() {
        // Like the upcoming seconds, this defaults to 0, the same value an unset following vehicle
        // has.
        return followingVehicleEtaInSeconds;
    }

    /**
     * Set long with ETA in seconds til following vehicle reaches this bus stop
     * @param followingVehicleEtaInSeconds ETA in seconds
     */
    public void setFollowingVehicleEtaInSeconds(long followingVehicleEtaInSeconds) {
        this.followingVehicleEtaInSeconds = followingVehicleEtaInSeconds;
    }

    /**
     * Get type of status for following vehicle
     * @return vehicle status
     */
    public Vehicle2BusStopStatus getFollowingVehicleStatus() {
        return followingVehicleStatus;
    }

    /**
     * Set type of status for following vehicle
     * @param followingVehicleStatus vehicle status
     */
    public void setFollowingVehicleStatus(Vehicle2BusStopStatus followingVehicleStatus) {
        this.followingVehicleStatus = followingVehicleStatus;
    }

    /**
     * Get vehicle traffic condition level for following vehicle
     * @return vehicle traffic condition
     */
    public TrafficCondition getFollowingVehicleTrafficCondition() {
        return followingVehicleTrafficCondition;
    }

    /**
     * Set vehicle traffic condition level for following vehicle
     * @param followingVehicleTrafficCondition vehicle traffic condition
     */
    public void setFollowingVehicleTrafficCondition(TrafficCondition followingVehicleTrafficCondition) {
        this.followingVehicleTrafficCondition = followingVehicleTrafficCondition;
    }

    /**
     * Get integer with vehicle estimated delay in seconds for following vehicle
     * @return vehicle estimated delay
     */
    public int getFollowingVehicleEstimatedDelay() {
        return followingVehicleEstimatedDelay;
    }

    /**
     * Set integer with vehicle estimated delay in seconds for following vehicle
     * @param followingVehicleEstimatedDelay vehicle estimated delay
     */
    public void setFollowingVehicleEstimatedDelay(int followingVehicleEstimatedDelay) {
        this.followingVehicleEstimatedDelay = followingVehicleEstimatedDelay;
    }

    /**
     * Get vehicle type for upcoming vehicle
     * @return vehicle type
     */
    public VehicleType getUpcomingVehicleType() {
        return upcomingVehicleType;
    }

    /**
     * Set vehicle type for upcoming vehicle
     * @param upcomingVehicleType vehicle type
     */
    public void setUpcomingVehicleType(VehicleType upcomingVehicleType) {
        this.upcomingVehicleType = upcomingVehicleType;
    }

    /**
     * Get vehicle type for following vehicle
     * @return vehicle type
     */
    public VehicleType getFollowingVehicleType() {
        return followingVehicleType;
    }

    /**
     * Set vehicle type for following vehicle
     * @param followingVehicleType vehicle type
     */
    public void setFollowingVehicleType(VehicleType followingVehicleType) {
        this.followingVehicleType = followingVehicleType;
    }

    /**
     * Get vehicle capacity level for upcoming vehicle
     * @return vehicle capacity level
     */
    public VehicleCapacityLevel getUpcomingVehicleCapacityLevel() {
        // Capacity level and vehicle type are stored separately from the vehicle number, so either
        // may be null while the number is set.
        return upcomingVehicleCapacityLevel;
    }

    /**
     * Set vehicle capacity level for upcoming vehicle
     * @param upcomingVehicleCapacityLevel vehicle capacity level
     */
    public void setUpcomingVehicleCapacityLevel(VehicleCapacityLevel upcomingVehicleCapacityLevel) {
        this.upcomingVehicleCapacityLevel = upcomingVehicleCapacityLevel;
    }

    /**
     * Get vehicle capacity level for following vehicle
     * @return vehicle capacity level
     */
    public VehicleCapacityLevel getFollowingVehicleCapacityLevel() {
        return followingVehicleCapacityLevel;
    }

    /**
     * Set vehicle capacity level for following vehicle
     * @param followingVehicleCapacityLevel vehicle capacity level
     */
    public void setFollowingVehicleCapacityLevel(VehicleCapacityLevel followingVehicleCapacityLevel) {
        this.followingVehicleCapacityLevel = followingVehicleCapacityLevel;
    }
}
