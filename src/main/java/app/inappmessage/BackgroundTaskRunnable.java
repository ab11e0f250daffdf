/*
 * Runs one of four fixed background jobs, chosen by the taskId given at construction. Branch 2,
 * the default branch and the fallback in branch 1 run only when qd.a_2.b returns false for their
 * class. When they do run, any Throwable goes to qd.a_2.a with that class instead of escaping run.
 */
package app.inappmessage;

import android.content.Context;

import cd.f_2;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

import id.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import ld.d0_2;

import vc.s;

public final class BackgroundTaskRunnable implements Runnable {

    /**
     * 0, 1 and 2 select their own branch; any other value runs the default branch.
     */
    public final int taskId;

    public BackgroundTaskRunnable(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        AtomicBoolean atomicBoolean;
        switch (taskId) {
            case 0:
                DefaultInAppMessageViewWrapper.b();
                return;
            case 1:
                Context context = s.a();
                f_2 sharedInstance = f_2.a;
                ArrayList purchases = f_2.f(context, cd.c_2.i);
                // Only an empty first result triggers the fallback; a non-empty list goes straight
                // to cd.c_2.a.
                if (purchases.isEmpty()) {
                    Object billingService = cd.c_2.i;
                    if (!qd.a_2.b(f_2.class)) {
                        ArrayList arrayList;
                        try {
                            arrayList = new ArrayList();
                            // The fallback stays an empty list when billingService is null or when
                            // instance.b or instance.c returns null.
                            if (billingService != null) {
                                f_2 instance = f_2.a;
                                Class serviceClass = instance.b(context, "com.android.vending.billing.IInAppBillingService");
                                if (serviceClass != null && instance.c("getPurchaseHistory", serviceClass) != null) {
                                    arrayList = instance.a(instance.d(context, billingService));
                                }
                            }
                        } catch (Throwable th) {
                            qd.a_2.a(f_2.class, th);
                            // A failure, or a true gate below, makes purchases null, so cd.c_2.a
                            // may receive null as well as a list.
                            arrayList = null;
                        }
                        purchases = arrayList;
                    } else {
                        purchases = null;
                    }
                }
                // Every path of branch 1 reaches here, with a filled list, an empty list or null.
                cd.c_2.a(cd.c_2.a, context, purchases, false);
                return;
            case 2:
                fd.c_2 tracker = fd.c_2.a;
                if (!qd.a_2.b(fd.c_2.class)) {
                    try {
                        d_2.a();
                        return;
                    } catch (Throwable th2) {
                        qd.a_2.a(fd.c_2.class, th2);
                        return;
                    }
                }
                return;
            default:
                atomicBoolean = d0_2.e;
                if (!qd.a_2.b(d0_2.class)) {
                    // The flag is cleared even when a listener throws
                    try {
                        try {
                            // Every listener in d0_2.c is called with true in iteration order; a
                            // throwing listener stops the rest.
                            Iterator it = d0_2.c.iterator();
                            while (it.hasNext()) {
                                ((d0_2.e_2) it.next()).a(true);
                            }
                        } finally {
                            atomicBoolean.set(false);
                        }
                    } catch (Throwable th3) {
                        qd.a_2.a(d0_2.class, th3);
                    }
                    return;
                }
                return;
        }
    }
}
