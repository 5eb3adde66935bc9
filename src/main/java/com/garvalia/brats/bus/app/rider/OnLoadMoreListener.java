package com.garvalia.brats.bus.app.rider;

/**
 * Told when a list has scrolled to its end and the next batch should be loaded.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
