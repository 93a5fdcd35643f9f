/*
 * Receives the loaded clue-field list and starts a launch whose steps LaunchClueFieldsTask
 * registers. It turns a plain list callback into the two-step name-resolving and display update.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.language.launch

class LaunchClueFieldsCallback(private val activity: NewAddClueActivity) :
    Function1<List<ClueFieldBean>?, Unit> {
    fun onFieldsLoaded(clueFields: List<ClueFieldBean>?) {
        // A null list is passed through unchanged; ApplyClueFieldsMain then skips the merge.
        launch(LaunchClueFieldsTask(clueFields, activity))
    }

    override fun invoke(clueFields: List<ClueFieldBean>?) {
        onFieldsLoaded(clueFields)
    }
}
