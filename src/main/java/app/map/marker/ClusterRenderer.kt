package app.map.marker

/**
 * A renderer the app's cluster manager can take: every one is a maps-utils DefaultClusterRenderer
 * of the app's cluster items.
 */
interface ClusterRenderer
