package app.map

import xf.b_2

/**
 * Runs the given listener every time the map invokes this callback.
 */
class ListenerCallback(val listener: () -> Unit) : b_2.c_2
{
    override fun a()
    {
        listener()
    }
}
