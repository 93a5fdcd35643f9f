/*
 * Base activity for Google Maps screens that asks for location permission, loads the map, streams
 * fused location fixes and converts coordinates between the Baidu BD-09 and WGS-84 systems. The
 * flow begins with requestPermission: its grant handler starts async loading of the R.id.map
 * fragment, so the subclass's onMapReady runs later, and then calls the initNoMapView hook.
 * initLocation can then be called to receive fixes. mMap, placesClient and locationCallback are
 * shared state that onDestroy releases. The camera, geocoding and marker-bitmap helpers are called
 * by subclasses and do nothing useful until mMap is assigned.
 */
package com.teltavia.module_customer.google

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.baidu.location.BDLocation
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.teltavia.common_core.common.utils.GPSUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_customer.R
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * initPlaceSDk compares this key against an empty value and a sentinel text before initialising
 * Places.
 */
private const val GOOGLE_MAP_APIKEY = "YOUR_GOOGLE_MAPS_API_KEY"

abstract class BaseGoogleLocationActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    BaseVmDbActivity<VM, DB>(), OnMapReadyCallback {
    /**
     * Stays null until assigned, and every map call in this class uses safe calls, so camera moves
     * and settings are silently skipped while it is null.
     */
    var mMap: GoogleMap? = null
    var placesClient: PlacesClient? = null

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Kept so onDestroy can unregister the same callback instance that initLocation registered.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Subclasses override this to suppress the GPS-off dialog after both the grant and the denial
     * of permission.
     */
    open fun isShowLocationTips(): Boolean {
        return true
    }

    /**
     * 是否国内
     */
    open fun isInCn(bdLocation: BDLocation): Boolean {
        return bdLocation.locationWhere == BDLocation.LOCATION_WHERE_IN_CN
    }

    /**
     * 计算 2坐标之间的距离（km）
     */
    open fun calculateDistance(start: LatLng, end: LatLng): Double {
        // Haversine formula; the result is in the same unit as this radius. For example, (0,0) to
        // (1,0) gives dLat 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, so the distance is about
        // 111.19 km.
        val earthRadius = 6371 // 地球半径，单位：千米
        val dLat = Math.toRadians(end.latitude - start.latitude)
        val dLon = Math.toRadians(end.longitude - start.longitude)
        val startLat = Math.toRadians(start.latitude)
        val endLat = Math.toRadians(end.latitude)

        val a =
            sin(dLat / 2).pow(2) + sin(dLon / 2).pow(2) * cos(startLat) * cos(endLat)
        // atan2(√a, √(1−a)) gives the central angle, including for points that are almost
        // antipodal.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return earthRadius * c
    }

    /**
     * Places API type names covering food and drink venues and places of worship, exposed
     * read-only to subclasses.
     */
    val excludedTypes = listOf(
        "atm",
        "american_restaurant",
        "bakery",
        "bar",
        "barbecue_restaurant",
        "brazilian_restaurant",
        "breakfast_restaurant",
        "brunch_restaurant",
        "cafe",
        "chinese_restaurant",
        "coffee_shop",
        "fast_food_restaurant",
        "french_restaurant",
        "greek_restaurant",
        "hamburger_restaurant",
        "ice_cream_shop",
        "indian_restaurant",
        "indonesian_restaurant",
        "italian_restaurant",
        "japanese_restaurant",
        "korean_restaurant",
        "lebanese_restaurant",
        "meal_delivery",
        "meal_takeaway",
        "mediterranean_restaurant",
        "mexican_restaurant",
        "middle_eastern_restaurant",
        "pizza_restaurant",
        "ramen_restaurant",
        "restaurant",
        "sandwich_shop",
        "seafood_restaurant",
        "spanish_restaurant",
        "steak_house",
        "sushi_restaurant",
        "thai_restaurant",
        "turkish_restaurant",
        "vegan_restaurant",
        "vegetarian_restaurant",
        "vietnamese_restaurant",
        "church",
        "hindu_temple",
        "mosque",
        "synagogue",
    )


    fun initPlaceSDk() {
        // If the key is empty or equals the literal sentinel, the activity closes itself and
        // placesClient stays null.
        if (GOOGLE_MAP_APIKEY.isEmpty() || GOOGLE_MAP_APIKEY == "DEFAULT_API_KEY") {
            finish()
            return
        }
        Places.initializeWithNewPlacesApiEnabled(
            applicationContext,
            GOOGLE_MAP_APIKEY
        )
        // Only runs after initialisation succeeds, because the client needs the key passed above.
        placesClient = Places.createClient(this)

    }

    fun initSetting() {
        // Has no effect unless the map has already been assigned.
        mMap?.uiSettings?.isMapToolbarEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Updates are only unregistered if initLocation registered a callback.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
        placesClient = null
        mMap?.clear()
        mMap = null
    }


