/*
 * Builds context-bound helpers from a ContextProvider: mode 0 gives an ActivityHolder and any
 * other mode a DirectorySizer. Each get call constructs a new object, and AppUpdateComponent wraps
 * these providers in DoubleCheck.provider.
 */
package app.update;

import android.content.Context;

import core.Provider;

import util.Preconditions;

public final class SingletonProvider implements Provider {

    public final int result;
    public final Provider contextProvider;

    public SingletonProvider(ContextProvider contextProvider, int result) {
        this.result = result;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int result = this.result;
        Provider contextProvider = this.contextProvider;
        switch(result) {
            case 0: {
                // Reads the holder directly instead of calling get, with the same null check that
                // ContextProvider applies.
                Context context = (Context) ((ContextProvider) contextProvider).holder.value;
                Preconditions.checkNotNull(context);
                return new ActivityHolder(context);
            }
            default: {
                Context context = (Context) ((ContextProvider) contextProvider).holder.value;
                Preconditions.checkNotNull(context);
                return new DirectorySizer(context);
            }
        }
    }
}
