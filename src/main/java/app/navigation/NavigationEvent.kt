package app.navigation

/**
 * Base of the navigation requests a view model hands to its screen.
 */
abstract class NavigationEvent
