package app.parcel

import android.os.Parcelable

/**
 * <p>Superinterface to define equality for classes with different backing
 *  state but equivalent displayed data.
 */
interface ParameterEquality: Parcelable {
    /**
     * <p>Return true if o and this are displayed equally to the UI, even
     *  if o and this may differ in extraneous state.
      */
    fun displayedParametersAreEqual(o: Any): Boolean
}
