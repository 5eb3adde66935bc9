/*
 * Loads map marker icons once into static fields and picks a bus marker by vehicle type and
 * traffic condition. Every field is built when the class initialises, so the Maps SDK must be
 * initialised before the class is first used, or the factory calls fail.
 * getBusIconByTrafficCondition runs two parallel five-way chains, one for electric buses and one
 * for every other type, with the unknown-traffic icon as the fallback in each.
 */
package com.garvalia.brats.bus.app.rider.services;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.traffic.TrafficCondition;
import com.garvalia.brats.bus.app.rider.model.vehicle.VehicleType;

public class MarkerIconProvider {

    /**
     * Stop, generic bus and user icons are public for direct use; the traffic-specific icons below
     * are reached only through getBusIconByTrafficCondition.
     */
    public static final BitmapDescriptor normalBusStopIcon = BitmapDescriptorFactory.fromResource(R.drawable.bus_stop);

    public static final BitmapDescriptor nearestBusStopIcon = BitmapDescriptorFactory.fromResource(R.drawable.nearest_bus_stop);

    public static final BitmapDescriptor busIcon = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker);

    public static final BitmapDescriptor userIcon = BitmapDescriptorFactory.fromResource(R.drawable.user_marker);

    /**
     * Ordinary bus icons, one for each TrafficCondition value including UNKNOWN.
     */
    private static final BitmapDescriptor busIconWithUnknownTraffic = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker_unknown);

    private static final BitmapDescriptor busIconWithSmoothTraffic = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker_smooth);

    private static final BitmapDescriptor busIconWithModerateTraffic = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker_moderate);

    private static final BitmapDescriptor busIconWithHeavyTraffic = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker_heavy);

    private static final BitmapDescriptor busIconWithStandStillTraffic = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker_standstill);

    /**
     * Electric bus counterparts for the same five traffic levels.
     */
    private static final BitmapDescriptor electricBusIconWithUnknownTraffic = BitmapDescriptorFactory.fromResource(R.drawable.elec_bus_marker_unknown);

    private static final BitmapDescriptor electricBusIconWithSmoothTraffic = BitmapDescriptorFactory.fromResource(R.drawable.elec_bus_marker_smooth);

    private static final BitmapDescriptor electricBusIconWithModerateTraffic = BitmapDescriptorFactory.fromResource(R.drawable.elec_bus_marker_moderate);

    private static final BitmapDescriptor electricBusIconWithHeavyTraffic = BitmapDescriptorFactory.fromResource(R.drawable.elec_bus_marker_heavy);

    private static final BitmapDescriptor electricBusIconWithStandStillTraffic = BitmapDescriptorFactory.fromResource(R.drawable.elec_bus_marker_standstill);

    /**
     * Calling equals on the constant rather than on the argument means a null type or condition
     * never throws. A null type selects the ordinary set and a null condition selects the unknown
     * icon. For example, (ELECTRIC_BUS, HEAVY) gives electricBusIconWithHeavyTraffic, and (TRUCK,
     * null) gives busIconWithUnknownTraffic.
     */
    public static BitmapDescriptor getBusIconByTrafficCondition(VehicleType vehicleType, TrafficCondition trafficCondition) {

        if (VehicleType.ELECTRIC_BUS.equals(vehicleType)) {

            if (TrafficCondition.SMOOTH.equals(trafficCondition)) {
                return electricBusIconWithSmoothTraffic;
            } else if (TrafficCondition.MODERATE.equals(trafficCondition)) {
                return electricBusIconWithModerateTraffic;
            } else if (TrafficCondition.HEAVY.equals(trafficCondition)) {
                return electricBusIconWithHeavyTraffic;
            } else if (TrafficCondition.STAND_STILL.equals(trafficCondition)) {
                return electricBusIconWithStandStillTraffic;
            } else {
                // UNKNOWN, null and any condition not matched above end up here.
                return electricBusIconWithUnknownTraffic;
            }

        } else {

            // BUS, TRUCK and a null type all share the ordinary bus icons.
            if (TrafficCondition.SMOOTH.equals(trafficCondition)) {
                return busIconWithSmoothTraffic;
            } else if (TrafficCondition.MODERATE.equals(trafficCondition)) {
                return busIconWithModerateTraffic;
            } else if (TrafficCondition.HEAVY.equals(trafficCondition)) {
                return busIconWithHeavyTraffic;
            } else if (TrafficCondition.STAND_STILL.equals(trafficCondition)) {
                return busIconWithStandStillTraffic;
            } else {
                // UNKNOWN and null conditions fall back to this icon.
                return busIconWithUnknownTraffic;
            }
        }
    }
}
