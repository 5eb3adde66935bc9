// Stand-in for com.evrencoskun.tableview.adapter.AbstractTableAdapter (TableView library), written from the app's callers.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a table (column headers CH, row headers RH, rows of cells C) and the view holders that
 * show them. The TableView it is set on builds every header and cell through the create and bind
 * callbacks, again after each setAllItems. The parent given to the create callbacks is the
 * table's row (a TableRow) the view will join.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
    }

    /** Called by TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        columnHeaderItems = columnHeaders != null ? columnHeaders : new ArrayList<>();
        rowHeaderItems = rowHeaders != null ? rowHeaders : new ArrayList<>();
        cellItems = cells != null ? cells : new ArrayList<>();
        if (tableView != null) {
            tableView.rebuild();
        }
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition,
                                              int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel,
                                                      int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel,
                                                   int rowPosition);

    /** The view above the row headers, left of the column headers (shown only with row headers). */
    public abstract View onCreateCornerView();

    public int getCellItemViewType(int columnPosition) {
        return 0;
    }

    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }
}
