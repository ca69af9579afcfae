/*
 * Filename filter that accepts only names ending in .cr, so a directory listing returns just the
 * crash files.
 */
package cn.talvirix.sse309.ishow.appconfig;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    CrashFileFilter(CrashHandler crashhandler) {
        super();
        crashHandler = crashhandler;
    }

    @Override
    public boolean accept(final File dir,final String filename) {
        return filename.endsWith(".cr");
    }
}
