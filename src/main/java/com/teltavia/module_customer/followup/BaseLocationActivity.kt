/*
 * Base activity that ties a Baidu map view, a repeating location client and POI, reverse-geocode
 * and suggestion searches to the activity lifecycle for subclasses to use. A subclass assigns
 * mMapView and mBaiduMap and calls requestPermission; after permission is granted, the overridable
 * initMapView runs, and the subclass then typically calls initLocation to start the client. That
 * client's listener comes from the abstract MyLocationListener. Search results come back through
 * the shared listener fields and go to the showAdapterData and showGeoCoderResultAdapterData
 * hooks. Resume, pause and destroy are forwarded to the map view, and whichever clients and
 * searches were created are stopped or destroyed.
 */
package com.teltavia.module_customer.followup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_customer.R

/**
 * The generic parameters are passed straight to BaseVmDbActivity; this class only adds map,
 * location and search helpers on top.
 */
abstract class BaseLocationActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    var mSuggestionSearch: SuggestionSearch? = null
    var currentZoom = 18f
    var mMapView: MapView? = null
    var mBaiduMap: BaiduMap? = null

    var mLocClient: LocationClient? = null
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    private var mUiSettings: UiSettings? = null
    var mPoiSearch: PoiSearch? = null
    var mGeoCoderSearch: GeoCoder? = null

    /**
     * True only when the SDK reports locationWhere equal to 1; subclasses may override the check.
     */
    open fun isInCn(bdLocation: BDLocation) = bdLocation.locationWhere == 1

    /**
     * Shows the prompt only when checkGPSIsOpen finds neither the GPS nor the network provider
     * enabled, so it stays silent if either one is on.
     */
    private fun showLocationTipsDialog() {
        if (!checkGPSIsOpen()) {
            val str_title: String = resStr(R.string.tips)
            val str_content: String = resStr(R.string.xpy_no_location_you_can_open_gps)
            val dialog = object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(view: View?) {

                }
            }
            dialog.setWidth(0.8f)
            dialog.show()
            dialog.setLeftBtnText(resStr(R.string.cancel))
            dialog.setRightBtnText(resStr(R.string.go_to_settings))

            dialog.titleView.text = str_title
            dialog.tvMessage.gravity = Gravity.LEFT
            dialog.setTextMessage(str_content)

            dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {

                // Cancel adds no action of its own here.
                override fun leftBtnListener() {

                }

                override fun rightBtnListener() {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // resolveActivity is checked first, so a device with no location settings
                    // screen gets a toast instead of a failed startActivity.
                    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
                    else Toast.makeText(this@BaseLocationActivity, resStr(R.string.the_device_does_not_support_location_services), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Privacy consent for the location SDK has to be given before the activity is set up
        LocationClient.setAgreePrivacy(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped before the location layer is switched off and the map view
        // is destroyed; every call is null-safe, so clients never created are skipped.
        mLocClient?.stop()
        //关闭定位图层
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
        mSuggestionSearch?.destroy()
        mPoiSearch?.destroy()
        mGeoCoderSearch?.destroy()
    }

    fun addCircleLayer(latLng: LatLng, radius: Int): Circle {
        val circleOption = CircleOptions()
            .fillColor(Color.argb(50, 255, 0, 0))
            .center(latLng)
            .radius(radius)
        // Requires mBaiduMap to be set: when it is null, the safe call yields null and the cast to
        // Circle throws.
        return mBaiduMap?.addOverlay(circleOption) as Circle
    }

    fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 是否为GPS位置控制器
        val isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 是否为网络位置控制器
        val isNetWork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough, so a device with only network location enabled counts as
        // open.
        return isGPS || isNetWork
    }

    fun getDistance(p1: LatLng, p2: LatLng): Double {
        // Straight-line distance in metres between the two points.
        return DistanceUtil.getDistance(p1, p2)
    }

    /**
     * Does nothing while mBaiduMap is null, so the map must be assigned first; initNoMapLocation
     * starts updates without a map.
     */
    fun initLocation() {
        mBaiduMap?.let {
            it.isMyLocationEnabled = true
            initNoMapLocation()
        }
    }

    open fun isShowLocationTips() = true

    fun initNoMapLocation() {
        // Any exception is printed and swallowed, which can leave mLocClient created but not
        // started.
        try {
            mLocClient = LocationClient(this)
            //声明LocationClient类
            mLocClient?.registerLocationListener(MyLocationListener())
            val option = LocationClientOption()
            option.isOpenGps = true // 打开gps
            option.setCoorType("bd09ll") // 设置坐标类型
            // With a 2000 ms span the client keeps delivering a fix about every two seconds until
            // it is stopped in onDestroy.
            option.scanSpan = 2000 // 设置发起定位请求的间隔时间，单位ms
            option.setIsNeedAddress(true) // 返回的定位结果包含地址信息
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.setIsNeedLocationDescribe(true) // 返回的定位结果包含位置描述
            mLocClient?.locOption = option
            mLocClient?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance()
        //注册POI搜索监听器
        mPoiSearch?.setOnGetPoiSearchResultListener(listener)
    }

    fun initReverseGeoCode() {
        mGeoCoderSearch = GeoCoder.newInstance()
        mGeoCoderSearch?.setOnGetGeoCodeResultListener(geoCoderSearchListener)
    }

    fun initSetting() {
        mUiSettings = mBaiduMap?.uiSettings
        mUiSettings?.isCompassEnabled = true
        mMapView?.showZoomControls(false)
    }

    fun initSuggestionSearch(suggestionListener: OnGetSuggestionResultListener) {
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(suggestionListener)
    }

    /**
     * Only plain POI results are passed on to showAdapterData; the detail and indoor callbacks are
     * ignored.
     */
    var listener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            showAdapterData(poiResult)
        }

        override fun onGetPoiDetailResult(result: PoiDetailResult) {

        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult) {

        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

        }
    }

    /**
     * Forward geocode results are ignored, and only reverse results are handed on, possibly null.
     */
    var geoCoderSearchListener: OnGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {

        }

        override fun onGetReverseGeoCodeResult(deoCodeResult: ReverseGeoCodeResult?) {
            showGeoCoderResultAdapterData(deoCodeResult)
        }
    }

    open fun showGeoCoderResultAdapterData(deoCodeResult: ReverseGeoCodeResult?) {

    }

    open fun showAdapterData(poiResult: PoiResult) {

    }

    /**
     * Has no effect until initNoMapLocation has created mLocClient, so extra listeners must be
     * added after that.
     */
    open fun registerListener(myListener: BDAbstractLocationListener?) {
        mLocClient?.registerLocationListener(myListener)
    }

    open fun initMapView() {

    }

    fun requestPermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The prompt appears on both grant and denial whenever location is off, but initMapView
        // runs only on grant.
        XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    // This runs even when all is false, so a partial grant, for example coarse
                    // location only, still calls initMapView.
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (isShowLocationTips()) {
                            showLocationTipsDialog()
                        }
                        initMapView()
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (isShowLocationTips()) {
                            showLocationTipsDialog()
                        }
                    }

                })
    }

    /**
     * Called once for each new LocationClient, so each client gets its own listener instance.
     */
    abstract fun MyLocationListener(): BDLocationListener

    fun setLocation(lng: LatLng?, zoom: Float = 18f) {
        val builder = MapStatus.Builder()
        // A positive zoom moves and zooms, while zero or less only pans: setLocation(p, 0f)
        // centres on p at the current zoom, and setLocation(p) zooms to 18.
        if (zoom > 0) {
            builder.target(lng).zoom(zoom)
        } else
            builder.target(lng)
        // The change is animated and is skipped when mBaiduMap is null.
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Has no effect when no client has been created yet.
     */
    open fun unregisterListener(myListener: BDAbstractLocationListener?) {
        mLocClient?.unRegisterLocationListener(myListener)
    }
}
