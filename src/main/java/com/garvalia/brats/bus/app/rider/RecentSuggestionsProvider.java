package com.garvalia.brats.bus.app.rider;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that SearchActivity saves and clears, and offers them as
 * suggestions to its SearchView. Authority and mode must match SearchActivity's
 * SearchRecentSuggestions and the searchable configuration.
 */
public class RecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.geoxspot.rider.gokl.RecentSuggestionsProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public RecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
