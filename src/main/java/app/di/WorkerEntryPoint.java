/*
 * Abstract component type joining eight short-named interfaces with Hilt's GeneratedComponent
 * marker.
 */
package app.di;

import app.discover.x_2;

import dagger.hilt.internal.GeneratedComponent;

public abstract class WorkerEntryPoint implements w8.p_2,
    w8.t_2,
    w8.v_2,
    x8.b_2,
    x8.f_2,
    x8.k_2,
    ba.c_2,
    x_2,
    GeneratedComponent {}
