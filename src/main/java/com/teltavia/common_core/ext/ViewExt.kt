/*
 * Kotlin extensions for Android views: coroutine waits for a delay, window attachment or layout,
 * guarded runs once a view has a window token, corner and circle clipping through outline
 * providers, GradientDrawable builders, debounced click listeners, inflation and touch-area
 * helpers, and full-screen image previews. The suspend helpers and safePopupWindow share one
 * pattern: act at once if the view is already in the needed state, otherwise register a one-shot
 * listener that removes itself before acting. The three preview functions share a bottom overlay.
 * addOverlayView builds it, and setIndexView refreshes it when the viewer opens and on each page
 * change, so the counter and the download target follow the visible image.
 */
package com.teltavia.common_core.ext

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.stfalcon.imageviewer.StfalconImageViewer
import com.teltavia.common_core.R
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.utils.glide.geFitCenterRequestOptions

import kotlin.coroutines.resume
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.ViewUtilsApi29

/**主线程延迟运行*/
suspend fun View.suspendOnPostDelay(delayMills: Long = 0L) = suspendCancellableCoroutine<Unit> {
    // The continuation is resumed from the view's message queue, so the coroutine continues on the
    // main thread after at least delayMills.
    val r = Runnable { it.resume(Unit) }
    postDelayed(r, delayMills)
    // Removing the same Runnable instance on cancellation keeps a cancelled coroutine from being
    // resumed later.
    it.invokeOnCancellation { removeCallbacks(r) }
}

/**
 * Returns at once if the view already has a window; otherwise it suspends until the next attach
 * event.
 */
suspend fun View.suspendOnAttached() = suspendCancellableCoroutine<Unit> {
    if (isAttachedToWindow) {
        // The isActive check skips resuming a continuation that was cancelled.
        if (it.isActive) it.resume(Unit)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first so that later attach events after a detach do
                // not fire it again.
                removeOnAttachStateChangeListener(this)
                if (it.isActive) it.resume(Unit)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Runs block only while the view has a window token, which popups need for anchoring, and swallows
 * any exception block throws.
 */
fun View.safePopupWindow(block: (View) -> Unit) {
    val runAction = { view: View ->
        runCatching {
            block(view)
        }
        Unit
    }

    // A finishing or destroyed Activity can no longer show windows, so nothing is run or scheduled
    // for it.
    val mainContext = context
    if (mainContext is Activity) {
        if (mainContext.isFinishing || mainContext.isDestroyed) {
            return
        }
    }
    if (windowToken != null) {
        runAction(this)
        return
    }
    // An attached view with no token is not given a listener, because the attach event has already
    // passed; block is simply skipped.
    if (isAttachedToWindow) {
        if (windowToken != null) {
            runAction(this)
        }
        return
    }
    // A view not yet attached defers the call to its first attach, and the token is checked again
    // at that point.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            if (windowToken != null) {
                runAction(v)
            }
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    })
}


fun View.getInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

fun View.getAsText(): TextView? {
    return this as? TextView
}

fun View.getAsImage(): ImageView? {
    return this as? ImageView
}

fun View.getAsGroup(): ViewGroup? {
    return this as? ViewGroup
}

/**
 * Converts dp to pixels with the application's display metrics, not the view's context; for
 * example, 10 at density 2.75 gives 27.5f.
 */
fun Number.getDpF(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    BaseApplication.getInstance().resources.displayMetrics
)

/**
 * Rounds the float result, so 10 at density 2.75 gives 28.
 */
fun Number.getDp(): Int = getDpF().roundToInt()

/**
 * 设置为圆形View
 */
fun View.applyCircle() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // The radius is read from the current size on each outline query, so a 100x60 view
            // gets radius 30 and stays round after a resize.
            outline.setRoundRect(0, 0, v.width, v.height, (min(v.width, v.height) / 2.0f))
        }
    }
    // Without clipToOutline the outline only shapes shadows and does not clip the content.
    clipToOutline = true
}

/**
 * GradientDrawable expects eight values, an x and y radius for each corner in order: top-left,
 * top-right, bottom-right, bottom-left.
 */
fun radiusDrawable(@ColorInt color: Int, vararg radii: Float): Drawable = GradientDrawable().apply {
    setColor(color)
    cornerRadii = radii
}

fun leftRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // Rounds the top-left and bottom-left pairs and leaves the right corners square.
    return radiusDrawable(
        color,
        radius,
        radius,
        0f,
        0f,
        0f,
        0f,
        radius,
        radius,
    )
}


