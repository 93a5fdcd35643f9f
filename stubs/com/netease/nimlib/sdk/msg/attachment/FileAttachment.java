// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.FileAttachment).
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file the app sends. Sending uploads it, as the SDK does, to the file store that stands in for the SDK's: the
 * server replacement's files/ address (crm.content.url), which answers the web address it is served under.
 */
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    /** The web address of the uploaded file, null until it is uploaded. */
    private String url;

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName == null ? file.getName() : displayName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Only pictures have a thumbnail.
     */
    public String getThumbPath() {
        return null;
    }

    public String getUrl() {
        return url;
    }

    /** Puts the file in the file store and takes the address it is served under as the URL. */
    public void upload() throws IOException {
        String store = System.getProperty("crm.content.url", "https://content.example/");
        HttpURLConnection put = (HttpURLConnection) new URL(store
                + URLEncoder.encode(displayName, "UTF-8").replace("+", "%20")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = put.getOutputStream()) {
            Files.copy(new File(path).toPath(), out);
        }
        try (InputStreamReader answer = new InputStreamReader(put.getInputStream(), StandardCharsets.UTF_8)) {
            url = JsonParser.parseReader(answer).getAsJsonObject().get("data").getAsString();
        } finally {
            put.disconnect();
        }
    }

    /**
     * Lower-case extension of the display name without the dot, "" when it has none.
     */
    public String getExtension() {
        int dot = displayName.lastIndexOf('.');
        return dot < 0 ? "" : displayName.substring(dot + 1).toLowerCase();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return new File(path).getName();
    }
}
