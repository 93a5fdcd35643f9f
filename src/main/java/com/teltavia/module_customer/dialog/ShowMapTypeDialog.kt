/*
 * Shows a bottom dialog with three map choices and, when one is tapped, starts an external map app
 * for navigation using coordinates and names read from the Bundle given to the constructor. The
 * "type" extra picks the mode: "plan" builds a route to endAddress with optional via points, and
 * any other value navigates to the single latitude/longitude/destination point. Each launcher
 * first checks whether the target package is installed and, if not, sends the user to a store
 * page. The click handler matches the tapped label text to choose a launcher, logs an event on the
 * activity through buriedPoint and then dismisses the dialog.
 */
package com.teltavia.module_customer.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.PlanRouteLatLng
import com.teltavia.common_core.bean.PlanRouteLatLngData
import com.teltavia.common_core.common.utils.GPSUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils

import java.net.URISyntaxException

/**
 * The bundle is not read at construction time; every extra is read when an item is tapped, so the
 * bundle must already hold the keys for the chosen mode by then.
 */
class ShowMapTypeDialog(var activity: BaseParentActivity, var bundle: Bundle) :
    BaseDialog(activity, R.style.bottom_input_dialog, com.teltavia.module_customer.R.style.TranslateBottom) {

    /**
     * Created in initView, so it stays null until the base dialog has inflated the layout.
     */
    private var mAdapter: LocalMapAdapter ? = null


    /**
     *百度地图路径跳转自定义路径
     */
    private fun navigateBaiduMap() {
        // Plain string concatenation is used below, so a missing extra ends up in the URI as the
        // text "null".
        val latitude = bundle.getString("latitude")
        val longitude = bundle.getString("longitude")
        val destination = bundle.getString("destination")

        val pg = "com.baidu.BaiduMap"
        if (isExistence(BaseApplication.instance, pg)) {
            try {
                // Intent.getIntent parses the "intent:" form (the same as Intent.parseUri with
                // flags 0); the part after "#Intent;" sets the scheme and target package, and a
                // malformed string throws URISyntaxException.
                val intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + latitude + "," + longitude +
                        "|name:" + destination +
                        "&mode=driving&" +
                        "region=北京" +
                        "&src=" + context.resources.getString(com.teltavia.module_customer.R.string.app_name) +
                        "#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +
                        "end")
                mContext.startActivity(intent)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            // Fallback path: shows a toast and opens the store listing; any exception is
            // swallowed, for example when no store app can handle the market URI.
            ToastUtils.show(com.teltavia.module_customer.R.string.tip_no_baidu_map)
            try {
                val uri = Uri.parse("market://details?id=com.baidu.BaiduMap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 百度地图路径跳转规划路径
     */
    private fun navigateBaiduRoute() {
        // viaPoints is inserted into the URI exactly as stored, with no encoding or joining here.
        val viaPoints = bundle.getString("viaPoints")
        val endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")
        val pg = "com.baidu.BaiduMap"
        if (isExistence(BaseApplication.instance, pg)) {
            try {
                var viaPointsStr = ""
                // For example, "a|b" becomes "viaPoints=a|b&", which is placed directly before
                // "destination=". An empty or null value adds nothing.
                if (!TextUtils.isEmpty(viaPoints)) {
                    viaPointsStr = "viaPoints=$viaPoints&"
                }
                // If endAddress is missing, lat, lng and name each turn into "null" in the URI.
                val navigationStr = "destination=latlng:" + endAddress?.lat + "," + endAddress?.lng + "|name:" + endAddress?.name + "&mode=driving"
                //公共号入参
               val srcStr = "&src="+ context.resources.getString(com.teltavia.module_customer.R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"

                // Both branches build the same URI shape; the only difference is whether the
                // via-point prefix comes before the destination part.
                if(TextUtils.isEmpty(viaPointsStr)){
                    val intent = Intent.getIntent("intent://map/direction?" + navigationStr+srcStr)
                    mContext.startActivity(intent)
                }else{
                    val intent = Intent.getIntent("intent://map/direction?$viaPointsStr" + navigationStr+srcStr)
                    mContext.startActivity(intent)
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.show(com.teltavia.module_customer.R.string.tip_no_baidu_map)
            try {
                val uri = Uri.parse("market://details?id=com.baidu.BaiduMap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

   /**
     * 高德地图url跳转
     */
    private  fun navigateGaodeMap() {
        val lat = bundle.getString("latitude")
        val lng = bundle.getString("longitude")
        val address = bundle.getString("destination")
        //坐标转换
        val decodeLatLng = GPSUtils.bd09_To_gps84(lat?.toDouble()?:0.0, lng?.toDouble()?:0.0)
        // Index 0 of the converted array is used as latitude and index 1 as longitude.
        val dlat = decodeLatLng[0]
        val dlng = decodeLatLng[1]
        val pg = "com.autonavi.minimap"
        if (isExistence(BaseApplication.instance, pg)) {
            try {
                //公共号入参
                val custom = "sourceApplication="+ context.resources.getString(com.teltavia.module_customer.R.string.app_name)
                // The URI carries the app name as sourceApplication plus the converted destination
                // coordinates and its name.
                val intent = Intent.getIntent("amapuri://route/plan/?$custom&dlat="+dlat+"&dlon="+dlng+"&dname="+address + "&dev=1&t=0")
                mContext.startActivity(intent)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(BaseApplication.instance, com.teltavia.module_customer.R.string.tip_no_amap, Toast.LENGTH_LONG).show()
            try {
                val uri = Uri.parse("market://details?id=com.autonavi.minimap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 高德地图路径跳转规划路径
     */
    private fun navigateGaodeRoute() {
        val viaPoints = bundle.getString("viaPoints")
        val endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")

        //坐标转换
        val decodeLatLng = GPSUtils.bd09_To_gps84(endAddress?.lat?.toDouble()?:0.0, endAddress?.lng?.toDouble()?:0.0)
        val dlat = decodeLatLng[0]
        val dlng = decodeLatLng[1]
        val pg = "com.autonavi.minimap"
        if (isExistence(BaseApplication.instance, pg)) {
            try {
                //公共号入参
                val custom = "sourceApplication="+ context.resources.getString(com.teltavia.module_customer.R.string.app_name)

                var viaPointsStr = ""
                if (!TextUtils.isEmpty(viaPoints)) {
                    // A non-empty value only shows a toast and is appended as is. It is not split
                    // into separate parameters.
                    viaPointsStr = "viaPoints=$viaPoints"
                    ToastUtils.show(resStr(com.teltavia.module_customer.R.string.gd_notsupport_the_path_point_function))
                }

                val navigationStr = "&dlat="+dlat+ "&dlon="+dlng +"&dname="+endAddress?.name + "&dev=1&t=0"

                val intent = Intent.getIntent("amapuri://route/plan/?$custom$viaPointsStr$navigationStr")
                mContext.startActivity(intent)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(BaseApplication.instance, com.teltavia.module_customer.R.string.tip_no_amap, Toast.LENGTH_LONG).show()
            try {
                val uri = Uri.parse("market://details?id=com.autonavi.minimap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // 准备RecyclerView数据
    private fun getList(): MutableList<String> {
        // The labels double as keys: the click handler compares the tapped text with these same
        // resources, so the three strings must stay distinct.
        var mData: MutableList<String> = ArrayList()
        mData.add(resStr(com.teltavia.module_customer.R.string.baidu_map))
        mData.add(resStr(com.teltavia.module_customer.R.string.gd_map))
        mData.add(resStr(com.teltavia.module_customer.R.string.google_map))
        return mData
    }

    override fun getMlayoutInflater(): Int {
       return  com.teltavia.module_customer.R.layout.dialog_select_map_view
    }
    //初始化dialog的view展示
    override fun initView(view: View?) {
        // If the base class passes a null view, nothing is set up and the list stays empty.
        view?.let { itemView ->
            val recycler_view: RecyclerView? = view.findViewById(com.teltavia.module_customer.R.id.recycler_view)
            val tv_cancel: TextView? = view.findViewById(com.teltavia.module_customer.R.id.tv_cancel)
            // Both !! calls assume the layout contains tv_cancel and recycler_view; if either is
            // missing, the dialog crashes here.
            tv_cancel!!.setOnClickListener { dismiss() }
            mAdapter = LocalMapAdapter()
            recycler_view?.addItemDecoration(LineItemDecorationLeftRight(view.context,0,0))
            recycler_view!!.adapter = mAdapter
            mAdapter?.apply {
                // setNewInstance replaces the adapter data with a new list of labels each time
                // initView runs.
                setNewInstance(getList())
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position]
                    // resStr is evaluated again on every tap, so the comparison follows the
                    // current locale's strings.
                    if(item == resStr(com.teltavia.module_customer.R.string.baidu_map)){
                            if(TextUtils.equals(type,"plan")){
                                navigateBaiduRoute()
                            }else{
                                navigateBaiduMap()
                            }
                    }
                    else if(item == resStr(com.teltavia.module_customer.R.string.gd_map)){
                        if(TextUtils.equals(type,"plan")){
                            navigateGaodeRoute()
                            // This early return skips both the logging and dismiss() below, so
                            // after a planned route is sent to this app the dialog stays open.
                            return@setOnItemClickListener
                        }else{
                            navigateGaodeMap()
                        }

                    }
                    else if(item == resStr(com.teltavia.module_customer.R.string.google_map)){
                        if(TextUtils.equals(type,"plan")){
                            //跳转谷歌
                            googleRoute()
                        }else{
                            google()
                        }

                    }

                    // The event name depends on the mode, and the tapped label is sent as the
                    // value.
                    if(TextUtils.equals(type,"plan")){
                        activity.buriedPoint("FollowUpPlanRoute",item.toString())
                    }else{
                        activity.buriedPoint("NearByCustomerLocation",item.toString())
                    }

                    dismiss()
                }
            }


        }

    }

    /**
     * Read again on every access; a missing extra gives "", which selects the single-point branch
     * everywhere.
     */
    private val type get() =  bundle.getString("type") ?: ""

    /**
     * 谷歌地图按经纬度导航
     */
    private fun google() {
        val pg = "com.google.android.apps.maps"
        if (isExistence(BaseApplication.instance, pg)) {
            try {
                val latitude = bundle.getString("latitude") //纬度
                val longitude = bundle.getString("longitude") //经度
                val latLong = "$latitude,$longitude"
                // For example, latitude "31.2" and longitude "121.4" give
                // "google.navigation:q=31.2,121.4&mode=d"; setPackage limits which app can handle
                // it.
                val url = "google.navigation:q=" + latLong + "&mode=d"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.maps")
                mContext.startActivity(intent)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            try {
                val pgurl = "com.google.android.apps.maps"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$pgurl")

                // resolveActivity returns null when no activity inside that package can handle the
                // intent; in that case the store's web page is opened through WpsUtil instead.
                intent.setPackage(pgurl)
                if (intent.resolveActivity(context.packageManager) != null) { //可以接收
                    context.startActivity(intent)
                }else{
                    val url = "https://play.google.com/store/apps/details?id=$pgurl"
                    WpsUtil.openPDFInBrowser(mContext,url)
                }
            } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            }
           
            
        }
    }

    /**
     * google路线以address路线为准
     */
    private fun googleRoute() {
        // Collects the optional waypoints query. For example, sites "A" and "B" produce
        // "&waypoints=A|B", with no trailing separator.
        val stringBuffer: StringBuffer = StringBuffer()
        try {
            //经过的地址拼加
            val viaPointsData = bundle.getParcelable<PlanRouteLatLngData>("viaPointsData") as PlanRouteLatLngData

            val viaPoints = viaPointsData.viaPoints
            if(null != viaPoints && viaPoints.size > 0){
                stringBuffer.append("&waypoints=")
                for((index, viaPoint) in viaPoints.withIndex()){
                    // A null item or site is appended as "null".
                    stringBuffer.append(viaPoint?.site)
                    if(index < viaPoints.size - 1){
                        stringBuffer.append("|")
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        try {
            val endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")
            // This uses the site text of endAddress rather than its coordinates, and the resulting
            // web URL is opened in a browser through WpsUtil.
            val url = "https://www.google.com/maps/dir/?api=1&"+"&destination="+ endAddress?.site+"$stringBuffer"
            WpsUtil.openPDFInBrowser(mContext,url)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the name of every installed package returned by the PackageManager and checks
     * whether it contains packageName. On recent Android versions this list includes only packages
     * visible to the calling app.
     */
    fun isExistence(context: Context, packageName: String): Boolean {

        val packageManager = context.packageManager
        val packageInfoList = packageManager.getInstalledPackages(0)
        val packages: MutableList<String> = ArrayList()
        for (i in packageInfoList.indices) {
            val name = packageInfoList[i].packageName
            packages.add(name)
        }
        return packages.contains(packageName)
    }


    /**
     * Binds each label string to the tv_ view of the item layout; click handling is attached in
     * initView.
     */
    class LocalMapAdapter() : BaseQuickAdapter<String, BaseViewHolder>(com.teltavia.module_customer.R.layout.item_dialog_select_map_view) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(com.teltavia.module_customer.R.id.tv_).text = item
        }

    }


}
