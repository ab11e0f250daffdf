/*
 * Base for pager adapters: subclasses supply the page count and create, remove and match pages,
 * while the other hooks do nothing by default and getPageTitle returns null.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class PagerAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();
    @NonNull
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);
    public abstract void destroyItem(@NonNull ViewGroup container, @NonNull Object object);
    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    public void startUpdate(@NonNull ViewGroup container) {}

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void onChanged() {}
    public void onInvalidated() {}
    public void onReset() {}
    public void onRestore(@NonNull Object object) {}

    public final void awaitUpdates() {
        // Takes and releases this adapter's lock at once, so it waits until any thread holding
        // that lock is done.
        synchronized (this) {}
    }
}
