package com.teltavia.common_core.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The translation language chosen per WhatsApp chat (key: chat account), kept in MMKV in insertion
 * order so the oldest entry can be dropped.
 */
@Parcelize
data class WhatsAppPageLanguage(
    var map: LinkedHashMap<String, ChatLanguageBean>? = null
) : Parcelable
