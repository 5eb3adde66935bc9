/*
 * Traffic levels from unknown to standstill; MarkerIconProvider picks bus icons by them.
 */
package com.garvalia.brats.bus.app.rider.model.traffic;

public enum TrafficCondition {

    UNKNOWN, SMOOTH, MODERATE, HEAVY, STAND_STILL
}
