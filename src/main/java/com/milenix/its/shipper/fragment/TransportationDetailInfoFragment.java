/*
 * Shows one shipment's detail record in a list, fetched from the backend using the container id
 * and com id passed as fragment arguments, and fetched again on pull-to-refresh. Taps on the
 * record's views all go through one click listener, which opens a photo preview, dials the driver,
 * looks up dispatch phone numbers, checks the car's location before opening a track map, or
 * geocodes the factory address before opening a map. The bottom-sheet picker reports its picks
 * back to that same listener. The geocoder must be created in createView before any address
 * lookup, and onDestroy releases it along with the phone and car-location subscriptions.
 */
package com.milenix.its.shipper.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.activity.AddressMapActivity;
import com.milenix.its.shipper.activity.SwitchFragmentActivity;
import com.milenix.its.shipper.activity.TrackMapActivity;
import com.milenix.its.shipper.bean.BaseResponse;
import com.milenix.its.shipper.bean.CarLocationInfo;
import com.milenix.its.shipper.bean.CarNoAndFrame;
import com.milenix.its.shipper.bean.Telephone;
import com.milenix.its.shipper.bean.TransportationDetailInfo;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.SharePreferencesUtil;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.viewbinder.TransportationDetailInfoViewBinder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Description: 货物运输信息详细
 */
public class TransportationDetailInfoFragment extends BaseFragment {

    private static final String CONTAINER_ID = "containerId";
    private static final String COM_ID = "comId";

    private GeoCoder mSearch;

    private String mContainerId;
    private String mComId;

    private final CompositeDisposable mCarLocationDisposables = new CompositeDisposable();


