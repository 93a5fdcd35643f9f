/*
 * Lets a follow-up record pick its check-in place on Google Maps. When the map is ready it draws
 * the customer's range and starts location updates; the first fix centres the map and runs a
 * Places search around the current position. That search runs again on pull-to-refresh and on the
 * keyboard's search action, and showAdapter turns each answer into a list headed by the current
 * position. The confirm button checks the current position against the range before it returns the
 * selected row. mCurrentLatLng is shared by the location callback, the search and the range check,
 * so before the first fix nothing is searched and a set range cannot be passed.
 */
package com.teltavia.module_customer.google

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchByTextRequest
import com.google.android.libraries.places.api.net.SearchNearbyRequest
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivityGoogleFollowUpLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 描述：谷歌地图 跟进记录定位
 *
 * The Google counterpart of FollowUpLocationActivity: the bundle "followUpLocationInfo" carries the
 * customer's point "longLatStr" (Baidu "longitude,latitude") and the check-in range "siteScope" in
 * meters. The chosen place comes back as "address" and "longLatStr" (Baidu coordinates).
 */
@Route(path = "/module_customer/GoogleFollowUpLocationActivity")
class GoogleFollowUpLocationActivity :
    BaseGoogleLocationActivity<FollowUpViewModel, ActivityGoogleFollowUpLocationBinding>() {

    private var mAdapter: GoogleFollowUpLocationAdapter? = null
    /**
     * Check-in radius in meters; 0 or less turns off the range check and makes the search radius
     * 500 m.
     */
    private var siteScope = 0
    /**
     * Stays empty when no point was sent, and an empty point passes the range check.
     */
    private var longLatStr = ""
    private var mCurrentLatLng: LatLng? = null
    /**
     * Guards the one-time recenter and first search in the location callback.
     */
    private var isFirstLoc = true
    /**
     * Kept up to date by the text watcher but read only when a search runs, so typing alone never
     * starts a search.
     */
    private var inputKeyword = ""
    /**
     * Kept so the circle can be removed from the map in onDestroy.
     */
    private var locationCircle: Circle? = null

    /**
     * Fields requested in every Places search; showAdapter reads the id, name, address and
     * location from them.
     */
    private val placeFields = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)

    override fun getLayoutId(): Int = R.layout.activity_google_follow_up_location

    override fun initIntentData(bundle: Bundle?) {
        super.initIntentData(bundle)
        val bundleExtra = intent.getBundleExtra("followUpLocationInfo")
        bundleExtra?.apply {
            longLatStr = getString("longLatStr") ?: ""
            // A missing bundle leaves both defaults, so the page works with no range and no
            // customer point.
            siteScope = getInt("siteScope", 0)
        }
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
        // The check-in range is drawn around the customer when its point parses.
        getLatLong(longLatStr)?.let { target ->
            locationCircle = mMap?.addCircle(
                CircleOptions().center(target).radius(siteScope.toDouble())
                    .fillColor(Color.argb(39, 67, 110, 246)).strokeWidth(0f)
            )
        }
        // Only the first fix recenters the map and starts the first search; later fixes just
        // update the current position used by the range check.
        initLocation(2000L) {
            // Every fix overwrites the position, so the range check always uses the latest one.
            mCurrentLatLng = LatLng(it.latitude, it.longitude)
            if (isFirstLoc) {
                isFirstLoc = false
                setLocation(mCurrentLatLng, 18f)
                setSearchNewData()
            }
        }
    }

    private fun initSearchView() {
        mAdapter = GoogleFollowUpLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // Single selection: every item is cleared before the clicked one is flagged.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.forEach { it.isSelect = false }
            // getOrNull skips a stale position, which leaves no row selected.
            mAdapter?.data?.getOrNull(position)?.isSelect = true
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initListeners() {
        // The Places answers are not paged, so a refresh searches again and there is no more.
        mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
        mDataBinding.smartRefreshLayout.setOnRefreshListener { setSearchNewData() }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                inputKeyword = p0.toString()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        mDataBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchNewData()
                InputUtil.hideKeyBoard(mDataBinding.etSearch)
            }
            // Returning false leaves the editor's own handling of the action in place.
            return@setOnEditorActionListener false
        }

        // 右上角确认选择
        mDataBinding.topBar.tv_right.setOnClickListener {
            // The range check comes before the selection check, so outside the range the range
            // message shows even when a row is chosen.
            if (!isCheckDistance()) {
                ToastUtils.show(resStr(R.string.please_in_cstomer_clock_in_meter_range, siteScope.toString()))
                return@setOnClickListener
            }
            // lastOrNull takes the last flagged row; with single selection that is the tapped row,
            // or the preselected current position if nothing was tapped.
            val selectBean = mAdapter?.data?.lastOrNull { it.isSelect }
            if (selectBean != null) {
                val resultIntent = Intent()
                resultIntent.putExtra("address", selectBean.address)
                // The place's point is turned back into the Baidu form the caller expects.
                resultIntent.putExtra("longLatStr", toBaiDuLongLatStr(selectBean.latLng))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                ToastUtils.show(resStr(R.string.please_select_address))
            }
        }
    }

    /**
     * Passes with no customer point or no range; otherwise the current position must lie within
     * siteScope meters of the customer (the boundary counts as inside).
     */
    private fun isCheckDistance(): Boolean {
        if (TextUtils.isEmpty(longLatStr) || siteScope <= 0) return true
        // A point that does not parse also passes; with a valid point but no fix yet, the check
        // fails.
        val target = getLatLong(longLatStr) ?: return true
        val current = mCurrentLatLng ?: return false
        // The distance is multiplied by 1000 before the compare, so calculateDistance is treated
        // as kilometres; for example 0.15 becomes 150, which passes a siteScope of 200 and fails
        // one of 100.
        return calculateDistance(target, current) * 1000 <= siteScope
    }

    //重新开始搜索
    private fun setSearchNewData() {
        val center = mCurrentLatLng
        val client = placesClient
        // Without a fix or a Places client no search can run, so only the refresh spinner is
        // stopped.
        if (center == null || client == null) {
            mDataBinding.smartRefreshLayout.finishRefresh()
            return
        }
        // Without a range the search covers 500 m around the current position.
        val radius = if (siteScope > 0) siteScope.toDouble() else 500.0
        val bounds = CircularBounds.newInstance(center, radius)
        // A blank or space-only keyword runs a nearby search inside the circle; otherwise the
        // circle only biases a text search, so results can lie outside it.
        val task = if (TextUtils.isEmpty(inputKeyword.trim())) {
            client.searchNearby(
                SearchNearbyRequest.builder(bounds, placeFields).setExcludedTypes(excludedTypes).build()
            ).continueWith { it.result?.places ?: emptyList() }
        } else {
            client.searchByText(
                SearchByTextRequest.builder(inputKeyword.trim(), placeFields).setLocationBias(bounds).build()
            ).continueWith { it.result?.places ?: emptyList() }
        }
        // A failed search still rebuilds the list with only the current-position row and stops the
        // refresh.
        task.addOnSuccessListener { showAdapter(center, it) }
            .addOnFailureListener { showAdapter(center, emptyList()) }
    }

    private fun showAdapter(center: LatLng, places: List<Place>) {
        // center is the point captured when the search started, so the head row describes that
        // point even if newer fixes arrived meanwhile.
        val locationList = ArrayList<GoogleFollowUpLocationBean>()
        // The current position heads the list and starts selected.
        locationList.add(
            GoogleFollowUpLocationBean(
                true, "[${resStr(R.string.position)}]",
                getAddressFromLocation(center.latitude, center.longitude), center
            )
        )
        places.forEach { place ->
            locationList.add(
                GoogleFollowUpLocationBean(false, place.displayName ?: "", place.formattedAddress ?: "", place.location)
                    .apply { id = place.id }
            )
        }
        // setNewInstance replaces all rows, which also drops any earlier selection.
        mAdapter?.setNewInstance(locationList)
        if (locationList.isEmpty()) mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
        mDataBinding.smartRefreshLayout.finishRefresh()
    }

    override fun onDestroy() {
        // The circle is removed before the base class tears the activity down.
        locationCircle?.remove()
        super.onDestroy()
    }
}
