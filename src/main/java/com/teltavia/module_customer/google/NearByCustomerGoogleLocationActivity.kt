/*
 * Shows a Google map with a paged list of nearby companies and lets the user filter that list. The
 * map-ready callback asks for the device location, and each chosen point (device fix, map tap or
 * locate button) goes through updateMapState. updateMapState stores the point as longLatStr,
 * resets to page 1 and asks the view model for nearby companies. The response observer fills the
 * adapter, ends the refresh or load-more state and redraws the markers from the adapter's rows.
 * pageNo, longLatStr and listType are shared state, and getNearbyParams reads them on every
 * request.
 */
package com.teltavia.module_customer.google

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.AdvancedMarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.LocationInfoData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_customer.adapter.NearByCustomerLocationAdapter
import com.teltavia.module_customer.databinding.ActivityNearByCustomerGoogleLocationBinding
import com.teltavia.module_customer.dialog.PopuWindowUtil
import com.teltavia.module_customer.dialog.ShowMapTypeDialog
import com.teltavia.module_customer.dialog.filterResValue
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 描述：谷歌地图 附近企业
 */

@Route(path = "/module_customer/NearByCustomerGoogleLocationActivity")
class NearByCustomerGoogleLocationActivity :
    BaseGoogleLocationActivity<FollowUpViewModel, ActivityNearByCustomerGoogleLocationBinding>() {

    /**
     * Icon for the selected-point marker, built once in onMapReady from location_icon_view and
     * used by setSelectLocation.
     */
    private var bitmap: BitmapDescriptor? = null
    /**
     * Page 1 means a fresh list: the observer replaces the adapter data on page 1 and appends on
     * later pages. updateMapState and onRefresh reset it to 1, and onLoadMore increments it.
     */
    var pageNo = 1
    /**
     * A response with fewer rows than this, such as 13 rows against 20, marks the list as having
     * no more data.
     */
    var pageSize = 20
    var mCurrentZoom = 10.3f
    /**
     * The point whose neighbours are listed; map taps, the locate button and the first location
     * fix set it.
     */
    private var mCurrentPt: LatLng? = null
    /**
     * Becomes true on the first successful nearby response; until then camera-idle events leave
     * mCurrentZoom at its default.
     */
    var hasData: Boolean = false
    private var mCurrentMarker: Marker? = null
    /**
     * Last device fix from initLocation, which the locate button reuses; both stay 0.0 until a fix
     * arrives.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    var mAdapter: NearByCustomerLocationAdapter? = null

    /**
     * Filter entries shown by the sort popup; listType, currentPagerId and currentPagerName below
     * hold the current pick, and only listType is sent with requests.
     */
    var topViewCommonSearchList: MutableList<EmailCommonSearchItem> = mutableListOf()
    var currentPagerId = ""
    var listType = "3"
    var currentPagerName = resStr(com.teltavia.module_customer.R.string.all_private_sea_customers)


    /**
     * Point string sent as the "point" parameter; it keeps its initial value until a point is
     * chosen.
     */
    private var longLatStr = ""

    override fun getLayoutId(): Int = com.teltavia.module_customer.R.layout.activity_near_by_customer_google_location

    /**
     * Loads the filter entries; the result arrives through the commonSearchListData observer.
     */
    override fun initData() {
        super.initData()
        getCommonlyData()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.commonSearchListData?.observeState(this) {
            onSuccess {
                if (it != null) {
                    // The list is refilled in place, so the instance handed to the popup on each
                    // click stays the same object.
                    topViewCommonSearchList.clear()
                    topViewCommonSearchList.addAll(it)

                    val filterMap = mapOf(
                        "1" to com.teltavia.module_customer.R.string.all_private_sea_customers,
                        "2" to com.teltavia.module_customer.R.string.high_seas_customer
                    )

                    topViewCommonSearchList.filterResValue(filterMap)
                }
            }
        }
        mViewModel?.getNearbyCompanyData?.observeState(this) {
            onSuccess { it ->
                hasData = true
                it?.list?.let { data ->
                    if (data.size < pageSize) {
                        mDataBinding?.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the rows and shows the empty view when none came back; later
                    // pages append.
                    if (pageNo == 1) {
                        mAdapter?.setNewInstance(data)
                        if (data.isEmpty()) mAdapter?.setEmptyView(MarketIngEmptyView(this@NearByCustomerGoogleLocationActivity))
                        mDataBinding?.smartRefreshLayout?.finishRefresh()
                    } else {
                        mAdapter?.addData(data)
                        mDataBinding?.smartRefreshLayout?.finishLoadMore()
                    }

                    var hasCompanyPoint = false

                    // Markers are redrawn on page 1, or if this page has at least one row with a point;
                    // addMarker then draws every row held by the adapter, not just this page.
                    for (it in data) { //是否有公司定位
                        // TextUtils.isEmpty is true for both null and "", so only rows with a
                        // non-empty point count.
                        if (!TextUtils.isEmpty(it.point)) {
                            hasCompanyPoint = true
                        }
                    }

                    if (hasCompanyPoint || pageNo == 1) {
                        addMarker()
                    }

                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        requestPermission()
        initListeners()

    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        val mCompassView =
            LayoutInflater.from(this).inflate(com.teltavia.module_customer.R.layout.location_icon_view, null)

        bitmap = googleFromView(mCompassView)

        initSetting()  //设置地图属性

        // Tap and long press act the same: both move the selected point and reload page 1 around
        // it.
        mMap?.setOnMapClickListener { latLng ->
            mCurrentPt = latLng
            updateMapState()
        }
        mMap?.setOnMapLongClickListener { latLng ->
            mCurrentPt = latLng
            updateMapState()
        }
        mMap?.setOnCameraMoveStartedListener {
        }
        mMap?.setOnCameraIdleListener {
            if (hasData) {
                mCurrentZoom = mMap?.cameraPosition?.zoom ?: mCurrentZoom
            }
        }
        // The callback records the fix as both device location and selected point, loads page 1,
        // then centres the camera on it.
        initLocation(0L) {
            mCurrentLat = it.latitude
            mCurrentLon = it.longitude
            mCurrentPt = LatLng(it.latitude, it.longitude)
            updateMapState()
            setLocation(mCurrentPt!!, mCurrentZoom)
        }

    }

    /**
     * Only the filter list is fetched again here; the nearby list reloads through the other paths.
     */
    override fun reLoad() {
        super.reLoad()
        getCommonlyData()
    }


    /**
     * Draws the selected marker at zIndex 10, above the numbered markers at 8, then animates the
     * camera to it with the current zoom.
     */
    private fun setSelectLocation() {
        mCurrentPt?.apply {
            mCurrentMarker?.remove()
            mCurrentMarker = mMap?.addMarker(
                MarkerOptions()
                    .position(mCurrentPt!!)
                    .icon(this@NearByCustomerGoogleLocationActivity.bitmap)
                    .zIndex(10f)
            )
            setLocationAnim(mCurrentPt!!, mCurrentZoom)
        }
    }

    /**
     * Resetting pageNo before the request makes the observer replace the list and redraw the
     * markers.
     */
    private fun updateMapState() {
        mCurrentPt?.apply {
            longLatStr = toBaiDuLongLatStr(this)
        }
        pageNo = 1
        mViewModel?.getNearbyCompany(getNearbyParams())
        buriedPoint("NearByCustomerLocation", "GoogleMap点击更新地图状态显示数据")
    }

    /**
     * The request carries type "8" as its only parameter.
     */
    private fun getCommonlyData() {
        val params = ArrayMap<String, String>()
        params["type"] = "8"
        mViewModel?.getCommonSearchList(params)
    }


    /**
     * Clears the whole map, including the previous selected marker, redraws the selected marker,
     * then adds one numbered marker per adapter row whose point parses. Labels are the 1-based
     * position in the adapter data, so a row with no location still uses up its number and labels
     * match list positions. For example, index 0 is labelled "1", and index 999 gives 1000, shown
     * as "999+".
     */
    fun addMarker() {
        mMap?.clear()
        setSelectLocation()

        val data = mAdapter?.data
        data?.let {
            for (i in it.indices) {
                val locationInfoData = it[i]
                val latLng = getLatLong(locationInfoData.point)
                latLng?.let {
                    val number = i + 1
                    val text = if (number > 999) "${999}+" else number.toString()
                    val view = getViewBitmap(text)
                    val options = AdvancedMarkerOptions()
                        .position(latLng)
                        .icon(view)
                        .draggable(false)
                        .zIndex(8f)
                        .collisionBehavior(1)


                    mMap?.addMarker(options)
                }
            }
        }
    }


    /**
     * Inflates a new marker layout on each call, sets its label and converts it with
     * googleFromView.
     */
    private fun getViewBitmap(num: String): BitmapDescriptor? {
        val view = LayoutInflater.from(this).inflate(com.teltavia.module_customer.R.layout.near_by_marker_view, null);
        val tvIndex: TextView = view.findViewById(com.teltavia.module_customer.R.id.tv_index);
        tvIndex.setText(num)
        return googleFromView(view);

    }


    /**
     * Sets up the list and its child clicks: a row tap and the navigation button.
     */
    private fun initSearchView() {

        mAdapter = NearByCustomerLocationAdapter()

        mDataBinding?.recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                this
            )
        )
        mDataBinding?.recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

            val mLocationInfoData = mAdapter?.data?.get(position) as LocationInfoData
            val latLng = getLatLong(mLocationInfoData.point)
            when (view.id) {
                // The map only moves when the row has coordinates, but the customer screen always
                // opens.
                com.teltavia.module_customer.R.id.cs_parent -> { //公司点击
                    latLng?.apply {
                        setLocationAnim(this)
                    }
                    RouterUtil.launchCustomerInfoActivity(mLocationInfoData.companyId, 0)
                }
                com.teltavia.module_customer.R.id.tv_navigation -> { //地图导航
                    // Navigation needs coordinates; without them no dialog opens. Otherwise the
                    // dialog gets latitude and longitude as strings plus the company name.
                    if (latLng == null) return@setOnItemChildClickListener
                    val mBundle = Bundle()
                    mBundle.putString("latitude", "${latLng?.latitude}")
                    mBundle.putString("longitude", "${latLng?.longitude}")
                    mBundle.putString(
                        "destination",
                        mLocationInfoData.companyName
                    )

                    ShowMapTypeDialog(this, mBundle).setGravity(Gravity.BOTTOM)
                        .show()
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding?.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number goes up before the request, so the observer sees pageNo > 1
                    // and appends.
                    pageNo++
                    mViewModel?.getNearbyCompany(getNearbyParams())
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel?.getNearbyCompany(getNearbyParams())
                }

            })

            //定位到当前位置
            ivLocation.setOnClickListener {
                // Before any fix this is LatLng(0.0, 0.0).
                val mCurrentLatLng = LatLng(mCurrentLat, mCurrentLon)
                mCurrentPt = mCurrentLatLng
                updateMapState()
                setLocationAnim(mCurrentLatLng, mCurrentZoom)
            }

            // Picking an entry stores the new filter and calls autoRefresh, which runs onRefresh
            // and reloads page 1 with the new listType.
            llSort.setOnClickListener {
                PopuWindowUtil.initAllCustomerPopuWindow(
                    this@NearByCustomerGoogleLocationActivity,
                    llSort,
                    ivArrow,
                    currentPagerName,
                    currentPagerId,
                    topViewCommonSearchList,
                    object : PopuWindowUtil.ClickCommonSearchListener {
                        override fun clickCommonSearchListener(
                            item: EmailCommonSearchItem,
                            pos: Int
                        ) {
                            listType = item.listType
                            currentPagerId = item.id
                            currentPagerName = item.searchName
                            tvSortName.setText(currentPagerName)
                            mDataBinding?.smartRefreshLayout?.autoRefresh()
                        }

                    })
            }

        }
    }

    /**
     * 附近公共通用参数
     */
    private fun getNearbyParams(): Map<String, String> = ArrayMap<String, String>().apply {
        // Built fresh from the current fields on each call, so pageNo, longLatStr and listType
        // must be updated before a request is made.
        put("point", longLatStr)
        put("pageNo", pageNo.toString())
        put("pageSize", pageSize.toString())
        put("listType", listType)
    }

}
