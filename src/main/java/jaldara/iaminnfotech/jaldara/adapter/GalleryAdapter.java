/*
 * Lists gallery images with captions and forwards taps on a row to a GalleryItemClickListener
 * supplied by the owner. Creating a holder inflates gallery_customrow and attaches one click
 * listener to the whole row. Binding loads the entry's image URL through Picasso and sets its
 * caption. On a tap, the listener receives the row view, the row's current adapter position and
 * the caption text as displayed.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.entity.GalleryImage;
import jaldara.iaminnfotech.jaldara.callback.AdapterCallbacks.GalleryItemClickListener;

public class GalleryAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference and not copied.
     */
    private List<GalleryImage> galleryImages = new ArrayList<>();
    private GalleryItemClickListener clickListener;

    public GalleryAdapter(Context context, ArrayList<GalleryImage> galleryImageArrayList, GalleryItemClickListener itemClickListener) {
        this.context = context;
        this.galleryImages = galleryImageArrayList;
        this.clickListener = itemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return galleryImages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGalleryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((GalleryViewHolder) holder, position);
    }

    public void bindImage(GalleryViewHolder galleryViewHolder, int position) {

        /*!!!!!!!!!!!!!!!!!Image Round Purpose Here Declaration !!!!!!!!!!!!!!*/
        new RoundedTransformationBuilder().borderColor(0xFF000000).borderWidthDp(3).cornerRadiusDp(30).oval(false).build();
        // Picasso loads asynchronously and shows playstore_icon both while loading and when the
        // load fails; a new load into the same view cancels the earlier request, so a recycled row
        // doesn't end up with a stale image.
        Picasso.get().load(galleryImages.get(position).getImageUrl()).placeholder(R.drawable.playstore_icon).error(R.drawable.playstore_icon).into(galleryViewHolder.galleryImage);
        // The caption is set on every bind, so the text the click listener reads always matches
        // the row's current entry.
        galleryViewHolder.captionText.setText(galleryImages.get(position).getCaption());
    }
    public GalleryViewHolder createGalleryViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_customrow, parent, false);
        // The adapter's listener is handed to every holder it creates.
        return new GalleryViewHolder(view,  clickListener);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView galleryImage;
        TextView captionText;

        public GalleryViewHolder(View itemView, final GalleryItemClickListener clickListener) {
            super(itemView);
            GalleryAdapter.this.clickListener = clickListener;
            galleryImage = (RoundedImageView) itemView.findViewById(R.id.imgGalleryImage);
            captionText = (TextView) itemView.findViewById(R.id.txtCaption);

            // The listener is on itemView, so a tap anywhere on the row fires it, not only a tap
            // on the image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time; while the list is being updated it
                    // can be RecyclerView.NO_POSITION (-1), and the listener receives that value
                    // unchanged.
                    GalleryAdapter.this.clickListener.onItemClick(v, getAdapterPosition(), captionText.getText().toString());
                }
            });
        }
    }
}
