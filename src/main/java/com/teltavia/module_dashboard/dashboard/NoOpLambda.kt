package com.teltavia.module_dashboard.dashboard

/** Callback that does nothing. */
object NoOpLambda : Function0<Unit> {
    /**
     * Stateless singleton, so one shared instance serves wherever an empty Function0 is accepted.
     */
    override fun invoke() {}
}
