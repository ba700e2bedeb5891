/*
 * A bottom-sheet dialog that lists five parking-duration choices (ParkEnum values) and forwards a
 * tap to the listener set through setOnItemClickListener, then closes itself. The title comes from
 * the "title" argument read in onCreate. setupDialog builds the view, the adapter and the list
 * each time the dialog is set up. The close button and the confirm text both just dismiss the
 * sheet without reporting a choice.
 */
package com.milenix.its.shipper.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.milenix.its.shipper.R;
import com.milenix.its.shipper.enuma.ParkEnum;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.viewbinder.ParkSelectionViewProvider;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 停车时长选择底部弹窗
 */
public class ParkTimeSelectFragment extends BottomSheetDialogFragment {

    /**
     * Stays empty when the fragment is created without arguments.
     */
    private String title = "";
    private Items mItems = new Items();
    private List<ParkEnum> parkEnumList = new ArrayList<>();

    private MultiTypeAdapter mMultiTypeAdapter;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            title = data.getString("title");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Context context = dialog.getContext();
        // The layout is inflated without a parent and handed to the dialog only at the end, after
        // its views are wired.
        View contentView = View.inflate(context, R.layout.fragment_park_time_selection, null);
        Toolbar toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) contentView.findViewById(R.id.toolbar_title);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        toolbarTitle.setText(title);

        mMultiTypeAdapter = new MultiTypeAdapter();
        // The adapter gets mListener rather than mItemClickListener, so every row tap goes through
        // the forwarding wrapper below, which also dismisses the sheet.
        mMultiTypeAdapter.register(ParkEnum.class, new ParkSelectionViewProvider(mListener));
        mMultiTypeAdapter.setItems(mItems);
        mRecyclerView.setAdapter(mMultiTypeAdapter);

        // Clearing first keeps a repeated setupDialog from adding the five options twice.
        parkEnumList.clear();
        parkEnumList.add(ParkEnum.Zero);
        parkEnumList.add(ParkEnum.OneMinute);
        parkEnumList.add(ParkEnum.TwoMinute);
        parkEnumList.add(ParkEnum.FiveMinute);
        parkEnumList.add(ParkEnum.TwentyMinute);
        initData(parkEnumList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        dialog.setContentView(contentView);
    }

    /**
     * Forwards both click forms to the outside listener when one is set and dismisses either way,
     * so a tap with no listener still closes the sheet.
     */
    private OnItemClickListener mListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (mItemClickListener != null) {
                mItemClickListener.OnItemClick(view, position);
            }
            dismiss();
        }

        @Override
        public void OnItemClick(View view, Object data, int position) {
            if (mItemClickListener != null) {
                mItemClickListener.OnItemClick(view, data, position);
            }
            dismiss();
        }
    };

    private void initData(List<ParkEnum> parkEnumList) {

        // A null or empty list leaves the current items untouched. Otherwise the items are
        // replaced, and the adapter is notified only if it already exists.
        if (parkEnumList != null && parkEnumList.size() > 0) {
            mItems.clear();
            mItems.addAll(parkEnumList);
            if (mMultiTypeAdapter != null) {
                mMultiTypeAdapter.notifyDataSetChanged();
            }
        }
    }
}
