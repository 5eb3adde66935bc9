package com.garvalia.brats.bus.app.rider.model.route;

import java.util.ArrayList;
import java.util.List;

/**
 * Server response to a route search (by name, or by a landmark's position).
 */
public class RouteNameResponse {

    String apiVersion;
    RouteNameData data;

    public RouteNameResponse() {
    }

    public RouteNameResponse(String apiVersion, RouteNameData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RouteNameData getData() {
        return data;
    }

    /**
     * The kind of the listed objects and the routes found.
     */
    public static class RouteNameData {

        String kind;
        List<RouteName> items;

        public RouteNameData() {
            items = new ArrayList<>();
        }

        public RouteNameData(String kind, List<RouteName> items) {
            this.kind = kind;
            this.items = items;
        }

        public String getKind() {
            return kind;
        }

        public List<RouteName> getItems() {
            return items;
        }
    }
}
