package adapter

import com.mikepenz.fastadapter.IAdapter

/**
 * The adapter a list row click hands over: any FastAdapter adapter, whatever its item type.
 */
typealias ListAdapter = IAdapter<*>
