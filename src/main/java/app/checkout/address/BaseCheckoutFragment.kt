package app.checkout.address

import androidx.fragment.app.Fragment

/**
 * Base of the checkout's address form; its view model comes from the host activity's factory, so
 * nothing is injected into the fragment itself.
 */
abstract class BaseCheckoutFragment : Fragment()
