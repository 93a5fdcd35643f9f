/*
 * Holds a name and id string pair, both reassignable.
 */
package com.teltavia.module_me.dialog

data class PublishBottomItem(
    var name: String,
    var id: String
);
