/*
 * Shows a Baidu map above a paged list of nearby customers, and one adapter feeds both the list
 * rows and the numbered map markers. The first location fix, or a tap on the locate button, stores
 * a point in longLatStr and requests page 1. Pull-to-refresh, load-more and the filter popup reuse
 * that same point with the current pageNo and listType, all built by getNearbyParams. Each
 * successful getNearbyCompanyData response fills the adapter, and addMarker then redraws the
 * overlays from all adapter data. A separate request fills topViewCommonSearchList, which the sort
 * popup offers as filters.
 */
package com.teltavia.module_customer.followup

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.LocationInfoData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.NearByCustomerLocationAdapter
import com.teltavia.module_customer.databinding.ActivityNearByCustomerLocationBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.ShowMapTypeDialog
import com.teltavia.module_customer.dialog.filterResValue
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 描述：百度地图 附近企业
 *
 * The Baidu counterpart of NearByCustomerGoogleLocationActivity: the customers near the current
 * position (or near the point the locate button returns to) are listed and numbered on the map.
 * Points are Baidu "longitude,latitude" strings, as the server stores them.
 */
@Route(path = "/module_customer/NearByCustomerLocationActivity")
class NearByCustomerLocationActivity :
    BaseLocationActivity<FollowUpViewModel, ActivityNearByCustomerLocationBinding>() {

    /**
     * Icon for the current-point marker; it is built once in initMapView and reused on every
     * redraw.
     */
    private var bitmap: BitmapDescriptor? = null
    /**
     * One-based page sent as "pageNo"; while it is 1, the response replaces the adapter data
     * instead of appending to it.
     */
    var pageNo = 1
    /**
     * A response with fewer rows than this ends load-more.
     */
    var pageSize = 20
    /**
     * Zoom passed to every setLocation call here; it starts at 13.
     */
    var mCurrentZoom = 13f
    private var mCurrentPt: LatLng? = null
    /**
     * Set by each successful nearby response and never cleared, so after the first one, map
     * gestures keep updating mCurrentZoom.
     */
    var hasData: Boolean = false
    /**
     * mCurrentLat and mCurrentLon are updated by every fix; they stay 0.0 until the first fix
     * arrives.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var isFirstLoc = true
    var mAdapter: NearByCustomerLocationAdapter? = null

    /**
     * Filter entries handed to the sort popup, refilled whenever commonSearchListData succeeds.
     */
    var topViewCommonSearchList: MutableList<EmailCommonSearchItem> = mutableListOf()
    var currentPagerId = ""
    /**
     * Default list type; choosing a popup item replaces it with that item's listType.
     */
    var listType = "3"
    var currentPagerName = resStr(R.string.all_private_sea_customers)

    /**
     * Sent as "point"; it stays empty until mCurrentPt is set, so a refresh before that sends an
     * empty point.
     */
    private var longLatStr = ""

    override fun getLayoutId(): Int = R.layout.activity_near_by_customer_location

    override fun initData() {
        super.initData()
        getCommonlyData()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.commonSearchListData.observeState(this) {
            onSuccess {
                if (it != null) {
                    // Clearing before addAll makes a reload replace the entries instead of
                    // duplicating them.
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(it)
                    val filterMap = mapOf(
                        "1" to R.string.all_private_sea_customers,
                        "2" to R.string.high_seas_customer
                    )
                    topViewCommonSearchList.filterResValue(filterMap)
                }
            }
        }
        mViewModel.getNearbyCompanyData.observeState(this) {
            onSuccess { result ->
                hasData = true
                result?.list?.let { data ->
                    if (data.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the list; later pages are appended.
                    if (pageNo == 1) {
                        mAdapter?.setNewInstance(data.toMutableList())
                        // The empty view is set only when page 1 itself is empty, not when a later
                        // page comes back empty.
                        if (data.isEmpty()) mAdapter?.setEmptyView(MarketIngEmptyView(this@NearByCustomerLocationActivity))
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        mAdapter?.addData(data)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Markers are redrawn on page 1, or when this page has a row with a point.
                    if (pageNo == 1 || data.any { !TextUtils.isEmpty(it.point) }) {
                        // addMarker redraws from the whole adapter data, so markers from earlier
                        // pages remain after a load-more.
                        addMarker()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        // mAdapter is created in initSearchView; until then, the safe calls on it do nothing.
        requestPermission()
        initListeners()
    }

    override fun initMapView() {
        super.initMapView()
        // The inflated layout is turned into a bitmap descriptor once, rather than being inflated
        // on each redraw.
        bitmap = BitmapDescriptorFactory.fromView(
            LayoutInflater.from(this).inflate(R.layout.location_icon_view, null)
        )
        mMapView = mDataBinding.mapView
        //去掉百度地图logo
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        initSetting()
        // Once data has come, the user's zoom is kept for later moves.
        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {}
            override fun onMapStatusChangeStart(status: MapStatus, reason: Int) {}
            override fun onMapStatusChange(status: MapStatus) {}
            override fun onMapStatusChangeFinish(status: MapStatus) {
                if (hasData) mCurrentZoom = status.zoom
            }
        })
        initLocation()
    }

    override fun MyLocationListener(): BDLocationListener {
        return BDLocationListener { location: BDLocation? ->
            if (location == null || mMapView == null) return@BDLocationListener
            mCurrentLat = location.latitude
            mCurrentLon = location.longitude
            // Only the first fix centres the map and loads the customers around it.
            if (isFirstLoc) {
                isFirstLoc = false
                mCurrentPt = LatLng(location.latitude, location.longitude)
                updateMapState()
                setLocation(mCurrentPt, mCurrentZoom)
            }
        }
    }

    override fun reLoad() {
        super.reLoad()
        // Only the filter list is requested again; the customer list is not reloaded here.
        getCommonlyData()
    }

    private fun updateMapState() {
        // With no point, the previous longLatStr is sent unchanged.
        mCurrentPt?.apply {
            // Longitude comes first: a fix at latitude 31.23, longitude 121.47 gives
            // "121.47,31.23", the order getLatLong reads.
            longLatStr = "$longitude,$latitude"
        }
        // Any new point starts again from page 1, so the response replaces the list.
        pageNo = 1
        mViewModel.getNearbyCompany(getNearbyParams())
        buriedPoint("NearByCustomerLocation", "BaiduMap更新地图状态显示数据")
    }

    private fun getCommonlyData() {
        val params = ArrayMap<String, String>()
        params["type"] = "8"
        mViewModel.getCommonSearchList(params)
    }

    /**
     * Draws the current point and a numbered marker for every listed customer with a point.
     */
    private fun addMarker() {
        // clear removes every overlay, including the current-point marker, so both kinds are added
        // again below.
        mBaiduMap?.clear()
        mCurrentPt?.let {
            // zIndex 10 against 8 below keeps the current-point marker drawn above the customer
            // markers.
            mBaiduMap?.addOverlay(MarkerOptions().position(it).icon(bitmap).zIndex(10))
        }
        mAdapter?.data?.forEachIndexed { i, locationInfoData ->
            getLatLong(locationInfoData.point)?.let { latLng ->
                // Numbers follow the adapter position, so the labels match the list.
                val number = i + 1
                // Labels are capped: row 999 shows "999", and row 1000 and later show "999+".
                val text = if (number > 999) "${999}+" else number.toString()
                mBaiduMap?.addOverlay(
                    MarkerOptions().position(latLng).icon(getViewBitmap(text)).draggable(false).zIndex(8)
                )
            }
        }
    }

    private fun getViewBitmap(num: String): BitmapDescriptor {
        // Each customer marker inflates its own view, so a redraw builds one descriptor per row
        // that has a point.
        val view = LayoutInflater.from(this).inflate(R.layout.near_by_marker_view, null)
        val tvIndex: TextView = view.findViewById(R.id.tv_index)
        tvIndex.text = num
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Reads "longitude,latitude"; anything else gives null.
     */
    private fun getLatLong(point: String?): LatLng? {
        // For "121.47, 31.23" the trimmed parts give LatLng(31.23, 121.47); "121.47" has one part
        // and gives null, and so does a null point.
        val parts = point?.split(",") ?: return null
        if (parts.size != 2) return null
        val lng = parts[0].trim().toDoubleOrNull() ?: return null
        val lat = parts[1].trim().toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }

    private fun initSearchView() {
        mAdapter = NearByCustomerLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val mLocationInfoData = mAdapter?.data?.get(position) ?: return@setOnItemChildClickListener
            val latLng = getLatLong(mLocationInfoData.point)
            when (view.id) {
                R.id.cs_parent -> { //公司点击
                    // A company tap centres the map only when the row has a valid point, but opens
                    // the customer info page either way.
                    latLng?.let { setLocation(it, mCurrentZoom) }
                    RouterUtil.launchCustomerInfoActivity(mLocationInfoData.companyId, 0)
                }

                R.id.tv_navigation -> { //地图导航
                    // Navigation needs a point, so a tap on a row without one does nothing.
                    if (latLng == null) return@setOnItemChildClickListener
                    val mBundle = Bundle()
                    // The coordinates are passed as strings, together with the company name as the
                    // destination.
                    mBundle.putString("latitude", "${latLng?.latitude}")
                    mBundle.putString("longitude", "${latLng?.longitude}")
                    mBundle.putString("destination", mLocationInfoData.companyName)
                    ShowMapTypeDialog(this, mBundle).setGravity(Gravity.BOTTOM).show()
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding.apply {
            // The label starts with the default filter name and is changed only by a popup
            // selection.
            tvSortName.text = currentPagerName
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request so getNearbyParams sends the next page.
                    pageNo++
                    mViewModel.getNearbyCompany(getNearbyParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to page 1 makes the response replace the list, and the same
                    // longLatStr is queried again.
                    pageNo = 1
                    mViewModel.getNearbyCompany(getNearbyParams())
                }
            })

            //定位到当前位置
            ivLocation.setOnClickListener {
                // This uses the latest fix rather than the first one, then re-centres the map and
                // reloads page 1 around it.
                val mCurrentLatLng = LatLng(mCurrentLat, mCurrentLon)
                mCurrentPt = mCurrentLatLng
                updateMapState()
                setLocation(mCurrentLatLng, mCurrentZoom)
            }

            llSort.setOnClickListener {
                PopuWindowUtil.initAllCustomerPopuWindow(
                    this@NearByCustomerLocationActivity,
                    llSort,
                    ivArrow,
                    currentPagerName,
                    currentPagerId,
                    topViewCommonSearchList,
                    object : PopuWindowUtil.ClickCommonSearchListener {
                        override fun clickCommonSearchListener(item: EmailCommonSearchItem, pos: Int) {
                            listType = item.listType
                            // The stored id and name are passed back to the popup the next time it
                            // opens.
                            currentPagerId = item.id
                            currentPagerName = item.searchName
                            tvSortName.text = currentPagerName
                            // autoRefresh calls onRefresh, which resets pageNo and sends the new
                            // listType.
                            smartRefreshLayout.autoRefresh()
                        }
                    })
            }
        }
    }

    /**
     * 附近公共通用参数
     */
    private fun getNearbyParams(): MutableMap<String, String> = ArrayMap<String, String>().apply {
        // The point is longLatStr, not the visible map centre, so after panning, paging still
        // queries the last located point.
        put("point", longLatStr)
        put("pageNo", pageNo.toString())
        put("pageSize", pageSize.toString())
        put("listType", listType)
    }
}
