/*
 * Abstract component type exposing the view-model factories entry point that HiltViewModelFactory
 * reads.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ProviderEntryPoint implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {}
