/*
 * Filter for File.list and File.listFiles that decides on the name alone; the directory argument
 * is never read.
 */
package file.filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 按前缀匹配文件名的过滤器。
 * 仅接受以"{prefix}."开头的文件。
 */
public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix + ".");
    }
}
