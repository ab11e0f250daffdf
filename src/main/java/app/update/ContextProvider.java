/*
 * Yields the Context stored in a TypedHolder. checkNotNull rejects an empty holder, and a value
 * that is not a Context fails the cast.
 */
package app.update;

import android.content.Context;

import core.Provider;

import util.Preconditions;

public final class ContextProvider implements Provider {
    public final TypedHolder holder;

    public ContextProvider(TypedHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.holder.value;
        Preconditions.checkNotNull(context);
        return context;
    }
}
