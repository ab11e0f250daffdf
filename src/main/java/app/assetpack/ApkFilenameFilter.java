/*
 * Accepts file names that start with the prefix plus a hyphen and end in .apk; prefix "base"
 * matches "base-1.apk" but not "base.apk".
 */
package app.assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFilenameFilter implements FilenameFilter {
    public final String prefix;

    public ApkFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }
}
