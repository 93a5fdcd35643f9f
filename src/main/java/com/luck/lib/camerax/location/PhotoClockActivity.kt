/*
 * Shows a map that follows the device's position and compass heading, lets the user take a photo
 * with SimpleCameraX, and stamps the latest address and time onto that photo. onCreate inflates
 * the layout, then initView wires the capture button and sets up the map, the orientation sensor
 * and a location client that reports every 3000 ms. The location listener and the sensor callback
 * both rebuild MyLocationData from shared fields for latitude, longitude, accuracy and direction,
 * so each one resends the other's latest values. When the camera returns, onActivityResult decodes
 * the image, adds the watermark, saves it and passes it to the subclass, which also supplies image
 * loading for the camera.
 */
package com.luck.lib.camerax.location

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.luck.lib.camerax.R
import com.luck.lib.camerax.SimpleCameraX
import com.luck.lib.camerax.utils.ImageUtil

abstract class PhotoClockActivity : AppCompatActivity(), SensorEventListener {

    /**
     * The last fix is kept here so that sensor updates can resend the position with a new heading.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0

    /**
     * The same value is passed to builder.start and checked in onActivityResult, so the two must
     * stay equal.
     */
    val CHOOSE_REQUEST = 188
    private var mMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * This stays true until the first fix arrives, so the map centres and zooms only once.
     */
    private var isFirstLoc = true
    private var ivPic: AppCompatImageView? = null
    private var mMarker: Marker? = null
    /**
     * The icon is loaded when the activity is built and recycled in onDestroy.
     */
    private var currentLocationIcon: BitmapDescriptor? =
        BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)
    private var myLocationData: MyLocationData? = null
    private var mLocClient: LocationClient? = null
    private var mCurrentDirection = 0
    private var mCurrentAccracy = 0f
    private var mCurrentMode: LocationMode? = null

    /**
     * The location listener fills these and addWater reads them, so a photo taken before the first
     * fix gets blank text.
     */
    private var locationAddrStr: String = ""
    private var locationTime: String = ""

    private var mSensorManager: SensorManager? = null
    private var mUiSettings: UiSettings? = null

    /**
     * This holds the previous compass reading, used to skip changes of 1 degree or less.
     */
    private var lastX = 0.0

    /**
     * A latitude or longitude of exactly 0 is treated as no fix, so no marker is added.
     */
    private fun addMarker(lng: LatLng) {
        if (lng.latitude != .0 && lng.longitude != .0) {
            val option = MarkerOptions()
                .position(lng)
                .yOffset(30)
                .icon(currentLocationIcon)
                .draggable(true)
            mMarker = mBaiduMap?.addOverlay(option) as Marker
        }
    }

    /**
     * The location_view layout is filled with the current address and time and rendered to a
     * bitmap. Text size is scaled by the photo's ratio: a ratio of 2 gives 24 instead of 12, so
     * the label keeps its proportion on large photos.
     */
    private fun addWater(bitmap: Bitmap): Bitmap {
        val view = View.inflate(this, R.layout.location_view, null)
        val txLocation = view.findViewById<TextView>(R.id.tv_location)
        val txTime = view.findViewById<TextView>(R.id.tv_time)
        txLocation.text = locationAddrStr
        txTime.text = locationTime
        val f = 12f * ImageUtil.getBitmapRatio(bitmap, this)
        txLocation.textSize = f
        txTime.textSize = f
        return ImageUtil.viewToBitmap(view)
    }

    /**
     * Nothing happens if no map was obtained. Each result from the client goes to
     * MyLocationListener.
     */
    private fun initLocation() {
        mBaiduMap?.let {
            it.isMyLocationEnabled = true
            mLocClient = LocationClient(this)
            mLocClient?.registerLocationListener(MyLocationListener())
            val option = LocationClientOption()
            option.isOpenGps = true // 打开gps
            option.setCoorType("bd09ll") // 设置坐标类型
            option.setScanSpan(3000)
            option.setIsNeedAddress(true)
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.setIsNeedLocationDescribe(true)
            mLocClient?.locOption = option
            mLocClient?.start()
        }
    }

    private fun initMapView() { // 地图初始化
        mMapView = findViewById(R.id.map_view)
        mBaiduMap = mMapView?.map
        // Following mode is set before location starts, so the first fix is drawn in that mode.
        initSetting()
        initLocation()
    }

    private fun initSetting() { // 设置显示默认缩放按钮
        mBaiduMap?.let {
            mUiSettings = it.uiSettings
            mUiSettings?.run {
                isCompassEnabled = true
            }
        }
        mMapView?.showZoomControls(false)
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val oSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // 参数说明   参数1：SensorEventListener监听器   参数2：和3：获取传感器信息的频率  从最快到最慢  参数2比参数3快 最快  游戏  UI  一般
        mSensorManager?.registerListener(this, oSensor, SensorManager.SENSOR_DELAY_UI)
        setFollowType()
    }

    private fun initView() {
        val hint = findViewById<TextView>(R.id.tv_pz)
        ivPic = findViewById(R.id.ivPic)
        hint.setOnClickListener {
            pictureSelect()
        }
        initMapView()
    }

    /**
     * The result comes back to onActivityResult under CHOOSE_REQUEST. Image loading inside the
     * camera screen is handed to the subclass's setImageEngine.
     */
    private fun pictureSelect() {
        val builder: SimpleCameraX = SimpleCameraX.of()
        // 预览界面类型
        builder.setCameraMode(1)
        builder.setVideoFrameRate(25)
        // That is 3,145,728 bits per second.
        builder.setVideoBitRate(3 * 1024 * 1024)
        builder.isDisplayRecordChangeTime(true)
        builder.setImageEngine { context, url, imageView ->
            setImageEngine(context, url, imageView)
        }
        builder.start(this, CHOOSE_REQUEST)
    }

    private fun setCompassType() {
        mCurrentMode = LocationMode.COMPASS
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
    }

    /**
     * The location icon uses the default (null) with direction shown, and the overlook is reset to
     * 0 to flatten the map.
     */
    private fun setFollowType() {
        mCurrentMode = LocationMode.FOLLOWING
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
        val builder = MapStatus.Builder()
        builder.overlook(0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * The full image is decoded from uri and the watermark is placed at the bottom left with
     * offsets 20 and 60. The result is shown in view when view is not null and returned in either
     * case.
     */
    private fun showBitMap(view: ImageView?, uri: Uri?): Bitmap {
        val originBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        val mediaBitmap =
            ImageUtil.createWaterMaskLeftBottom(
                originBitmap,
                addWater(originBitmap),
                20,
                60
            )
        view?.apply {
            setImageBitmap(mediaBitmap)
        }
        return mediaBitmap
    }

    inner class MyLocationListener : BDLocationListener {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            // Fixes are ignored until the map view exists.
            if (mMapView == null) {
                return
            }
            locationAddrStr = bdLocation.addrStr ?: ""
            locationTime = bdLocation.time ?: ""

            mCurrentLat = bdLocation.latitude
            mCurrentLon = bdLocation.longitude
            // The radius is kept as accuracy so that sensor updates can reuse it.
            mCurrentAccracy = bdLocation.radius
            myLocationData = MyLocationData.Builder()
                .accuracy(bdLocation.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection.toFloat())
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude).build()
            // Each fix is drawn with the latest heading from onSensorChanged.
            mBaiduMap?.setMyLocationData(myLocationData)

            // Only on the first fix does the map move to the position at zoom 19.
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = LatLng(bdLocation.latitude, bdLocation.longitude)
                val builder = MapStatus.Builder()
                builder.target(ll).zoom(19.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CHOOSE_REQUEST) {
            var mediaBitmap: Bitmap? = null
            var uri: Uri? = null
            // uri stays null when no data or EXTRA_OUTPUT extra comes back.
            data?.apply { uri = getParcelableExtra(MediaStore.EXTRA_OUTPUT) }

            // A bitmap is produced only when ivPic exists; without it nothing is saved or passed
            // on.
            ivPic?.apply {
                visibility = View.VISIBLE
                mediaBitmap = showBitMap(this, uri)
            }
            mediaBitmap?.let { bitmap ->
                // 本地路径
                val file = ImageUtil.saveBitmapFile(bitmap, uri?.path ?: "")
                val imagePath = file.path
                ivPic?.apply {
                    onActivityResultShowImage(this, bitmap, imagePath)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_clock)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sensor and location updates stop before the map view is destroyed, because both
        // callbacks write to mBaiduMap.
        currentLocationIcon?.recycle()
        mSensorManager?.unregisterListener(this)
        mLocClient?.stop()
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The map view is paused and resumed along with the activity.
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    /**
     * A null event leaves x at 0. Only a jump of more than 1 degree updates the heading: 90.5
     * after 90 is ignored, while 91.5 gives 91 because toInt truncates. lastX changes on every
     * call, so a drift under 1 degree per event never triggers an update.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        var x = 0f
        sensorEvent?.apply {
            values?.apply {
                x = values[0]
            }
        }
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            myLocationData = MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(mCurrentDirection.toFloat())
                .latitude(mCurrentLat)
                .longitude(mCurrentLon)
                .build()
            mBaiduMap!!.setMyLocationData(myLocationData)
        }
        lastX = x.toDouble()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * The subclass loads url into imageView for the camera screens.
     */
    abstract fun setImageEngine(context: Context, url: String, imageView: ImageView)

    /**
     * The subclass receives the shown image view, the watermarked bitmap and the saved file's
     * path.
     */
    abstract fun onActivityResultShowImage(imageView: AppCompatImageView, bitmap: Bitmap, uri: String)
}
