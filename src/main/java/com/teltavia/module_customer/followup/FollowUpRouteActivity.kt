/*
 * Shows one follow-up plan's route locations on a Baidu map, one page at a time, as numbered
 * markers joined by a polyline. The pager buttons and the initial load change pageNo and call
 * updateMapState, which asks the view model for that page. The observer on
 * searchFollowUpPlanLRouteLineData receives the result, updates the page label and hands the list
 * to addMarker. addMarker clears the map, centres on the first point, adds the markers and redraws
 * the line. pageNo is shared by the buttons, the request parameters and the observer, and the
 * observer moves it back one page when a later page comes back empty.
 */
package com.teltavia.module_customer.followup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.teltavia.common_core.bean.LocationRouteLineData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.databinding.ActivityFollowUpRouteBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

@Route(path = "/module_customer/FollowUpRouteActivity")
class FollowUpRouteActivity :
    BaseLocationActivity<FollowUpViewModel, ActivityFollowUpRouteBinding>() {

    override fun getLayoutId(): Int =
        com.teltavia.module_customer.R.layout.activity_follow_up_route

    /**
     * Stroke width passed to PolylineOptions.width when the route line is drawn.
     */
    private val mWidth: Int = 5

    private var mGeoPolyline: Polyline? = null
    private var bitmap: BitmapDescriptor? = null
    private var markerOptions: MarkerOptions? = null
    private var mMarker: Marker? = null

    /**
     * 列表数据的总条数
     * */
    var totalCount = 0
    var pageNo = 1
    private var pageSize = 10
    /**
     * Zoom used by setSelectLocation when centring on a page's first point.
     */
    var mCurrentZoom = 18f

    private var followupPlanId = ""

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        val intentRoute = intent.getBundleExtra("followUpPlanRoute")
        // Falls back to an empty id when the bundle or the key is absent, so the request always
        // sends an "id" parameter.
        followupPlanId = intentRoute?.getString("followupPlanId") ?: ""
    }

    override fun initMapView() {
        super.initMapView()
        bitmap = BitmapDescriptorFactory.fromView(
            LayoutInflater.from(this).inflate(
                com.teltavia.module_customer.R.layout.location_icon_view,
                null
            )
        )
        mMapView = mDataBinding?.mapView
        // Removes the map view's child at index 1, which requires the map view to have at least
        // two children at this point.
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        initSetting()
        initLocation()
        //初始化比例尺
        var update =
            MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(currentZoom).build())
        mBaiduMap?.setMapStatus(update)
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.searchFollowUpPlanLRouteLineData?.observeState(this) {
            onSuccess { result ->
                hideProgress()
                var array: List<LocationRouteLineData>? = null
                if (result != null) {
                    array = result.list
                }
                // Resets to 0 when the result is null.
                totalCount = result?.count ?: 0
                if (array != null) {
                    if (array.isEmpty()) {
                        if (pageNo == 1) {
                            ToastUtils.show(resStr(com.teltavia.module_customer.R.string.no_location_information_data_was_obtained))
                        } else {
                            ToastUtils.show(resStr(com.teltavia.module_customer.R.string.no_more_data))
                            // Rolls back past the last page; for example, an empty page 3 makes
                            // pageNo 2, the label then shows page 2, and addMarker returns early,
                            // so page 2's markers stay on the map.
                            pageNo--
                        }
                    }
                    // Runs for empty lists as well, so the label always shows the page number
                    // after any rollback.
                    mDataBinding!!.tvIndex.text = resStr(com.teltavia.module_customer.R.string.which_page_, pageNo.toString())
                    addMarker(array)
                }
            }
        }
        // Shows page 1 as soon as the observer is set up, before any result arrives.
        mDataBinding!!.tvIndex.text = resStr(com.teltavia.module_customer.R.string.which_page_, "1")
    }

    override fun initView(inflateRootView: Bundle?) {
        super.initView(inflateRootView)
        // The first page request is made inside initListeners.
        requestPermission()
        initListeners()
    }

    override fun MyLocationListener(): BDLocationListener {
        // The location value is ignored, and the client is stopped on the first callback where
        // checkGPSIsOpen() returns true.
        return BDLocationListener { location ->
            if (checkGPSIsOpen()) {
                mLocClient?.stop()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMarker?.remove()
    }

    /**
     * 在地图上绘制标记点。
     *
     */
    fun addMarker(array: List<LocationRouteLineData?>) {
        // An empty page leaves the previous page's markers and line in place.
        if (array.size == 0) return

        mMarker?.remove()
        // Clears every overlay, including the old polyline; mMarker only ever holds the last
        // marker added, so this call is what removes the others.
        mBaiduMap?.clear()

        setSelectLocation(array)

        val latLngList: MutableList<LatLng> = mutableListOf()
        for (i in array.indices) {
            val data = array[i]
            // A missing latitude or longitude becomes 0.0.
            val position =
                LatLng(
                    data?.latitude?.toDouble() ?: 0.0,
                    data?.longitude?.toDouble() ?: 0.0
                )
            latLngList.add(position)

            // Labels restart at 1 on each page; for example, the third item on page 2 shows "3".
            val viewBitmap = getViewBitmap((i + 1).toString())
            markerOptions =
                MarkerOptions()
                    .position(position)
                    .icon(viewBitmap)
                    .zIndex(8)
                    .isJoinCollision(false)

            // Each iteration overwrites mMarker, so only the last marker stays referenced.
            mMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
        }

        if (latLngList.size > 0) {
            initPolyLine(latLngList)
        }
    }

    private fun getNearbyParams(): MutableMap<String, String> {
        val params = ArrayMap<String, String>()
        // Sends an empty creator id when no user info is loaded.
        val userId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        params["createUserId"] = userId
        params["id"] = followupPlanId
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        return params
    }

    private fun getViewBitmap(content: String): BitmapDescriptor {
        val view: View = LayoutInflater.from(this).inflate(
            com.teltavia.module_customer.R.layout.near_by_marker_view,
            null
        )
        val num: TextView = view.findViewById(com.teltavia.module_customer.R.id.tv_index)
        num.text = content
        return BitmapDescriptorFactory.fromView(view)
    }

    //填充绘制折线参数
    private fun initPolyLine(latLngList: MutableList<LatLng>) {
        // Removes the old line even when the new list is too short to draw one.
        if (mGeoPolyline != null) {
            mGeoPolyline?.remove()
        }
        // A page with a single point gets a marker but no line.
        if (latLngList.size > 1) {
            // 设置折线的属性
            val option = PolylineOptions()
                .width(mWidth)
                .isGeodesic(true)
                .points(latLngList)
                .colorsValues(mutableListOf(0x5504B4FF))
            mGeoPolyline = mBaiduMap?.addOverlay(option) as Polyline
        }
    }

    private fun setSelectLocation(array: List<LocationRouteLineData?>) {
        if (array.size > 0) {
            val target =
                LatLng(
                    array[0]?.latitude?.toDouble() ?: 0.0,
                    array[0]?.longitude?.toDouble() ?: 0.0
                )
            setLocation(target, mCurrentZoom)
        }
    }

    private fun initListeners() {
        mDataBinding?.btnLeft?.setOnClickListener {
            // The guard means pageNo is at least 2 below it, so the next line always decrements.
            if (pageNo == 1) {
                ToastUtils.show(resStr(com.teltavia.module_customer.R.string.its_already_page_one))
                return@setOnClickListener
            }
            pageNo = if (pageNo <= 1) 1 else --pageNo
            updateMapState()
        }
        mDataBinding?.btnRight?.setOnClickListener {
            // Always increments, with no upper bound; a page past the end is corrected by the
            // rollback in the observer.
            pageNo = if (pageNo >= 1) ++pageNo else 1
            updateMapState()
        }
        // Loads the first page once, when the view is initialised.
        updateMapState()
    }

    /**
     * 更新地图状态显示面板
     */
    private fun updateMapState() {
        showProgress()
        mViewModel?.searchFollowUpPlanLRouteLine(getNearbyParams())
        buriedPoint(
            "NearByCustomerLocation",
            "获取跟进记录数据第${pageNo}页"
        )
    }
}
