package base

import androidx.fragment.app.Fragment
import app.ui.util.MainActivityLauncher

/**
 * Base of the main screen's tab fragments (the navigator looks them up by their tab's tag); a tab
 * may name the destination it shows.
 */
abstract class BaseFragment : Fragment() {
    open fun getScreen(): MainActivityLauncher.Destination? = null
}
