/*
 * Builds the fixed menu entries for an email editor's bottom bars: formatting tools, a "more"
 * panel whose contents depend on a type code, and attachment sources. Each data method wraps a
 * label, a drawable resource and a false flag in an EmailBottomToolsItem. Every call returns a new
 * ArrayList, so callers may change the result without affecting later calls. The "more" and
 * attachment builders read their labels by position from a companion string-list method. The
 * string order in those lists and the indices the builders read must therefore change together.
 */
package com.teltavia.module_me.data;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.module_me.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless holder reached through INSTANCE; the private constructor keeps it to that single
 * shared instance.
 */
public final class EmailLocalData {

    private EmailLocalData() {
    }

    @NotNull
    public static final EmailLocalData INSTANCE = new EmailLocalData();


    /**
     * 邮件底部工具具体内容
     */
    @NotNull
    public final List<EmailBottomToolsItem> getEmailBottomToolsDate() {
        // Ten entries whose labels are literal text, unlike the other methods here, which look
        // labels up as string resources. The list order is the order of the add calls below, and
        // every item starts with its flag false.
        List<EmailBottomToolsItem> data = new ArrayList<>();
        EmailBottomToolsItem itemBold = new EmailBottomToolsItem("加粗", R.drawable.email_bold_select, false);
        EmailBottomToolsItem italic = new EmailBottomToolsItem("斜体", R.drawable.email_xieti_select, false);
        EmailBottomToolsItem underline = new EmailBottomToolsItem("下划线", R.drawable.email_xiahuaxian_select, false);
        EmailBottomToolsItem aColor = new EmailBottomToolsItem("文字颜色", R.drawable.icon_text_acolor_n, false);
        EmailBottomToolsItem bgColor = new EmailBottomToolsItem("文字背景颜色", R.drawable.icon_text_bcolor_n, false);
        EmailBottomToolsItem rightIndent = new EmailBottomToolsItem("右缩进", R.drawable.email_suojin_icon_n, false);
        EmailBottomToolsItem leftIndent = new EmailBottomToolsItem("左缩进", R.drawable.email_left_suojin_icon_n, false);
        EmailBottomToolsItem orderedList = new EmailBottomToolsItem("有序排列", R.drawable.email_yxpl_select, false);
        EmailBottomToolsItem unorderedList = new EmailBottomToolsItem("无序排列", R.drawable.email_wxpl_select, false);
        EmailBottomToolsItem upImg = new EmailBottomToolsItem("上传图片", R.drawable.icon_text_pictures_n, false);
        data.add(itemBold);
        data.add(italic);
        data.add(underline);
        data.add(aColor);
        data.add(bgColor);
        data.add(rightIndent);
        data.add(leftIndent);
        data.add(orderedList);
        data.add(unorderedList);
        data.add(upImg);
        return data;
    }


    @NotNull
    public final List<String> getEmailBottomMoreList(int type) {
        // Type 0 yields three labels and type 1 yields five; for example, type 1 gives
        // [quick_text, insert_link, translators, signature, mail_template].
        List<String> data = new ArrayList<>();
        if (type == 0) {
            data.add(CommonUtilKt.resStr(R.string.quick_text));
            data.add(CommonUtilKt.resStr(R.string.translators));
            data.add(CommonUtilKt.resStr(R.string.mail_template));
        } else if (type == 1) {
            data.add(CommonUtilKt.resStr(R.string.quick_text));
            data.add(CommonUtilKt.resStr(R.string.insert_link));
            data.add(CommonUtilKt.resStr(R.string.translators));
            data.add(CommonUtilKt.resStr(R.string.signature));
            data.add(CommonUtilKt.resStr(R.string.mail_template));
        } else {
            // Any other type code returns an empty list, which getEmailBottomMoreDate mirrors with
            // its own empty result.
            return new ArrayList<>();
        }

        return data;
    }

    /**
     * 邮件底部工具具体内容
     */
    @NotNull
    public final List<EmailBottomToolsItem> getEmailBottomMoreDate(int type) {
        List<EmailBottomToolsItem> data = new ArrayList<>();
        // Labels are read by index, so this relies on the list having exactly 3 entries for type 0
        // and 5 for type 1; a shorter list would throw IndexOutOfBoundsException.
        List<String> list = getEmailBottomMoreList(type);
        if (type == 0) {
            EmailBottomToolsItem itemQuickText = new EmailBottomToolsItem(list.get(0), R.drawable.icon_emaild_more_text, false);
            EmailBottomToolsItem itemTranslate = new EmailBottomToolsItem(list.get(1), R.drawable.icon_emaild_more_trans, false);

            // The template entry goes first even though its label is last in the string list. For
            // type 0 the labels [quick_text, translators, mail_template] become items in the order
            // template, quick text, translate.
            data.add(new EmailBottomToolsItem(list.get(2), R.drawable.icon_email_template, false));
            data.add(itemQuickText);
            data.add(itemTranslate);

        } else if (type == 1) {
            EmailBottomToolsItem itemQuickText = new EmailBottomToolsItem(list.get(0), R.drawable.icon_emaild_more_text, false);
            EmailBottomToolsItem itemLink = new EmailBottomToolsItem(list.get(1), R.drawable.icon_emaild_more_text_link, false);
            EmailBottomToolsItem itemTran = new EmailBottomToolsItem(list.get(2), R.drawable.icon_emaild_more_trans, false);
            EmailBottomToolsItem itemSignature = new EmailBottomToolsItem(list.get(3), R.drawable.icon_emaild_more_sign, false);

            // Same reordering for type 1: index 4 (mail_template) is added first, giving template,
            // quick text, link, translate, signature.
            data.add(new EmailBottomToolsItem(list.get(4), R.drawable.icon_email_template, false));
            data.add(itemQuickText);
            data.add(itemLink);
            data.add(itemTran);
            data.add(itemSignature);
        } else {
            // Unknown types return before any item is built, so no index into the empty label list
            // is attempted.
            return new ArrayList<>();
        }
        return data;
    }


    @NotNull
    public final List<EmailBottomToolsItem> getEmailBottomAttachmentDate() {
        List<EmailBottomToolsItem> data = new ArrayList<>();
        // Items keep the label order of getEmailBottomAttachmentList one to one, each label paired
        // with its own icon at indices 0 to 3.
        List<String> list = getEmailBottomAttachmentList();
        EmailBottomToolsItem itemPhoto = new EmailBottomToolsItem(list.get(0), R.drawable.icon_email_photo, false);
        EmailBottomToolsItem itemCamera = new EmailBottomToolsItem(list.get(1), R.drawable.icon_chat_shoot, false);
        EmailBottomToolsItem itemFile = new EmailBottomToolsItem(list.get(2), R.drawable.icon_adj_file, false);
        EmailBottomToolsItem itemLibrary = new EmailBottomToolsItem(list.get(3), R.drawable.icon_adj_database, false);
        data.add(itemPhoto);
        data.add(itemCamera);
        data.add(itemFile);
        data.add(itemLibrary);
        return data;
    }

    @NotNull
    public final List<String> getEmailBottomAttachmentList() {
        // Four labels are looked up through resStr on each call; getEmailBottomAttachmentDate
        // reads indices 0 to 3, so removing an entry here breaks it.
        List<String> data = new ArrayList<>();
        data.add(CommonUtilKt.resStr(R.string.chat_photo_str));
        data.add(CommonUtilKt.resStr(R.string.chat_camera_record));
        data.add(CommonUtilKt.resStr(R.string.chat_file));
        data.add(CommonUtilKt.resStr(R.string.zlk_file_str));
        return data;
    }


}
