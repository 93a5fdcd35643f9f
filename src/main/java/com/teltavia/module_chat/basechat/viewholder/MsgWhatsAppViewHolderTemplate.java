/*
 * Renders a template message whose content is a JSON TemplateMessageData made of typed components.
 * bindContentView hides the header and title, and then layoutDirection parses the JSON.
 * layoutDirection passes each component to a setter by its type: HEADER goes to setHeader, BODY
 * and FOOTER go to their text views, and BUTTONS goes to setButtons. setHeader shows an image, a
 * video thumbnail, a document icon or a text title, and it wires taps to the image preview,
 * VideoMsgPlayerActivity or openFile. The bubble always uses the right-side background and shows
 * the read icon, because no branch here depends on the message direction.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.Button;
import com.teltavia.common_core.bean.Component;
import com.teltavia.common_core.bean.Example;
import com.teltavia.common_core.bean.TemplateMessageData;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.GsonUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板消息
 */
public class MsgWhatsAppViewHolderTemplate extends com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderBase {


    /**
     * cs_header holds the media header. iv_pic shows the image or thumbnail, and iv_play overlays
     * the play icon for videos or takes the PDF icon for documents.
     */
    private ConstraintLayout cs_header;
    private AppCompatImageView iv_pic,iv_play;
    private TextView tv_title,tv_body,tv_footer;
    private ConstraintLayout cs_button;
    private TextView tv_one,tv_two,tv_three;
    private LinearLayout ll_Parent;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderTemplate(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void layoutDirection() {
        // Every template bubble gets the right-side background and a read icon, and none of this
        // depends on isReceivedMessage.
        ll_Parent.setBackgroundResource(rightBackground());
        Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType());
        // Content must be non-null JSON, and parsing it must give a data object with a non-null
        // component list, since both are used directly.
        String content = getDisplayText().toString();
        TemplateMessageData data=GsonUtil.GsonToBean(content, TemplateMessageData.class);
        List<Component> components= data.getComponents();
        // Components are applied in list order, so a later component of the same type overwrites
        // the earlier one. For example, two BODY entries leave the second body shown.
        for (Component component:components){
            String type=component.getType();
            // Type names match exactly and are case-sensitive, so unknown types such as a
            // lower-case body are ignored. A null type throws, because a switch on a null String
            // raises NullPointerException.
            switch (type){
                case "HEADER":
                    setHeader(component);
                    break;
                case "BODY":
                    setBody(component.getText());
                    break;
                case "FOOTER":
                    setFooter(component.getText());
                    break;
                case "BUTTONS":
                    setButtons(component.getButtons());
                    break;
                default:
                    break;
            }
        }

    }