    fun requestPermission() {
        XXPermissions.with(this)
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            .request(object : OnPermissionCallback {
                // Map loading goes ahead without checking the `all` flag.
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (isShowLocationTips())
                        showLocationTipsDialog()
                    // The cast is nullable, so a layout without an R.id.map fragment skips map
                    // loading but still reaches initNoMapView.
                    val supportMapFragment =
                        supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                    supportMapFragment?.getMapAsync(this@BaseGoogleLocationActivity)
                    initNoMapView()
                }

                // On denial, only the GPS dialog may appear; no map or location setup happens.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (isShowLocationTips())
                        showLocationTipsDialog()
                }
            })
    }

    open fun initNoMapView() {}

    private fun showLocationTipsDialog() {
        // The dialog only appears when neither the GPS nor the network provider is enabled, using
        // the same test as checkGPSIsOpen.
        if (!checkGPSIsOpen()) {
            val title = resStr(R.string.tips)
            val message = resStr(R.string.xpy_no_location_you_can_open_gps)
            object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(dialogView: View?) {

                }

            }.apply {
                setWidth(0.8f)
                show()
                setLeftBtnText(resStr(R.string.cancel))
                setRightBtnText(resStr(R.string.go_to_settings))
                titleView.text = title
                tvMessage.gravity = Gravity.LEFT
                setTextMessage(message)
                setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                    override fun leftBtnListener() {
                    }

                    override fun rightBtnListener() {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // Checks that some activity can handle the settings intent before starting
                        // it, so devices without one get a toast instead of an exception.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            Toast.makeText(
                                this@BaseGoogleLocationActivity,
                                resStr(R.string.the_device_does_not_support_location_services),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns true if either provider is on, so network-only location counts as available.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 检查 GPS 是否启用
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // 检查网络定位是否启用
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // 如果 GPS 或网络定位至少启用一个，表示可以获取位置信息
        return isGPSEnabled || isNetworkEnabled
    }


    fun initLocation(updateIntervalMillis: Long, location: ((Location) -> Unit)) {
        // Returns without registering anything unless at least one of fine or coarse location is
        // granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (ContextCompat.checkSelfPermission(
                this@BaseGoogleLocationActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this@BaseGoogleLocationActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // High accuracy priority; the interval is set only when it is positive, otherwise the
        // request's default is used.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        if (updateIntervalMillis > 0) {
            locationRequest.interval = updateIntervalMillis
        }
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, object :
            LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
            }

            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest fix in each batch is passed to the caller; batches without one
                // are ignored.
                val lastLocation = locationResult.lastLocation
                if (lastLocation != null) {
                    location(lastLocation)
                }
                super.onLocationResult(locationResult)
            }
        }.also { locationCallback = it }, null)
    }

    /*
      * 百度转谷歌坐标系
      * 传入百度坐标系的纬度 经度
      */
    fun toGoogleLatLng(bdLocationLatitude: Double, bdLocationLongitude: Double): LatLng {
        // The returned array is read as [longitude, latitude], which is why the indices are
        // swapped when building LatLng.
        val doubles = GPSUtils.bd09ToWgs84(bdLocationLongitude, bdLocationLatitude)
        return LatLng(doubles[1], doubles[0])
    }

    /*
     * 谷歌转百度坐标系
     * latLng.latitude,latLng.longitude 传入
     * Baidu-zhong的经度 纬度
     */
    fun toBaiDuLongLatStr(latLng: LatLng?): String {
        // A null input gives an empty string; otherwise the output is "lng,lat" in BD-09, the same
        // order that getLatLong parses.
        if (latLng != null) {
            val bd09 = GPSUtils.wgs84ToBd09(latLng.longitude, latLng.latitude)
            return "${bd09[0]}" + "," + "${bd09[1]}"
        }
        return ""
    }

    /**
     * 设置地图的经纬度和zoom
     * @param latLng LatLng 经纬度
     * @param zoom Float 放大级别
     */
    fun setLocation(latLng: LatLng?, zoom: Float = 16F) {
        // Jumps without animation; a null target or a null map does nothing. The zoom defaults to
        // 16.
        if (latLng != null) {
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    /**
     * 设置地图的经纬度和zoom 有动画
     * @param latLng LatLng 经纬度
     * @param zoom Float 放大级别
     */
    fun setLocationAnim(latLng: LatLng?, zoom: Float = 16F, cb: GoogleMap.CancelableCallback? = null) {
        if (latLng != null) {
            val build = CameraPosition.Builder().target(latLng).zoom(zoom).build()
            val newCameraPosition = CameraUpdateFactory.newCameraPosition(build)
            // cb is passed through so callers can react when the animation finishes or is
            // cancelled.
            mMap?.animateCamera(newCameraPosition, cb)
        }
    }

    fun getAddressFromLocation(latitude: Double, longitude: Double): String {
        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        try {
            // A synchronous geocoder lookup limited to one result; an empty result, a null address
            // line or any thrown exception all yield "".
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (!CollectionUtils.isEmpty(addresses)) {
                val address = addresses?.get(0)
                return address?.getAddressLine(0) ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Expects a BD-09 "lng,lat" string. For example, "116.40,39.91" becomes toGoogleLatLng(39.91,
     * 116.40). An empty string or a wrong part count gives null, while non-numeric parts throw
     * NumberFormatException.
     */
    fun getLatLong(point: String): LatLng? {
        return if (!TextUtils.isEmpty(point)) {
            val pointArr = point.split(",")
            if (pointArr.size == 2) {
                toGoogleLatLng(pointArr[1].toDouble(), pointArr[0].toDouble())
            } else null
        } else null
    }

    /**
     * 谷歌的MarkOptions的icon需要GoogleFromView类型
     */
    fun googleFromView(view: View?): BitmapDescriptor? {
        // A null view returns null, and any failure during measuring or drawing also gives null.
        if (view == null) return null
        return try {
            // Measured with UNSPECIFIED specs, so a view that is not attached gets its natural
            // content size before layout.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            view.buildDrawingCache()
            val bitmap = view.drawingCache
            // The cached bitmap is copied before being recycled, so the descriptor keeps its own
            // pixels. A null drawing cache makes copy throw, and that is caught as null.
            val bmp = BitmapDescriptorFactory.fromBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))
            bitmap?.recycle()
            view.destroyDrawingCache()
            bmp
        } catch (e: Exception) {
            null
        }
    }
}
