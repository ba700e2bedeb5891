/*
 * Shows the user's collected waybills as a paged, searchable, pull-to-refresh list and lets them
 * cancel collections one at a time or in batch, call contacts, and open map screens. onCreateView
 * wires the adapter, refresh and load-more, search and edit-mode controls, then loads the first
 * page. Every list request goes through getCollectionList, which takes its page number from the
 * last response held in mBaseResponseList; mResponseListObserver then rebuilds or extends mItems.
 * Row taps, and picks from the bottom-sheet picker, are routed through mItemClickListener by
 * object type and view id. A successful cancel updates rows, posts EventBus events and reloads
 * from page 1, and onDestroyView releases the geocoder and the held subscriptions.
 */
package com.milenix.its.shipper.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.activity.AddressMapActivity;
import com.milenix.its.shipper.activity.SwitchFragmentActivity;
import com.milenix.its.shipper.activity.TrackMapActivity;
import com.milenix.its.shipper.bean.BaseResponse;
import com.milenix.its.shipper.bean.BaseResponseList;
import com.milenix.its.shipper.bean.CarLocationInfo;
import com.milenix.its.shipper.bean.CarNoAndFrame;
import com.milenix.its.shipper.bean.Telephone;
import com.milenix.its.shipper.bean.TransportationInfo;
import com.milenix.its.shipper.databinding.FragmentCollectionBinding;
import com.milenix.its.shipper.enuma.CollectionStatusEnum;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.viewbinder.TransportationInfoViewBinder;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏
 */
public class CollectionFragment extends Fragment {

    /**
     * Binding for the inflated layout, set in onCreateView. Every handler and observer reads it,
     * so none of them may run before the view is created.
     */
    private FragmentCollectionBinding mBindingView;

    private MultiTypeAdapter mMultiTypeAdapter = new MultiTypeAdapter();
    /**
     * Backing list handed to the adapter in onCreateView. The response observer clears it and
     * appends to it, and the batch helpers change its rows in place, so each change must be
     * followed by an adapter notify.
     */
    private Items mItems = new Items();
    /**
     * Stays empty until onCreateView reads the resource. The delete handler uses it as the
     * empty-state text only when it is non-empty.
     */
    private String emptyCollectionStr = "";

