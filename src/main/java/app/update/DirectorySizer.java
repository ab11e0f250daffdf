/*
 * Measures how much disk space a file tree uses.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sums file lengths recursively; a plain file returns its own length. A directory whose
     * listFiles returns null counts as 0. A folder with a 10-byte file and a subfolder holding a
     * 5-byte file gives 15.
     */
    public static long sizeOf(File file) {
        if(!file.isDirectory()) {
            return file.length();
        }

        File[] children = file.listFiles();
        long total = 0;
        if(children != null) {
            int index;
            for(index = 0; index < children.length; ++index) {
                total += DirectorySizer.sizeOf(children[index]);
            }
        }

        return total;
    }
}
