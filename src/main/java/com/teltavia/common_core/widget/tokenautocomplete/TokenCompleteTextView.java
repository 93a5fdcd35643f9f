/*
 * Keeps all state in the Editable. The prefix comes first, then one ", " run per token covered by
 * a TokenSpan that draws the token's View, then the typed text after the last span. tokensEnd
 * finds that boundary, and most methods work relative to it. Every edit the class makes itself
 * sets internalEditInProgress, so the prefix filter, TokenTextWatcher and onSelectionChanged let
 * it through. Collapsing moves the spans into collapsedTokens and the typed text into
 * collapsedTypedText and shows one ellipsized line instead. While collapsed, completion and token
 * taps are off. Expanding rebuilds the text from the saved spans.
 */
package com.teltavia.common_core.widget.tokenautocomplete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 可输入多个对象（标签）的自动补全输入框。
 * <p>
 * The text is: an optional coloured prefix, then one ", " per token (drawn as the View that
 * getViewForObject returns), then the text being typed. Picking a suggestion, pressing done or
 * typing a comma turns the typed text into a token (defaultObject builds one from plain text).
 * Deleting into a token removes it. With collapsing allowed, an unfocused view shows the tokens as
 * one ellipsized line of names instead.
 *
 * @param <T> the token type
 */
