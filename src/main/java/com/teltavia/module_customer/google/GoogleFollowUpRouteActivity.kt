/*
 * Shows one follow-up plan's check-in route on a Google map, one page of points at a time. The
 * plan id comes from the launching intent. Once the map is ready, updateMapState requests the page
 * held in pageNo. The observer then draws the reply through addMarker, which clears the map,
 * centers on the first point, adds numbered markers and joins them with a line. The previous and
 * next buttons change pageNo and request again; nothing is drawn until onMapReady has stored mMap.
 */
package com.teltavia.module_customer.google

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.collection.ArrayMap

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.teltavia.common_core.bean.LocationRouteLineData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivityGoogleFollowUpRouteBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/***
 *@Description:跟进计划打卡路线（Google版）
 */
@Route(path = "/module_customer/GoogleFollowUpRouteActivity")
class GoogleFollowUpRouteActivity :
    BaseGoogleLocationActivity<FollowUpViewModel,ActivityGoogleFollowUpRouteBinding>() {

    /**
     * Page currently requested and shown, starting at 1; the observer steps it back when a later
     * page comes back empty.
     */
    var pageNo: Int = 1
    private var pageSize: Int = 10//当前页的数量
    var totalCount = 0//列表的总条目数

    var mCurrentZoom: Float = 16f//地图的放大倍数
    private var followupPlanId: String = ""

    private val mWidth=5//轨迹线的宽度
    /**
     * Packed as ARGB, so the 0x55 top byte sets the line's transparency and the rest sets its
     * colour.
     */
    private var lineColor=0x5504B4FF//轨迹线的颜色,最高位是透明度
    override fun getLayoutId(): Int {
        return R.layout.activity_google_follow_up_route
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing bundle or key leaves followupPlanId empty, and that empty id is still sent as
        // the id parameter.
        val bundle = intent.getBundleExtra("followUpPlanRoute")
        followupPlanId = bundle?.getString("followupPlanId") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.searchFollowUpPlanLRouteLineData?.observeState(this) {
            onSuccess {
                hideProgress()
                val list = it?.list
                totalCount = it?.count ?: 0
                list?.apply {
                    // An empty first page means the plan has no points, while an empty later page
                    // means the user paged past the end, so pageNo is stepped back. Example: on
                    // page 3, next sets pageNo to 4, the empty reply returns it to 3 and the label
                    // reads page 3. Because addMarker ignores empty lists, page 3's markers stay
                    // on the map.
                    if (isEmpty()) {
                        if (pageNo == 1) {
                            ToastUtils.show(resStr(R.string.no_location_information_data_was_obtained))
                        } else {
                            ToastUtils.show(resStr(R.string.no_more_data))
                            pageNo -= 1
                        }
                    }
                    mDataBinding.tvIndex.text = resStr(R.string.which_page_, "$pageNo")
                    addMarker(this)
                }
            }
        }
        mDataBinding.tvIndex.text = resStr(R.string.which_page_, "1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //动态申请权限
        requestPermission()
        initListeners()
    }



    /**
     *上下页点击事件
     */
    private fun initListeners() {
        mDataBinding.btnLeft?.setOnClickListener {
            if (pageNo == 1) {
                ToastUtils.show(resStr(R.string.its_already_page_one))
                return@setOnClickListener
            }
            pageNo = if (pageNo <= 1) 1 else pageNo - 1
            updateMapState()
        }
        mDataBinding.btnRight?.setOnClickListener {
            // No upper limit is checked here; running past the last page is handled by the
            // observer.
            pageNo = if (pageNo >= 1) pageNo + 1 else 1
            updateMapState()
        }
    }



    /**
     * 定位到第1条,并重新标记好地图
     */
    internal fun addMarker(list: List<LocationRouteLineData>) {

        if (list.size == 0) return
        // Clearing first keeps markers and lines from the previous page off the new one.
        mMap?.clear()//清理原来的标记

        //定位到第一条数据
        setSelectLocation(list)

        //轨迹点
        val googleLocationList = mutableListOf<LatLng>()
        for (i in list.indices) {
            val followUpData = list[i]
            //添加打点
            val latitude = followUpData?.latitude?.toDouble() ?: 0.0
            val longitude = followUpData?.longitude?.toDouble() ?: 0.0
            val latLng = toGoogleLatLng(latitude, longitude)
            latLng?.let { googleLocationList.add(it) }
            latLng?.let {
                // Markers are numbered from 1 in list order, so the first point shows 1.
                val followRouteMarker = getViewBitmap("${i + 1}")
                mMap?.addMarker(
                    MarkerOptions().position(it).icon(followRouteMarker)

                )
            }
        }
        //绘制轨迹线
        if (!CollectionUtils.isEmpty(googleLocationList)) {
            initPolyLine(googleLocationList)
        }
    }





    //获取对应参数
    private fun getNearbyParams(): Map<String, String> {
        val map = ArrayMap<String, String>()
        val userInfo: UserInfo? = MarketingUserManager.getInstance().userInfo
        // With no stored user info, an empty createUserId is sent.
        val userId = userInfo?.userId ?: ""
        map.put("createUserId", userId)
        map.put("id", followupPlanId)
        map.put("pageNo", pageNo.toString())
        map.put("pageSize", pageSize.toString())
        return map
    }

    /**
     * 将自定义的view 转换为bitmap
     */
    private fun getViewBitmap(num: String): BitmapDescriptor? {
        val addViewContent = LayoutInflater.from(this)
            .inflate(
                R.layout.near_by_marker_view,

                            null
            )
        addViewContent.findViewById<TextView>(R.id.tv_index).text=num

        return googleFromView(addViewContent)
    }

    /**
     * 加载当前页的路线数据
     */
    private fun updateMapState() {
        // The spinner shown here is hidden in the observer's success branch.
        showProgress()
        mViewModel?.searchFollowUpPlanLRouteLine(getNearbyParams())
        buriedPoint(
            "NearByCustomerLocation",
            "GoogleMap获取跟进记录数据第${pageNo}页"
        )
    }


    //初始化线条
    private fun initPolyLine(googlePoints: MutableList<LatLng>) {
        // A line needs at least two points; a single point keeps only its marker.
        if (googlePoints.size <= 1) return
        mMap?.addPolyline(
            PolylineOptions().addAll(googlePoints)
                .width(mWidth.toFloat())
                .color(lineColor)
                .geodesic(false) // 是否是大地曲线
                .clickable(false)
        )
    }



    /**
     * 将地图定位到第一条数据的位置
     */
    private fun setSelectLocation(list: List<LocationRouteLineData>) {
        if (list.size <= 0) return
        val locationData = list[0]
        val latitude = locationData?.latitude?.toDouble() ?: 0.0
        val longitude = locationData?.longitude?.toDouble() ?: 0.0
        val location = toGoogleLatLng(latitude, longitude)
        location?.let {
            setLocation(it,mCurrentZoom)
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before the first request because addMarker draws through mMap; the first page
        // load starts here.
        mMap=googleMap
        initSetting()
        updateMapState()
    }
}
