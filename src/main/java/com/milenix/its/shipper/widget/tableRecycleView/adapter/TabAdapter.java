package com.milenix.its.shipper.widget.tableRecycleView.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenix.its.shipper.widget.tableRecycleView.bean.TableData;
import com.milenix.its.shipper.widget.tableRecycleView.view.FreeRecyclerView;

import java.util.List;

/**
 * Rows of a FreeRecyclerView table: the row name in a first column that stays put (unless
 * nameScrolls), then columnCount cells that scroll sideways with every other row. Cells past
 * columnCount in a row's array are not shown; a null cell is blank.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.RowHolder> {

    public interface ColumClickListener {
        void onColumClick(TextView view, int columnIndex);

        /** Drawable shown right of the header text of a column, 0 for none. */
        int getDrawableRightRes(int columnIndex);
    }

    private static final int NAME_WIDTH_DP = 100;
    private static final int DEFAULT_COLUMN_WIDTH_DP = 100;
    private static final int CELL_HEIGHT_DP = 40;
    private static final int TEXT_COLOR = 0xFF666666;

    private final List<TableData> list;
    private final FreeRecyclerView recyclerView;
    private final int columnCount;
    private final boolean nameScrolls;
    private final boolean singleLine;
    private final SparseIntArray columnWidths = new SparseIntArray();

    /**
     * @param nameScrolls true to scroll the name column sideways with the cells
     * @param singleLine  true to cut long cell texts to one line instead of wrapping them
     */
    public TabAdapter(List<TableData> list, FreeRecyclerView recyclerView, int columnCount,
                      boolean nameScrolls, boolean singleLine) {
        this.list = list;
        this.recyclerView = recyclerView;
        this.columnCount = columnCount;
        this.nameScrolls = nameScrolls;
        this.singleLine = singleLine;
    }

    /**
     * Width in pixels of cell column index (0 is the first column after the name).
     */
    public void setColumnWidth(int index, int width) {
        columnWidths.put(index, width);
    }

    public View getTitleView(Context context, TableData data, boolean singleLine) {
        return getTitleView(context, data, singleLine, null);
    }

    /**
     * The header row, laid out like the data rows. With a listener, a tap on a header cell is
     * reported with its column index (0 for the name column, then 1 for the first cell) and each
     * cell gets the listener's right drawable.
     */
    public View getTitleView(Context context, TableData data, boolean singleLine, final ColumClickListener listener) {
        RowHolder holder = newRow(context, singleLine);
        bind(holder, data);
        for (int i = 0; i <= holder.cells.length; i++) {
            final TextView cell = i == 0 ? holder.name : holder.cells[i - 1];
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            if (listener != null) {
                final int column = i;
                cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, listener.getDrawableRightRes(column), 0);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onColumClick(cell, column);
                    }
                });
            }
        }
        return holder.itemView;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newRow(parent.getContext(), singleLine);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        bind(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void bind(RowHolder holder, TableData data) {
        holder.name.setText(data.getName());
        CharSequence[] array = data.getArray();
        for (int i = 0; i < holder.cells.length; i++) {
            holder.cells[i].setText(array != null && i < array.length && array[i] != null ? array[i] : "");
        }
    }

    private RowHolder newRow(Context context, boolean singleLine) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout strip = new LinearLayout(context);
        TextView name = cell(context, (int) (NAME_WIDTH_DP * density), density, singleLine);
        (nameScrolls ? strip : row).addView(name);
        TextView[] cells = new TextView[columnCount];
        for (int i = 0; i < columnCount; i++) {
            int width = columnWidths.get(i, (int) (DEFAULT_COLUMN_WIDTH_DP * density));
            cells[i] = cell(context, width, density, singleLine);
            strip.addView(cells[i]);
        }
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.addView(strip);
        row.addView(scroller, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        recyclerView.addRow(scroller);
        return new RowHolder(row, name, cells);
    }

    private static TextView cell(Context context, int width, float density, boolean singleLine) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setMinHeight((int) (CELL_HEIGHT_DP * density));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(TEXT_COLOR);
        int pad = (int) (4 * density);
        cell.setPadding(pad, pad, pad, pad);
        if (singleLine) {
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
        }
        return cell;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView[] cells;

        RowHolder(View itemView, TextView name, TextView[] cells) {
            super(itemView);
            this.name = name;
            this.cells = cells;
        }
    }
}