fun topRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // Rounds the top-left and top-right pairs.
    return radiusDrawable(
        color,
        radius,
        radius,
        radius,
        radius,
        0f,
        0f,
        0f,
        0f,
    )
}


fun bottomRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // Rounds the bottom-right and bottom-left pairs.
    return radiusDrawable(
        color,
        0f,
        0f,
        0f,
        0f,
        radius,
        radius,
        radius,
        radius,
    )
}


fun rightRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // Rounds the top-right and bottom-right pairs.
    return radiusDrawable(
        color,
        0f,
        0f,
        radius,
        radius,
        radius,
        radius,
        0f,
        0f,
    )
}


fun allRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    return radiusDrawable(
        color,
        radius,
        radius,
        radius,
        radius,
        radius,
        radius,
        radius,
        radius,
    )
}

fun View.applyRoundRect(radius: Float) {
    // Unlike applyCircle, the radius is fixed and does not follow the view's size.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }
    clipToOutline = true
}

fun View.doOnApplyWindowInsets(
    callback: (View, InitialPadding, insets: WindowInsetsCompat) -> WindowInsetsCompat
) {
    // Padding is captured once at call time, so each callback can add insets to the original
    // padding instead of to padding already grown by earlier insets.
    val initialPadding = recordInitialPaddingForView(this)
    val listener = object : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            return callback(v, initialPadding, insets)
        }
    }
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.setOnApplyWindowInsetsListener(this, listener)
        // Requests a fresh dispatch, because insets may already have been delivered before the
        // listener was set.
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                // The listener is only installed after attachment, and the request that follows
                // makes the first callback run.
                ViewCompat.setOnApplyWindowInsetsListener(v, listener)
                requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.setLeftTopRightBottomCompat(left: Int, top: Int, right: Int, bottom: Int): Boolean {
    return IMPL.setFrame(this, left, top, right, bottom)
}


/**
 * Chosen once when the file's top-level properties initialize: API 29 and up, then API 22 and up,
 * then the base implementation.
 */
private val IMPL: ViewUtilsBase = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ViewUtilsApi29()
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> ViewUtilsApi22()
    else -> ViewUtilsBase()
}

fun View.applyClickRippleEffect(
    attr: Int = android.R.attr.selectableItemBackground,
    asBackground: Boolean = true
) {
    // Returns early when the theme does not resolve the attribute to a drawable.
    val drawable = context.getAndroidDrawable(attr)
    if (drawable == null) return
    if (asBackground) {
        background = drawable
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = drawable
        } else {
            // Below API 23 only FrameLayout offers setForeground, so other views get no effect
            // when asBackground is false.
            if (this is FrameLayout) {
                setForeground(drawable)
            }
        }
    }
}


fun Context.getAndroidDrawable(
    attr: Int = android.R.attr.selectableItemBackground
): Drawable? {
    // Resolves attr against this context's theme; the TypedArray is recycled after reading index 0
    // because it is pooled.
    val array = obtainStyledAttributes(intArrayOf(attr))
    val result = array.getDrawable(0)
    array.recycle()
    return result
}


fun recordInitialPaddingForView(view: View) =
    InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)


/**
 * Expands the hit area by each side of increaseRect through a TouchDelegate on the direct parent,
 * which must be a View.
 */
fun View.increaseTouchArea(increaseRect: Rect) {
    val parent = parent as View
    // Posting to the parent defers the work until the pending layout has run, so getHitRect sees
    // real bounds.
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= increaseRect.left
        rect.top -= increaseRect.top
        rect.right += increaseRect.right
        rect.bottom += increaseRect.bottom
        // Example: a hit rect (10,10,50,50) grown by (20,5,20,5) becomes (-10,5,70,55), and the
        // clamp turns it into (0,5,70,55).
        rect.left = rect.left.coerceAtLeast(0)
        rect.top = rect.top.coerceAtLeast(0)
        rect.right = rect.right.coerceAtLeast(0)
        rect.bottom = rect.bottom.coerceAtLeast(0)
        // A parent holds one TouchDelegate, so calling this on a second child of the same parent
        // replaces the first delegate.
        parent.touchDelegate = TouchDelegate(rect, this@increaseTouchArea)
    }
}


/**
 * 方向渐变
 */
fun linearGradient(
    orientation: GradientDrawable.Orientation,
    startColor: Int,
    endColor: Int,
    config: ((GradientDrawable) -> Unit)? = null
): Drawable {
    // The colors run from startColor to endColor along orientation; config runs last, so it can
    // override any of these settings.
    return GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(startColor, endColor)
        this.orientation = orientation
        config?.invoke(this)
    }
}


