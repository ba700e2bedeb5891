/*
 * Shows a fleet's vehicles on a Baidu map with two side views: a status list filtered by tabs and
 * plate search, and a drawer that holds an organization tree with per-status toggles and its own
 * plate search. A Timer fetches the vehicle list every minute through HttpMethods.
 * mCarListObserver receives each CarReal, stores its cars in mCarLocationList, rebuilds the tree,
 * redraws the markers and recomputes the header counts. Tapping a marker, tree node or list row
 * selects that car, centers the map on it, opens an info window and shows a bottom panel. From
 * that panel the driver can be called, the track opened or the position shared over WeChat. The
 * panel binding is created in addView, posted 500 ms after initView runs, and is null until then.
 */
package com.milenix.its.shipper.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.adapter.GridLocalCarAdapter;
import com.milenix.its.shipper.adapter.SimpleTreeRecyclerAdapter;
import com.milenix.its.shipper.bean.CarGroup;
import com.milenix.its.shipper.bean.CarReal;
import com.milenix.its.shipper.bean.CarsBean;
import com.milenix.its.shipper.bean.GroupRels;
import com.milenix.its.shipper.bean.HomeHeadData;
import com.milenix.its.shipper.bean.Organization;
import com.milenix.its.shipper.bean.Share;
import com.milenix.its.shipper.databinding.ActivityBaiduMapBinding;
import com.milenix.its.shipper.databinding.LayoutCarLocalInofBinding;
import com.milenix.its.shipper.http.HttpMethods;
import com.milenix.its.shipper.treelist.Node;
import com.milenix.its.shipper.treelist.OnTreeNodeClickListener;
import com.milenix.its.shipper.utils.CommonUtil;
import com.milenix.its.shipper.utils.NetworkUtils;
import com.milenix.its.shipper.utils.PermissionUtil;
import com.milenix.its.shipper.utils.ShareUtils;
import com.milenix.its.shipper.utils.TabUtils;
import com.milenix.its.shipper.viewbinder.CarInfoViewProvider;
import com.milenix.its.shipper.viewbinder.OnItemClickListener;
import com.milenix.its.shipper.widget.TitleItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.pgyersdk.update.PgyUpdateManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Activity that also listens to its own bottom navigation bar; onNavigationItemSelected opens the
 * other screens.
 */
