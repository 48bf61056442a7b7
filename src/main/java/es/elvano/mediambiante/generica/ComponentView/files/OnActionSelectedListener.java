/*
 * Callback for a row: one method reports the chosen position, and the other reports a delete tap
 * with its position and item.
 */
package es.elvano.mediambiante.generica.ComponentView.files;

import es.elvano.mediambiante.generica.infrastructure.media.MediaItem;

public interface OnActionSelectedListener {
    void onActionSelected(int position);

    void onDeleteClicked(int position, MediaItem item);
}