    /**
     * Builds the arguments bundle whose two keys onCreate reads back, so callers set this bundle
     * as the fragment's arguments before it is attached.
     */
    public static Bundle getInstanceBundle(String containerId, String comId) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTAINER_ID, containerId);
        bundle.putString(COM_ID, comId);
        return bundle;
    }

    /**
     * Holds the last record received; it stays null until the first successful fetch, and the copy
     * button and onError check it to tell whether anything has loaded yet.
     */
    TransportationDetailInfo mDetailInfo;
    private MultiTypeAdapter mMultiTypeAdapter;
    private Items mItems;
    private String hintPhoneList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog title for multiple dispatch numbers is read once here, while the fragment is
        // attached, and reused later by the phone observer.
        hintPhoneList = getContext().getString(R.string.choose_contact_number);
        Bundle bundle = getArguments();
        // Without arguments both ids stay null and are still sent to the detail request as they
        // are.
        if (bundle != null) {
            mContainerId = bundle.getString(CONTAINER_ID);
            mComId = bundle.getString(COM_ID);
        }
    }

    @Override
    protected void register(RecyclerView mRecyclerView, MultiTypeAdapter mMultiTypeAdapter, Items mItems) {
        this.mMultiTypeAdapter = mMultiTypeAdapter;
        this.mItems = mItems;
        this.mMultiTypeAdapter.register(TransportationDetailInfo.class, new TransportationDetailInfoViewBinder(mItemClickListener));
    }

    @Override
    protected void createView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getTitleTv().setText(R.string.detail);
        // The right toolbar text works as a copy button, and it does nothing until a detail record
        // has loaded.
        getRightTv().setText(R.string.tag_driver_copy);
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailInfo != null) {
                    CommonUtil.CopyText(getActivity(), mDetailInfo.getCopyText());
                }
            }
        });
        getRightTv().setVisibility(View.VISIBLE);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetailInfo();
            }
        });
        // The screen shows a single record, so paging is turned off and only pull-to-refresh stays
        // active.
        getSmartRefreshLayout().setEnableLoadmore(false);
        // The geocoder is created before the first fetch because the factory-address taps and the
        // bottom-sheet picks both call mapGeoCode, which uses it.
        initMapGeoCoder();
        getDetailInfo();
    }

    /**
     * Handles two kinds of objects: the detail record, where the tapped view's id picks the
     * action, and CarNoAndFrame entries sent back by the bottom sheet.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, Object o, int position) {
            if (o instanceof TransportationDetailInfo) {
                TransportationDetailInfo info = (TransportationDetailInfo) o;
                switch (view.getId()) {
                    case R.id.tv_container_no:
                        SwitchFragmentActivity.createPhotoPreViewFragment(getActivity(), info.getPicture(), 0);
                        break;
                    case R.id.driver_phone_no_btn:
                        String phone = info.getDriverTel();
                        CommonUtil.CallPhone(getActivity(), phone);
                        break;
                    case R.id.team_phone_no_btn:
                        findDispatchPhoneNum(mContainerId, mComId);
                        break;
                    case R.id.car_location_tv:
                        if (NetworkUtils.isConnected(getActivity())) {
                            getCarPositionInfo(info);
                        }
                        break;
                    case R.id.factoryAdress_tv:
                        // If the factory address yields a list of entries, the user picks one in a
                        // bottom sheet; if the helper returns null, the single address is geocoded
                        // directly together with the city name.
                        List<CarNoAndFrame> factoryAdressList = CommonUtil.getFactoryAdressList(info.getFactoryAdress(), info.getCityName());
                        if (factoryAdressList != null) {
                            choiceDictSelect(1, factoryAdressList);
                        } else {
                            mapGeoCode(info.getFactoryAdress(), info.getCityName());
                        }
                        break;
                    default:
                        break;
                }
            } else if (o instanceof CarNoAndFrame) {
                CarNoAndFrame carNoAndFrame = (CarNoAndFrame) o;
                // Position 0 is treated as a phone pick and dials the entry's id; position 1
                // geocodes carNo as the address with id as the city, matching the type codes that
                // choiceDictSelect uses for titles.
                if (position == 0) {
                    CommonUtil.CallPhone(getContext(), carNoAndFrame.getId());
                } else if (position == 1) {
                    mapGeoCode(carNoAndFrame.getCarNo(), carNoAndFrame.getId());
                }
            }
        }

        @Override
        public void OnItemClick(View view, int position) {

        }

    };

    /**
     * Type 0 shows the phone-selection title and type 1 the address-selection title; any other
     * type leaves the bundle without a title.
     */
    private void choiceDictSelect(int type, List<CarNoAndFrame> carNoList) {
        DictSelectBottomSheetDialogFragment dialogFragment = new DictSelectBottomSheetDialogFragment();
        dialogFragment.setOnItemClickListener(mItemClickListener);
        dialogFragment.setType(type);
        dialogFragment.setData(carNoList);
        Bundle bundle = new Bundle();
        if (type == 0) {
            bundle.putString("title", getResources().getString(R.string.select_phone_hint));
        } else if (type == 1) {
            bundle.putString("title", getResources().getString(R.string.select_address_hint));
        }
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "car_no");
    }

    /**
     * When offline only the pull-to-refresh is finished.
     */
    private void getDetailInfo() {

        if (NetworkUtils.isConnected(getContext())) {
            Log.e("", mContainerId + "---" + mComId);
            // The result arrives in mDetailInfoObserver, and the login token is read from shared
            // preferences on every call.
            HttpMethods.getInstance().findOwnerHomeDetail(mDetailInfoObserver, mContainerId, mComId, SharePreferencesUtil.getLocalToken(getActivity()));
        } else {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    /**
     * A null detail keeps whatever is already shown. onNext and onComplete switch the loading
     * layout to content; onError shows the error view while no detail has loaded.
     */
    private Observer<TransportationDetailInfo> mDetailInfoObserver = new Observer<TransportationDetailInfo>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(TransportationDetailInfo detailInfo) {
            if (detailInfo != null) {
                mDetailInfo = detailInfo;
                // Clearing before adding keeps exactly one entry in the list, so a refresh
                // replaces the record instead of adding a second one.
                mItems.clear();
                mItems.add(mDetailInfo);
                if (mMultiTypeAdapter != null) {
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
            }
            getLoadingLayout().showContent();
        }

        @Override
        public void onError(Throwable e) {
            // With no detail loaded yet the error view is shown; a failed refresh keeps the detail.
            if (mDetailInfo == null) {
                getLoadingLayout().showError();
            } else {
                getLoadingLayout().showContent();
            }
            getSmartRefreshLayout().finishRefresh();
        }

        @Override
        public void onComplete() {
            getLoadingLayout().showContent();
            getSmartRefreshLayout().finishRefresh();
        }
    };

    @Override
    public void onDestroy() {

        // clear() disposes the phone and car-location requests, so late responses cannot build
        // dialogs or start activities for a destroyed fragment.
        mCarLocationDisposables.clear();
        if (null != mSearch) {
            mSearch.destroy();
        }
        // The POI search is finished only while a context is still available.
        if (getContext() != null) {
            BaiduMapPoiSearch.finish(getContext());
        }

        super.onDestroy();
    }

    private void findDispatchPhoneNum(String containerNo, String comId) {
        // When offline, the tap does nothing and no message is shown.
        if (NetworkUtils.isConnected(getActivity())) {
            HttpMethods.getInstance().findDispatchPhoneNum(mTelephoneObserver, containerNo, comId, SharePreferencesUtil.getLocalToken(getActivity()));
        }
    }

    private Observer<Telephone> mTelephoneObserver = new Observer<Telephone>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Shares the composite with the car-location observer, so onDestroy cancels both kinds
            // of request.
            mCarLocationDisposables.add(d);
        }

        @Override
        public void onNext(Telephone response) {
            if (response != null) {
                // Checks in order: permission, then a non-empty list, then the list size; any
                // failed check shows its own alert.
                if (response.userHavePermission()) {
                    List<String> list = response.getTel();
                    if (list != null && list.size() > 0) {
                        //多个电话号码
                        if (list.size() > 1) {
                            // With more than one number, for example two, a list dialog lets the
                            // user choose between them.
                            StringListDialogFragment dialogFragment = new StringListDialogFragment();
                            ArrayList<String> arrayList = new ArrayList<>(list);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", hintPhoneList);
                            bundle.putStringArrayList("list", arrayList);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getFragmentManager(), "stringListDialogFragment");
                        } else {
                            String phone = list.get(0);
                            //单个电话
                            if (!TextUtils.isEmpty(phone)) {
                                // A single number opens the dialer only when it is numeric;
                                // ACTION_DIAL fills in the number without placing the call, and a
                                // non-numeric value is ignored without any message.
                                if (CommonUtil.isNumeric(phone)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            } else {
                                new AlertDialog.Builder(getContext()).setMessage(R.string.no_contact_number).setPositiveButton(R.string.ok, null).create().show();
                            }
                        }
                    } else {
                        new AlertDialog.Builder(getContext()).setMessage(R.string.no_contact_number).setPositiveButton(R.string.ok, null).create().show();
                    }
                } else {
                    new AlertDialog.Builder(getContext()).setMessage(R.string.no_permission).setPositiveButton(R.string.ok, null).create().show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    private void getCarPositionInfo(TransportationDetailInfo info) {
        if (NetworkUtils.isConnected(getContext())) {
            HttpMethods.getInstance().findCarLocationInfo(new CarLocationObserver(info), info.getCar_no(), info.getComId(), SharePreferencesUtil.getLocalToken(getContext()));
        }
    }

    /**
     * Keeps the tapped record so that, when the response arrives, the track map opens with that
     * record's car number and com id.
     */
    private class CarLocationObserver implements Observer<BaseResponse<CarLocationInfo>> {

        TransportationDetailInfo transportationInfo;

        public CarLocationObserver(TransportationDetailInfo transportationInfo) {
            this.transportationInfo = transportationInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
            mCarLocationDisposables.add(d);
        }

        @Override
        public void onNext(BaseResponse<CarLocationInfo> response) {
            // A failed result shows the server message; a successful result with null data does
            // nothing; if the user has no permission, the server message is shown too.
            if (response.resultSuccess()) {
                CarLocationInfo carLocationInfo = response.getData();
                if (carLocationInfo != null) {
                    if (carLocationInfo.getHavaPermissionStatus()) {
                        // Connectivity is checked again because the response may arrive after the
                        // network has dropped.
                        if (NetworkUtils.isConnected(getActivity())) {
                            TrackMapActivity.startToAddressMapActivity(getContext(), transportationInfo.getCar_no(), transportationInfo.getComId());
                        }
                    } else {
                        new AlertDialog.Builder(getContext()).setMessage(response.getMessage()).setPositiveButton(R.string.ok, null).create().show();
                    }
                }
            } else {
                new AlertDialog.Builder(getContext()).setMessage(response.getMessage()).setPositiveButton(R.string.ok, null).create().show();
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }


    private void initMapGeoCoder() {
        // Destroys any earlier geocoder before making a new one, since createView can run more
        // than once over the fragment's life.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // A null result or any error code shows a long "address not found" toast instead
                // of opening the map.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getContext(), "抱歉，未能找到该地址", Toast.LENGTH_LONG).show();
                    return;
                }
                AddressMapActivity.startToAddressMapActivity(getContext(), geoCodeResult);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
    }

    private void mapGeoCode(String address, String cityName) {
        // An empty or null address starts no lookup. If the address has a province, city or
        // district marker character, the address string itself is also used as the city; otherwise
        // the record's city name is used, and if that is empty the country name is used.
        if (!TextUtils.isEmpty(address)) {
            if (address.contains("省") || address.contains("市") || address.contains("区")) {
                mSearch.geocode(new GeoCodeOption().city(address).address(address));
            } else {
                if (!TextUtils.isEmpty(cityName)) {
                    mSearch.geocode(new GeoCodeOption().city(cityName).address(address));
                } else {
                    mSearch.geocode(new GeoCodeOption().city("中国").address(address));
                }
            }
        }
    }
}
