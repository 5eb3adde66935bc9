package com.garvalia.brats.bus.app.rider.model.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * Object representing a feedback category type
 *
 */
public class FeedbackCategory implements Serializable {

    /**
     * Kind type
     */
    String kind;

    /**
     * Category id
     */
    String id;

    /**
     * Category code
     */
    String code;

    /**
     * Category name
     */
    String name;

    /**
     * Category description
     */
    String description;

    /**
     * Subcategories of this category
     */
    List<FeedbackCategory> subcategories;

    /**
     * Leaves all fields null, including subcategories, so code walking the category tree must
     * check for null and not only for an empty list.
     */
    public FeedbackCategory() {
    }

    /**
     * Constructor to load the data for a feedback category type
     * @param kind Kind type
     * @param id Category id
     * @param code Category code
     * @param name Category name
     * @param description Category description
     * @param subcategories Subcategories of this category
     */
    public FeedbackCategory(String kind, String id, String code, String name, String description, List<FeedbackCategory> subcategories) {
        this.kind = kind;
        this.id = id;
        this.code = code;
        this.name = name;
        this.description = description;
        // Categories nest through this list with no depth limit or cycle check here, and the list
        // is stored without copying.
        this.subcategories = subcategories;
    }

    /**
     * Get kind type
     * @return kind type
     */
    public String getKind() {
        return kind;
    }

    /**
     * Get category id
     * @return category id
     */
    public String getId() {
        return id;
    }

    /**
     * Get category code
     * @return category code
     */
    public String getCode() {
        return code;
    }

    /**
     * Get category name
     * @return category name
     */
    public String getName() {
        return name;
    }

    /**
     * Get category description
     * @return category description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get subcategories of this category
     * @return list of subcategories
     */
    public List<FeedbackCategory> getSubcategories() {
        // Returns the stored list itself, or null when none was given.
        return subcategories;
    }
}
