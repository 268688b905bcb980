/*
 * Orders files newest first by last-modified time. Example: times 2000 and 1000 give -1, so the
 * 2000 file sorts first, and equal times give 0.
 */
package ui.handlers;

import java.io.File;
import java.util.Comparator;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class FileDateComparator implements Comparator {
    public FileDateComparator(AlbumeActivity albumeActivity) {
    }

    @Override
    public int compare(Object o, Object o2) {
        // Both arguments are cast to File, so a list holding anything else throws
        // ClassCastException.
        if (((File) o).lastModified() > ((File) o2).lastModified()) {
            return -1;
        }
        return ((File) o).lastModified() < ((File) o2).lastModified() ? 1 : 0;
    }
}
