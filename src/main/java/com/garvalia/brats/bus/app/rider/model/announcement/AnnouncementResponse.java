package com.garvalia.brats.bus.app.rider.model.announcement;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing the server response to a request to fetch announcements
 *
 */
public class AnnouncementResponse {

    /**
     * Server API version
     */
    String apiVersion;

    /**
     * Announcements data
     */
    AnnouncementData data;

    /**
     * Leaves apiVersion and data null, so getData() must be null-checked before items are read.
     */
    public AnnouncementResponse() {

    }

    /**
     * Constructor to load the data for an announcement response
     * @param apiVersion Server API version
     * @param data Announcements data
     */
    public AnnouncementResponse(String apiVersion, AnnouncementData data) {
        this.apiVersion = apiVersion;
        this.data = data;

    }

    /**
     * Get API version
     * @return API version
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Get announcements object
     * @return Object with a list of announcements
     */
    public AnnouncementData getData() {
        return data;
    }

    /**
     * A static nested class, so it can be created without an enclosing AnnouncementResponse
     * instance.
     */
    public static class AnnouncementData {
        /**
         * Kind of listed object
         */
        String kind;

        /**
         * List of announcements
         */
        List<Announcement> items;

        public AnnouncementData() {
            // Starts with an empty list so that getItems() returns an empty list, not null, when
            // no items were loaded.
            items = new ArrayList<>();
        }

        /**
         * Constructor to load the data for a list of announcements
         * @param kind Kind of listed object
         * @param items List of announcements
         */
        public AnnouncementData(String kind, List<Announcement> items) {
            this.kind = kind;
            // Takes the caller's list as is, so passing null here makes getItems() return null.
            this.items = items;

        }

        /**
         * Get kind of listed object
         * @return Kind of listed object
         */
        public String getKind() {
            return kind;
        }

        /**
         * Get list of announcements
         * @return List of announcements
         */
        public List<Announcement> getItems() {
            return items;
        }
    }
}
