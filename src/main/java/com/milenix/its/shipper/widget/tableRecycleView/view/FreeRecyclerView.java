package com.milenix.its.shipper.widget.tableRecycleView.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table that scrolls both ways: the list scrolls vertically, and the cell strip of every row
 * (header row included) scrolls sideways, all rows together.
 */
public class FreeRecyclerView extends RecyclerView {

    private final List<HorizontalScrollView> rows = new ArrayList<>();
    private int offsetX;
    private boolean syncing;

    public FreeRecyclerView(Context context) {
        super(context);
    }

    public FreeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes a row's cell strip follow the others; a strip that has just been laid out takes the
     * current offset.
     */
    public void addRow(final HorizontalScrollView row) {
        if (row.isAttachedToWindow() && !rows.contains(row)) {
            rows.add(row);
        }
        row.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!rows.contains(row)) {
                    rows.add(row);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rows.remove(row);
            }
        });
        row.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!syncing) {
                    offsetX = scrollX;
                    Scroll();
                }
            }
        });
        row.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (row.getScrollX() != offsetX) {
                    syncing = true;
                    row.scrollTo(offsetX, 0);
                    syncing = false;
                }
            }
        });
    }

    /**
     * Moves every row to the shared sideways offset, e.g. after new rows were laid out.
     */
    public void Scroll() {
        syncing = true;
        for (HorizontalScrollView row : rows) {
            if (row.getScrollX() != offsetX) {
                row.scrollTo(offsetX, 0);
            }
        }
        syncing = false;
    }
}
