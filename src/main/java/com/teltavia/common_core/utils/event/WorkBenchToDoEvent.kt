/*
 * Pairs c with a String payload str and passes both to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class WorkBenchToDoEvent constructor(var c: String, var str: String) :
    Event<String>(c, str)
