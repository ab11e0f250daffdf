package app.map.cluster

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.browse.map.ClusterItemAdder
import app.browse.map.ClusterItemClickHandler
import app.callback.CameraIdleHandler
import app.di.FunctionConsumer
import app.inappupdate.InsetsCallback
import app.map.GoogleMapWrapper
import app.map.marker.ClusterRenderer
import app.map.marker.ClusterRendererFactory
import java.util.ArrayList
import java.util.concurrent.locks.ReadWriteLock
import xf.f_2

/**
 * Cluster manager for grouping map markers into clusters.
 */
class ClusterManagerImpl(
    private val context: Context,
    private val config: GoogleMapWrapper
) : ClusterManagerView<ClusterItem> {

    private val clusterManager: mk.c_2<mk.b_2> =
        mk.c_2<mk.b_2>(context, config.googleMap)

    override fun start() {
        clusterManager.a()
    }

    override fun clearItems() {
        val algorithm = clusterManager.e
        (algorithm.c as ReadWriteLock).writeLock().lock()
        try {
            algorithm.b()
        } finally {
            algorithm.k()
        }
    }

    override fun addItems(items: List<ClusterItem>?) {
        if (items != null) {
            // Sized to the input so wrapping never regrows the list.
            val adaptedItems = ArrayList<ClusterItemImpl>(items.size)
            for (item in items) {
                adaptedItems.add(ClusterItemImpl(item))
            }
            val algorithm = clusterManager.e
            (algorithm.c as ReadWriteLock).writeLock().lock()
            try {
                algorithm.d(adaptedItems)
            } finally {
                algorithm.k()
            }
        }
    }

    override fun refresh() {
        clusterManager.c()
    }

    override fun setOnClusterClickListener(listener: ClusterItemAdder) {
        val adapter = InsetsCallback(6, listener)
        // Stored on the manager as well as the renderer so setAlgorithm can reattach it to a
        // replacement renderer.
        clusterManager.l = adapter
        clusterManager.f.d(adapter)
    }

    override fun zoomToCluster(cluster: ClusterGroup<ClusterItem>) {
        val builder = LatLngBounds.Builder()
        for (item in cluster.items) {
            val pos = item.getPosition()
            builder.include(LatLng(pos.latitude, pos.longitude))
        }
        val bounds = builder.build()
        try {
            val map = config.googleMap
            val update = try {
                val factory = k1.c_2.Z
                ze.p_2.i(factory, "CameraUpdateFactory is not initialized")
                // 100 is the padding passed with the bounds, keeping edge markers off the screen
                // border.
                val wrapper = factory.O(bounds, 100)
                ze.p_2.h(wrapper)
                wrapper
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.a.y1(update)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setOnCameraIdleListener() {
        val map = config.googleMap
        val idleHandler = CameraIdleHandler(7, this)
        val delegate = map.a
        try {
            delegate.k1(f_2(idleHandler))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun setAlgorithm(renderer: ClusterRenderer) {
        val libraryRenderer = renderer as ok.a_2
        // The old renderer's listeners are detached and its markers cleared before the swap, so it
        // stops reacting to clicks.
        clusterManager.f.d(null)
        clusterManager.f.h(null)
        clusterManager.d.a()
        clusterManager.c.a()
        clusterManager.f.l()
        clusterManager.f = libraryRenderer
        libraryRenderer.c()
        // The new renderer gets the listeners kept on the manager, so clicks set earlier survive
        // the renderer change.
        clusterManager.f.d(clusterManager.l)
        clusterManager.f.a()
        clusterManager.f.j()
        clusterManager.f.h(clusterManager.k)
        clusterManager.f.e()
        clusterManager.f.b()
        // Final recluster draws the current items with the new renderer.
        clusterManager.c()
    }

    override fun setOnClusterItemClickListener(handler: ClusterItemClickHandler) {
        val consumer = FunctionConsumer(7, handler)
        // Kept on the manager too, for the same reattachment in setAlgorithm.
        clusterManager.k = consumer
        clusterManager.f.h(consumer)
    }

    fun createRenderer(): ClusterRendererFactory {
        return ClusterRendererFactory(context, config.googleMap, clusterManager)
    }

    /**
     * Adapter that exposes a library cluster as the app's [ClusterGroup].
     */
    class ClusterGroupAdapter(
        private val cluster: mk.a_2<mk.b_2>
    ) : ClusterGroup<ClusterItem> {

        override val items: ArrayList<ClusterItem>
            get() {
                val aggregatedItems = cluster.a()
                val size = aggregatedItems.size
                val result = ArrayList<ClusterItem>(size)
                for (item in aggregatedItems) {
                    // Safe only because addItems wraps every item in ClusterItemImpl; anything
                    // else added to the library would fail this cast.
                    val adaptedItem = item as ClusterItemImpl
                    result.add(adaptedItem.myClusterItem)
                }
                return result
            }
    }
}
