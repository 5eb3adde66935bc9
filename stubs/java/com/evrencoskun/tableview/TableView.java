// Stand-in for com.evrencoskun.tableview.TableView (TableView library), written from the app's callers.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * A table scrolling sideways when wider than the view: a row of column headers, then one row per
 * list of cells, columns aligned (a TableLayout, stretched to at least the view's width). Row
 * headers, with the adapter's corner view above them, form the first column when there are any
 * and the row header width is not 0 (a positive width is applied to them). Every header and cell
 * view comes from the adapter's view holders. Cells are not selectable, so there are no selection
 * colours to ignore.
 */
public class TableView extends HorizontalScrollView {
    private final TableLayout table;
    private AbstractTableAdapter<?, ?, ?> adapter;
    private int rowHeaderWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        table = new TableLayout(context);
        table.setStretchAllColumns(true);
        addView(table, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        rebuild();
    }

    /** Nothing to do: this table has no selection, so it never shows selection colours. */
    public void setIgnoreSelectionColors(boolean ignore) {
    }

    /** Width in pixels of the row header column; 0 hides the row headers. */
    public void setRowHeaderWidth(int width) {
        rowHeaderWidth = width;
        rebuild();
    }

    /** Makes all header and cell views again from the adapter's items. */
    public void rebuild() {
        table.removeAllViews();
        if (adapter != null) {
            build(adapter);
        }
    }

    private <CH, RH, C> void build(AbstractTableAdapter<CH, RH, C> a) {
        List<CH> columns = a.getColumnHeaderItems();
        List<RH> rowHeaders = a.getRowHeaderItems();
        List<List<C>> rows = a.getCellItems();
        boolean withRowHeaders = rowHeaderWidth != 0 && !rowHeaders.isEmpty();
        if (!columns.isEmpty()) {
            TableRow header = new TableRow(getContext());
            if (withRowHeaders) {
                View corner = a.onCreateCornerView();
                header.addView(corner != null ? corner : new View(getContext()), rowHeaderParams());
            }
            for (int c = 0; c < columns.size(); c++) {
                AbstractViewHolder holder = a.onCreateColumnHeaderViewHolder(header, a.getColumnHeaderItemViewType(c));
                a.onBindColumnHeaderViewHolder(holder, columns.get(c), c);
                header.addView(holder.itemView);
            }
            table.addView(header);
        }
        for (int r = 0; r < Math.max(rows.size(), withRowHeaders ? rowHeaders.size() : 0); r++) {
            TableRow row = new TableRow(getContext());
            if (withRowHeaders) {
                if (r < rowHeaders.size()) {
                    AbstractViewHolder holder = a.onCreateRowHeaderViewHolder(row, a.getRowHeaderItemViewType(r));
                    a.onBindRowHeaderViewHolder(holder, rowHeaders.get(r), r);
                    holder.itemView.setLayoutParams(rowHeaderParams());
                    row.addView(holder.itemView);
                } else {
                    row.addView(new View(getContext()), rowHeaderParams());
                }
            }
            List<C> cells = r < rows.size() ? rows.get(r) : Collections.<C>emptyList();
            for (int c = 0; c < cells.size(); c++) {
                AbstractViewHolder holder = a.onCreateCellViewHolder(row, a.getCellItemViewType(c));
                a.onBindCellViewHolder(holder, cells.get(c), c, r);
                row.addView(holder.itemView);
            }
            table.addView(row);
        }
    }

    private TableRow.LayoutParams rowHeaderParams() {
        return new TableRow.LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
