/*
 * Lets the user pick a follow-up location: it shows a Baidu map with the device's live position,
 * lists nearby points of interest, and returns the chosen address and coordinates to the caller.
 * Intent data may supply a target point and a radius; the target is drawn as a circle, and a
 * choice is accepted only while the device is within that radius. Startup runs in a fixed order:
 * the adapter is created, location permission is requested, and the permission callback builds the
 * map, sensor, location client and POI search. Location fixes update the shared latitude and
 * longitude fields. The first fix starts page 0 of the POI search, and pull-to-refresh, load-more
 * and keyboard search reuse those fields. POI results fill the list, and tapping a row makes it
 * the single selection that the top-bar confirm button sends back.
 */
package com.teltavia.module_customer.followup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.adapter.FollowUpLocationAdapter
import com.teltavia.module_customer.adapter.FollowUpLocationBean
import com.teltavia.module_customer.databinding.ActivityFollowUpLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

import kotlin.math.abs

@Route(path = "/module_customer/FollowUpLocationActivity")
class FollowUpLocationActivity : BaseVmDbActivity<FollowUpViewModel, ActivityFollowUpLocationBinding>(), SensorEventListener {

    /**
     * Written by setFollowType; MyLocationConfiguration receives the mode from here.
     */
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    /**
     * Latest fix latitude; 0.0 doubles as "no fix yet" in setSearchNewData, and onSensorChanged
     * reuses it so heading updates keep the current position.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentAccracy = 0f
    private var mPoiSearch: PoiSearch? = null
    private var mLocClient: LocationClient? = null
    private var myLocationData: MyLocationData? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * Heading in whole degrees from the orientation sensor, used in both the sensor path and the
     * location path when building MyLocationData.
     */
    private var mCurrentDirection = 0
    private var mSensorManager: SensorManager? = null
    /**
     * Previous raw sensor reading, compared against each new reading to ignore jitter of one
     * degree or less.
     */
    private var lastX = 0.0
    /**
     * Zero-based POI page index; page 0 replaces the list and adds the current-position row, while
     * higher pages append.
     */
    private var pageNo = 0
    private var mMapView: MapView? = null
    private var mMarker: Marker? = null
    private var mAdapter: FollowUpLocationAdapter? = null
    private var mUiSettings: UiSettings? = null
    private var currentLocation: BDLocation? = null
    /**
     * Allowed distance in metres from the target point; 0 disables the range check and makes the
     * POI search use 500 m.
     */
    private var siteScope = 0
    /**
     * Target as "longitude,latitude"; getLatLong parses it in that order, and the confirm button
     * writes its result in the same order.
     */
    private var longLatStr = ""
    /**
     * Cleared on the first fix, so the map recentres and the automatic search run once only.
     */
    private var isFirstLoc = true
    private var locationCircle: Circle? = null

    //构造打卡范围圆圈
    private fun addCircleLayer(lng: LatLng, scope: Int): Circle {
        val circleOptions = CircleOptions()
            .fillColor(Color.argb(39, 67, 110, 246))//填充颜色
            .center(lng)
            .radius(scope)
        return mBaiduMap?.addOverlay(circleOptions) as Circle
    }

    private fun addMarker(position: LatLng) {
        if (position.latitude == 0.0 || position.longitude == 0.0) return

        val mOverlay =
            MarkerOptions()
                .position(position)
                .yOffset(30)
                .icon(currentLocationIcon)
                .draggable(true)
        mMarker = mBaiduMap?.addOverlay(mOverlay) as Marker
    }

    /**
     * 判断GPS是否开启
     */
    private fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private val currentLocationIcon: BitmapDescriptor? = BitmapDescriptorFactory
        .fromResource(com.luck.lib.camerax.R.drawable.icon_gcoding)

    private var inputKeyword = "公司\$办公楼\$写字楼\$商场\$小区"

    private fun getDistance(startLat: LatLng, endLat: LatLng) =
        DistanceUtil.getDistance(startLat, endLat)

    /**
     * strings[0] is the longitude and strings[1] the latitude, so "116.40,39.91" gives
     * LatLng(39.91, 116.40); an empty string or a part count other than two yields null.
     */
    private fun getLatLong(longLatStr: String): LatLng? {
        if (!TextUtils.isEmpty(longLatStr)) {
            val strings = longLatStr.split(",").toTypedArray()
            if (strings.size == 2) {
                return LatLng(strings[1].toDouble(), strings[0].toDouble())
            }
        }
        return null
    }

