/*
 * Two callback interfaces that take a view and its position; the gallery variant also passes a
 * caption string.
 */
package jaldara.iaminnfotech.jaldara.callback;

import android.view.View;

public class AdapterCallbacks {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface GalleryItemClickListener {
        void onItemClick(View view, int position, String caption);
    }
}
