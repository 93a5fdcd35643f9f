/*
 * Holds one text pair; translationsBean keeps a mutable list of these.
 */
package com.teltavia.common_core.bean

/**
 * Equality and hashCode compare both fields together.
 */
data class translationsItem( var translatedText:String, var requestText: String)
