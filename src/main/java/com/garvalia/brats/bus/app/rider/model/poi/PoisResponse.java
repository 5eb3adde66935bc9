/*
 * Carries a server reply made of an API version string and a PoisData block holding a kind string
 * and a list of Poi items.
 */
package com.garvalia.brats.bus.app.rider.model.poi;

import java.util.List;

public class PoisResponse {

    private String apiVersion;
    private PoisData data;

    public PoisResponse() {
    }

    public PoisResponse(String apiVersion, PoisData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public PoisData getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing PoisResponse instance.
     */
    public class PoisData {
        private String kind;
        private List<Poi> items;

        /**
         * Leaves items null, not an empty list.
         */
        public PoisData() {
        }

        public PoisData(String kind, List<Poi> items) {
            this.kind = kind;
            this.items = items;
        }

        public String getKind() {
            return kind;
        }

        public List<Poi> getItems() {
            return items;
        }
    }
}
