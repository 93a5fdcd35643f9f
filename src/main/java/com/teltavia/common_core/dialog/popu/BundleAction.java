/*
 * Declares typed getters for values held in an optional Bundle. Most types have a key-only form
 * plus an overload that also takes a default value.
 */
package com.teltavia.common_core.dialog.popu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    /**
     * May return null, so callers must check it before reading it directly.
     */
    @Nullable
    Bundle getBundle();

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean b);

    double getDouble(String key);

    /**
     * The default is passed as an int and widened to double; the float and long forms below work
     * the same way.
     */
    double getDouble(String key, int i);

    float getFloat(String key);

    float getFloat(String key, int i);

    int getInt(String key);

    int getInt(String key, int param);

    ArrayList<Integer> getIntegerArrayList(String key);

    <P extends Parcelable> P getParcelable(String key);

    <S extends Serializable> S getSerializable(String key);

    String getString(String key);

    ArrayList<String> getStringArrayList(String key);

    long getLong(String key);

    long getLong(String key, int i);
}
