/*
 * Renders a template chat message as a bubble built from up to four kinds of section: a header, a
 * body, a footer and a row of buttons. Each bind hides the sender name and both avatars and resets
 * every section to GONE. Then, only for sent messages, it parses the message body as
 * TemplateMessageData JSON and walks its components in order. Each component is routed by its type
 * to a setter that fills and reveals its own section, so the bubble shows only the sections its
 * components name. Received template messages keep every section hidden.
 */
package com.teltavia.common_im.baseadapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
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
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;

import java.util.ArrayList;
import java.util.List;

public class DialogChatMsgViewHolderTemplate extends DialogChatMsgViewHolderBase {

    /**
     * Bubble root; it gets the sent-side background before the body is parsed.
     */
    private LinearLayout ll_Parent;
    /**
     * Container for image, document and video headers; text headers leave it hidden and use
     * tv_title instead.
     */
    private ConstraintLayout cs_header;
    private ConstraintLayout cs_button;

    private AppCompatImageView iv_pic;
    private AppCompatImageView iv_play;

    private TextView tv_title;
    private TextView tv_body;
    private TextView tv_footer;
    /**
     * Three button slots. Two buttons fill the first and third slots and leave the middle one
     * hidden.
     */
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    public DialogChatMsgViewHolderTemplate(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_templage;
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
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    @Override
    public void refreshChildView() {
        super.refreshChildView();
        // Runs after the base refresh, so these hides are applied last; template bubbles show no
        // sender name or avatar on either side.
        messageItemNameLayout.setVisibility(View.GONE);
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();
        // View holders are reused, so every section starts hidden on each bind; the component
        // setters re-show only what the current message contains.
        cs_header.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_body.setVisibility(View.GONE);
        tv_footer.setVisibility(View.GONE);
        cs_button.setVisibility(View.GONE);
        tv_one.setVisibility(View.GONE);
        tv_two.setVisibility(View.GONE);
        tv_three.setVisibility(View.GONE);
        if (!isReceivedMessage) {  // 右边发出的消息
            // Any exception while parsing or binding is printed and ends the bind, leaving visible
            // only the sections revealed before it was thrown.
            try {
                initTemplateMessageView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDisplayText() {
        return message.getBody();
    }

    /**
     * 处理模版消息
     */
    @SuppressLint("SetTextI18n")
    private void initTemplateMessageView() {
        // Set before parsing so a sent bubble keeps its background even if the JSON cannot be
        // read.
        ll_Parent.setBackgroundResource(rightBackground());
        TemplateMessageData msgData = GsonUtil.GsonToBean(getDisplayText(), TemplateMessageData.class);
        // A null parse result or a null component list throws here and is caught by
        // layoutDirection.
        List<Component> messages = msgData.getComponents();
        for (int i = 0; i < messages.size(); i++) {
            Component message = messages.get(i);
            String templateType = message.getType();

            // Unknown types are skipped, and a null type throws NullPointerException in the String
            // switch. If two components have the same type, the later one overwrites the earlier.
            switch (templateType) {
                case "HEADER":
                    setHeader(message);
                    break;
                case "BODY":
                    String body = message.getText();
                    setBody(body);
                    break;
                case "FOOTER":
                    setFooter(message.getText());
                    break;
                case "BUTTONS":
                    setButtons(message.getButtons());
                    break;
            }
        }
    }

    private void setTitle(String title) {
        // A null or empty title is shown as an empty but visible line, so the title row still
        // takes its space.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("");
        } else {
            tv_title.setText(title);
        }
        tv_title.setVisibility(View.VISIBLE);
    }

    private void setBody(String body) {
        tv_body.setText(body);
        tv_body.setVisibility(View.VISIBLE);
    }

    private void setFooter(String footer) {
        tv_footer.setText(footer);
        tv_footer.setVisibility(View.VISIBLE);
    }

    private void setButtons(List<Button> buttons) {
        // Worked cases: one button fills tv_one; two buttons fill tv_one and tv_three; three
        // buttons fill all slots. With four or more, the container is shown but no slot is filled,
        // because each slot is still GONE from the reset in layoutDirection.
        if (buttons != null && buttons.size() > 0) {
            cs_button.setVisibility(View.VISIBLE);
            if (buttons.size() == 1) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
            } else if (buttons.size() == 2) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setVisibility(View.GONE);
                tv_three.setText(buttons.get(1).getText());
                tv_three.setVisibility(View.VISIBLE);
            } else if (buttons.size() == 3) {
                tv_one.setText(buttons.get(0).getText());
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setText(buttons.get(1).getText());
                tv_two.setVisibility(View.VISIBLE);
                tv_three.setText(buttons.get(2).getText());
                tv_three.setVisibility(View.VISIBLE);
            }
        } else {
            cs_button.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void setHeader(Component message) {
        // Every format reads the first entry of header_handle and falls back to header_url only
        // when header_handle is null; an empty header_handle list is not replaced by header_url. A
        // null format or a null example throws, which layoutDirection catches. Formats other than
        // the four below leave the header hidden.
        String format_ = message.getFormat();
        switch (format_) {
            case "TEXT": // 优先取handle，无handle取url
                cs_header.setVisibility(View.GONE);
                Example example = message.getExample();
                List<String> header_handle_URL;
                if (example.getHeader_handle() != null) {
                    header_handle_URL = example.getHeader_handle();
                } else {
                    header_handle_URL = example.getHeader_url();
                }
                // Example: header_handle null and header_url ["Hi"] sets the title to "Hi"; if the
                // chosen list is null or empty, the component's own text is used.
                if (header_handle_URL != null && header_handle_URL.size() > 0) {
                    setTitle(header_handle_URL.get(0));
                } else {
                    setTitle(message.getText());
                }
                break;
            case "IMAGE":
                example = message.getExample();
                if (example.getHeader_handle() != null) {
                    header_handle_URL = example.getHeader_handle();
                } else {
                    header_handle_URL = example.getHeader_url();
                }

                if (header_handle_URL != null && header_handle_URL.size() > 0) {
                    // The URL is captured once per bind; a click opens the image preview with a
                    // one-item list holding it.
                    String url = header_handle_URL.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    // Loads into iv_pic with 6 dp rounded corners on all sides.
                    ImageLoader.Companion.getInstance()
                            .loadRoundRaduis(url, iv_pic, DensityUtil.dp2px(6f), GlideRoundedCornersTransform.CornerType.ALL);
                    //点击
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(url);
                                ChatUtilKt.preImageView(context, url, urls);
                            }
                        }
                    });
                }
                break;
            case "DOCUMENT":
                example = message.getExample();
                if (example.getHeader_handle() != null) {
                    header_handle_URL = example.getHeader_handle();
                } else {
                    header_handle_URL = example.getHeader_url();
                }

                if (header_handle_URL != null && header_handle_URL.size() > 0) {
                    String url = header_handle_URL.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    iv_pic.setVisibility(View.VISIBLE);
                    // Document headers load no image: iv_pic gets a flat color, iv_play gets the
                    // PDF icon, and a click hands the URL to openFile.
                    iv_pic.setBackgroundResource(R.color.clo_f6f8f9);
                    iv_play.setImageResource(R.drawable.detail_type_pdf);
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                openFile(url);
                            }
                        }
                    });
                }
                break;
            case "VIDEO":
                example = message.getExample();
                if (example.getHeader_handle() != null) {
                    header_handle_URL = example.getHeader_handle();
                } else {
                    header_handle_URL = example.getHeader_url();
                }
                if (header_handle_URL != null && header_handle_URL.size() > 0) {
                    String url = header_handle_URL.get(0);
                    cs_header.setVisibility(View.VISIBLE);
                    // The play icon overlays a thumbnail loaded from the same URL, and a click
                    // starts the player with that URL as both arguments.
                    iv_play.setVisibility(View.VISIBLE);
                    iv_play.setImageResource(R.drawable.icon_play);
                    ImageLoader.Companion.getInstance()
                            .loadRoundRaduis(url, iv_pic, DensityUtil.dp2px(6f), GlideRoundedCornersTransform.CornerType.ALL);
                    cs_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(url)) {
                                VideoMsgPlayerActivity.Companion.toStart(context, url, url);
                            }
                        }
                    });
                }
                break;
        }
    }

    private void openFile(String url) {
        // Cuts everything after the first ".pdf": "a/doc.pdf?t=1" splits into ["a/doc", "?t=1"]
        // and becomes "a/doc.pdf". A URL ending in ".pdf" splits into one element, because
        // trailing empty strings are dropped, so it stays unchanged, as does a URL without ".pdf".
        String[] pdfs = url.split("\\.pdf");
        if (pdfs.length > 1){
            url = pdfs[0] + ".pdf";
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // WpsUtil decides the route: URLs that isDownEmailFile accepts go to toWps, and all others
        // open in the browser.
        WpsUtil wpsUtil = WpsUtil.INSTANCE;
        if (wpsUtil.isDownEmailFile(url)) { // 下载邮箱附件
            wpsUtil.toWps(context, url);
        } else {
            wpsUtil.openPDFInBrowser(context, url);
        }
    }
}
