package app.map.cluster

import java.util.ArrayList

/**
 * Representation of a group of clustered items.
 */
interface ClusterGroup<T : ClusterItem> {

    /**
     * Each read builds a new list, so changing it does not affect the cluster.
     */
    val items: ArrayList<T>
}
