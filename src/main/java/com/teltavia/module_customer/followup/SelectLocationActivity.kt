/*
 * Lets the user pick an address by moving a map under a pinned marker, then returns that address
 * and a "lon,lat" string to the caller. The location callback stores the first device fix and
 * centres the map there, or on a "lon,lat" string passed in through the intent. When the map stops
 * moving, the new centre is reverse-geocoded into a paged list of nearby POIs. Page 0 replaces the
 * list and puts the address row first, preselected, while later pages append. pageNo and the
 * stored centre coordinates are shared by the map listener, the refresh/load-more handlers and the
 * search-screen result, so every search reads whatever centre was stored last.
 */
package com.teltavia.module_customer.followup

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.SuggestionResult
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FollowUpLocationAdapter
import com.teltavia.module_customer.adapter.FollowUpLocationBean
import com.teltavia.module_customer.databinding.ActivitySelectLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * @Description: 选择客户地址
 */
@Route(path = "/module_customer/SelectLocationActivity")
class SelectLocationActivity :
    BaseLocationActivity<FollowUpViewModel, ActivitySelectLocationBinding>() {
    /**
     * Created in initSearchView, so initView must run it before any search result or confirm tap
     * reads the list.
     */
    private var mAdapter: FollowUpLocationAdapter? = null
    private var bitmapF: BitmapDescriptor? = null
    /**
     * First device fix, kept so the locate button can return to it after the user pans away.
     */
    private var firstLat: Double = 0.0
    private var firstLon: Double = 0.0
    private var myLocationData: MyLocationData? = null
    /**
     * Map centre used by refresh and load-more; 0.0 in either coordinate means no centre is known
     * yet.
     */
    private var mCurrentLon: Double = 0.0
    private var mCurrentLat: Double = 0.0
    private var mCurrentDirection: Int = 0
    private var lastX = 0.0
    private var locationCircle: Circle? = null
    private var currentLocation: BDLocation? = null
    /**
     * Pixel point where the marker is pinned; until the marker is placed it stays null and
     * getTransformationPoint returns no animation.
     */
    private var mScreenCenterPoint: Point? = null
    private var mMarkerF: Marker? = null
    private var markerOptionsF: MarkerOptions? = null
    /**
     * Reverse-geocode page index: 0 means replace the list, higher values append.
     */
    private var pageNo: Int = 0
    private var SEARCH_GET_LOCATION = 100
    /**
     * Incoming "lon,lat" string; when empty, the device fix is used as the start point.
     */
    private var longLatStr: String = ""
    private var currentCity: String = ""
    private var inputKeyword: String = "公司\$办公楼\$写字楼\$商场\$小区"
    /**
     * Bounce animation for the pinned marker, moving it from its screen point 50 px up and back
     * over 400 ms, for example (540,960) to (540,910) to (540,960).
     */
    private fun getTransformationPoint(): Animation? {
        if (null == mScreenCenterPoint) {
            return null
        }
        val raisedPoint = Point(mScreenCenterPoint!!.x, mScreenCenterPoint!!.y - 50)
        val target = Transformation(mScreenCenterPoint, raisedPoint, mScreenCenterPoint)
        target.setDuration(400)// 动画时间，单位：ms
        target.repeatMode = Animation.RepeatMode.RESTART // 动画的重复模式
        target.repeatCount = 1 // 动画重复次数
        target.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationRepeat() {
            }

            override fun onAnimationEnd() {
            }

            override fun onAnimationCancel() {
            }

        })
        return target
    }
    /**
     * Wires refresh/paging, confirm, search and locate buttons; all of them read state filled in
     * later by the location and geocode callbacks.
     */
    private fun initListeners() {
        mDataBinding?.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more advances the page, and setSearchNewData steps it back if there is
                    // no centre to search.
                    pageNo++
                    setSearchNewData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 0
                    setSearchNewData()
                }
            })

            topBar.tv_right.setOnClickListener {
                // Takes the last item flagged isSelect; the item click handler keeps at most one
                // flagged.
                var poiInfo: FollowUpLocationBean? = null
                mAdapter?.data?.forEach { it ->
                    if (it.isSelect == true) poiInfo = it
                }
                if (null != poiInfo) {
                    val address: String? = poiInfo!!.poinfo?.address
                    val lat: Double? = poiInfo!!.poinfo?.location?.latitude
                    val lon: Double? = poiInfo?.poinfo?.location?.longitude
                    val intent = Intent()
                    intent.putExtra("address", address)
                    // Longitude comes first, so lat 39.9 and lon 116.4 give "116.4,39.9", the same
                    // order isFilterLatLong parses.
                    intent.putExtra("longLatStr",lon.toString()+","+lat.toString())
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.show(resStr(R.string.please_select_address))
                }
            }
            llSearch.setOnClickListener {
                val optionsCompat: ActivityOptionsCompat?
                val intent = Intent(this@SelectLocationActivity, SearchLocationActivity::class.java)
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SelectLocationActivity,
                    llSearch, getString(R.string.search_customer_location)
                )
                // The search screen gets the city from the last location fix, or an empty string
                // before any fix arrives.
                intent.putExtra("currentCity",currentCity)
                // The reply comes back in onActivityResult under SEARCH_GET_LOCATION.
                ActivityCompat.startActivityForResult(
                    this@SelectLocationActivity,
                    intent,
                    SEARCH_GET_LOCATION,
                    optionsCompat.toBundle()
                )
            }

            ivLocation.setOnClickListener {
                setLocation(LatLng(firstLat, firstLon))
            }
        }
    }

    /**
     * Places the marker pinned at the screen point of ll, either when the map finishes loading or,
     * if that did not happen, on the first map-status-change finish; both paths require a device
     * fix.
     */
    private fun initOverlay(ll: LatLng) {
        mBaiduMap?.apply {
            setOnMapLoadedCallback {
                if (null != mapStatus) {
                    if (null != currentLocation) {
                        mScreenCenterPoint = projection.toScreenLocation(ll)
                        markerOptionsF = MarkerOptions()
                            .position(ll)
                            .icon(bitmapF)
                            .perspective(true)
                            .fixedScreenPosition(mScreenCenterPoint)
                        mMarkerF = addOverlay(markerOptionsF) as Marker
                    }
                }
            }
            // After every pan or zoom ends, the new map centre becomes the search centre.
            setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(status: MapStatus) {}
                override fun onMapStatusChangeStart(status: MapStatus, p1: Int) {}
                override fun onMapStatusChange(status: MapStatus) {}
                override fun onMapStatusChangeFinish(status: MapStatus) {
                    // markerOptionsF still being null means the load callback did not place the
                    // marker, so it is placed here once.
                    if (null == markerOptionsF && null != currentLocation) {
                        mScreenCenterPoint = this@apply.projection.toScreenLocation(ll)
                        markerOptionsF = MarkerOptions()
                            .position(ll)
                            .icon(bitmapF)
                            .perspective(true)
                            .fixedScreenPosition(mScreenCenterPoint)
                        mMarkerF = this@apply.addOverlay(markerOptionsF) as Marker
                    }
                    mCurrentLat = status.target.latitude
                    mCurrentLon = status.target.longitude
                    val lng = LatLng(mCurrentLat, mCurrentLon)
                    // A moved centre starts a fresh list from page 0.
                    pageNo = 0
                    poiSearch(lng)
                    if (null == mMarkerF)
                        return
                    mMarkerF?.setAnimation(getTransformationPoint())
                    mMarkerF?.startAnimation()
                }
            })
        }
    }

    private fun initSearchView() {
        mAdapter = FollowUpLocationAdapter()
        mDataBinding?.recyclerView?.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding?.recyclerView?.adapter = mAdapter
        // Clears every flag and sets only the tapped item, so the confirm button finds one
        // selection.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item: FollowUpLocationBean? = mAdapter?.data?.get(position)
            mAdapter?.data?.forEach {

                it.isSelect = false


            }
            item?.isSelect = true
            mAdapter?.notifyDataSetChanged()

        }
    }

    //解析“经度,纬度”字符串并定位到该位置
    private fun isFilterLatLong(longLatStr: String?) {
        if (!TextUtils.isEmpty(longLatStr)) {
            val split = longLatStr?.split(",")
            split?.size?.let {
                if (it == 2) {
                    val lng = split[0]
                    val lat = split[1]
                    searchLocation(LatLng(lat.toDouble(), lng.toDouble()))
                }
            }
        }
    }

    /**
     * Centres the map, prepares the marker and listeners for that point, then requests page pageNo
     * of nearby POIs.
     */
    private fun searchLocation(lng: LatLng) {
        setLocation(lng)
        initOverlay(lng)
        lng?.let { poiSearch(it) }
    }

    /**
     * Reruns the search for the stored centre. If no centre is known, it ends the pending refresh,
     * or undoes the load-more increment (for example 1 back to 0) and ends loading.
     */
    private fun setSearchNewData() {
        if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            val lng = LatLng(mCurrentLat, mCurrentLon)
            poiSearch(lng)
        } else if (pageNo == 0) {
            mDataBinding!!.smartRefreshLayout.finishRefresh()
        } else {
            pageNo--
            mDataBinding!!.smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * Handles each location fix by recording it and choosing the start point: the passed-in string
     * if present, otherwise the fix itself.
     */
    override fun MyLocationListener(): BDLocationListener {
        return object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {

                // 如果百度地图GPS定位开关已打开，则停止定位。
                if (checkGPSIsOpen()) {
                    mLocClient?.stop()
                }
                // A null fix or a missing map view ends handling before any state changes.
                if (location == null || mMapView == null) {
                    return
                }
                currentLocation = location
                currentCity = location?.city?:""
                firstLat = location.latitude
                firstLon = location.longitude
                myLocationData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(mCurrentDirection.toFloat())
                    .latitude(location.latitude).longitude(location.longitude).build()
                if (!TextUtils.isEmpty(longLatStr)) {
                    // If the passed-in string cannot be parsed, the device fix is used instead.
                    try {
                        isFilterLatLong(longLatStr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        searchLocation(LatLng(location.latitude, location.longitude))
                    }
                } else {
                    searchLocation(LatLng(location.latitude, location.longitude))
                }

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_location

    /**
     * Reads the "selectLocation" bundle; a missing bundle or key leaves longLatStr empty.
     */
    override fun initIntentData(savedIntentData: Bundle?) {
        super.initIntentData(savedIntentData)
        val bundleExtra = intent.getBundleExtra("selectLocation")
        longLatStr = bundleExtra?.getString("longLatStr")?:""
        val address = bundleExtra?.getString("address")


    }

    override fun initMapView() {
        super.initMapView()
        // The marker icon is built from a layout here, before initOverlay uses bitmapF.
        bitmapF = BitmapDescriptorFactory
            .fromView(
                LayoutInflater.from(this).inflate(
                    R.layout.location_icon_view,
                    null
                )
            )
        // mMapView must be set before the map object is taken from it.
        mMapView = mDataBinding?.mapView
        //去掉百度地图logo
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        //初始化搜索模块，注册地址信息搜索事件监听
        initReverseGeoCode()
        //地图的一些相关设置
        initSetting()
        //初始化定位信息
        initLocation()
    }

    /**
     * initSearchView runs before initListeners because the confirm handler reads the adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        //请求权限
        requestPermission()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Only a successful reply to the search request is handled.
        if (requestCode == SEARCH_GET_LOCATION && resultCode == RESULT_OK) {
            val selectLocation =
                data.getParcelableExtra<SuggestionResult.SuggestionInfo>("selectLocation")
            val pt: LatLng? = selectLocation?.pt
            // A missing point leaves both coordinates at 0.0, so the refresh below just ends
            // without searching.
            mCurrentLat = pt?.latitude ?: 0.0
            mCurrentLon = pt?.longitude ?: 0.0
            setLocation(pt)
            mMarkerF?.setAnimation(getTransformationPoint())
            mMarkerF?.startAnimation()
            // autoRefresh triggers onRefresh, which resets pageNo to 0 and searches the new
            // centre.
            mDataBinding!!.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Stops the marker animation and frees the icon bitmap and overlay when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMarkerF?.cancelAnimation()
        bitmapF?.recycle()
        locationCircle?.remove()
    }
   /**
    * Asks the geocoder for POIs within radius 500 of latLng, at page pageNo, so list paging
    * follows pageNo.
    */
   fun  poiSearch(latLng: LatLng){
       val option: ReverseGeoCodeOption = ReverseGeoCodeOption().location(latLng).newVersion(1)
           .radius(500).pageNum(pageNo)
       mGeoCoderSearch?.reverseGeoCode(option)
   }
    /**
     * Builds list rows from a reverse-geocode result, in a way that depends on pageNo at the time
     * the result arrives.
     */
    override fun showGeoCoderResultAdapterData(geoCodeResult: ReverseGeoCodeResult?) {
        super.showGeoCoderResultAdapterData(geoCodeResult)
        val dataList = arrayListOf<FollowUpLocationBean>()
        val poiList: MutableList<PoiInfo>? = geoCodeResult?.poiList
        val address: String? = geoCodeResult?.address
        // Page 0 adds the address row, named with the position label and preselected, ahead of the
        // POIs, then replaces the whole list.
        if (pageNo == 0) {
            if (!TextUtils.isEmpty(address)) {
                val poiInfo: PoiInfo = PoiInfo()
                poiInfo.name = "[" + resStr(R.string.position) + "]"
                poiInfo.address = address
                poiInfo.location = geoCodeResult?.location
                dataList.add(FollowUpLocationBean(true, poiInfo))
            }
            // Without an address row, an empty view is set on the adapter before the POIs are
            // appended.
            if (dataList.size == 0) {
                mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
            }
            poiList?.forEach {
                dataList.add(FollowUpLocationBean(false, it))
            }
            mAdapter?.setNewInstance(dataList)
            mDataBinding!!.smartRefreshLayout.finishRefresh()
        } else {
            poiList?.forEach {
                dataList.add(FollowUpLocationBean(false, it))
            }
            mAdapter?.addData(dataList)
            mDataBinding!!.smartRefreshLayout.finishLoadMore()
        }
        // Elvis binds before the comparison, so a null list counts as 0; a page with fewer than 10
        // POIs, for example 7, marks that there is no more data.
        if (poiList?.size ?: 0 < 10) mDataBinding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()

    }
}