fun TextView.setLeftCompoundDrawable(drawable: Drawable?) {
    // setCompoundDrawables draws with the drawable's own bounds, so a drawable with no bounds set
    // does not show.
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setRightCompoundDrawable(drawable: Drawable?) {
    setCompoundDrawables(null, null, drawable, null)
}

fun TextView.setTopCompoundDrawable(drawable: Drawable?) {
    setCompoundDrawables(null, drawable, null, null)
}

fun TextView.setBottomCompoundDrawable(drawable: Drawable?) {
    setCompoundDrawables(null, null, null, drawable)
}


/**按钮点击事件封装，以防连续点击*/
fun View.click(time: Long = 150, block: (View) -> Unit) {
    // The debounce state lives in this listener, so each view keeps its own last-click time.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            // Example with time 150: clicks at 1000 and 1100 ms give a gap of 100, so the second
            // is dropped and lastClickTime stays 1000; a click at 1160 passes.
            if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                return
            }
            // The time is recorded before the null check, so a null view still starts a new
            // debounce window.
            lastClickTime = SystemClock.elapsedRealtime()
            v ?: return
            block(v)
        }
    })
}

fun View.setCircleRect() {
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            //跟随视图
            //如果要以宽度为基准,Math.max改为Math.min即可
            val size = Math.max(view.width, view.height)
            // The radius is the larger side, for example 100 for a 100x60 view.
            outline.setRoundRect(0, 0, view.width, view.height, size.toFloat())
        }
    }
    this.clipToOutline = true
}

fun TextView.textColor(@ColorRes color: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, color))
}


fun ViewGroup.addChildWithMatchParentParams(child: View) {
    addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun ViewGroup.addChildWithWrapContentParams(child: View) {
    addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

fun Flow.addItem(provider: () -> View) {
    val constraintLayout: ConstraintLayout = getParent() as ConstraintLayout
    val view = provider()
    // The view must be new, since it is added to the ConstraintLayout below.
    require(view.parent == null)
    // Flow refers to its members by id, so a view without an id cannot be arranged.
    require(view.id != View.NO_ID)
    // The view goes into the parent layout first, then its id is added to this Flow's references.
    constraintLayout.addView(view)
    addView(view)
}

/**
 * Combines applyClickRippleEffect with the same per-listener 150 ms debounce as click.
 */
fun View.clickWithEffect(time: Long = 150, attr: Int = android.R.attr.selectableItemBackground, asBackground: Boolean = true, block: (View) -> Unit) {
    applyClickRippleEffect(attr, asBackground)
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            v ?: return
            block(v)
        }
    })
}


/**
 * attachToRoot defaults to true only when a parent is given; when the view is attached,
 * LayoutInflater returns the parent, not the inflated root.
 */
fun Context.inflate(@LayoutRes layoutRes: Int, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): View {
    val inflater = LayoutInflater.from(this)
    return inflater.inflate(layoutRes, parent, attachToRoot)
}

/**
 * The parent defaults to this group, so by default the layout is added to this group and the group
 * itself is returned.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, parent: ViewGroup? = this, attachToRoot: Boolean = parent != null): View {
    return context.inflate(layoutRes, parent, attachToRoot)
}

/***
 * @description 得到PopupWindow 显示的具体高度
 * @param showView
 * @param context
 */
fun getPoPuWindowHeight(showView: View, context: Context): Int {
    val location = IntArray(2)
    showView.getLocationOnScreen(location)
    val y = location[1]
    val height = showView.measuredHeight
    // The cast requires context to be an Activity, whose window is used for the navigation bar
    // check.
    if (StatusBarUtil.checkNavigationBarShow(context, (context as Activity).window)) {
        //有虚拟导航栏
        val navigationBarHeight = StatusBarUtil.getNavigationBarHeight(context)
        // Space below the anchor view: screen height minus the view's top and measured height,
        // minus the navigation bar when shown. For example, 2400 - 500 - 100 - 120 = 1680.
        return ArmsUtil.getRealScreenHeight(context) - y - height - navigationBarHeight
    } else {
        return ArmsUtil.getRealScreenHeight(context) - y - height
    }
}

/**
 * The same as getPoPuWindowHeight(this, context), for calls written on the anchor view.
 */
@JvmName("getPoPuWindowHeightOf")
fun View.getPoPuWindowHeight(context: Context): Int = getPoPuWindowHeight(this, context)

