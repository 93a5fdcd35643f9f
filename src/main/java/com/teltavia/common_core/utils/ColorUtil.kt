package com.teltavia.common_core.utils

object ColorUtil {

    /**
     * The colours of WhatsApp Business labels, keyed by the colour code the server sends with each
     * label (0 to 19). A code outside that range has no entry.
     */
    fun whatsAppLabelColor(): Map<Int, Int> = mapOf(
        0 to 0xFFFF9485.toInt(),
        1 to 0xFF64C4FF.toInt(),
        2 to 0xFFFFD429.toInt(),
        3 to 0xFFDFAEF0.toInt(),
        4 to 0xFF99B6C1.toInt(),
        5 to 0xFF55CCB3.toInt(),
        6 to 0xFFFF9DFF.toInt(),
        7 to 0xFFD3A91D.toInt(),
        8 to 0xFF6D7CCE.toInt(),
        9 to 0xFFD7E752.toInt(),
        10 to 0xFF00D0E2.toInt(),
        11 to 0xFFFFC5C7.toInt(),
        12 to 0xFF93CEAC.toInt(),
        13 to 0xFFF74848.toInt(),
        14 to 0xFF00A0F2.toInt(),
        15 to 0xFF83E422.toInt(),
        16 to 0xFFFFAF04.toInt(),
        17 to 0xFFB5EBFF.toInt(),
        18 to 0xFF9BA6FF.toInt(),
        19 to 0xFF9368CF.toInt(),
    )
}
