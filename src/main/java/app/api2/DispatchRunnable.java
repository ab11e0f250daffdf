/*
 * One Runnable type whose work is chosen by kind, with payload cast to the type that kind expects.
 * Kind 0 reports a fresh connection result to an ApiClientImpl's dispatcher, and kind 1 runs a
 * wrapped Runnable. Kind 2 marks stale version directories in storage. Any other kind scans
 * installed packs and passes what it finds to a reporter task. A payload of the wrong type for its
 * kind fails with a ClassCastException.
 */
package app.api2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import zh.d2_2;
import zh.j2_2;

public final class DispatchRunnable implements Runnable {

    public final Object payload;
    public final int kind;

    /**
     * Wrapping a plain Runnable always uses kind 1.
     */
    public DispatchRunnable(Runnable runnable) {
        this.kind = 1;
        this.payload = runnable;
    }

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0: {
                ResponseSink sink = ((ApiClientImpl) obj).dispatcher;
                we.b_2 connectionResult = new we.b_2(4);
                ((ResultSink) sink).reportResult(connectionResult);
                return;
            }
            case 1:
                // Priority 0 is the default thread priority, so the wrapped work does not inherit
                // a raised or lowered priority from this thread.
                android.os.Process.setThreadPriority(0);
                ((Runnable) obj).run();
                return;
            case 2: {
                // Marks outdated versions as stale in every non-empty directory.
                zh.x_2 storage = (zh.x_2) obj;
                for (File file : (ArrayList<File>) storage.e()) {
                    // listFiles returns null for anything that is not a readable directory, so
                    // plain files and unreadable entries are skipped.
                    if (file.listFiles() != null) {
                        zh.x_2.f(file);
                        long version = zh.x_2.b(file, false);
                        if (storage.b.a() != version) {
                            // The marker goes inside the subdirectory named by the version, so for
                            // version 3 in directory d it is d/3/stale.tmp; if d/3 does not exist,
                            // createNewFile fails and the failure is only logged.
                            File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                            try {
                                marker.createNewFile();
                            } catch (IOException e) {
                                zh.x_2.c.g("Could not write staleness marker.", new Object[0]);
                            }
                        }
                        for (File child : file.listFiles()) {
                            zh.x_2.f(child);
                        }
                    }
                }
                return;
            }
            default: {
                d2_2 request = (d2_2) obj;
                j2_2 reporter = (j2_2) request.b.x();
                zh.x_2 storage = request.a;
                HashMap hashMap = new HashMap();
                c1.q_2 logger = zh.x_2.c;
                HashMap hashMap2 = new HashMap();
                try {
                    // An IOException, for example from getCanonicalPath, stops the whole loop, but
                    // the packs gathered before it are still reported.
                    Iterator it = storage.e().iterator();
                    while (it.hasNext()) {
                        File file = (File) it.next();
                        String packPath = storage.m(file.getName());
                        zh.a0_2 packLocation = null;
                        if (packPath != null) {
                            File assetsDir = new File(packPath, "assets");
                            if (assetsDir.isDirectory()) {
                                // Only names whose resolved path has an assets directory get an
                                // entry; a null path or a missing directory leaves the name out.
                                packLocation = new zh.a0_2(0, packPath, assetsDir.getCanonicalPath());
                            } else {
                                logger.g("Failed to find assets directory: %s", assetsDir);
                            }
                        }
                        if (packLocation != null) {
                            hashMap2.put(file.getName(), packLocation);
                        }
                    }
                } catch (IOException e) {
                    logger.g("Could not process directory while scanning installed packs: %s", e);
                }
                for (String str : (Set<String>) hashMap2.keySet()) {
                    hashMap.put(str, storage.i(str));
                }
                ji.n_2 task = reporter.a(hashMap);
                ei.t_2 executorProvider = request.d;
                task.b.a(new ji.h_2((Executor) executorProvider.x(), new o2.d_2(storage)));
                task.f();
                task.b.a(new ji.g((Executor) executorProvider.x(), ud.b_2.n));
                task.f();
                return;
            }
        }
    }
}
