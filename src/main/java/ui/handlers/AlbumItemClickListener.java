/*
 * Forwards a tap on an album grid cell to AlbumeActivity.openImage with the cell's position; the
 * view and row id are not used.
 */
package ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final AlbumeActivity activity;

    public AlbumItemClickListener(AlbumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AlbumeActivity.openImage(activity, position);
    }
}