    /**
     * One listener serves both the list rows (TransportationInfo) and the bottom-sheet picker
     * opened by choiceDictSelect (CarNoAndFrame). It branches on the object's type first, then on
     * the clicked view id or the picked position.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        @Override
        public void OnItemClick(View view, Object object, int position) {
            if (object instanceof TransportationInfo) {
                TransportationInfo tag = (TransportationInfo) object;
                switch (view.getId()) {
                    case R.id.tag_detail_tv:
                        SwitchFragmentActivity.createTransportationDetailFragment(getContext(), tag.getContainerId(), tag.getComId());
                        break;
                    case R.id.team_phone_no_btn:
                        // The answer arrives in mTelephoneObserver, which chooses between a number
                        // chooser, a dial intent or a message dialog.
                        findDispatchPhoneNum(tag.getContainerId(), tag.getComId());
                        break;
                    case R.id.tv_container_no:
                        SwitchFragmentActivity.createPhotoPreViewFragment(getActivity(), tag.getPicture(), 0);
                        break;
                    case R.id.driver_copy_btn:
                        CommonUtil.CopyText(getActivity(), tag.getCopyText());
                        break;
                    case R.id.driver_phone_no_btn:
                        String tel = tag.getDriverTel();
                        CommonUtil.CallPhone(getActivity(), tel);
                        break;
                    // Wraps the single row in a list so single and batch removals share one cancel
                    // path. A one-item list later takes the per-row update branch in
                    // CancelCollectObserver.
                    case R.id.collect_status_img:
                        List<TransportationInfo> list = new ArrayList<>();
                        list.add(tag);
                        goToCancelCollect(list);
                        break;
                    case R.id.car_location_tv:
                        // When the device is offline the tap does nothing; getCarPositionInfo
                        // repeats the same check.
                        if (NetworkUtils.isConnected(getActivity())) {
                            getCarPositionInfo(tag);
                        }
                        break;
                    case R.id.factoryAdress_tv:
                        // If the helper returns a list, the choices open in a bottom sheet (type
                        // 1, address title). Otherwise the raw factory address and city name are
                        // geocoded directly.
                        List<CarNoAndFrame> list2 = CommonUtil.getFactoryAdressList(tag.getFactoryAdress(), tag.getCityName());
                        if (list2 != null) {
                            choiceDictSelect(1, list2);
                        } else {
                            mapGeoCode(tag.getFactoryAdress(), tag.getCityName());
                        }
                        break;
                    case R.id.check_Status_cg:
                        // Keeps the select-all box in step after a row checkbox toggles. It turns
                        // on only when every row is checked.
                        mBindingView.checkAllStatusCb.setChecked(batchIsCheckedAllStatus());
                        break;
                }
            } else if (object instanceof CarNoAndFrame) {
                // Picks here come from the bottom sheet, where the position selects the action.
                // For position 0, getId carries the number to call. For position 1, getCarNo and
                // getId are passed to mapGeoCode as the address and the city.
                CarNoAndFrame carNoAndFrame = (CarNoAndFrame) object;
                if (position == 0) { //拨打电话
                    CommonUtil.CallPhone(getContext(), carNoAndFrame.getId());
                } else if (position == 1) { //查看装货地
                    mapGeoCode(carNoAndFrame.getCarNo(), carNoAndFrame.getId());
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Title for the chooser that mTelephoneObserver opens when the server returns more than
        // one number.
        hintPhoneList = getContext().getString(R.string.choose_contact_number);

        if (getContext() != null) {
            emptyCollectionStr = getContext().getString(R.string.empty_collection);
        }

        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root.
        mBindingView = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false);
        // The edit item in this menu toggles edit mode through the listener set in setListener.
        mBindingView.toolbar.inflateMenu(R.menu.menu_edit_line);
        mBindingView.toolbarTitle.setText(R.string.collection);
        // Content is shown up front; mResponseListObserver later switches to the empty or error
        // state.
        mBindingView.loadingLayout.showContent();
        // setListener reads mBindingView, so it must run after the inflate.
        setListener();
        // Creates the geocoder that mapGeoCode uses; it is destroyed in onDestroyView.
        initMapGeoCoder();
        mBindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only TransportationInfo rows are registered, and their clicks flow to
        // mItemClickListener.
        mMultiTypeAdapter.register(TransportationInfo.class, new TransportationInfoViewBinder(mItemClickListener));
        mMultiTypeAdapter.setItems(mItems);
        mBindingView.recyclerView.setAdapter(mMultiTypeAdapter);
        mMultiTypeAdapter.notifyDataSetChanged();
        // Initial load with no keyword. mBaseResponseList is still null here, so getCollectionList
        // asks for page 1.
        getCollectionList("");
        mBindingView.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshHttp();
            }
        });
        mBindingView.smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If any row is already flagged un-collected by a single cancel, pulling up
                // reloads from page 1 instead of asking for the next page, so the whole list is
                // rebuilt from the server.
                if (havaUnCollectStatus()) {
                    onRefreshHttp();
                } else {
                    onLoadMore();
                }
            }
        });

        // Throttled so that repeated taps within 2 seconds start only one search.
        RxView.clicks(mBindingView.searchImg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        searchWord();
                    }
                });

        mBindingView.inputEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord();
                }
                return false;
            }
        });

        return mBindingView.getRoot();

    }

    /**
     * Hides the keyboard and drops focus, then reloads page 1 with the current input text as the
     * keyword.
     */
    private void searchWord() {
        CommonUtil.hideKeyboard(mBindingView.inputEd);
        mBindingView.inputEd.clearFocus();
        onRefreshHttp();
    }

