/*
 * Carries a server reply made of an API version string and a PoiContentData block, whose kind
 * string and PoiContent list are exposed only through getters.
 */
package com.garvalia.brats.bus.app.rider.model.poi;

import java.util.List;

public class PoiContentResponse {

    private String apiVersion;
    private PoiContentData data;

    public PoiContentResponse() {
    }

    public PoiContentResponse(String apiVersion,
                              PoiContentData data) {
        this.apiVersion = apiVersion;
        this.data = data;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public PoiContentData getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing PoiContentResponse and must
     * be created through one.
     */
    public class PoiContentData {
        private String kind;
        private List<PoiContent> items;

        public PoiContentData() {

        }

        public PoiContentData(String kind, List<PoiContent> items) {
            this.kind = kind;
            this.items = items;
        }

        public String getKind() {
            return kind;
        }

        public List<PoiContent> getItems() {
            return items;
        }
    }
}
