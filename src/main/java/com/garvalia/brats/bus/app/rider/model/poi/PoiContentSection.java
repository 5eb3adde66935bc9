package com.garvalia.brats.bus.app.rider.model.poi;

import com.garvalia.brats.bus.app.rider.model.Media;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One section of a POI content tab. Its type says which field is used: {@code text} for TEXT,
 * {@code media} for MEDIA, {@code columns} and {@code rows} (column name to cell value) for TABLE.
 */
public class PoiContentSection implements Serializable {

    public enum ContentType {
        TEXT, MEDIA, TABLE
    }

    private ContentType type;
    private String text;
    private Media media;
    private List<String> columns;
    private List<Map<String, String>> rows;

    public PoiContentSection() {
    }

    public PoiContentSection(ContentType type, String text, Media media, List<String> columns,
                             List<Map<String, String>> rows) {
        this.type = type;
        this.text = text;
        this.media = media;
        this.columns = columns;
        this.rows = rows;
    }

    public ContentType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Media getMedia() {
        return media;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<Map<String, String>> getRows() {
        return rows;
    }
}