public class BaiduMapActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Root binding of activity_baidu_map; most views are reached through it, and calculateHeaddata
     * hands it the header counts as binding variable 14.
     */
    private ActivityBaiduMapBinding mMapBinding;
    private MapView mBaiduMapView;
    private DrawerLayout mDrawerLayout;
    /**
     * Binding of the bottom car panel; null until addView inflates it, then reused for every car
     * that is selected.
     */
    private LayoutCarLocalInofBinding mLocalInofBinding;

    /**
     * Map controller taken from mBaiduMapView in initView; used for markers, info windows and
     * camera moves.
     */
    private BaiduMap mBaiduMap;
    //Marker
    BitmapDescriptor mMapTruckBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_truck);

    //车辆位置信息数据
    private List<CarsBean> mCarLocationList = new ArrayList<>();

    /**
     * Groups built by groupByGroupId, one per distinct car group id; hasGroup appends later cars
     * to them.
     */
    List<CarGroup> mcarGroups = new ArrayList<>();

    /**
     * Replaced by calculateHeaddata after each response and read by initTabNavi for the tab
     * titles; before the first response it is a fresh HomeHeadData.
     */
    private HomeHeadData headData = new HomeHeadData();
    private ProgressDialog mProgressDialog;
    private Toast mToast;
    private TitleItemDecoration mDecoration;


    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Backing list of the status list adapter; doSelect clears and refills this same instance, so
     * the adapter never needs a new list.
     */
    private Items mItems = new Items();
    /**
     * Non-null while polling runs; stopTime sets it back to null so startTimer could create
     * another.
     */
    private Timer timer;
    GridLocalCarAdapter carAdapter;
    /**
     * Tree adapter for the drawer; it also keeps the selected car id that setBaiduMapMarker
     * compares each car against.
     */
    private SimpleTreeRecyclerAdapter mAdapter;
    /**
     * Flat node list handed to the tree adapter; groupBytree clears and refills it on each
     * rebuild.
     */
    private List<Node> mDatas = new ArrayList<>();

    /**
     * Latest info window built by initInfoWindowView; each call replaces it.
     */
    private InfoWindow mInfoWindow;

    /**
     * WeChat API handle, registered in onCreate and passed to ShareUtils by DoShare.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created and registered before any share button can be tapped.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The content view must be bound before initView, which reaches views through mMapBinding
        // and findViewById.
        mMapBinding = DataBindingUtil.setContentView(this, R.layout.activity_baidu_map);
        initView();
        initListener();
        // The first fetch runs at once on the timer's thread; results arrive at mCarListObserver.
        startTimer();
        // Storage is asked for first, with code 255; only when it is already granted is
        // install-packages asked for here, with code 251. onRequestPermissionsResult carries on
        // the chain for codes 255 and 252.
        if (!PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 255);
        else {
            if (!PermissionUtil.isGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES))
                PermissionUtil.requestPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, 251);
        }
        checkAppVersion();
    }

    /**
     * Registers with PgyUpdateManager for the update check; the non-forced flag is set before
     * registering so it applies to that check.
     */
    private void checkAppVersion() {
        PgyUpdateManager.setIsForced(false); //设置是否强制更新
        PgyUpdateManager.register(this);
    }

    /**
     * Wires the header and drawer buttons, finds the drawer and map, schedules the panel, builds
     * the status list, the tree and the search list, and shows the loading dialog that the first
     * response or a network failure closes.
     */
    private void initView() {
        mMapBinding.tvCarState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 switches to the status list and rebuilds its tabs.
                setBarStyle(0);

            }
        });
        // Both this label and the right back arrow return to mode 1, the map and drawer view.
        mMapBinding.tvCarLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarStyle(1);
            }
        });
        mMapBinding.imgRightback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarStyle(1);
            }
        });

        mMapBinding.imgLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMapBinding.imgRightCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button opens and closes the left drawer.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START, true);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START, true);
                }
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT); //去除阴影
        mBaiduMapView = (MapView) findViewById(R.id.mapView);
        mBaiduMap = mBaiduMapView.getMap();
        // 添加自定义 View
        mBaiduMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // addView reads the map view's width and height, which are 0 until the view has
                // been laid out; running it 500 ms after this point, instead of inside onCreate,
                // lets layout happen first.
                addView();
            }
        }, 500);
        initRv();
        // The dialog must exist before show is called, so it is created right here.
        initLoadingProgress();
        mProgressDialog.show();
        mMapBinding.bottomNavigationViewEx.enableAnimation(false);
        mMapBinding.bottomNavigationViewEx.enableShiftingMode(false);
        mMapBinding.bottomNavigationViewEx.enableItemShiftingMode(false);
        mMapBinding.bottomNavigationViewEx.setTextSize(12);
        // The activity itself handles item taps; see onNavigationItemSelected.
        mMapBinding.bottomNavigationViewEx.setOnNavigationItemSelectedListener(this);
        initGroupRv();
        initListview();
    }

    /**
     * Sets up the drawer's plate search: while its search box has focus, the result list takes the
     * place of the group tree.
     */
    private void initListview() {
        carAdapter = new GridLocalCarAdapter();
        mMapBinding.lv.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(mItemClickListener);
        mMapBinding.edtSearch2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus gained shows the result list; focus lost brings the group tree back.
                if (b) {
                    mMapBinding.lv.setVisibility(View.VISIBLE);
                    mMapBinding.recyclerGroup.setVisibility(View.GONE);
                } else {
                    mMapBinding.lv.setVisibility(View.GONE);
                    mMapBinding.recyclerGroup.setVisibility(View.VISIBLE);
                }
            }
        });
        mMapBinding.relaLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning focusability off drops the focus, which fires the listener above and
                // restores the group tree; focusable in touch mode again, the box can be tapped.
                mMapBinding.edtSearch2.setFocusable(false);
                mMapBinding.edtSearch2.setFocusableInTouchMode(true);
            }
        });

        // An empty click listener makes the view clickable, so taps on it are consumed rather than
        // reaching views beneath.
        mMapBinding.llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mMapBinding.edtSearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs the search over the whole current car list.
                doSearch();
            }
        });
    }

    /**
     * Matches by plate substring, uppercasing only the query: "ab" becomes "AB", which matches
     * plate "AB12" but not "ab12". An empty query or a null list gives an empty result, which
     * clears the list.
     */
    private void doSearch() {
        String edt = mMapBinding.edtSearch2.getText().toString();
        List<CarsBean> searcgs = new ArrayList<>();
        if (!TextUtils.isEmpty(edt) && mCarLocationList != null) {
            for (CarsBean bean : mCarLocationList) {
                if (bean.getPlateNo().contains(edt.toUpperCase())) {
                    searcgs.add(bean);
                }
            }
        }
        carAdapter.setGpsData(searcgs);
    }

    /**
     * Builds the drawer's tree adapter over mDatas with level 1 and the two tree icons; a click on
     * a node whose bean is a CarsBean selects that car, and clicks on any other node do nothing
     * here.
     */
    private void initGroupRv() {
        mMapBinding.recyclerGroup.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleTreeRecyclerAdapter(mMapBinding.recyclerGroup, this, mDatas, 1, R.mipmap.icon_tree, R.mipmap.icon_tree_active);
        mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                if (node.bean != null && node.bean instanceof CarsBean) {
                    CarsBean bean = ((CarsBean) node.bean);
                    showCar(bean);
                }
            }
        });
        mMapBinding.recyclerGroup.setAdapter(mAdapter);
    }

    /**
     * Same sequence as a row click in mItemClickListener: mark the car selected in the tree, bind
     * it to the panel, center the map with its info window, show the panel, then close the drawer.
     */
    private void showCar(CarsBean bean) {
        mAdapter.setSelectId(bean.getCarId());
        mLocalInofBinding.setVariable(16, bean);
        goToMapCenter(bean);
        ShowInfoView();
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }


    /**
     * Status list: CarsBean items are drawn by CarInfoViewProvider with the shared click listener,
     * and each edit of the list's search box re-filters through doSelect.
     */
    private void initRv() {
        mMapBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(CarsBean.class, new CarInfoViewProvider(mItemClickListener));
        mMultiTypeAdapter.setItems(mItems);
        mMapBinding.recyclerView.setAdapter(mMultiTypeAdapter);
        mMultiTypeAdapter.notifyDataSetChanged();
        mMapBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                doSelect();
            }
        });
    }

    /**
     * Rebuilds the four status tabs with counts from headData, so titles show the figures from the
     * last calculateHeaddata. Selecting tab 0 at the end fires onTabSelected, and so doSelect,
     * unless that tab is already selected.
     */
    private void initTabNavi() {
        mMapBinding.tabMainList.removeAllTabs();
        // Tab order fixes the positions doSelect tests: 0 all, 1 running, 2 parked, 3 offline.
        CommonUtil.addTab(mMapBinding.tabMainList, "全部(" + headData.getCount() + ")", false);
        CommonUtil.addTab(mMapBinding.tabMainList, "运行(" + headData.getRunCount() + ")", false);
        CommonUtil.addTab(mMapBinding.tabMainList, "停车(" + headData.getParkCount() + ")", false, false);
        CommonUtil.addTab(mMapBinding.tabMainList, "离线(" + headData.getOutlineCount() + ")", false, false);
        TabUtils.setIndicator(mMapBinding.tabMainList, 10, 10);
        // Each tab change re-filters the list with the current search text.
        mMapBinding.tabMainList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                doSelect();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mMapBinding.tabMainList.getTabAt(0).select();
    }

    /**
     * Refills mItems from mCarLocationList by tab position: 0 all cars, 1 online with speed above
     * 0, 2 online with speed 0 or less, 3 offline. Each tab also keeps only plates containing the
     * uppercased search text when that text is not empty. With cars online at speed 20, online at
     * speed 0 and offline, tab 1 lists only the first. With no tab selected the position is -1 and
     * the list ends up empty.
     */
    private void doSelect() {
        mItems.clear();
        String selectstr = mMapBinding.edtSearch.getText().toString();
        if (mCarLocationList != null) {
            if (mMapBinding.tabMainList.getSelectedTabPosition() == 0) {
                if (TextUtils.isEmpty(selectstr)) {
                    mItems.addAll(mCarLocationList);
                } else {
                    for (CarsBean bean : mCarLocationList) {
                        if (bean.getPlateNo().contains(selectstr.toUpperCase())) {
                            mItems.add(bean);
                        }
                    }
                }
            } else if (mMapBinding.tabMainList.getSelectedTabPosition() == 1) {
                for (CarsBean bean : mCarLocationList) {
                    if (bean.isOnline() && bean.getSpeed2() > 0.0) {
                        if (TextUtils.isEmpty(selectstr)) {
                            mItems.add(bean);
                        } else {
                            if (bean.getPlateNo().contains(selectstr.toUpperCase())) {
                                mItems.add(bean);
                            }
                        }
                    }
                }
            } else if (mMapBinding.tabMainList.getSelectedTabPosition() == 2) {
                for (CarsBean bean : mCarLocationList) {
                    if (bean.isOnline() && bean.getSpeed2() <= 0.0) {
                        if (TextUtils.isEmpty(selectstr)) {
                            mItems.add(bean);
                        } else {
                            if (bean.getPlateNo().contains(selectstr.toUpperCase())) {
                                mItems.add(bean);
                            }
                        }
                    }
                }
            } else if (mMapBinding.tabMainList.getSelectedTabPosition() == 3) {
                for (CarsBean bean : mCarLocationList) {
                    if (!bean.isOnline()) {
                        if (TextUtils.isEmpty(selectstr)) {
                            mItems.add(bean);
                        } else {
                            if (bean.getPlateNo().contains(selectstr.toUpperCase())) {
                                mItems.add(bean);
                            }
                        }
                    }
                }
            }
        }
        // mItems was changed in place, so the whole list is refreshed.
        mMultiTypeAdapter.notifyDataSetChanged();
    }


    /**
     * Switches between two screens: 0 shows the status list, its search box and tabs, and hides
     * the drawer container; any other value shows the map with the drawer and its toggle button.
     * The active title is drawn at size 18 against 16 for the other, and the matching underline
     * image is shown.
     */
    private void setBarStyle(int i) {
        if (i == 0) {
            mMapBinding.tvCarState.setTextSize(18);
            mMapBinding.tvCarLocal.setTextSize(16);
            mMapBinding.imgButtomleft.setVisibility(View.VISIBLE);
            mMapBinding.recyclerView.setVisibility(View.VISIBLE);
            mMapBinding.imgButtomRight.setVisibility(View.INVISIBLE);
            mMapBinding.imgRightCar.setVisibility(View.GONE);
            mMapBinding.drawerLayout.setVisibility(View.GONE);
            mMapBinding.scrollLayout.setVisibility(View.VISIBLE);
            mMapBinding.imgRightback.setVisibility(View.VISIBLE);
            mMapBinding.edtSearch.setVisibility(View.VISIBLE);
            // Tabs are rebuilt each time list mode opens, so their counts match the latest
            // response.
            initTabNavi();
        } else {
            mMapBinding.edtSearch.setVisibility(View.GONE);
            mMapBinding.tvCarState.setTextSize(16);
            mMapBinding.tvCarLocal.setTextSize(18);
            mMapBinding.imgRightCar.setVisibility(View.VISIBLE);
            mMapBinding.imgButtomleft.setVisibility(View.INVISIBLE);
            mMapBinding.imgButtomRight.setVisibility(View.VISIBLE);
            mMapBinding.recyclerView.setVisibility(View.GONE);
            mMapBinding.scrollLayout.setVisibility(View.GONE);
            mMapBinding.drawerLayout.setVisibility(View.VISIBLE);
            mMapBinding.imgRightback.setVisibility(View.GONE);

        }
    }


    /**
     * Shared by the status list and the drawer's search list. ll_content and every view other than
     * iv_tel select the car exactly as showCar does; iv_tel calls the driver through CommonUtil.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int pos) {

        }

        @Override
        public void OnItemClick(View v, Object object, int position) {
            if (object instanceof CarsBean) {
                CarsBean bean = (CarsBean) object;
                switch (v.getId()) {
                    case R.id.ll_content:
                        //选中车辆
                        mAdapter.setSelectId(bean.getCarId());
                        mLocalInofBinding.setVariable(16, bean);
                        goToMapCenter(bean);
                        ShowInfoView();
                        mDrawerLayout.closeDrawer(Gravity.START, true);
                        break;
                    case R.id.iv_tel:
                        CommonUtil.CallPhone(BaiduMapActivity.this, bean.getDriverTel());

                        break;
                    default:
                        mAdapter.setSelectId(bean.getCarId());
                        mLocalInofBinding.setVariable(16, bean);
                        goToMapCenter(bean);
                        ShowInfoView();
                        mDrawerLayout.closeDrawer(Gravity.START, true);
                        break;

                }
            }
        }


    };

    /**
     * Touches outside the dialog do not dismiss it, so it stays up until the fetch ends.
     */
    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both observer
     * callbacks and the offline path can call it.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Installs the marker click handler, the drawer-close hook and the three status toggles that
     * filter the tree.
     */
    private void initListener() {
        // set marker listener
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers carry no car reference, so the car is found by comparing its stored
                // coordinates with the marker's for exact equality; the first car at that position
                // wins.
                LatLng latLng = marker.getPosition();
                CarsBean bean = null;
                if (mCarLocationList != null && mCarLocationList.size() > 0) {
                    for (CarsBean carsBean : mCarLocationList) {
                        if (carsBean.getLat() == latLng.latitude && carsBean.getLng() == latLng.longitude) {
                            bean = carsBean;
                            bean.setCheck(true);
                            if (bean != null) {
                                mAdapter.setSelectId(bean.getCarId());
                                mLocalInofBinding.setVariable(16, bean);
                                goToMapCenter(bean);
                            }
                            ShowInfoView();
                            break;
                        }
                    }
                    // After a match, only cars sharing the matched plate keep the check flag; all
                    // others are cleared.
                    if (bean != null) {
                        for (CarsBean bean1 : mCarLocationList) {
                            if (bean.getPlateNo().equals(bean1.getPlateNo()))
                                bean1.setCheck(true);
                            else
                                bean1.setCheck(false);
                        }
                    }

                }
                return true;
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                handleSelectCarLocation();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // All three statuses start enabled, so the first tree lists every car.
        mMapBinding.llRun.setSelected(true);
        mMapBinding.llPark.setSelected(true);
        mMapBinding.llOutline.setSelected(true);
        mMapBinding.llPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle flips its selection and icon, then rebuilds the tree from the last
                // response; before any response carReal is null and groupBytree returns at once.
                if (mMapBinding.llPark.isSelected()) {
                    mMapBinding.llPark.setSelected(false);
                    mMapBinding.ivPark.setImageResource(R.drawable.s_light_gray_bg_corners);
                } else {
                    mMapBinding.llPark.setSelected(true);
                    mMapBinding.ivPark.setImageResource(R.drawable.s_blue_bg_corners);
                }
                groupBytree(carReal);
            }
        });
        mMapBinding.llOutline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapBinding.llOutline.isSelected()) {
                    mMapBinding.llOutline.setSelected(false);
                    mMapBinding.ivOutline.setImageResource(R.drawable.s_light_gray_bg_corners);
                } else {
                    mMapBinding.llOutline.setSelected(true);
                    mMapBinding.ivOutline.setImageResource(R.drawable.s_gray_bg_corners);
                }
                groupBytree(carReal);
            }
        });
        mMapBinding.llRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMapBinding.llRun.isSelected()) {
                    mMapBinding.llRun.setSelected(false);
                    mMapBinding.ivRun.setImageResource(R.drawable.s_light_gray_bg_corners);
                } else {
                    mMapBinding.llRun.setSelected(true);
                    mMapBinding.ivRun.setImageResource(R.drawable.s_green_bg_corners);
                }
                groupBytree(carReal);
            }
        });

    }

    private void handleSelectCarLocation() {

    }

    private Observer<CarReal> mCarListObserver = new Observer<CarReal>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull CarReal data) {
            // A null response changes nothing. The order matters: mCarLocationList is set before
            // groupBytree because hasCars reads it to decide which organizations appear; markers
            // and counts then come from the same list.
            if (data != null) {
                Log.i("----", new Gson().toJson(data));
                List<CarsBean> list = data.getCars();
                mCarLocationList = list;
                groupBytree(data);
                setBaiduMapMarker(list);
                //添加补充数据
                calculateHeaddata();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // The progress dialog is dismissed here as well as in onComplete.
            hideProgressDialog();
            showToast("获取车辆数据失败, 请稍后再试");
        }

        @Override
        public void onComplete() {
            // Dismisses the dialog shown in initView.
            hideProgressDialog();
        }
    };

    /**
     * Inflates the bottom car panel, wires its buttons, adds it to the map view hidden, then hides
     * the drawer container and calls setBarStyle(1), which shows that container again in map mode.
     */
    private void addView() {
        mLocalInofBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.layout_car_local_inof, null, false);
        RxView.clicks(mLocalInofBinding.ivDrvTel).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                CarsBean bean = mLocalInofBinding.getInfoBean();
                if (bean != null) {
                    // Dials only when the driver number passes CommonUtil.isNumeric; otherwise a
                    // toast says no driver number is given.
                    if (CommonUtil.isNumeric(bean.getDriverTel())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + bean.getDriverTel()));
                        startActivity(intent);
                    } else
                        showToast("暂未提供司机电话");
                }
            }
        });
        RxView.clicks(mLocalInofBinding.close).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                HideInfoView();
            }
        });
        // An empty listener makes the panel clickable, so taps on it do not reach the map beneath.
        mLocalInofBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        RxView.clicks(mLocalInofBinding.ivCar).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Re-centers on the panel's car and redraws its info window.
                goToMapCenter(mLocalInofBinding.getInfoBean());
            }
        });
        // Opens TrackMapActivity for the panel's car, passing its plate and car id.
        RxView.clicks(mLocalInofBinding.tvTrack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                //打开单车轨迹
                TrackMapActivity.startToAddressMapActivity(BaiduMapActivity.this,
                        mLocalInofBinding.getInfoBean().getPlateNo(), mLocalInofBinding.getInfoBean().getCarId());
            }
        });
        RxView.clicks(mLocalInofBinding.tvShareTrack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                DoShare();                //分享窗口
            }
        });
        // 定义 InfoWindow 在 Map 中的位置。
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        // Absolute mode places the panel at x 0 and y equal to the map's height and gives it the
        // map's full width, using the sizes read when this runs.
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode).width(mBaiduMapView.getWidth()).point(new Point(0, mBaiduMapView.getHeight()))
                .align(1, 16);
        // 将 View 添加到 MapView 中 。
        mBaiduMapView.addView(mLocalInofBinding.getRoot(), builder.build());
        // Kept hidden until a car is chosen.
        mLocalInofBinding.getRoot().setVisibility(View.GONE);

        mDrawerLayout.setVisibility(View.GONE);
        setBarStyle(1);

    }

    /**
     * Builds a web-page share for the panel's car, with a fixed title, the plate plus a location
     * suffix as description and the car's share URL, and sends it through ShareUtils with the
     * registered WeChat api.
     */
    private void DoShare() {
        Share share = new Share();
        share.setTitle("道路运输车辆安全防控系统");
        share.setDes(mLocalInofBinding.getInfoBean().getPlateNo() + "车辆位置");
        share.setUrl(mLocalInofBinding.getInfoBean().getShareURL());
        ShareUtils.DoWxWebPageShare(this, share, api);

    }

    /**
     * Panel and bottom bar swap, so only one of them is visible at a time.
     */
    public void HideInfoView() {
        mLocalInofBinding.getRoot().setVisibility(View.GONE);
        mMapBinding.bottomNavigationViewEx.setVisibility(View.VISIBLE);

    }

    /**
     * Picks the status background: online with speed above 0 uses the running shape, online at 0
     * or less the stopped shape, offline the offline shape. It reads getInfoBean, so a car must
     * already be bound to the panel.
     */
    public void ShowInfoView() {
        mLocalInofBinding.getRoot().setVisibility(View.VISIBLE);
        mMapBinding.bottomNavigationViewEx.setVisibility(View.GONE);
        if (mLocalInofBinding.getInfoBean().isOnline()) {
            if (mLocalInofBinding.getInfoBean().getSpeed2() > 0.0) {
                mLocalInofBinding.status.setBackgroundResource(R.drawable.shape_main_list_runcar_bg);
            } else
                mLocalInofBinding.status.setBackgroundResource(R.drawable.shape_main_list_stopcar_bg);
        } else {
            mLocalInofBinding.status.setBackgroundResource(R.drawable.shape_main_list_offlinecar_bg);
        }
    }


    @Override
    public void onBackPressed() {//菜单栏打开时先关闭菜单栏
        // Back first closes an open drawer and leaves the activity only when the drawer is shut.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * At most one timer runs: a call while one exists does nothing. The task starts with no delay,
     * then repeats every 60000 ms.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getCarLocationListInfo("", "");
                }
            }, 0, 60000);// 设定指定的时间time,此处为1分钟
        }
    }

    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The map view's lifecycle calls follow the activity's.
     */
    @Override
    protected void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mBaiduMapView.onDestroy();
        // Cancelling the timer stops further fetches once the activity is destroyed.
        stopTime();
        super.onDestroy();
    }

    /**
     * Posts to the main thread after 100 ms, so callers on the timer thread can use it. One Toast
     * is reused, so a new message replaces the previous text instead of stacking. Nothing is shown
     * once the activity is finishing.
     */
    private void showToast(final String msg) {
        if (isFinishing())
            return;
        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (mToast != null)
                            mToast.setText(msg);
                        else
                            mToast = Toast.makeText(BaiduMapActivity.this, msg, Toast.LENGTH_SHORT);

                        mToast.show();
                    }
                });
    }

    /**
     * Shows or hides the panel alone, without swapping the bottom bar as ShowInfoView and
     * HideInfoView do.
     */
    private void setOneCarLocationInfo(boolean visible) {
        mLocalInofBinding.getRoot().setVisibility((visible) ? View.VISIBLE : View.GONE);
    }


    /**
     * 获取车辆位置列表
     */
    private void getCarLocationListInfo(String operator, String plateNum) {
        // Runs on the timer's thread. When offline it closes the loading dialog and shows a toast
        // instead of sending a request; the next tick tries again.
        if (NetworkUtils.isConnected(this))
            HttpMethods.getInstance().getReal_data(mCarListObserver, operator, plateNum, false);
        else {
            hideProgressDialog();
            showToast(getResources().getString(R.string.error_net2));
        }
    }

    /**
     * Last response passed to groupBytree; the status toggles rebuild the tree from it.
     */
    private CarReal carReal;

    /**
     * 分组
     */
    private void groupBytree(CarReal carReal) {
        // A null response keeps the current tree.
        if (carReal == null) {
            return;
        }
        this.carReal = carReal;
        // The node list is rebuilt from scratch: organization nodes first, through AddChildren,
        // then car nodes.
        mDatas.clear();
        List<Organization> orgs = carReal.getOrgs();
        List<CarsBean> cars = carReal.getCars();
        if (orgs != null) {
            for (Organization organization : orgs) {
                AddChildren(organization);
            }
        }
        if (cars != null) {
            for (CarsBean carsBean : cars) {
                // A car gets one node per group relation, so a car in two groups appears under
                // both, and a car with null relations gets none. Each node is added only if its
                // status toggle is on: running (online, speed above 0), parked (online, speed 0 or
                // less) or offline.
                List<GroupRels> groupRels = carsBean.getGroupRels();
                if (groupRels != null) {
                    for (GroupRels rels : groupRels) {
                        if (carsBean.isOnline()) {
                            if (carsBean.getSpeed2() > 0.0) {//运行
                                if (mMapBinding.llRun.isSelected())
                                    mDatas.add(new Node(carsBean.getCarId(), rels.getGroupId(), carsBean.getPlateNo(), carsBean));
                            } else {
                                if (mMapBinding.llPark.isSelected())
                                    mDatas.add(new Node(carsBean.getCarId(), rels.getGroupId(), carsBean.getPlateNo(), carsBean));
                            }
                        } else {
                            if (mMapBinding.llOutline.isSelected())
                                mDatas.add(new Node(carsBean.getCarId(), rels.getGroupId(), carsBean.getPlateNo(), carsBean));
                        }

                    }
                }
            }
        }
        // The adapter is handed the rebuilt list and then redrawn.
        mAdapter.addDataAll(mDatas, 1);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Depth-first: an organization's node is added before its children's, so parents come before
     * children in mDatas. An organization is kept when it has at least one child or a car directly
     * in it. For org A with one child B, where B has no children and no cars, A is added and B is
     * skipped.
     */
    private void AddChildren(Organization organization) {
        List<Organization> children = organization.getChildren();
        // 如果此节点以下没有车辆，则跳过
        if ((children != null && children.size() > 0) || hasCars(organization)) {
            mDatas.add(new Node(organization.getId(), organization.getCompId(), organization.getName(), true));
            if (children != null) {
                for (Organization organization1 : children) {
                    AddChildren(organization1);
                }
            }
        }
    }

    /**
     * Looks only for cars whose relation group id equals this organization's id, scanning
     * mCarLocationList; empty group ids never match.
     */
    private boolean hasCars(Organization organization) {
        if (mCarLocationList != null) {
            for (CarsBean bean : mCarLocationList) {
                List<GroupRels> rels = bean.getGroupRels();
                if (rels != null) {
                    for (GroupRels rels1 : rels) {
                        if (!TextUtils.isEmpty(rels1.getGroupId()) && rels1.getGroupId().equals(organization.getId()))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts the current cars by status, where online splits into running (speed above 0) and
     * parked. With five cars, three online at speeds 10, 0 and 0 and two offline, the counts are 5
     * total, 3 online, 1 running, 2 parked and 2 offline. An empty or null list leaves a fresh
     * HomeHeadData.
     */
    private void calculateHeaddata() {
        headData = new HomeHeadData();
        if (mCarLocationList != null && mCarLocationList.size() > 0) {
            int alllCount = 0;
            int onlineCount = 0;
            int outlineCount = 0;
            int runCount = 0;
            int parkCount = 0;
            for (CarsBean bean : mCarLocationList) {
                alllCount++;
                if (bean.isOnline()) {
                    onlineCount++;
                    if (bean.getSpeed2() > 0.0)
                        runCount++;
                    else
                        parkCount++;
                } else
                    outlineCount++;
                // Also rebinds the visible panel to the newest data for the car it shows; the null
                // check covers a response that arrives before addView has run.
                if (mLocalInofBinding != null && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE) {
                    if (mLocalInofBinding.getInfoBean().getCarId().equals(bean.getCarId())) {
                        mLocalInofBinding.setVariable(16, bean);
                    }
                }
            }
            // Counts are stored as strings, which initTabNavi joins into the tab titles.
            headData.setCount(alllCount + "");
            headData.setOnlineCount(onlineCount + "");
            headData.setOutlineCount(outlineCount + "");
            headData.setRunCount(runCount + "");
            headData.setParkCount(parkCount + "");
        }
        mMapBinding.setVariable(14, headData);
    }


    /**
     * Groups cars by their single group id, keeping first-seen order: cars with group ids G1, G2,
     * G1 give two groups, G1 holding two cars. The list is rebuilt from scratch on each call.
     */
    private void groupByGroupId() {
        mcarGroups.clear();
        if (mCarLocationList != null && mCarLocationList.size() > 0) {
            for (int j = 0; j < mCarLocationList.size(); j++) {
                CarsBean data = mCarLocationList.get(j);
                if (!hasGroup(data)) {
                    CarGroup carGroup = new CarGroup();
                    carGroup.setId(data.getGroupId());
                    carGroup.setName(data.getGroupName());
                    List<CarsBean> carsBeans = new ArrayList<>();
                    carsBeans.add(data);
                    carGroup.setCars(carsBeans);
                    mcarGroups.add(carGroup);
                }
            }
        }
    }

    /**
     * Has a side effect: when a group with the car's id exists, the car is appended to it before
     * returning true, so the caller only builds groups for new ids.
     */
    private boolean hasGroup(CarsBean carsBean) {
        if (carsBean != null) {
            for (CarGroup group : mcarGroups) {
                if (group.getId().equals(carsBean.getGroupId())) {
                    group.getCars().add(carsBean);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据返回的车辆定位数据添加地图的覆盖物
     *
     * @param list
     */
    private void setBaiduMapMarker(List<CarsBean> list) {
        // A null or empty list returns early and leaves the old markers in place.
        if (list == null || list.size() == 0)
            return;
        // Old overlays are removed so each response draws a fresh set of markers.
        mBaiduMap.clear();
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            CarsBean bean = list.get(i);
            LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
            // add marker overlay
            MarkerOptions option = new MarkerOptions()
                    .position(latLng)
                    .rotate((float) bean.getDirection() + 90f)
                    .icon(mMapTruckBitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            // Every car position widens the bounds used for the fit-all zoom below.
            latLngBounds.include(latLng);
            // Keeps the panel bound to fresh data for the car selected in the tree.
            if (bean.getCarId().equals(mAdapter.getSelectId())) {
                mLocalInofBinding.setVariable(16, bean);
            }
        }
        // 自动缩放
        Observable
                .timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Runs 200 ms later on the main thread: when the panel shows a car, the
                        // map centers on that car; otherwise it zooms to fit every marker.
                        if (mLocalInofBinding != null && mLocalInofBinding.getRoot().getVisibility() == View.VISIBLE &&
                                mLocalInofBinding.getInfoBean() != null) {
                            goToMapCenter(mLocalInofBinding.getInfoBean());
                        } else {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                    .newLatLngBounds(latLngBounds.build()));
                        }
                    }
                });
    }

    /**
     * Shows the car's info window, then moves the camera to the car at zoom level 14.
     */
    private void goToMapCenter(CarsBean bean) {
        LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
        // 创建InfoWindow展示的view
        initInfoWindowView(bean);
        //地图中心点移动
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(14).build());
        mBaiduMap.setMapStatus(status);
    }

    /**
     * 创建InfoWindow
     */
    private void initInfoWindowView(CarsBean bean) {
        //显示自定义UI的infoWindow
        View view = LayoutInflater.from(this).inflate(R.layout.map_nav_info_window, null);
        ((TextView) view.findViewById(R.id.nav_tv)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getLocation());

        // 创建InfoWindow并展示，offset表示以地理坐标为中心的纵向偏移，这样此InfoWindow则在Marker的上方
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), new LatLng(bean.getLat(), bean.getLng()), -47, null);
        // The window shows the car's location text with the navigation label hidden; mInfoWindow
        // keeps this latest one.
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Returns false so the tapped item is not marked as selected in the bar; the mine and warn
     * items open their screens through SwitchFragmentActivity, and other items do nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@android.support.annotation.NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_mine:
                SwitchFragmentActivity.createMinefragment(BaiduMapActivity.this);
                break;
            case R.id.navigation_warn:
                SwitchFragmentActivity.createWarnfragment(BaiduMapActivity.this);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        // 255 (storage granted) leads to asking for install-packages with 252. 252 (install
        // answered) leads to asking for storage again with 255 while it is still missing. Code 251
        // and any other code go to the default handling.
        if (requestCode == 255) {
            if (PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !PermissionUtil.isGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES))
                PermissionUtil.requestPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, 252);

        } else if (requestCode == 252) {
            if (!PermissionUtil.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 255);

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
