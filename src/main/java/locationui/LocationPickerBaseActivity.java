package locationui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;
import com.app.tgtg.R;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of LocationPickerActivity that holds its Hilt component, so the picker's view model comes
 * from the app's view model factory. The picker has no injected fields.
 */
public abstract class LocationPickerBaseActivity extends InAppUpdateActivity implements GeneratedComponentManager<Object> {
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets later calls skip the lock.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Keeps the picker's content clear of the status and navigation bars as the window insets
	 * change.
	 */
	public void setupUi() {
		View content = findViewById(R.id.frame_layout);
		getMarginEmmitter().subscribe(margins -> content.setPadding(0, margins.rawTop, 0, margins.rawBottom));
	}
}
