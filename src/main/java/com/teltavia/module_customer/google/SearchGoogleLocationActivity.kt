/*
 * Searches Google Places by text as the user types and returns the tapped place to the caller.
 * Each edit of the field calls search with the trimmed text. Empty text clears the list; any other
 * text sends a text search biased toward the point passed in. An answer replaces the list only if
 * the field still holds the text it was made for. initPlaceSDk is called before the watcher is
 * added, and search does nothing while placesClient is null.
 */
package com.teltavia.module_customer.google

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchByTextRequest
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivitySearchGoogleLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * 谷歌地图 搜索地址
 *
 * Started by SelectGoogleLocationActivity with the point it shows ("currentLatLng"); typed text is
 * searched near that point and the tapped place comes back as "selectLocation".
 */
class SearchGoogleLocationActivity :
    BaseGoogleLocationActivity<FollowUpViewModel, ActivitySearchGoogleLocationBinding>() {

    private var mAdapter: SearchGoogleLocationAdapter? = null
    /**
     * Null when the caller sent no point; the search then runs without a location bias.
     */
    private var currentLatLng: LatLng? = null

    private val placeFields = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)

    override fun getLayoutId(): Int = R.layout.activity_search_google_location

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        currentLatLng = intent.getParcelableExtra("currentLatLng")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPlaceSDk()
        mAdapter = SearchGoogleLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // A tap on a position outside the current data is ignored.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent()
            intent.putExtra("selectLocation", item)
            setResult(RESULT_OK, intent)
            finish()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                search(s?.toString()?.trim() ?: "")
            }
        })
        mDataBinding.tvCancel.setOnClickListener { finish() }
    }

    /**
     * This page shows no map.
     */
    override fun onMapReady(googleMap: GoogleMap) {}

    private fun search(keyword: String) {
        // An emptied field clears the list.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter?.setNewInstance(mutableListOf())
            return
        }
        // Without a client the typed text is not searched, and the list keeps its last answer.
        val client = placesClient ?: return
        val builder = SearchByTextRequest.builder(keyword, placeFields)
        // The bias circle has a radius of 50000 m, which is 50 km around the given point, and
        // results can still lie outside it.
        currentLatLng?.let { builder.setLocationBias(CircularBounds.newInstance(it, 50000.0)) }
        // Only a success listener is attached, so a failed search leaves the list as it was.
        client.searchByText(builder.build()).addOnSuccessListener { response ->
            // Only answers for the text still typed are shown.
            if (keyword != mDataBinding.etSearch.text.toString().trim()) return@addOnSuccessListener
            // Places without a location are left out, because the caller moves its map to the
            // returned point.
            val list = response.places.filter { it.location != null }.map { place ->
                GoogleFollowUpLocationBean(false, place.displayName ?: "", place.formattedAddress ?: "", place.location)
                    .apply { id = place.id }
            }
            mAdapter?.setNewInstance(list.toMutableList())
        }
    }
}
