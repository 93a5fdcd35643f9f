package com.teltavia.module_customer.google

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivitySelectGoogleLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * @Description: 谷歌地图 选择客户地址
 *
 * The Google counterpart of SelectLocationActivity. The pin (in_local_view) stays at the centre of
 * the map, so the place under it is where the camera rests; each stop lists the places around it.
 * The bundle "selectLocation" may carry a starting point "longLatStr" (Baidu "longitude,latitude");
 * the result is "address" and "longLatStr" in the same form.
 */
@Route(path = "/module_customer/SelectGoogleLocationActivity")
class SelectGoogleLocationActivity :
    BaseGoogleLocationActivity<FollowUpViewModel, ActivitySelectGoogleLocationBinding>() {

    private var mAdapter: GoogleFollowUpLocationAdapter? = null

    /**
     * Request code that matches the SearchGoogleLocationActivity result in onActivityResult.
     */
    private var SEARCH_GET_LOCATION = 100
    private var longLatStr: String = ""

    /** The first fix; the locate button returns here. */
    private var firstLatLng: LatLng? = null
    private var mCurrentLatLng: LatLng? = null
    private var isFirstLoc = true

    private val placeFields = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)

    override fun getLayoutId(): Int = R.layout.activity_select_google_location

    override fun initIntentData(savedIntentData: Bundle?) {
        super.initIntentData(savedIntentData)
        val bundleExtra = intent.getBundleExtra("selectLocation")
        // An empty string means no preset point, and the device location is used.
        longLatStr = bundleExtra?.getString("longLatStr") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPlaceSDk()
        initSearchView()
        requestPermission()
        initListeners()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        initSetting()
        // Every stop of the camera lists the places around the point under the pin.
        mMap?.setOnCameraIdleListener {
            val target = mMap?.cameraPosition?.target ?: return@setOnCameraIdleListener
            mCurrentLatLng = target
            setSearchNewData()
        }
        // A point passed in by the caller wins over the device fix, which is still kept for the
        // locate button.
        initLocation(0L) {
            firstLatLng = LatLng(it.latitude, it.longitude)
            if (isFirstLoc) {
                isFirstLoc = false
                val start = try {
                    getLatLong(longLatStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                setLocation(start ?: firstLatLng)
            }
        }
    }

    private fun initSearchView() {
        mAdapter = GoogleFollowUpLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.forEach { it.isSelect = false }
            mAdapter?.data?.getOrNull(position)?.isSelect = true
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initListeners() {
        mDataBinding.apply {
            // The Places answers are not paged, so a refresh searches again and there is no more.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshListener { setSearchNewData() }

            topBar.tv_right.setOnClickListener {
                val selectBean = mAdapter?.data?.lastOrNull { it.isSelect }
                if (selectBean != null) {
                    val intent = Intent()
                    intent.putExtra("address", selectBean.address)
                    intent.putExtra("longLatStr", toBaiDuLongLatStr(selectBean.latLng))
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.show(resStr(R.string.please_select_address))
                }
            }
            llSearch.setOnClickListener {
                val intent = Intent(this@SelectGoogleLocationActivity, SearchGoogleLocationActivity::class.java)
                intent.putExtra("currentLatLng", mCurrentLatLng ?: firstLatLng)
                startActivityForResult(intent, SEARCH_GET_LOCATION)
            }
            ivLocation.setOnClickListener {
                setLocationAnim(firstLatLng)
            }
        }
    }

    private fun setSearchNewData() {
        val center = mCurrentLatLng
        val client = placesClient
        if (center == null || client == null) {
            mDataBinding.smartRefreshLayout.finishRefresh()
            return
        }
        val request = SearchNearbyRequest.builder(CircularBounds.newInstance(center, 500.0), placeFields)
            .setExcludedTypes(excludedTypes).build()
        client.searchNearby(request)
            .addOnSuccessListener { showAdapter(center, it.places) }
            .addOnFailureListener { showAdapter(center, emptyList()) }
    }

    /**
     * The address under the pin heads the list, preselected, so a usable choice exists without a
     * tap.
     */
    private fun showAdapter(center: LatLng, places: List<Place>) {
        val dataList = arrayListOf<GoogleFollowUpLocationBean>()
        val address = getAddressFromLocation(center.latitude, center.longitude)
        if (address.isNotEmpty()) {
            dataList.add(GoogleFollowUpLocationBean(true, "[" + resStr(R.string.position) + "]", address, center))
        }
        places.forEach { place ->
            dataList.add(
                GoogleFollowUpLocationBean(false, place.displayName ?: "", place.formattedAddress ?: "", place.location)
                    .apply { id = place.id }
            )
        }
        mAdapter?.setNewInstance(dataList)
        if (dataList.isEmpty()) mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
        mDataBinding.smartRefreshLayout.finishRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == SEARCH_GET_LOCATION && resultCode == RESULT_OK) {
            val selectLocation = data.getParcelableExtra<GoogleFollowUpLocationBean>("selectLocation")
            // Moving the camera lists the places around the chosen point once it stops.
            setLocation(selectLocation?.latLng)
        }
    }
}
