/*
 * Maps three string codes to string resource ids for the personal, company and shared document
 * labels, so callers can turn a code into a label to display.
 */
package com.teltavia.module_me.email.databasefile;

import com.teltavia.module_me.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class SelectEmailDatabaseFileActivityKt {
    @NotNull
    public static final Map<String, Integer> getDataBaseFileMap() {
        return MapsKt.mapOf(TuplesKt.to("10981", Integer.valueOf(R.string.personal_document)), TuplesKt.to("10983", Integer.valueOf(R.string.company_document)), TuplesKt.to("10985", Integer.valueOf(R.string.shared_document)));
    }
}