    private void setHeader(Component component){
        String format=component.getFormat();
        // Format is matched the same way as type: exact, case-sensitive, and it must be non-null.
        switch (format){
            case "IMAGE":{
                // For IMAGE, VIDEO and DOCUMENT the example must be non-null. header_handle is
                // used whenever it is non-null, even when it is empty, and header_url is read only
                // when header_handle is null. For example, a null handle with url list a, b picks
                // a, while an empty handle list shows nothing.
                Example example=component.getExample();
                List<String> header_handle=null;
                if (example.getHeader_handle()!=null){
                    header_handle=example.getHeader_handle();
                }else {
                    header_handle=example.getHeader_url();
                }
                if (header_handle!=null&&header_handle.size()>0) {
                    String url = header_handle.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    ImageLoader.Companion.getInstance().loadRoundRaduis(url,
                            iv_pic,
                            DensityUtil.dp2px(6),
                            GlideRoundedCornersTransform.CornerType.ALL);
                    // Tapping previews a one-item list that holds just this header URL.
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(url)) {
                                ArrayList<String> imageList = new ArrayList<>();
                                imageList.add(url);
                                ChatUtilKt.preImageView(context, url, imageList);
                            }
                        }
                    });
                }
            }
            break;
            case "VIDEO":{
                Example example=component.getExample();
                List<String> header_handle=null;
                if (example.getHeader_handle()!=null){
                    header_handle=example.getHeader_handle();
                }else {
                    header_handle=example.getHeader_url();
                }
                if (header_handle!=null&&header_handle.size()>0){
                    String url=header_handle.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    // The play icon drawn over the thumbnail marks the header as a video, and the
                    // thumbnail is loaded from the video URL itself.
                    iv_play.setVisibility(View.VISIBLE);
                    iv_play.setImageResource(R.drawable.icon_play);
                    ImageLoader.Companion.getInstance().loadRoundRaduis(url,
                            iv_pic,
                            DensityUtil.dp2px(6),
                            GlideRoundedCornersTransform.CornerType.ALL);

                    // The URL is passed to the player twice, the same way the video holder does
                    // when a file has no display name.
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(url)){
                                VideoMsgPlayerActivity.Companion.toStart(context,url,url);
                            }
                        }
                    });
                }
            }
            break;
            case "DOCUMENT":{
                Example example=component.getExample();
                List<String> header_handle=null;
                if (example.getHeader_handle()!=null){
                    header_handle=example.getHeader_handle();
                }else {
                    header_handle=example.getHeader_url();
                }
                if (header_handle!=null&&header_handle.size()>0) {
                    String header_handle1 = header_handle.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    // Documents show a plain grey background on iv_pic and the PDF drawable on
                    // iv_play, instead of loading a picture.
                    iv_pic.setBackgroundResource(R.color.clo_f6f8f9);
                    iv_play.setImageResource(R.drawable.detail_type_pdf);
                    // Taps hand the first entry to openFile, which trims anything after .pdf
                    // before opening it.
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(header_handle1)) {
                                openFile(header_handle1);
                            }
                        }
                    });
                }
            }
            break;
            case "TEXT":{
                // A TEXT header shows no media, and unlike the other formats its example may be
                // null. The title is the first handle or URL entry if there is one, and otherwise
                // the component's own text.
                cs_header.setVisibility(View.GONE);
                Example example=component.getExample();
                List<String> header_handle=null;
                if (example!=null&&example.getHeader_handle()!=null){
                    header_handle=example.getHeader_handle();
                }else if (example!=null){
                    header_handle=example.getHeader_url();
                }
                if (header_handle!=null&&header_handle.size()>0) {
                    String header_handle1 = header_handle.get(0);
                    setTitle(header_handle1);
                }else {
                    setTitle(component.getText());
                }
                break;

            }
            default:
                break;
        }
    }

    /**
     * A null or empty title becomes an empty string, and the title row is still made visible, so a
     * TEXT header always takes up a row.
     */
    private void setTitle(String title){
        if (TextUtils.isEmpty(title)){
            tv_title.setText("");
        }else {
            tv_title.setText(title);
        }
        tv_title.setVisibility(View.VISIBLE);
    }
    /**
     * setBody and setFooter show their row whenever the component is present, even when its text
     * is null.
     */
    private void setBody(String body){
        tv_body.setText(body);
        tv_body.setVisibility(View.VISIBLE);
    }
    private void setFooter(String footer){
        tv_footer.setText(footer);
        tv_footer.setVisibility(View.VISIBLE);
    }
    /**
     * Up to three buttons fill fixed slots. Two buttons use the first and third slots and leave
     * the middle one hidden. With more than three, the container is shown but no slot is
     * filled.
     */
    private void setButtons(List<Button> list){
        if (list!=null&&list.size()>0){
            cs_button.setVisibility(View.VISIBLE);
            // All three slots are hidden first, so slots filled for a previously bound message do
            // not stay visible.
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
            tv_three.setVisibility(View.GONE);
            if (list.size()==1){//一个button
                tv_one.setText(list.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
            }
            else if (list.size()==2){//二个button
                tv_one.setText(list.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_three.setText(list.get(1).getText());
                tv_three.setVisibility(View.VISIBLE);
            }
            else if (list.size()==3){//三个button
                tv_one.setText(list.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setText(list.get(1).getText());
                tv_two.setVisibility(View.VISIBLE);
                tv_three.setText(list.get(2).getText());
                tv_three.setVisibility(View.VISIBLE);
            }
        }else {
            // A null or empty button list hides the whole container.
            cs_button.setVisibility(View.GONE);
        }

    }



    /**
     * split takes a regex, so the dot is escaped to match a literal dot. The part before the first match gets
     * ".pdf" appended, e.g. "h/doc.pdf?s=1" becomes "h/doc.pdf". A URL ending in ".pdf" yields one
     * part and is kept as is.
     */
    private void openFile(String url){
        // 截掉 .pdf 之后多余的部分
        String encoderFileName=url;
        // split drops trailing empty parts. So x.pdf.pdf yields one part and is kept whole, while
        // x.pdf.pdf?a yields three parts and becomes x.pdf.
        String[] urlList=encoderFileName.split("\\.pdf");
        if(urlList.length>1){
            encoderFileName=urlList[0]+".pdf";
        }

        if (TextUtils.isEmpty(encoderFileName)){
            return;
        }
        WpsUtil wpsUtil= WpsUtil.INSTANCE;
        // Routing matches the file holder: URLs for which isDownEmailFile is true go to toWps, and
        // the rest go to openPDFInBrowser.
        if (wpsUtil.isDownEmailFile(encoderFileName)){
            wpsUtil.toWps(context,encoderFileName);
        }else {
            wpsUtil.openPDFInBrowser(context,encoderFileName);
        }
    }

    @Override
    public void bindContentView() {
        // The header and title are hidden before parsing, so a recycled holder shows them only
        // when this message's HEADER sets them.
        cs_header.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        layoutDirection();
    }


    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_templage;
    }


    public CharSequence getDisplayText() {

        return message.getContent();
    }

    @Override
    public void inflateContentView() {
        ll_Parent = findViewById(R.id.ll_Parent);

        cs_header = findViewById(R.id.cs_header);
        cs_button = findViewById(R.id.cs_button);
        iv_pic = findViewById(R.id.iv_pic);
        iv_play = findViewById(R.id.iv_play);
        tv_title = findViewById(R.id.tv_title);
        tv_body = findViewById(R.id.tv_body);
        tv_footer = findViewById(R.id.tv_footer);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

}
