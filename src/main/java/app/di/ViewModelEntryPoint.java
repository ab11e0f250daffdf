package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component type grouping the two listed injector interfaces.
 */
public abstract class ViewModelEntryPoint implements bc.c_2,
    ec.a_2,
    GeneratedComponent {}
