/*
 * Feeds point-of-interest data into a TableView grid, with holders for cells, column headers and
 * row headers plus a corner view. Every item kind uses one PoiCellViewHolder that shows a single
 * text field. Each bind casts its model to Cell, ColumnHeader or RowHeader and copies that model's
 * data into the field. All view-type methods return 0, so each kind has exactly one layout.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.poi.Cell;
import com.garvalia.brats.bus.app.rider.model.poi.ColumnHeader;
import com.garvalia.brats.bus.app.rider.model.poi.RowHeader;

public class PoiTableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    private Context context;

    public PoiTableViewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public PoiCellViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Cells and row headers share tableview_cell_layout. Column headers use their own layout,
        // which must also hold a cell_data TextView, since the same holder reads that id.
        View view = LayoutInflater.from(context).inflate(R.layout.tableview_cell_layout, parent, false);
        return new PoiCellViewHolder(view);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition,
                                     int rowPosition) {
        // The table must be fed Cell models here; any other type throws ClassCastException.
        Cell cell = (Cell) cellItemModel;
        PoiCellViewHolder viewHolder = (PoiCellViewHolder) holder;
        viewHolder.textView.setText(cell.getData());
        // Asks for a new measure after the text changes, so a recycled cell can resize to its new
        // content.
        viewHolder.textView.requestLayout();
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tableview_column_header_layout, parent,
                false);
        return new PoiCellViewHolder(view);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel,
                                             int columnPosition) {
        ColumnHeader columnHeader = (ColumnHeader) columnHeaderItemModel;
        // Column headers reuse the cell holder, so the cast succeeds for the holder built in
        // onCreateColumnHeaderViewHolder.
        PoiCellViewHolder viewHolder = (PoiCellViewHolder) holder;
        viewHolder.textView.setText(columnHeader.getData());
        viewHolder.textView.requestLayout();
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tableview_cell_layout, parent, false);
        return new PoiCellViewHolder(view);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel,
                                          int rowPosition) {
       RowHeader rowHeader = (RowHeader) rowHeaderItemModel;
       PoiCellViewHolder viewHolder = (PoiCellViewHolder) holder;
       viewHolder.textView.setText(rowHeader.getData());
    }

    @Override
    public View onCreateCornerView() {
        // Inflated without a parent, so the layout parameters on the corner layout's root are not
        // applied here.
        return LayoutInflater.from(context).inflate(R.layout.tableview_corner_layout, null);
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        // One view type for every column, matching the single holder created above.
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }

    /**
     * Inner holder exposing the cell_data TextView that every bind method writes to.
     */
    class PoiCellViewHolder extends AbstractViewHolder {
        public final TextView textView;

        public PoiCellViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.cell_data);
        }
    }
}
