package com.app.tgtg.model.remote.discover.request

/**
 * Fixed values sent with every discover request: no experiment, debug mode off.
 */
enum class DiscoverRequestConstants(val value: Any) {
    EXPERIMENT(""),
    DEBUG_MODE(false),
}
