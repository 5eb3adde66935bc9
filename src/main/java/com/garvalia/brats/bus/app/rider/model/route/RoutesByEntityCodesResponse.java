/*
 * Holds a routes response as a tree: an API version string and one data object, whose kind label
 * and entity list group routes under each entity. The parts are filled through their constructors
 * and read through getters, and the only mutating method is overwriteEntity on an entity.
 */
package com.garvalia.brats.bus.app.rider.model.route;

import java.util.List;

/**
 * Represent the API response object - a route response
 */
public class RoutesByEntityCodesResponse {
    /**
     * API version
     */
    String apiVersion;

    /**
     * List of routes, grouped by entity
     */
    RoutesByEntityCodesData data;

    public RoutesByEntityCodesResponse() {
    }

    /**
     * Stores both arguments as given, so a null data leaves getData returning null.
     */
    public RoutesByEntityCodesResponse(final String apiVersion,
                                       final RoutesByEntityCodesData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public RoutesByEntityCodesData getData() {
        return data;
    }

    /**
     * Internal class RoutesByEntityCodesData
     */
    public class RoutesByEntityCodesData {
        /**
         * Type of returned data
         */
        String kind;

        /**
         * A list of {@link Entity}
         */
        List<Entity> items;

        /**
         * Being a non-static inner class, each instance needs an enclosing
         * RoutesByEntityCodesResponse, for example outer.new RoutesByEntityCodesData(kind, items).
         */
        public RoutesByEntityCodesData() {
        }

        public RoutesByEntityCodesData(final String kind,
                                       final List<Entity> items) {
            this.kind = kind;
            this.items = items;
        }

        public String getKind() {
            return kind;
        }

        /**
         * Returns the held list itself, so changes made through it show up in this object.
         */
        public List<Entity> getItems() {
            return items;
        }
    }

    /**
     * Static class Entity
     */
    public static class Entity {
        /**
         * Entity code
         */
        String entityCode;

        /**
         * Name of entity
         */
        String entityName;

        /**
         * A list of routes
         * For each entity
         */
        List<Route> routes;

        /**
         * Being static, an entity can be created without any response object, unlike the data and
         * route classes.
         */
        public Entity() {
        }

        public Entity(String entityCode, String entityName,
                      List<Route> routes) {
            this.entityCode = entityCode;
            this.entityName = entityName;
            this.routes = routes;
        }

        public String getEntityCode() {
            return entityCode;
        }

        public String getEntityName() {
            return entityName;
        }

        public List<Route> getRoutes() {
            return routes;
        }

        /**
         * Update the entity
         */
        public void overwriteEntity(String entityCode, String entityName) {
            // Replaces code and name only; the routes list stays as it was, so an entity can be
            // relabelled while keeping its routes.
            this.entityCode = entityCode;
            this.entityName = entityName;
        }
    }

    /**
     * Route for an
     * {@link Entity}
     */
    public class Route {
        /**
         * Route code
         */
        String routeCode;

        /**
         * Route name
         */
        String routeName;

        /**
         * Route description
         */
        String routeDesc;

        /**
         * Like the data class, a route is an inner class and must be created from an enclosing
         * response instance.
         */
        public Route() {
        }

        public Route(String routeCode, String routeName, String routeDesc) {
            this.routeCode = routeCode;
            this.routeName = routeName;
            this.routeDesc = routeDesc;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public String getRouteName() {
            return routeName;
        }

        public String getRouteDesc() {
            return routeDesc;
        }
    }
}
