// Stand-in for MMKV (com.tencent:mmkv), whose native library cannot load on a JVM: each mmapID is a properties file under the root, rewritten on every change.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    // Each stored value carries its type as a prefix, so a later decode can tell them apart.
    private static final String STRING = "s:";
    private static final String BOOL = "b:";
    private static final String PARCELABLE = "p:";

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /**
     * Every instance opened later keeps its file under root. Calling again with another root drops
     * the instances opened so far.
     */
    public static synchronized String initialize(Context context, String root) {
        new File(root).mkdirs();
        if (!root.equals(rootDir)) {
            instances.clear();
        }
        rootDir = root;
        return root;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID + ".properties"));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    /**
     * A null value removes the key.
     */
    public boolean encode(String key, String value) {
        return put(key, value == null ? null : STRING + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, BOOL + value);
    }

    /**
     * The object is written through its own Parcelable code; a null value removes the key.
     */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, PARCELABLE + Base64.getEncoder().encodeToString(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith(STRING) ? stored.substring(STRING.length()) : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String stored = values.getProperty(key);
        return stored != null && stored.startsWith(BOOL) ? Boolean.parseBoolean(stored.substring(BOOL.length())) : defaultValue;
    }

    /**
     * Rebuilt with the class's CREATOR; null when the key is absent or holds no parcelable.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = values.getProperty(key);
        if (stored == null || !stored.startsWith(PARCELABLE)) {
            return null;
        }
        byte[] bytes = Base64.getDecoder().decode(stored.substring(PARCELABLE.length()));
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public synchronized void clear() {
        values.clear();
        save();
    }

    /**
     * Size in bytes of this instance's file.
     */
    public synchronized long totalSize() {
        return file.length();
    }

    private synchronized boolean put(String key, String stored) {
        if (stored == null) {
            values.remove(key);
        } else {
            values.setProperty(key, stored);
        }
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
