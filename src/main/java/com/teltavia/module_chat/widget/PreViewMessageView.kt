/*
 * Renders a read-only preview of a template message: a text, image, video or document header, then
 * body, footer and up to three button labels. The constructor inflates the layout into this view
 * and caches its children. Callers then use the public setters in any order; each one fills its
 * view and makes it visible, and nothing here hides a section again. For media headers, setHeader
 * wires a tap on the container to an image preview, the video player or openFile.
 */
package com.teltavia.module_chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.teltavia.common_core.bean.Button
import com.teltavia.common_core.bean.Component
import com.teltavia.common_core.media.VideoMsgPlayerActivity
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_im.chatroom.util.preImageView
import com.teltavia.module_chat.R

class PreViewMessageView : LinearLayout {
    /**
     * Found once in the constructor and nullable, so a missing id turns each safe-call update into
     * a no-op.
     */
    private var cs_parent: ConstraintLayout? = null
    private var iv_pic: AppCompatImageView? = null
    private var iv_play: AppCompatImageView? = null
    private var tv_title: TextView? = null
    private var tv_body: TextView? = null
    private var tv_footer: TextView? = null
    private var tv_one: TextView? = null
    private var tv_two: TextView? = null
    private var tv_three: TextView? = null


    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups below search the view's own children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.wa_template_message_show_view, this)
        inflate?.apply {
            cs_parent = this.findViewById(R.id.cs_parent)
            iv_pic = this.findViewById(R.id.iv_pic)
            iv_play = this.findViewById(R.id.iv_play)
            tv_title = this.findViewById(R.id.tv_title)
            tv_body = this.findViewById(R.id.tv_content)
            tv_footer = this.findViewById(R.id.tv_desc)
            tv_one = this.findViewById(R.id.tv_one)
            tv_two = this.findViewById(R.id.tv_two)
            tv_three = this.findViewById(R.id.tv_three)
        }
    }

    /**
     * Cuts the path just after its first ".pdf", then opens it in WPS when WpsUtil.isDownEmailFile
     * accepts it, else in a browser. For example, "h/x.pdf?t=1" splits into ["h/x", "?t=1"] and
     * becomes "h/x.pdf"; a path without ".pdf" splits into one part and stays unchanged.
     */
    private fun openFile(filePath: String) {
        var url = filePath
        val split = filePath.split(".pdf")
        if (split.size > 1) {
            url = split[0] + ".pdf"
        }
        if (WpsUtil.isDownEmailFile(url)) {
            WpsUtil.toWps(context, url)
        } else {
            WpsUtil.openPDFInBrowser(context, url)
        }
    }

    private fun setTitle(content: String) {
        tv_title?.text = content
        tv_title?.visibility = VISIBLE
    }

    fun setBody(text: String) {
        tv_body?.text = text
        tv_body?.visibility = VISIBLE
    }

    /**
     * Maps the list onto the three label views by count: one button uses tv_one, two use tv_one
     * and tv_three with tv_two left alone, and three use all three. An empty list returns early,
     * and four or more buttons match no branch, so no label is set.
     */
    fun setButtons(buttons: MutableList<Button>) {
        if (buttons.size <= 0) {
            return
        }
        when (buttons.size) {
            1 -> {
                tv_one?.text = buttons[0].text
                tv_one?.visibility = VISIBLE
            }

            2 -> {
                tv_one?.text = buttons[0].text
                tv_one?.visibility = VISIBLE
                tv_three?.text = buttons[1].text
                tv_three?.visibility = VISIBLE
            }

            3 -> {
                tv_one?.text = buttons[0].text
                tv_one?.visibility = VISIBLE
                tv_two?.text = buttons[1].text
                tv_two?.visibility = VISIBLE
                tv_three?.text = buttons[2].text
                tv_three?.visibility = VISIBLE
            }
        }
    }

    fun setFooter(text: String) {
        tv_footer?.text = text
        tv_footer?.visibility = VISIBLE
    }

    /**
     * Chooses the layout by component.format; any other format, including null, matches no branch
     * and changes nothing.
     */
    fun setHeader(component: Component) {
        when (component.format) {
            "TEXT" -> {
                // The sample is header_handle's first entry when that is non-null, otherwise
                // header_url's first entry, with an empty string when the example or list is null;
                // the other three branches repeat this rule.
                val sampleText =
                    if (component.example?.header_handle?.get(0) != null) {
                        component.example?.header_handle?.get(0) ?: ""
                    } else {
                        component.example?.header_url?.get(0) ?: ""
                    }
                setTitle(sampleText)
                cs_parent?.visibility = View.GONE
            }

            "IMAGE" -> {
                val sampleImageUrl =
                    if (component.example?.header_handle?.get(0) != null) {
                        component.example?.header_handle?.get(0) ?: ""
                    } else {
                        component.example?.header_url?.get(0) ?: ""
                    }
                cs_parent?.visibility = View.VISIBLE
                iv_play?.visibility = View.GONE
                iv_pic?.apply {
                    ImageLoader.getInstance().loadRoundRaduis(sampleImageUrl, this, DensityUtil.dp2px(6f),
                        GlideRoundedCornersTransform.CornerType.ALL)
                }
                // The listener captures this URL and passes it as a one-element list, so the
                // preview holds exactly one image.
                cs_parent?.setOnClickListener {
                    val photos = arrayListOf<String>()
                    photos.add(sampleImageUrl)
                    preImageView(context, sampleImageUrl, photos)
                }
            }

            "VIDEO" -> {
                val sampleVideoUrl = if (component.example?.header_handle?.get(0) != null) {
                    component.example?.header_handle?.get(0) ?: ""
                } else {
                    component.example?.header_url?.get(0) ?: ""
                }
                iv_play?.visibility = View.VISIBLE
                cs_parent?.visibility = View.VISIBLE
                // 设置视频视图的源
                iv_pic?.apply {
                    // The video URL itself is given to the image loader for the picture shown
                    // under the play icon.
                    ImageLoader.getInstance().loadRoundRaduis(sampleVideoUrl, this, DensityUtil.dp2px(6f),
                        GlideRoundedCornersTransform.CornerType.ALL)
                }

                cs_parent?.setOnClickListener {
                    VideoMsgPlayerActivity.toStart(context,sampleVideoUrl,sampleVideoUrl)
                }
            }

            "DOCUMENT" -> {
                val sampleDocumentUrl = if (component.example?.header_handle?.get(0) != null) {
                    component.example?.header_handle?.get(0) ?: ""
                } else {
                    component.example?.header_url?.get(0) ?: ""
                }
                cs_parent?.visibility = View.VISIBLE
                // The document header reuses the play icon view to show the PDF drawable and loads
                // nothing into iv_pic; the icon's visibility is left as earlier calls or the
                // layout set it.
                iv_play?.setImageResource(R.drawable.detail_type_pdf)

                cs_parent?.setOnClickListener {
                    openFile(sampleDocumentUrl)
                }
            }
        }
    }

}
