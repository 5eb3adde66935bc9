package com.garvalia.brats.bus.app.rider.model.announcement;

import com.garvalia.brats.bus.app.rider.model.Media;

import java.util.List;

/**
 * Object containing information about an announcement
 *
 */
public class Announcement {

    /**
     * Announcement Id
     */
    public static final String ANNOUNCEMENT_ID = "ANNOUNCEMENT_ID";

    /**
     * Announcement date
     */
    public static final String ANNOUNCEMENT_DATE = "ANNOUNCEMENT_DATE";

    /**
     * Id of this post
     */
    private long postOrder;

    /**
     * Title
     */
    private String title;

    /**
     * Summary
     */
    private String summary;

    /**
     * Content of this post
     */
    private String message;

    /**
     * Media list with all the post to download
     */
    private List<Media> mediaList;

    /**
     * String date with the first time it was published to the mobile client
     */
    private String firstPublishingDate;

    /**
     * String date with the last time it was updated
     */
    private String lastPublishingDate;

    /**
     * Leaves every field at its default: null for the strings and the media list, and 0 for
     * postOrder. Callers of the getters must allow for null.
     */
    public Announcement() {

    }

    /**
     * Constructor to load the data for an announcement
     * @param postOrder Id of this post
     * @param title Title
     * @param summary Summary
     * @param message Content of this post
     * @param mediaList Media list with all the post to download
     * @param firstPublishingDate String date with the first time it was published to the mobile client
     * @param lastPublishingDate String date with the last time it was updated
     */
    public Announcement(long postOrder, String title, String summary, String message, List<Media> mediaList,
                        String firstPublishingDate, String lastPublishingDate) {
        // Stores the given references as they are, with no null checks and no copying. The media
        // list stays shared with the caller.
        this.postOrder = postOrder;
        this.title = title;
        this.summary = summary;
        this.message = message;
        this.mediaList = mediaList;
        this.firstPublishingDate = firstPublishingDate;
        this.lastPublishingDate = lastPublishingDate;
    }

    /**
     * Get post id
     * @return announcement id
     */
    public long getPostOrder() {
        return postOrder;
    }

    /**
     * Get Title
     * @return announcement title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get Summary
     * @return announcement summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Get post content
     * @return announcement content
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get list with medias
     * @return list with medias
     */
    public List<Media> getMediaList() {
        // Returns the stored list itself, so adding or removing items through it changes this
        // announcement. It is null after the no-arg constructor.
        return mediaList;
    }

    /**
     * Get first publish date
     * @return first publish date
     */
    public String getFirstPublishingDate() {
        // Both publishing dates are kept as raw strings, and no format is checked or parsed here.
        return firstPublishingDate;
    }

    /**
     * Get last publish date
     * @return last publish date
     */
    public String getLastPublishingDate() {
        return lastPublishingDate;
    }
}
