/*
 * Adapter whose two fields each method reads differently, so an instance suits only the interface
 * method that matches what it was built with.
 */
package app.inappmessage;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import ge.s;

import j3.c1_2;
import j3.v_2;

import me.i_2;

public final class InAppMessageViewHandler implements v_2, oe.a_2.a_3 {
    public final Object argument;
    public final Object owner;

    public InAppMessageViewHandler(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object a() {
        // a() needs owner to be an i_2 and argument an s; b() needs a View and a
        // DefaultInAppMessageViewWrapper, otherwise a ClassCastException follows.
        i_2 target = (i_2) this.owner;
        return target.c.c0((s) this.argument);
    }

    @Override
    public final c1_2 b(c1_2 insets, View view) {
        return DefaultInAppMessageViewWrapper.a((View) this.owner, (DefaultInAppMessageViewWrapper) this.argument, view, insets);
    }
}
