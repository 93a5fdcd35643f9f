// Stand-in for the richeditor-android fork jp.wasabeef.richeditor.RichEditor: a WebView editing HTML in a contenteditable page; the HTML is also kept in a field, so getHtml/getLocalHtml give what was set, inserted or typed. It is measured, placed and focused as a plain view (a tap focuses it), since WebView leaves that to a Chromium provider this host has not got.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.UnsupportedEncodingException;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RichEditor extends WebView {

    public enum Type {
        BOLD,
        ITALIC,
        UNDERLINE,
        ORDEREDLIST,
        UNORDEREDLIST,
        /** Its value is the colour of the text at the caret, as "#rrggbb". */
        FORECOLOR;

        private Object value;

        public Object getValue() {
            return value;
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private static final String SIGNATURE_ID = "signature";
    private static final String DATABASE_FILE_ID = "dataBaseFile";

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;}#editor{min-height:100%;outline:0;overflow-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9e9e9e;}img{max-width:100%;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor'),range:null};"
            + "RE.sync=function(){REBridge.onHtml(RE.editor.innerHTML);};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.range=null;};"
            + "RE.save=function(){var s=window.getSelection();"
            + "if(s.rangeCount>0&&RE.editor.contains(s.anchorNode))RE.range=s.getRangeAt(0).cloneRange();};"
            + "RE.restore=function(){RE.editor.focus();if(RE.range){var s=window.getSelection();"
            + "s.removeAllRanges();s.addRange(RE.range);}};"
            + "RE.exec=function(c,v){RE.restore();document.execCommand(c,false,v);RE.save();RE.sync();RE.state();};"
            + "RE.focus=function(){RE.editor.focus();if(RE.range){RE.restore();return;}var r=document.createRange();"
            + "r.selectNodeContents(RE.editor);r.collapse(false);var s=window.getSelection();s.removeAllRanges();"
            + "s.addRange(r);RE.save();};"
            + "RE.setCaret=function(p){var w=document.createTreeWalker(RE.editor,NodeFilter.SHOW_TEXT),n,r=document.createRange();"
            + "r.setStart(RE.editor,0);while((n=w.nextNode())){if(p<=n.length){r.setStart(n,p);break;}p-=n.length;}"
            + "r.collapse(true);var s=window.getSelection();s.removeAllRanges();s.addRange(r);RE.save();};"
            + "RE.hex=function(c){var m=/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)/.exec(c);if(!m)return c;"
            + "return '#'+[m[1],m[2],m[3]].map(function(x){return ('0'+parseInt(x,10).toString(16)).slice(-2);}).join('');};"
            + "RE.state=function(){var t=[];"
            + "[['bold','BOLD'],['italic','ITALIC'],['underline','UNDERLINE'],['insertOrderedList','ORDEREDLIST'],"
            + "['insertUnorderedList','UNORDEREDLIST']].forEach(function(c){if(document.queryCommandState(c[0]))t.push(c[1]);});"
            + "var c=document.queryCommandValue('foreColor');if(c)t.push('FORECOLOR:'+RE.hex(c));REBridge.onState(t.join(','));};"
            + "RE.editor.addEventListener('input',function(){RE.save();RE.sync();});"
            + "document.addEventListener('selectionchange',function(){RE.save();RE.state();});"
            + "</script></body></html>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingScripts;
    private boolean pageReady;
    private String contents = "";
    /** Where insertHtml puts its HTML, as an index into contents; -1 is the end. */
    private int caretIndex = -1;
    private String signHtml;
    private OnTextChangeListener onTextChangeListener;
    private OnDecorationStateListener onDecorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingScripts = new ArrayList<>();
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // an editor takes focus when tapped, as the library's WebView does
        setFocusable(true);
        setFocusableInTouchMode(true);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "REBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady = true;
                for (String script : pendingScripts) evaluateJavascript(script, null);
                pendingScripts.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    /** Called back from the page (on its own thread) with what the user typed and the decorations at the caret. */
    private final class Bridge {
        @JavascriptInterface
        public void onHtml(String html) {
            mainHandler.post(() -> {
                contents = html == null ? "" : html;
                caretIndex = -1;
                if (onTextChangeListener != null) onTextChangeListener.onTextChange(contents);
            });
        }

        @JavascriptInterface
        public void onState(String state) {
            mainHandler.post(() -> {
                List<Type> types = new ArrayList<>();
                for (String token : state == null ? new String[0] : state.split(",")) {
                    String[] parts = token.split(":", 2);
                    try {
                        Type type = Type.valueOf(parts[0].trim().toUpperCase(Locale.ROOT));
                        if (parts.length > 1) type.value = parts[1];
                        types.add(type);
                    } catch (IllegalArgumentException ignored) {
                        // Not a decoration the app looks at.
                    }
                }
                if (onDecorationStateListener != null) onDecorationStateListener.onStateChangeListener(state, types);
            });
        }
    }

    private void exec(String script) {
        if (pendingScripts == null) return;
        if (pageReady) evaluateJavascript(script, null);
        else pendingScripts.add(script);
    }

    private static String js(String text) {
        return JSONObject.quote(text == null ? "" : text);
    }

    private static String cssColor(int color) {
        return String.format(Locale.ROOT, "#%06x", color & 0xFFFFFF);
    }

    /** Takes new contents made here, puts them on the page and tells the text listener. */
    private void replaceContents(String html) {
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + js(contents) + ");");
        if (onTextChangeListener != null) onTextChangeListener.onTextChange(contents);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        onDecorationStateListener = listener;
    }

    public void setHtml(String contents) {
        caretIndex = -1;
        replaceContents(contents);
    }

    public String getHtml() {
        return contents;
    }

    /** Hands the HTML, URL-encoded, to the callback on the main thread. */
    public void getLocalHtml(ValueCallback<String> callback) {
        if (pageReady) {
            evaluateJavascript("encodeURIComponent(RE.editor.innerHTML)", callback);
            return;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(contents, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> callback.onReceiveValue(encoded));
    }

    /** Brings the kept HTML up to the page's current content before it is read. */
    public void handleContent() {
        exec("RE.sync();");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.editor.setAttribute('placeholder'," + js(placeholder) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("RE.editor.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        exec("RE.editor.style.color='" + cssColor(color) + "';");
    }

    /** Pads the text inside the page, in CSS pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (pendingScripts == null) {
            // Still inside WebView's constructor.
            super.setPadding(left, top, right, bottom);
            return;
        }
        exec("RE.editor.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    /** Runs View's own method on this editor, where WebView hands it to its Chromium provider, which this host has not got. */
    private Object asPlainView(String name, MethodType type, Object... args) {
        try {
            return MethodHandles.privateLookupIn(View.class, MethodHandles.lookup()).findSpecial(View.class, name, type, View.class)
                    .bindTo(this).invokeWithArguments(args);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /** The editor takes the focus as a plain view does. */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return (boolean) asPlainView("requestFocus", MethodType.methodType(boolean.class, int.class, Rect.class), direction, previouslyFocusedRect);
    }

    /** Measured and placed as a plain view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return (boolean) asPlainView("setFrame", MethodType.methodType(boolean.class, int.class, int.class, int.class, int.class), left, top, right, bottom);
    }

    /** A tap puts the caret into the text, and the editor takes the focus. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isFocused()) focusEditor();
        return super.onTouchEvent(event);
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    /** Puts the caret before the text character at the position. */
    public void setCaretPosition(int position) {
        exec("RE.setCaret(" + position + ");");
        int start = contents.indexOf("<body");
        int index = start >= 0 ? contents.indexOf('>', start) + 1 : 0;
        int left = position;
        while (index < contents.length()) {
            char c = contents.charAt(index);
            if (c == '<') {
                int end = contents.indexOf('>', index);
                index = end < 0 ? contents.length() : end + 1;
                continue;
            }
            if (left <= 0) break;
            if (c == '&') {
                int end = contents.indexOf(';', index);
                index = end < 0 ? index + 1 : end + 1;
            } else {
                index++;
            }
            left--;
        }
        caretIndex = index;
    }

    /** Inserts HTML at the caret (at the end when no caret was set). */
    public void insertHtml(String html) {
        if (html == null) return;
        exec("RE.exec('insertHTML'," + js(html) + ");");
        int at = caretIndex;
        if (at < 0 || at > contents.length()) {
            int bodyEnd = contents.lastIndexOf("</body>");
            at = bodyEnd >= 0 ? bodyEnd : contents.length();
        }
        contents = contents.substring(0, at) + html + contents.substring(at);
        if (caretIndex >= 0) caretIndex = at + html.length();
        if (onTextChangeListener != null) onTextChangeListener.onTextChange(contents);
    }

    public void insertImage(String url, String alt, int width) {
        Element image = new Element("img").attr("src", url == null ? "" : url).attr("alt", alt == null ? "" : alt)
                .attr("width", String.valueOf(width));
        insertHtml(image.outerHtml());
    }

    public void insertLink(String href, String title) {
        insertHtml(new Element("a").attr("href", href == null ? "" : href).text(title == null ? "" : title).outerHtml());
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList');");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList');");
    }

    public void setIndent() {
        exec("RE.exec('indent');");
    }

    public void setOutdent() {
        exec("RE.exec('outdent');");
    }

    public void setTextColor(int color) {
        exec("RE.exec('foreColor','" + cssColor(color) + "');");
    }

    public void setTextBackgroundColor(int color) {
        exec("RE.exec('hiliteColor','" + cssColor(color) + "');");
    }

    /** Size 1..7, as the HTML font sizes. */
    public void setFontSize(int fontSize) {
        exec("RE.exec('fontSize','" + fontSize + "');");
    }

    // ---- the mail parts of the fork: signature block and library file links ----

    private Document parse() {
        Document document = Jsoup.parse(contents);
        document.outputSettings().prettyPrint(false);
        return document;
    }

    /** A full page stays a full page; a fragment stays a fragment. */
    private void store(Document document) {
        caretIndex = -1;
        replaceContents(contents.contains("<body") ? document.outerHtml() : document.body().html());
    }

    /** Where a new signature or file block goes: after the blank lines the body starts with. */
    private static int blockIndex(Element body) {
        int index = 0;
        for (Node node : body.childNodes()) {
            boolean blank = node instanceof TextNode && ((TextNode) node).isBlank();
            boolean lineBreak = node instanceof Element && "br".equals(((Element) node).tagName());
            if (!blank && !lineBreak) break;
            index++;
        }
        return index;
    }

    private static Element signatureBlock(String html) {
        return new Element("div").attr("id", SIGNATURE_ID).html(html == null ? "" : html);
    }

    /** Puts the signature into the mail, replacing the one there, above the file links and quoted text. */
    public void setEmailSignHtml(String html) {
        signHtml = html;
        Document document = parse();
        Element signature = document.getElementById(SIGNATURE_ID);
        if (signature != null) {
            signature.html(html == null ? "" : html);
        } else {
            Element files = document.getElementById(DATABASE_FILE_ID);
            if (files != null) files.before(signatureBlock(html));
            else document.body().insertChildren(blockIndex(document.body()), signatureBlock(html));
        }
        store(document);
    }

    /** After the whole body was overwritten, adds the chosen signature back at the end, after the separator HTML. */
    public void setEmailOverInsertSignHtml(String separatorHtml) {
        if (signHtml == null) return;
        Document document = parse();
        if (document.getElementById(SIGNATURE_ID) != null) return;
        document.body().append(separatorHtml == null ? "" : separatorHtml);
        document.body().appendChild(signatureBlock(signHtml));
        store(document);
    }

    /** Adds links to the library files (a JSON list of BaseFileEntity) to the file block below the signature. */
    public void setDataBaseFile(String json) {
        List<BaseFileEntity> files = new Gson().fromJson(json, new TypeToken<List<BaseFileEntity>>() {
        }.getType());
        if (files == null || files.isEmpty()) return;
        Document document = parse();
        Element block = document.getElementById(DATABASE_FILE_ID);
        if (block == null) {
            block = new Element("div").attr("id", DATABASE_FILE_ID);
            Element signature = document.getElementById(SIGNATURE_ID);
            if (signature != null) signature.after(block);
            else document.body().insertChildren(blockIndex(document.body()), block);
        }
        for (BaseFileEntity file : files) {
            if (file == null || file.url == null) continue;
            if (!block.getElementsByAttributeValue("href", file.url).isEmpty()) continue;
            Element line = block.appendElement("div");
            line.appendElement("a").attr("href", file.url).text(file.fileName != null ? file.fileName : file.url);
        }
        store(document);
    }
}
