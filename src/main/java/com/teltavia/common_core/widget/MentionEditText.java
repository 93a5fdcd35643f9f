/*
 * Keeps every "@word" in the text tinted with the mention colour and tells a listener when a
 * single @ is typed. A TextWatcher added in the constructor reports the typed @ in onTextChanged
 * and recolours the text in afterTextChanged. setMentionTextColor recolours the current text at
 * once with the new colour. colorMentions and getMentionList scan with the same MENTION_PATTERN,
 * but the list goes further and also returns longer names made by adding the space-separated words
 * that follow.
 */
package com.teltavia.common_core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支持 @ 提及的输入框：“@名字”以 mention 颜色显示，输入 @ 时通知监听，getMentionList 取出所有被提及的名字
 */
public class MentionEditText extends AppCompatEditText {
    public static final String MENTION_CHARACTER = "@";
    /**
     * A mention starts at @ and its first word ends at the next space or @.
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[^\\s@]+");
    /**
     * One space followed by a word with no whitespace or @; it grows a mention one word at a time,
     * so a double space or a word starting with @ stops the growth.
     */
    private static final Pattern WORD_PATTERN = Pattern.compile(" [^\\s@]+");

    private int mentionTextColor = Color.parseColor("#436EF6");
    private OnMentionInputListener onMentionInputListener;

    public interface OnMentionInputListener {
        /**
         * 输入了 @ 字符
         */
        void onMentionCharacterInput(String tag);
    }

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MentionEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed @ is reported, not pasted text that contains one.
                if (count == 1 && MENTION_CHARACTER.equals(s.subSequence(start, start + 1).toString())
                        && onMentionInputListener != null) {
                    onMentionInputListener.onMentionCharacterInput(MENTION_CHARACTER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolouring runs after every edit, so the spans follow text that was typed,
                // deleted or pasted.
                colorMentions(s);
            }
        });
    }

    public void setMentionTextColor(int color) {
        this.mentionTextColor = color;
        Editable text = getText();
        if (text != null) {
            colorMentions(text);
        }
    }

    public void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        this.onMentionInputListener = onMentionInputListener;
    }

    /**
     * @param excludeMentionCharacter true 时返回的名字不带 @
     */
    public List<String> getMentionList(boolean excludeMentionCharacter) {
        List<String> list = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return list;
        }
        // Names may hold spaces ("@Li Na hi"), so each @ gives every run of its words up to the
        // next @: "Li", "Li Na", "Li Na hi".
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            int end = matcher.end();
            while (true) {
                // The list keeps duplicates in text order; with excludeMentionCharacter the first
                // character, the @, is dropped, so "@Li Na" becomes "Li Na".
                String mention = text.subSequence(matcher.start(), end).toString();
                list.add(excludeMentionCharacter ? mention.substring(1) : mention);
                // The region starts exactly at the current end and lookingAt anchors there, so a
                // word is taken only when a space directly follows the current end; in "@Li Na
                // @Wu" the run stops before " @Wu", and the outer find then picks up "@Wu" on its
                // own.
                Matcher next = WORD_PATTERN.matcher(text).region(end, text.length());
                if (!next.lookingAt()) break;
                end = next.end();
            }
        }
        return list;
    }

    private void colorMentions(Editable text) {
        // Only this view's own span type is removed, so other colour spans on the text stay;
        // clearing first keeps old colour off text that no longer matches.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            // Exclusive-exclusive spans do not stretch over characters typed at their edges; the
            // next rescan decides what is coloured.
            text.setSpan(new MentionSpan(mentionTextColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A private subclass gives these spans a type of their own, so colorMentions can find and
     * remove just them.
     */
    private static final class MentionSpan extends ForegroundColorSpan {
        MentionSpan(int color) {
            super(color);
        }
    }
}
