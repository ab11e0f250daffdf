package com.app.tgtg.activities.tabdiscover

/**
 * When the discover list was last loaded; a timestamp of 0 means it must be loaded again.
 */
class RefreshTimer(var timestamp: Long = 0L)