    /**
     * Both values are optional: a missing bundle leaves longLatStr empty and siteScope at 0, which
     * turns off the circle and the range check.
     */
    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        val bundleExtra = intent.getBundleExtra("followUpLocationInfo")
        bundleExtra?.apply {
            longLatStr = getString("longLatStr") ?: ""
            siteScope = getInt("siteScope", 0)
        }
    }

    override fun getLayoutId(): Int = com.teltavia.module_customer.R.layout.activity_follow_up_location

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter must exist before any POI result can arrive, so it is created before the
        // permission request leads to initMapView.
        initSearchView()
        requestPermission()
        initListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Privacy consent is set before super.onCreate, and so ahead of the LocationClient built
        // later in initLocation.
        LocationClient.setAgreePrivacy(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * With a 2000 ms scan span this runs repeatedly: every fix refreshes the shared coordinates
     * and the blue dot, and only the first fix also zooms to 18 and searches page 0.
     */
    inner class LocationReceiver : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // 地图控件未就绪时不处理
            if (mMapView == null) return
            currentLocation = location
            locationTime = location.time
            mCurrentLat = location.latitude
            mCurrentLon = location.longitude
            mCurrentAccracy = location.radius

            // 设置定位数据
            myLocationData = MyLocationData.Builder().accuracy(location.radius)
                .direction(mCurrentDirection).latitude(location.latitude)
                .longitude(location.longitude).build()
            mBaiduMap?.setMyLocationData(myLocationData)
            if (isFirstLoc) {
                isFirstLoc = false
                val latLng = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(latLng).zoom(18.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                poiSearch(latLng)
            }
        }
    }

    /**
     * 接收感应器事件
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        // Uses the first value of the orientation event; a null event counts as 0.
        val x = sensorEvent?.values?.get(0) ?: 0f
        // Example: lastX 88.5 and x 90.0 differ by 1.5, so the heading becomes 90; x 89.2 differs
        // by 0.7 and keeps the old heading, although lastX still moves to 89.2.
        if (abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            myLocationData = MyLocationData.Builder().accuracy(mCurrentAccracy)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build()
            mBaiduMap!!.setMyLocationData(myLocationData)
        }
        lastX = x.toDouble()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    var listener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            // Builds the list from the last stored fix, so its address and coordinates become the
            // current-position row on page 0.
            showAdapter(currentLocation, poiResult)
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {}
        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {}
    }

    /**
     * 设置地图View
     */
    private fun initMapView() {
        //获取地图控件引用
        mMapView = mDataBinding.mapView
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        //初始化设置
        initSetting()
        //提示定位对话框
        showLocationTipsDialog()
        //初始化定位
        initLocation()
        val latLng = getLatLong(longLatStr)
        // The circle is drawn only when the target string parses, whatever the value of siteScope.
        if (latLng != null) {
            locationCircle = addCircleLayer(latLng, siteScope)
        }
    }

    /**
     * 提示定位对话框
     */
    private fun showLocationTipsDialog() {
        // The dialog appears only when the GPS provider is off; network positioning may still give
        // fixes without it.
        if (checkGPSIsOpen()) return
        val title = resStr(com.teltavia.module_customer.R.string.tips)
        val content =
            resStr(com.teltavia.module_customer.R.string.xpy_no_location_you_can_open_gps)
        val baseStyle2Dialog: BaseStyle2Dialog = object : BaseStyle2Dialog(
            this
        ) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(view: View?) {}
        }
        baseStyle2Dialog.setWidth(0.8f)
        baseStyle2Dialog.show()
        baseStyle2Dialog.setLeftBtnText(resStr(com.teltavia.module_customer.R.string.cancel))
        baseStyle2Dialog.setRightBtnText(resStr(com.teltavia.module_customer.R.string.go_to_settings))
        baseStyle2Dialog.titleView.text = title
        baseStyle2Dialog.tvMessage.gravity = Gravity.LEFT
        baseStyle2Dialog.setTextMessage(content)
        baseStyle2Dialog.setListener(
            object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {}
                override fun rightBtnListener() {
                    val locate = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Checking resolveActivity first prevents startActivity from failing on
                    // devices without a location settings screen.
                    if (locate.resolveActivity(packageManager) != null) { // 有对应的activity
                        startActivity(locate)
                    } else {
                        Toast.makeText(
                            this@FollowUpLocationActivity,
                            resStr(com.teltavia.module_customer.R.string.the_device_does_not_support_location_services),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * 设置地图参数
     */
    private fun initSetting() {
        // The POI search and its listener are created here, before initLocation starts fixes, so
        // the first fix always has a search object to call.
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch?.setOnGetPoiSearchResultListener(listener)
        mUiSettings = mBaiduMap?.uiSettings
        // 开启指南针
        mUiSettings?.isCompassEnabled = true
        // 隐藏缩放控件
        mMapView?.showZoomControls(false)
        //传感器
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gyroscopeSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // The activity receives orientation events at UI rate until onDestroy unregisters it.
        mSensorManager?.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_UI)
        //设置为跟 随 模式
        setFollowType()
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        mBaiduMap?.let { baiduMap ->
            baiduMap.isMyLocationEnabled = true
            mLocClient = LocationClient(this)
            mLocClient?.registerLocationListener(LocationReceiver())
            val option = LocationClientOption()
            option.isOpenGps = true // 是否打开gps进行定位
            // bd09ll coordinates are in the map's own system, so fixes, POI locations and the
            // target point can be compared and drawn without conversion.
            option.setCoorType("bd09ll") // 设置坐标类型
            option.setScanSpan(2000)
            // Address data is requested so that addrStr can fill the current-position row in
            // showAdapter.
            option.setIsNeedAddress(true)
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.setIsNeedLocationDescribe(true) // 设置提起定位请求是否需要地址描述
            mLocClient?.locOption = option // 设置定位参数
            mLocClient?.start()
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh resets to page 0, which replaces the list and adds the
                // current-position row again.
                pageNo = 0
                setSearchNewData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is raised before searching; setSearchNewData lowers it again if no fix
                // exists yet.
                pageNo++
                setSearchNewData()
            }
        })
        //输入监听
        mDataBinding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Stores the raw text on every keystroke; the search runs only on the IME
                    // search action or on refresh and load-more.
                    inputKeyword = p0.toString()
                }

                override fun afterTextChanged(p0: Editable?) {}
            }
        )
        //键盘监听
        mDataBinding.etSearch.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    pageNo = 0
                    setSearchNewData()
                    InputUtil.hideKeyBoard(mDataBinding.etSearch)
                }
            }
            // Returning false lets the system apply its own handling of the action after the
            // search starts.
            return@setOnEditorActionListener false
        }

        // 右上角确认选择
        mDataBinding.topBar.tv_right.setOnClickListener {
            // The range is checked before the selection, so an out-of-range user gets the range
            // message even with a row selected.
            val isCheckDistance = isCheckDistance()
            // 判断是否满足范围内
            if (isCheckDistance) {
                var selectBean: FollowUpLocationBean? = null
                // Item clicks keep exactly one row selected; if several were ever marked, the loop
                // keeps the last one.
                mAdapter?.data?.forEach { followUpLocationBean ->
                    if (followUpLocationBean.isSelect) {
                        selectBean = followUpLocationBean
                    }
                }
                if (selectBean !== null) {
                    val address = selectBean?.poinfo?.address
                    val wgLat = selectBean?.poinfo?.location?.latitude.toString()
                    val wgLon = selectBean?.poinfo?.location?.longitude.toString()
                    // Example: a POI at latitude 39.91, longitude 116.40 gives "116.4,39.91", the
                    // same longitude-first order that getLatLong reads.
                    val newLongLatStr="$wgLon,$wgLat"
                    val resultIntent = Intent()
                    resultIntent.putExtra("address", address)
                    resultIntent.putExtra("longLatStr", newLongLatStr)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    ToastUtils.show(resStr(com.teltavia.module_customer.R.string.please_select_address))
                }
            } else {
                ToastUtils.show(
                    resStr(
                        com.teltavia.module_customer.R.string.please_in_cstomer_clock_in_meter_range,
                        siteScope.toString()
                    )
                )
            }
        }
    }

    private var locationTime = ""
    private fun isCheckDistance(): Boolean {
        val calcDis: Boolean
        // Passes unless a target parses and siteScope is positive; then the straight-line distance
        // in metres from the target to the latest fix must be at most siteScope. Example:
        // siteScope 200 and a distance of 150.3 pass, while 250 fails.
        if (!TextUtils.isEmpty(longLatStr) && siteScope > 0) {
            val latLng = getLatLong(longLatStr)
            if (latLng != null) {
                val distance = getDistance(latLng, LatLng(mCurrentLat, mCurrentLon))
                calcDis = distance <= siteScope
            } else {
                calcDis = true
            }
        } else {
            calcDis = true
        }

        return calcDis
    }

    /**
     * 设置指南针定位模式
     */
    private fun setCompassType() {
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode, true, null
            )
        )
    }

    /**
     * 设置跟随定位模式
     */
    private fun setFollowType() {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode, true, null
            )
        )
        val builder = MapStatus.Builder()
        // An overlook of 0 removes any tilt, so following mode starts from a flat top-down view.
        builder.overlook(0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    public override fun onResume() {
        super.onResume()
        // The map view follows the activity lifecycle, as the Baidu MapView requires.
        mMapView?.onResume()
    }

    public override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    private fun poiSearch(latLng: LatLng) {
        // An empty input falls back to the same default $-joined keyword set that inputKeyword
        // starts with.
        val keyword = if (TextUtils.isEmpty(inputKeyword)) {
            "公司\$办公楼\$写字楼\$商场\$小区"
        } else {
            inputKeyword
        }
        // The search radius follows the check-in range, so results lie inside the allowed area;
        // without a range it is 500 m.
        val radius = if (siteScope > 0) {
            siteScope
        } else {
            500
        }
        mPoiSearch?.searchNearby(
            PoiNearbySearchOption()
                .keyword(keyword)
                .location(latLng)
                .radius(radius).pageNum(pageNo)
        )
    }

    //重新开始搜索
    private fun setSearchNewData() {
        // An exact 0.0 in either coordinate counts as no fix; the search is skipped and the
        // pending refresh or load-more animation is ended.
        if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            poiSearch(
                LatLng(mCurrentLat, mCurrentLon)
            )
        } else if (pageNo == 0) {
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            // Rolls back the increment from onLoadMore so the page is requested again later.
            // Example: pageNo 2 with no fix goes back to 1.
            pageNo--
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
    }

    private fun showAdapter(location: BDLocation?, result: PoiResult) {
        val allPoi = result.allPoi
        val locationList: ArrayList<FollowUpLocationBean> = ArrayList()
        //第一页把当前位置放顶部
        if (pageNo == 0) {
            val mCurrLocation = PoiInfo()
            mCurrLocation.address = location?.addrStr
            mCurrLocation.location = LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
            mCurrLocation.name =
                "[${resStr(com.teltavia.module_customer.R.string.position)}]"
            locationList.add(FollowUpLocationBean(true, mCurrLocation))
        }
        allPoi?.forEach {
            locationList.add(FollowUpLocationBean(false, it))
        }
        // pageNo still holds the page that was requested, which chooses between replacing and
        // appending the rows.
        if (pageNo == 0) {
            if (locationList.size == 0) mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
            mAdapter?.setNewInstance(locationList)
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            mAdapter?.addData(locationList)
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
        //本次结果少于10条，结束加载更多
        if ((allPoi?.size ?: 0) < 10) {
            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 初始化适配器
     */
    private fun initSearchView() {
        mAdapter = FollowUpLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                this
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        // Clicking clears every row's flag and then sets only the tapped one; notifyDataSetChanged
        // redraws all radio states.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val currentBean =
                if (mAdapter == null || mAdapter?.data == null) null else mAdapter?.data?.get(position) as FollowUpLocationBean
            // 选中的单选框位置
            mAdapter?.data?.forEach { followUpLocationBean ->
                followUpLocationBean.isSelect = false
            }
            currentBean?.isSelect = true
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun requestPermission() {
        val permissions: Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The map and location setup starts only through this callback.
        XXPermissions.with(this).permission(permissions)
            .request { _, _ -> initMapView() }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cleanup releases the marker icon, stops sensor and location updates, turns off the
        // location layer, and then destroys the map view and POI search.
        currentLocationIcon?.recycle()
        mSensorManager?.unregisterListener(this)
        mLocClient?.stop()
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
        mPoiSearch?.destroy()

        locationCircle?.remove()
    }
}
