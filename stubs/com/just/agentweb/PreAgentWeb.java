// Stand-in for AgentWeb com.just.agentweb.PreAgentWeb: a built AgentWeb before its first page.
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads the url (nothing for null) and hands over the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null) agentWeb.getWebCreator().getWebView().loadUrl(url);
        return agentWeb;
    }
}
