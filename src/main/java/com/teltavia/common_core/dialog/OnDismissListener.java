/*
 * A single no-argument callback for reacting to a dismissal.
 */
package com.teltavia.common_core.dialog;

public interface OnDismissListener {
    void onDismiss();
}