//图片预览页面，下载功能
private fun Context.addOverlayView(): Triple<View, TextView, ImageView> {
    //下载功能
    val view = LayoutInflater.from(this).inflate(R.layout.preview_bottom_download_view, null)
    // The overlay is inflated without a parent, so the viewer gives it its layout params.
    val tvPos = view.findViewById<TextView>(R.id.tv_pos)
    val ivDownLoad = view.findViewById<ImageView>(R.id.iv_down_load)
    return Triple(view, tvPos, ivDownLoad)
}

//显示当前第几个 加上下载 不显示还是存在操作
private fun <T> setIndexView(
    context: Context,
    list: List<T>,
    i: Int,
    triple: Triple<View, TextView, ImageView>,
    function: (T) -> Unit
) {
    val builder = SpannableBuilder.create(context)
    // Positions are shown one-based: for i = 0 in a list of 5, the text is a large "1" followed by
    // a smaller "/5".
    val posString = (i + 1).toString()
    val sb = builder.append(posString, R.dimen.sp_25, R.color.white)
        .append("/" + list.size, R.dimen.sp_14, R.color.white)
        .build()
    triple.second.text = sb
    // The listener is replaced on each call, so the download action always receives the item at
    // the current index.
    triple.third.setOnClickListener {
        function(list[i])
    }
}

/**
 * Opens a full-screen viewer at pos; imageUrlProvider turns each item into a source for
 * ImageLoader with fit-center options.
 */
fun <T> Context.preview(
    images: List<T>,
    imageUrlProvider: (T) -> Any,
    pos: Int,
    isDownload: Boolean = false,
    block: (T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = addOverlayView()
    if (isDownload) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    // Sets the counter before the viewer opens, since the image-change listener only runs on later
    // page changes.
    setIndexView(this, images, pos, triple, block)
    StfalconImageViewer.Builder<T>(this, images) { iv, url ->
        ImageLoader.getInstance().loadImage(imageUrlProvider(url), iv, geFitCenterRequestOptions())
    }
        .withStartPosition(pos)//开始预览的位置
        .withOverlayView(triple.first)//显示自定义布局和动画
        .withHiddenStatusBar(false)//需要显示状态栏
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withDismissListener {
            //预览界面关闭回调
            dismiss()
        }
        .withImageChangeListener {
            //预览界面滑动切换
            setIndexView(this, images, it, triple, block)
        }
        .show()
}

/**
 * Same flow as Context.preview, but showImage loads each page instead of ImageLoader.
 */
fun <T> Context.preDownloadView(
    images: List<T>,
    pos: Int,
    isDownload: Boolean = false,
    block: (T) -> Unit,
    showImage: (ImageView, T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = addOverlayView()
    if (isDownload) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    setIndexView(this, images, pos, triple, block)
    StfalconImageViewer.Builder<T>(this, images) { iv, url ->
        showImage(iv, url)
    }
        .withStartPosition(pos)//开始预览的位置
        .withOverlayView(triple.first)//显示自定义布局和动画
        .withHiddenStatusBar(false)//需要显示状态栏
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withDismissListener {
            //预览界面关闭回调
            dismiss()
        }
        .withImageChangeListener {
            //预览界面滑动切换
            setIndexView(this, images, it, triple, block)
        }
        .show()
}

/**
 * Like Context.preview, but withTransitionFrom animates opening and closing from this ImageView.
 */
fun <T> ImageView.preview(
    images: List<T>,
    imageUrlProvider: (T) -> Any,
    pos: Int,
    isDownload: Boolean = false,
    block: (T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = context.addOverlayView()
    if (isDownload) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    setIndexView(context, images, pos, triple, block)
    StfalconImageViewer.Builder<T>(context, images) { iv, url ->
        ImageLoader.getInstance().loadImage(imageUrlProvider(url), iv, geFitCenterRequestOptions())
    }
        .withTransitionFrom(this)
        .withStartPosition(pos)//开始预览的位置
        .withOverlayView(triple.first)//显示自定义布局和动画
        .withHiddenStatusBar(false)//需要显示状态栏
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withDismissListener {
            //预览界面关闭回调
            dismiss()
        }
        .withImageChangeListener {
            //预览界面滑动切换
            setIndexView(context, images, it, triple, block)
        }
        .show()
}

suspend fun suspendOnLayout(view: View) = suspendCancellableCoroutine<Unit> {
    // Resumes at once only when a layout has completed and none is pending; otherwise it waits for
    // the next layout pass.
    if (view.isLaidOut && !view.isLayoutRequested) {
        if (it.isActive) it.resume(Unit)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot: the listener removes itself so later layouts do not resume the
                // continuation again.
                v.removeOnLayoutChangeListener(this)
                if (it.isActive) it.resume(Unit)
            }
        })
    }
}