    /**
     * Restarts paging. Clearing mBaseResponseList makes getCollectionList pick page 1, and the
     * first-page response then clears mItems. When offline, both spinners are stopped so that
     * neither the header nor the footer keeps spinning.
     */
    private void onRefreshHttp() {
        if (NetworkUtils.isConnected(getActivity())) {
            mBaseResponseList = null;
            mPageNum = 1;
            getCollectionList(mBindingView.inputEd.getText().toString());
        } else {
            mBindingView.smartRefreshLayout.finishRefresh();
            mBindingView.smartRefreshLayout.finishLoadmore();
        }
    }


    private void onLoadMore() {
        // Load more needs a previous response to take the next page number from. Without one, or
        // when offline, the spinner is just stopped.
        if (mBaseResponseList != null && NetworkUtils.isConnected(getActivity())) {
            // The keyword is read again from the input box, so text typed without pressing search
            // changes what the next page is filtered on.
            getCollectionList(mBindingView.inputEd.getText().toString());
        } else {
            mBindingView.smartRefreshLayout.finishLoadmore();
        }
    }

    private void setListener() {
        mBindingView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        mBindingView.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_edit_line) {//编辑
                    // Edit mode toggles only when the list has rows. The operate bar's visibility
                    // serves as the edit-mode flag.
                    if (mItems.size() > 0) {
                        if (mBindingView.layoutOperate.getVisibility() == View.VISIBLE) {
                            handleOperateLayoutStatus(false);
                        } else {
                            handleOperateLayoutStatus(true);
                        }
                    }
                }
                return false;
            }
        });

        // Select-all row: flips the checkbox, applies the new value to every row and redraws. It
        // is throttled to one click per 800 ms.
        RxView.clicks(mBindingView.layoutCheckAll)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        boolean isChecked = mBindingView.checkAllStatusCb.isChecked();
                        mBindingView.checkAllStatusCb.setChecked(!isChecked);
                        batchSetCheckStatus(!isChecked);
                        notifyDataSetChanged();
                    }

                });

        // Delete: the checked rows are gathered and sent first, because leaving edit mode next
        // unchecks every row. If mItems is empty at this point, the empty state is shown with the
        // collection text. The rows themselves are reloaded only after the server confirms the
        // cancel.
        RxView.clicks(mBindingView.layoutDeleteAll)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        batchDeleteCheckedItem();
                        handleOperateLayoutStatus(false);
                        if (mItems.size() == 0) {
                            if (!TextUtils.isEmpty(emptyCollectionStr)) {
                                mBindingView.loadingLayout.setEmptyText(emptyCollectionStr);
                            }
                            mBindingView.loadingLayout.showEmpty();
                        }
                    }
                });

    }

    /**
     * Entering edit mode shows the operate bar and the per-row checkboxes, and it disables refresh
     * and load-more so the list stays fixed while rows are selected. Leaving restores both
     * gestures, clears select-all and unchecks every row. Load-more is then enabled even on a last
     * page, until the next response sets it again.
     */
    private void handleOperateLayoutStatus(boolean isShow) {
        if (isShow) { //显示，编辑状态
            mBindingView.layoutOperate.setVisibility(View.VISIBLE);
            mBindingView.smartRefreshLayout.setEnableRefresh(false);
            mBindingView.smartRefreshLayout.setEnableLoadmore(false);

            batchSetShowStatus(true);
            notifyDataSetChanged();
        } else {
            mBindingView.layoutOperate.setVisibility(View.GONE);
            mBindingView.smartRefreshLayout.setEnableRefresh(true);
            mBindingView.smartRefreshLayout.setEnableLoadmore(true);
            mBindingView.checkAllStatusCb.setChecked(false);

            batchSetShowStatus(false);
            batchSetCheckStatus(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Collects the rows whose check flag is set and passes them to goToCancelCollect; if none is
     * checked, no request is made.
     */
    private void batchDeleteCheckedItem() {
        List<TransportationInfo> list = new ArrayList<>();
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i++) {
                Object object = mItems.get(i);
                if (object instanceof TransportationInfo) {
                    TransportationInfo transportationInfo = (TransportationInfo) object;
                    if (transportationInfo.getCheckStatus()) {
                        list.add(transportationInfo);
                    }
                }
            }
            if (list.size() > 0) {
                goToCancelCollect(list);
            }
        }
    }

    /**
     * Sets the per-row flag that the view binder reads to show the checkbox, skipping items that
     * are not TransportationInfo. Callers must notify the adapter afterwards.
     */
    private void batchSetShowStatus(boolean isShow) {
        for (int i = 0; i < mItems.size(); i++) {
            Object object = mItems.get(i);
            if (object instanceof TransportationInfo) {
                TransportationInfo transportationInfo = (TransportationInfo) object;
                transportationInfo.setShowStatus(isShow);
                mItems.set(i, transportationInfo);
            }
        }
    }

    /**
     * Same walk for the check flag; callers redraw afterwards.
     */
    private void batchSetCheckStatus(boolean isChecked) {
        for (int i = 0; i < mItems.size(); i++) {
            Object object = mItems.get(i);
            if (object instanceof TransportationInfo) {
                TransportationInfo transportationInfo = (TransportationInfo) object;
                transportationInfo.setCheckStatus(isChecked);
                mItems.set(i, transportationInfo);
            }
        }
    }

    /**
     * Returns true when no TransportationInfo row is unchecked, so an empty list counts as all
     * checked.
     */
    private boolean batchIsCheckedAllStatus() {
        boolean isAllChecked = true;
        for (Object object : mItems) {
            if (object instanceof TransportationInfo) {
                TransportationInfo transportationInfo = (TransportationInfo) object;
                if (!transportationInfo.getCheckStatus()) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        return isAllChecked;
    }

    /**
     * Guarded full redraw, used after the batch flag changes.
     */
    private void notifyDataSetChanged() {
        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    private String hintPhoneList;
    /**
     * Holds the subscriptions from the telephone and car-location requests. It is cleared in
     * onDestroyView, so responses that arrive later are not delivered.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Handles the dispatch-phone lookup. With permission, several numbers open a chooser, one
     * number is dialed, and none shows the no-number dialog. Without permission, the no-permission
     * dialog appears.
     */
    private Observer<Telephone> mTelephoneObserver = new Observer<Telephone>() {
        @Override
        public void onSubscribe(Disposable d) {
            mDisposables.add(d);
        }

        @Override
        public void onNext(Telephone telephone) {
            if (telephone != null) {
                if (telephone.userHavePermission()) {
                    List<String> list = telephone.getTel();
                    if (list != null && list.size() > 0) {
                        if (list.size() > 1) {
                            StringListDialogFragment stringListDialogFragment = new StringListDialogFragment();
                            // Copied into an ArrayList because Bundle.putStringArrayList takes
                            // that type.
                            List<String> newList = new ArrayList<>(list);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", hintPhoneList);
                            bundle.putStringArrayList("list", (ArrayList<String>) newList);
                            stringListDialogFragment.setArguments(bundle);
                            stringListDialogFragment.show(getFragmentManager(), "stringListDialogFragment");
                        } else {
                            // A single entry is dialed only when it is non-empty and
                            // CommonUtil.isNumeric accepts it. A non-numeric entry does nothing,
                            // while an empty one shows the no-number dialog.
                            final String phoneString = list.get(0);
                            if (!TextUtils.isEmpty(phoneString)) {
                                boolean isPhoneNumber = CommonUtil.isNumeric(phoneString);
                                if (isPhoneNumber) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // needs no call permission.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneString));
                                    startActivity(intent);
                                }
                            } else {
                                new AlertDialog.Builder(getContext())
                                        .setMessage(R.string.no_contact_number)
                                        .setPositiveButton(R.string.ok, null)
                                        .create()
                                        .show();
                            }
                        }
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.no_contact_number)
                                .setPositiveButton(R.string.ok, null)
                                .create()
                                .show();
                    }
                } else {
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.no_permission)
                            .setPositiveButton(R.string.ok, null)
                            .create()
                            .show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Page number sent by the last getCollectionList call; 1 is the first page.
     */
    private int mPageNum = 1;
    /**
     * Last list response. It drives the next-page choice in getCollectionList, the load-more
     * guard, and whether a failure shows the error screen. Null means start over at page 1.
     */
    private BaseResponseList<TransportationInfo> mBaseResponseList;
    /**
     * Applies one page of results. The first page replaces mItems and later pages append to it.
     */
    private Observer<BaseResponseList<TransportationInfo>> mResponseListObserver = new Observer<BaseResponseList<TransportationInfo>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponseList<TransportationInfo> responseList) {
            mBaseResponseList = responseList;
            if (mBaseResponseList != null) {
                List<TransportationInfo> list = mBaseResponseList.getList();
                // For example, after a refresh the page-1 response clears the old rows, while a
                // page-3 response just appends up to 10 more.
                if (mBaseResponseList.isFirstPage()) {
                    mItems.clear();
                }
                // Load-more is turned off on the last page so the footer stops requesting.
                if (mBaseResponseList.isLastPage()) {
                    mBindingView.smartRefreshLayout.setEnableLoadmore(false);
                } else {
                    mBindingView.smartRefreshLayout.setEnableLoadmore(true);
                }
                if (list != null) {
                    for (TransportationInfo transportationInfo : list) {
                        // Every row from this endpoint is collected, so each one is flagged
                        // COLLECTION. This also means a reload drops any un-collected flag set
                        // earlier.
                        transportationInfo.setIsCollect(CollectionStatusEnum.COLLECTION.mStatus);
                        mItems.add(transportationInfo);
                    }
                    if (mMultiTypeAdapter != null) {
                        mMultiTypeAdapter.notifyDataSetChanged();
                    }
                }
                // Both spinners are stopped, whichever gesture started the request.
                mBindingView.smartRefreshLayout.finishLoadmore();
                mBindingView.smartRefreshLayout.finishRefresh();
                if (mItems.size() > 0) {
                    mBindingView.loadingLayout.showContent();
                } else {
                    mBindingView.loadingLayout.setEmpty(R.layout.layout_empth_simple);
                    mBindingView.loadingLayout.showEmpty();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error screen appears only when no response is held, that is on the first load or
            // after a refresh. A failed next-page load keeps the rows already shown.
            if (mBaseResponseList == null) {
                mBindingView.loadingLayout.showError();
            }
            mBindingView.smartRefreshLayout.finishLoadmore();
            mBindingView.smartRefreshLayout.finishRefresh();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Asks for the dispatch numbers with the stored token. When offline nothing is sent and the
     * tap has no effect.
     */
    private void findDispatchPhoneNum(String containerId, String comId) {//获取调度电话
        if (NetworkUtils.isConnected(getActivity())) {
            HttpMethods.getInstance().findDispatchPhoneNum(mTelephoneObserver, containerId, comId, SharePreferencesUtil.getLocalToken(getActivity()));
        }
    }

    /**
     * 我的收藏运单列表
     */
    private void getCollectionList(String keyWords) {
        // Page choice: if a held response has a next page, that page is requested (nextPage 3
        // gives page 3); otherwise, or with no response held, page 1 is requested. The page size
        // is fixed at 10. When offline the request is skipped and no spinner is stopped here.
        if (NetworkUtils.isConnected(getActivity())) {
            if (mBaseResponseList != null) {
                if (mBaseResponseList.isHasNextPage()) {
                    mPageNum = mBaseResponseList.getNextPage();
                } else {
                    mPageNum = 1;
                }
            } else {
                mPageNum = 1;
            }
            HttpMethods.getInstance().findCollectList(mResponseListObserver, keyWords, mPageNum, 10,
                    SharePreferencesUtil.getLocalToken(getActivity()), "", "");
        }
    }

    /**
     * Observer for one cancel request. It keeps the list that was sent so that success can tell a
     * single cancel from a batch.
     */
    private class CancelCollectObserver implements Observer<BaseResponse> {
        List<TransportationInfo> mCancelCollectInfoList;

        CancelCollectObserver(List<TransportationInfo> cancelCollectInfoList) {
            mCancelCollectInfoList = cancelCollectInfoList;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseResponse response) {
            if (response != null) {
                if (response.resultSuccess()) {
                    mBindingView.checkAllStatusCb.setChecked(false);
                    // One row is flagged un-collected in place and posted on its own; several rows
                    // are posted as the whole list on EventBus. In both cases the list then
                    // reloads from page 1.
                    if (mCancelCollectInfoList.size() == 1) {
                        updateCollectStatus(mCancelCollectInfoList.get(0));
                    } else{
                        EventBus.getDefault().post(mCancelCollectInfoList);
                    }
                    onRefreshHttp();
                    Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT).show();
                } else {
                    // When the server reports failure, its message is shown and the list is left
                    // as it is.
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Joins the non-empty collect ids with commas and removes the trailing comma left by the loop;
     * for example, ids "12" and "34" give "12,34". Null rows and rows without an id are left out
     * of the request but stay in the list given to the observer. Nothing is sent if no id remains
     * or the device is offline.
     */
    private void goToCancelCollect(List<TransportationInfo> list) {
        if (list != null && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TransportationInfo transportationInfo : list) {
                if (transportationInfo != null && !TextUtils.isEmpty(transportationInfo.getCollectId())) {
                    stringBuilder.append(transportationInfo.getCollectId()).append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String collectIds = stringBuilder.toString();
                if (NetworkUtils.isConnected(getActivity())) {
                    HttpMethods.getInstance().cancelCollect(new CancelCollectObserver(list), collectIds, SharePreferencesUtil.getLocalToken(getActivity()));
                }
            }
        }
    }

    /**
     * 将列表中对应的运单标记为未收藏
     */
    private void updateCollectStatus(TransportationInfo transportationInfo) {
        // Finds the first row with the same non-empty collect id, flags it UN_COLLECTION, redraws
        // and posts that row on EventBus. If no row matches, nothing happens.
        if (transportationInfo == null) {
            return;
        }
        for (Object object : mItems) {
            if (!(object instanceof TransportationInfo)) {
                continue;
            }
            TransportationInfo tag = (TransportationInfo) object;
            if (!TextUtils.isEmpty(tag.getCollectId()) && !TextUtils.isEmpty(transportationInfo.getCollectId())
                    && tag.getCollectId().equals(transportationInfo.getCollectId())) {
                tag.setIsCollect(CollectionStatusEnum.UN_COLLECTION.mStatus);
                if (mMultiTypeAdapter != null) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(tag);
                break;
            }
        }
    }


    /**
     * Returns true when any row carries the UN_COLLECTION flag; the load-more handler uses it to
     * choose a full refresh instead.
     */
    private boolean havaUnCollectStatus() {
        boolean havaUnCollectStatus = false;
        for (Object object : mItems) {
            if (!(object instanceof TransportationInfo)) {
                continue;
            }
            TransportationInfo tag = (TransportationInfo) object;
            if (tag.getIsCollect() == CollectionStatusEnum.UN_COLLECTION.mStatus) {
                havaUnCollectStatus = true;
                break;
            }
        }
        return havaUnCollectStatus;
    }

    /**
     * Checks track permission for the tapped row's car before opening the track map.
     */
    private class CarLocationObserver implements Observer<BaseResponse<CarLocationInfo>> {
        TransportationInfo transportationInfo;

        public CarLocationObserver(TransportationInfo transportationInfo) {
            this.transportationInfo = transportationInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
            mDisposables.add(d);
        }

        @Override
        public void onNext(BaseResponse<CarLocationInfo> baseResponse) {
            // On success with permission, the track map opens for the row's car number and company
            // id. On success without permission, or on failure, the server message is shown. A
            // success with null data does nothing.
            if (baseResponse.resultSuccess()) {
                CarLocationInfo carLocationInfo = baseResponse.getData();
                if (carLocationInfo != null) {
                    boolean havaPermissionStatus = carLocationInfo.getHavaPermissionStatus();
                    if (havaPermissionStatus) {
                        if (NetworkUtils.isConnected(getActivity())) {
                            TrackMapActivity.startToAddressMapActivity(getContext(), transportationInfo.getCar_no(), transportationInfo.getComId());
                        }
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage(baseResponse.getMessage())
                                .setPositiveButton(R.string.ok, null)
                                .create()
                                .show();
                    }
                }

            } else {
                new AlertDialog.Builder(getContext())
                        .setMessage(baseResponse.getMessage())
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete() {
        }
    }


    private void getCarPositionInfo(TransportationInfo carTag) {
        if (NetworkUtils.isConnected(getContext())) {
            HttpMethods.getInstance().findCarLocationInfo(new CarLocationObserver(carTag), carTag.getCar_no(), carTag.getComId(), SharePreferencesUtil.getLocalToken(getContext()));
        }
    }

    private GeoCoder mSearch;

    /**
     * Clears the held subscriptions and destroys the geocoder, both tied to this view's lifetime.
     * clear() keeps the composite usable if onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDisposables.clear();
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }

    private void initMapGeoCoder() {
        mSearch = GeoCoder.newInstance();
        // Geocode results arrive here asynchronously. A null result or any error code shows a
        // toast; otherwise the result is passed to the address map screen. Reverse geocoding is
        // not used.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址有误或者不存在
                    Toast.makeText(getContext(), "抱歉，未能找到该地址", Toast.LENGTH_LONG).show();

                } else {
                    //详细地址有效
                    AddressMapActivity.startToAddressMapActivity(getContext(), result);

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            }
        });
    }

    /**
     * 地址查询定位
     */
    private void mapGeoCode(String address, String city) {
        // An empty address sends nothing. A given city is used as is. Without one, an address
        // containing any of the three listed characters is also passed as the city, and any other
        // address uses the fixed fallback city string.
        if (!TextUtils.isEmpty(address)) {
            if (!TextUtils.isEmpty(city)) {
                mSearch.geocode(new GeoCodeOption().city(city).address(address));
            } else {
                if (address.contains("省") || address.contains("市") || address.contains("区")) {
                    mSearch.geocode(new GeoCodeOption().city(address).address(address));
                } else {
                    mSearch.geocode(new GeoCodeOption().city("中国").address(address));
                }
            }
        }
    }

    /**
     * Opens the bottom-sheet picker, whose clicks come back through mItemClickListener as
     * CarNoAndFrame objects. Type 0 gets the phone title, type 1 the address title, and any other
     * type no title. The sheet is shown with the child fragment manager.
     */
    private void choiceDictSelect(int type, List<CarNoAndFrame> list) {
        DictSelectBottomSheetDialogFragment dictSelectBottomSheetDialogFragment = new DictSelectBottomSheetDialogFragment();
        dictSelectBottomSheetDialogFragment.setOnItemClickListener(mItemClickListener);
        dictSelectBottomSheetDialogFragment.setType(type);
        dictSelectBottomSheetDialogFragment.setData(list);

        Bundle bundle = new Bundle();
        if (type == 0) {
            bundle.putString("title", getResources().getString(R.string.select_phone_hint));
        } else if (type == 1) {
            bundle.putString("title", getResources().getString(R.string.select_address_hint));
        }
        dictSelectBottomSheetDialogFragment.setArguments(bundle);
        dictSelectBottomSheetDialogFragment.show(getChildFragmentManager(), "car_no");
    }

}
