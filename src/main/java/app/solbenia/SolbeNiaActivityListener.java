/*
 * Context-available listener for SolbeNiaActivityBase: on the first callback it sets the
 * activity's injected flag, fetches the activity component as a SolbeNiaEntryPoint and calls
 * inject. The flag is set before injecting, so later callbacks find it set and do nothing.
 */
package app.solbenia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity;

public final class SolbeNiaActivityListener implements OnContextAvailableListener {
    public final SolbeNiaActivityBase activity;

    public SolbeNiaActivityListener(SolbeNiaActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            SolbeNiaEntryPoint entryPoint = (SolbeNiaEntryPoint) activity.generatedComponent();
            // Checks that this is the concrete activity before injecting it
            SolbeNiaActivity solbeNiaActivity = (SolbeNiaActivity) activity;
            entryPoint.inject();
        }
    }
}
