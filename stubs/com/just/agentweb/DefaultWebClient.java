// Stand-in for AgentWeb com.just.agentweb.DefaultWebClient (its OpenOtherPageWays choice for links that leave the web).
package com.just.agentweb;

public class DefaultWebClient {

    /** What a link to another app (tel:, mailto:, intent:, ...) does: ASK asks the user first. */
    public enum OpenOtherPageWays {
        ASK
    }
}
