package com.milenix.its.shipper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenix.its.shipper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Base for list screens. Inflates a layout with a toolbar, refresh layout, loading layout and
 * RecyclerView, and keeps one root view until a configuration change.
 */
public abstract class BaseFragment extends Fragment {
    private TextView mTitleTv;
    private TextView mRightTv;
    private Toolbar mToolbar;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter mMultiTypeAdapter;
    private Items mItems = new Items();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes. The views are released in
        // onDestroyView on a configuration change and built again for the new activity.
        setRetainInstance(true);
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built when there is no rootView (first call, or after a configuration change),
        // so register and createView run again then. Otherwise the same rootView is returned.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            mTitleTv = (TextView) rootView.findViewById(R.id.toolbar_title);
            mRightTv=(TextView) rootView.findViewById(R.id.toolbar_right);
            mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
            mLoadingLayout = (LoadingLayout) rootView.findViewById(R.id.loadingLayout);
            mRecyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerView);
            mMultiTypeAdapter=new MultiTypeAdapter();
            mItems.clear();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Subclasses register their item binders and keep the adapter and items references
            // before the adapter is attached to the RecyclerView.
            register(mRecyclerView,mMultiTypeAdapter,mItems);
            mRecyclerView.setAdapter(mMultiTypeAdapter);
            mMultiTypeAdapter.setItems(mItems);
            mMultiTypeAdapter.notifyDataSetChanged();
            // Runs last, so subclasses can use every getter here.
            createView(inflater, container, savedInstanceState);
        } else {
            // A reused root can still be attached to the old container. A view may have only one
            // parent, so returning it without detaching would make adding it again throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 获取根布局
     *
     * @return 根布局
     */
    public View getRootView() {
        return rootView;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getRightTv(){
        return mRightTv;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public LoadingLayout getLoadingLayout() {
        return mLoadingLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a configuration change builds the views again, for the new activity. Otherwise they
        // are kept, so late callbacks still find them.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            rootView = null;
            mToolbar = null;
            mTitleTv = null;
            mRightTv = null;
            mSmartRefreshLayout = null;
            mLoadingLayout = null;
            mRecyclerView = null;
        }
    }

    protected abstract void createView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void register(RecyclerView recyclerView,MultiTypeAdapter multiTypeAdapter,
                                                   Items items);

    /**
     *
     * @return 子类布局文件，默认fragment_base
     */
    public int getLayoutRes() {
        return R.layout.fragment_base;
    }

}
