/*
 * Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb): the one call the app makes, to
 * release the page's WebView when its screen is destroyed.
 */
package com.just.agentweb;

/**
 * Only onDestroy is declared here, while AgentWeb's interface also has onPause and onResume.
 */
public interface WebLifeCycle {

    void onDestroy();
}