public abstract class TokenCompleteTextView<T> extends AppCompatAutoCompleteTextView
        implements TextView.OnEditorActionListener {

    /**
     * Each token takes exactly these two characters of text, so getContentText shows one ", " per
     * token.
     */
    private static final String TOKEN_TEXT = ", ";

    public enum TokenClickStyle {
        /**
         * 点击标签无反应
         */
        None,
        /**
         * 点击删除标签
         */
        Delete,
        /**
         * 点击选中标签，再次点击取消；选中后按删除键删除
         */
        Select
    }

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        void onTokenIgnored(T token);

        /**
         * 点击选中了标签
         */
        void clickselect(T token);
    }

    /**
     * setPrefix replaces the first prefix.length() characters, so this value must always match
     * what is at the start of the text.
     */
    private CharSequence prefix = "";
    private TokenListener<T> listener;
    private TokenClickStyle tokenClickStyle = TokenClickStyle.None;
    /**
     * The suggestion picked from the drop-down. convertSelectionToString sets it, and replaceText
     * uses it once and clears it.
     */
    private T selectedObject;
    /**
     * Set while this class edits the text itself, so the prefix guard and token watcher stand
     * aside.
     */
    private boolean internalEditInProgress = false;

    private boolean allowCollapse = false;
    /**
     * Tokens and typed text kept aside while the view shows its collapsed line; null when
     * expanded.
     */
    private List<TokenSpan> collapsedTokens;
    private CharSequence collapsedTypedText;
    private final CountSpan countSpan = new CountSpan();

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The view is its own editor-action listener, so done or next on the keyboard commits the
        // typed text.
        setOnEditorActionListener(this);
        addTextChangedListener(new TokenTextWatcher());
        // Returning the replaced part of dest cancels the edit. Typing inside the prefix, or
        // deleting across it, leaves the text unchanged.
        InputFilter prefixGuard = (source, start, end, dest, dstart, dend) -> {
            if (!internalEditInProgress && dstart < prefix.length()) {
                // the prefix is not editable: keep what was there
                return dest.subSequence(dstart, dend);
            }
            return null;
        };
        // setFilters replaces any filters set before, including ones from XML.
        setFilters(new InputFilter[]{prefixGuard});
    }

    /**
     * 由输入的文字生成对象；返回 null 时不生成标签
     */
    protected abstract T defaultObject(String completionText);

    /**
     * 对象显示成的标签 View；返回 null 时不添加标签
     */
    protected abstract View getViewForObject(T object);

    /**
     * 返回 true 的对象不会被添加
     */
    public boolean shouldIgnoreToken(T token) {
        return false;
    }

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public void setTokenClickStyle(TokenClickStyle tokenClickStyle) {
        this.tokenClickStyle = tokenClickStyle;
    }

    /**
     * 设置不可删除的前缀，例如“收件人：”
     */
    public void setPrefix(CharSequence prefix, int color) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        internalEditInProgress = true;
        // Only the old prefix is replaced, so tokens and typed text stay. The flag keeps the
        // prefix filter from rejecting this edit.
        text.replace(0, this.prefix.length(), prefix);
        // Colour spans starting at 0 are removed, so an old prefix colour is not left under the
        // new one.
        for (ForegroundColorSpan span : text.getSpans(0, prefix.length(), ForegroundColorSpan.class)) {
            if (text.getSpanStart(span) == 0) {
                text.removeSpan(span);
            }
        }
        text.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.prefix = prefix;
        internalEditInProgress = false;
        // Moves the caret to the end, after the tokens.
        setSelection(text.length());
    }

    public CharSequence getPrefix() {
        return prefix;
    }

    /**
     * 全部文字（前缀、标签和正在输入的文字）
     */
    public String getContentText() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * 当前所有标签对应的对象，按显示顺序
     */
    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        // While collapsed, the spans are off the text, so the objects come from the saved list.
        if (collapsedTokens != null) {
            for (TokenSpan span : collapsedTokens) {
                objects.add(span.token);
            }
            return objects;
        }
        for (TokenSpan span : getTokenSpans()) {
            objects.add(span.token);
        }
        return objects;
    }

    /**
     * 正在输入、尚未成为标签的文字
     */
    public String currentCompletionText() {
        Editable text = getText();
        // While collapsed the text after the prefix is a summary line, not typing, so this returns
        // an empty string.
        if (text == null || collapsedTokens != null) {
            return "";
        }
        // For example, with prefix "To: " and two tokens, tokensEnd is 8, and the text "To: , , bo
        // " yields "bo".
        return text.subSequence(tokensEnd(), text.length()).toString().trim();
    }

    /**
     * 立即把对象加为标签（放在已有标签之后）
     */
    public void addObjectSync(T object) {
        if (object == null) {
            return;
        }
        if (collapsedTokens != null) {
            // Expands first, because tokensEnd on a collapsed line would put the token inside the
            // summary.
            performCollapse(true);
        }
        // start equals end, so no typed text is replaced; the token goes after the last token and
        // before the typed text.
        insertToken(object, tokensEnd(), tokensEnd());
    }

    /**
     * 删除所有标签和正在输入的文字，保留前缀
     */
    public void clearSyncView() {
        // Collapsed state is dropped first. Spans come from the saved list when collapsed,
        // otherwise from the text.
        List<TokenSpan> collapsed = collapsedTokens;
        collapsedTokens = null;
        collapsedTypedText = null;
        Editable text = getText();
        if (text == null) {
            return;
        }
        List<TokenSpan> spans = collapsed != null ? collapsed : getTokenSpans();
        internalEditInProgress = true;
        for (TokenSpan span : spans) {
            text.removeSpan(span);
        }
        // Deletes everything after the prefix, which also removes a collapsed summary line.
        text.delete(prefix.length(), text.length());
        internalEditInProgress = false;
        // Listeners hear of the removals only after the text is already cleared.
        for (TokenSpan span : spans) {
            if (listener != null) {
                listener.onTokenRemoved(span.token);
            }
        }
    }

    /**
     * 把正在输入的文字作为标签提交
     */
    public void hadnleCustomDone() {
        // selectedObject is cleared so that defaultObject builds the token from the typed text
        // rather than from an earlier suggestion.
        if (currentCompletionText().length() > 0) {
            selectedObject = null;
            replaceText(currentCompletionText());
        }
    }

    public void allowCollapse(boolean allowCollapse) {
        this.allowCollapse = allowCollapse;
    }

    /**
     * @param hasFocus true 展开显示所有标签；false 且允许收起时收成一行
     */
    public void performCollapse(boolean hasFocus) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        if (hasFocus) {
            // There is nothing to restore if the view was not collapsed.
            if (collapsedTokens == null) {
                return;
            }
            List<TokenSpan> tokens = collapsedTokens;
            CharSequence typed = collapsedTypedText;
            collapsedTokens = null;
            collapsedTypedText = null;
            internalEditInProgress = true;
            // Removes the summary line, then appends one ", " per saved span in the saved order
            // and reattaches the same span objects, so their Views and objects are kept.
            text.delete(prefix.length(), text.length());
            for (TokenSpan span : tokens) {
                int start = text.length();
                text.append(TOKEN_TEXT);
                text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Text that was being typed when the view collapsed comes back after the tokens.
            text.append(typed);
            internalEditInProgress = false;
            setSelection(text.length());
        } else {
            // Collapses only when collapsing is allowed, the view is not already collapsed, and at
            // least one token exists.
            if (!allowCollapse || collapsedTokens != null || getTokenSpans().isEmpty()) {
                return;
            }
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Before layout the width is 0, so collapsing is skipped.
            if (available <= 0) {
                return;
            }
            collapsedTokens = getTokenSpans();
            collapsedTypedText = text.subSequence(tokensEnd(), text.length()).toString();
            List<T> objects = new ArrayList<>();
            for (TokenSpan span : collapsedTokens) {
                objects.add(span.token);
            }
            // The summary line may use the inner width minus the width of the prefix.
            Spanned line = SpanStrUtils.ellipsizeWithSpans(null, countSpan, new ArrayList<Object>(objects), getPaint(), "",
                    available - getPaint().measureText(prefix.toString()));
            internalEditInProgress = true;
            // The spans are taken off the text before it is replaced, so the same objects can be
            // reattached on expand.
            for (TokenSpan span : collapsedTokens) {
                text.removeSpan(span);
            }
            // A null result leaves just the prefix.
            text.replace(prefix.length(), text.length(), line == null ? "" : line);
            internalEditInProgress = false;
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Clears the selection so no token stays highlighted once focus has left.
        if (!focused) {
            clearTokenSelection();
        }
        if (allowCollapse) {
            // Gaining focus expands the view; losing it collapses it.
            performCollapse(focused);
        }
    }

    /************************ completion ************************/

    @SuppressWarnings("unchecked")
    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // Remembers the picked item for replaceText. Whatever is returned is passed on to
        // replaceText, which builds the token from selectedObject instead of this text.
        selectedObject = (T) selectedItem;
        return currentCompletionText();
    }

    /**
     * Turns the picked suggestion (or, with none, the typed text) into a token in place of the
     * typed text.
     */
    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();
        // A picked suggestion wins. Otherwise defaultObject builds one from the typed text, and
        // null means nothing is added.
        T object = selectedObject != null ? selectedObject : defaultObject(currentCompletionText());
        selectedObject = null;
        if (object == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // Replaces from tokensEnd to the end, so the typed text becomes the new token's ", ".
        insertToken(object, tokensEnd(), editable.length());
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Filters on the typed text only, not on the prefix and token characters before it.
        super.performFiltering(currentCompletionText(), keyCode);
    }

    @Override
    public boolean enoughToFilter() {
        // At least one typed character is needed, even when the threshold is 0 or below.
        return collapsedTokens == null && currentCompletionText().length() >= Math.max(1, getThreshold());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // These actions are always consumed, even when nothing has been typed.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            hadnleCustomDone();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DEL first removes a selected token if there is one; otherwise it edits the text as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_DEL && removeSelectedToken()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter never inserts a new line; it commits the typed text instead.
            hadnleCustomDone();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // typing always happens after the tokens
        if (getText() != null && collapsedTokens == null && !internalEditInProgress) {
            // For example, with tokensEnd 8, a tap at 3 moves the caret to 8, and a selection from
            // 3 to 10 becomes a caret at 10.
            int min = tokensEnd();
            if (selStart < min || selEnd < min) {
                // setSelection calls back into this method with a valid range, which then reaches
                // super.
                setSelection(Math.max(min, Math.min(getText().length(), Math.max(selStart, selEnd))));
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && collapsedTokens == null
                && tokenClickStyle != TokenClickStyle.None && getText() != null) {
            // Maps the touch point to a text offset and looks for a token covering it.
            int offset = getOffsetForPosition(event.getX(), event.getY());
            TokenSpan[] hits = getText().getSpans(offset, offset, TokenSpan.class);
            if (hits.length > 0) {
                // Consumes the tap so the base class does not move the caret into the token.
                onTokenClick(hits[0]);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /************************ tokens ************************/

    private void onTokenClick(TokenSpan span) {
        // With the Delete style the tapped token is removed; with the Select style its selection
        // is toggled.
        if (tokenClickStyle == TokenClickStyle.Delete) {
            removeToken(span);
            return;
        }
        // Only one token is selected at a time: all are cleared, then the tapped one gets its new
        // state.
        boolean select = !span.view.isSelected();
        clearTokenSelection();
        span.view.setSelected(select);
        // The span draws its View on the text's canvas, so a redraw is needed to show the selected
        // look.
        invalidate();
        if (select && listener != null) {
            listener.clickselect(span.token);
        }
    }

    private void clearTokenSelection() {
        for (TokenSpan span : getTokenSpans()) {
            span.view.setSelected(false);
        }
        invalidate();
    }

    private boolean removeSelectedToken() {
        for (TokenSpan span : getTokenSpans()) {
            // Removes only the first selected token in text order.
            if (span.view.isSelected()) {
                removeToken(span);
                return true;
            }
        }
        return false;
    }

    private void removeToken(TokenSpan span) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        internalEditInProgress = true;
        text.removeSpan(span);
        // A span no longer in the text reports -1 positions, and then nothing is deleted.
        if (start >= 0 && end >= start) {
            text.delete(start, end);
        }
        internalEditInProgress = false;
        if (listener != null) {
            listener.onTokenRemoved(span.token);
        }
    }

    /**
     * Puts a token for the object over [start, end); ignored objects and objects without a View
     * change nothing but the listener call.
     */
    private void insertToken(T object, int start, int end) {
        // Ignored objects are only reported to onTokenIgnored and never reach getViewForObject.
        if (shouldIgnoreToken(object)) {
            if (listener != null) {
                listener.onTokenIgnored(object);
            }
            return;
        }
        View view = getViewForObject(object);
        if (view == null) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        TokenSpan span = new TokenSpan(view, object);
        internalEditInProgress = true;
        // For example, typed "bob" at 8..11 becomes ", " at 8..10, with the span over it.
        text.replace(start, end, TOKEN_TEXT);
        // EXCLUSIVE_EXCLUSIVE keeps text typed just before or after the token outside the span.
        text.setSpan(span, start, start + TOKEN_TEXT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        internalEditInProgress = false;
        // Puts the caret at the end so typing continues after the new token.
        setSelection(text.length());
        // Closes suggestions that still match the text just turned into a token.
        dismissDropDown();
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    @SuppressWarnings("unchecked")
    private List<TokenSpan> getTokenSpans() {
        Editable text = getText();
        if (text == null) {
            return new ArrayList<>();
        }
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        // Sorted by start so callers see the tokens in display order.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return new ArrayList<>(Arrays.asList(spans));
    }

    /**
     * Where the typed text starts: after the last token, or after the prefix.
     */
    private int tokensEnd() {
        Editable text = getText();
        // null while TextView's constructor sets the first text, before this class's fields are set
        int end = prefix == null ? 0 : prefix.length();
        if (text == null) {
            return end;
        }
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            // The furthest span end, not the number of spans, marks where typed text begins.
            end = Math.max(end, text.getSpanEnd(span));
        }
        // Capped so the result is never past the end of the text.
        return Math.min(end, text.length());
    }

    /**
     * Removes tokens the user deleted into, and commits the typed text when a comma is typed.
     */
    private class TokenTextWatcher implements TextWatcher {
        /**
         * Tokens hit by the pending edit. beforeTextChanged fills the list and afterTextChanged
         * uses it.
         */
        private final List<TokenSpan> touched = new ArrayList<>();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            touched.clear();
            // Only deletions and replacements (count > 0) can hit a token. Plain insertions and
            // the class's own edits are skipped.
            if (internalEditInProgress || count == 0 || !(s instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) s;
            for (Object span : spanned.getSpans(start, start + count, TokenSpan.class)) {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                // Keeps spans that overlap the changed range and drops one that merely ends at
                // start. With nothing typed, one backspace deletes the token's last character, so
                // that token is caught.
                if (spanStart < start + count && spanEnd > start) {
                    touched.add((TokenSpan) span);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (internalEditInProgress) {
                return;
            }
            if (!touched.isEmpty()) {
                // Copied first because the deletes below call beforeTextChanged, which clears
                // touched.
                List<TokenSpan> removed = new ArrayList<>(touched);
                touched.clear();
                internalEditInProgress = true;
                for (TokenSpan span : removed) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    s.removeSpan(span);
                    // Deletes what is left of the token's text, so a single backspace removes the
                    // whole token with no stray characters.
                    if (start >= 0 && end > start) {
                        s.delete(start, end);
                    }
                }
                internalEditInProgress = false;
                for (TokenSpan span : removed) {
                    if (listener != null) {
                        listener.onTokenRemoved(span.token);
                    }
                }
                return;
            }
            // A separator typed as the last character after the tokens is removed, and the text
            // before it is committed. ASCII and full-width commas and semicolons both count.
            if (collapsedTokens == null && s.length() > tokensEnd()) {
                char last = s.charAt(s.length() - 1);
                if (last == ',' || last == '，' || last == ';' || last == '；') {
                    internalEditInProgress = true;
                    // Removed before the commit so the separator does not become part of the
                    // token's text.
                    s.delete(s.length() - 1, s.length());
                    internalEditInProgress = false;
                    hadnleCustomDone();
                }
            }
        }
    }

    /**
     * Draws a token's View in place of its text.
     */
    private class TokenSpan extends ReplacementSpan {
        final View view;
        final T token;

        TokenSpan(View view, T token) {
            this.view = view;
            this.token = token;
        }

        private void measureView() {
            // Views may be at most as wide as the text area. Before layout, the screen width is
            // used instead.
            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (maxWidth <= 0) {
                maxWidth = getResources().getDisplayMetrics().widthPixels;
            }
            view.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Laid out at its own size so it can be drawn without a parent.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            measureView();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                // Grows the line's ascent and descent evenly so a View taller than the text fits.
                // For example, a 60px View with 40px of text adds 10px above and 10px below.
                int extra = view.getMeasuredHeight() - (pfm.descent - pfm.ascent);
                fm.ascent = pfm.ascent - Math.max(0, extra / 2);
                fm.descent = pfm.descent + Math.max(0, extra - extra / 2);
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }
            // The span is as wide as its View, whatever the width of the ", " it covers.
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            canvas.save();
            // Centres the View vertically within the line.
            canvas.translate(x, top + (bottom - top - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
