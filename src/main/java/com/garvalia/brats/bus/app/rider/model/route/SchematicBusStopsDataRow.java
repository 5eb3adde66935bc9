package com.garvalia.brats.bus.app.rider.model.route;

/**
 * Stores two bus stops
 * 
 */
public class SchematicBusStopsDataRow {

    /**
     * The schematic type
     * Head, middle or tail
     */
    private SchematicType schematicType;

    /**
     * The outbound bus stop
     */
    private RouteTrackBusStop outboundBusStop;

    /**
     * The inbound bus stop
     */
    private RouteTrackBusStop inboundBusStop;

    /**
     * Store two bus stops
     * @param schematicType
     * @param outboundBusStop
     * @param inboundBusStop
     * @see SchematicBusStopsDataRow
     * @see SchematicType
     */
    public SchematicBusStopsDataRow(SchematicType schematicType,
                                    RouteTrackBusStop outboundBusStop,
                                    RouteTrackBusStop inboundBusStop) {
        // There are no setters, so the type and both stops are fixed after construction. Nothing
        // rejects null arguments.
        this.schematicType = schematicType;
        this.outboundBusStop = outboundBusStop;
        this.inboundBusStop = inboundBusStop;
    }

    public SchematicType getSchematicType() {
        return schematicType;
    }

    /**
     * Returns the shared RouteTrackBusStop, whose update method can still change its contents.
     */
    public RouteTrackBusStop getOutboundBusStop() {
        return outboundBusStop;
    }

    public RouteTrackBusStop getInboundBusStop() {
        return inboundBusStop;
    }

}
