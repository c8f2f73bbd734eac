/*
 * Shows gallery images as a grid of thumbnails and opens a dialog viewer when one is tapped, with
 * previous and next arrows that step through the same list and a close button. Binding loads each
 * thumbnail with Picasso and installs a tap listener that captures that row's position. The
 * viewer's current index and its four ImageViews are adapter fields, not per-dialog locals. Each
 * new dialog overwrites them, so the arrow listeners always act on the most recently opened
 * dialog. A new Dialog is built on each tap and is not kept by the adapter.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.entity.GalleryImage;

public class GalleryGridAdapter extends RecyclerView.Adapter {
    Context context;
    private List<GalleryImage> images = new ArrayList<>();
    /**
     * Index into images of the picture the open dialog shows: set to the tapped position on open,
     * then moved by the arrows.
     */
    int currentPosition = 0;
    /**
     * These four views are reassigned from the latest dialog's layout each time a thumbnail is
     * tapped.
     */
    ImageView previousImage;
    ImageView nextImage;
    ImageView singleImage;
    ImageView closeImage;

    /**
     * The list is kept by reference, so both the grid and the viewer's arrows see later changes to
     * it.
     */
    public GalleryGridAdapter(Context context, ArrayList<GalleryImage> galleryImageArrayList) {
        this.context = context;
        this.images = galleryImageArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridImage((GalleryGridViewHolder) holder, position);
    }


    /**
     * position is final so the anonymous listener can capture it; each rebind replaces the
     * listener, so the captured value follows the entry the thumbnail currently shows.
     */
    public void bindGridImage(GalleryGridViewHolder galleryViewHolder, final int position) {

        /*!!!!!!!!!!!!!!!!!Image Round Purpose Here Declaration !!!!!!!!!!!!!!*/
        new RoundedTransformationBuilder().borderColor(0xFF000000).borderWidthDp(3).cornerRadiusDp(30).oval(false).build();

        Picasso.get().load(images.get(position).getImageUrl()).placeholder(R.drawable.playstore_icon).error(R.drawable.playstore_icon).into(galleryViewHolder.galleryImage);

        galleryViewHolder.galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                // This must precede setContentView, because Android rejects window feature
                // requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps don't close the dialog; only the close button
                // dismisses it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.imgadedialog);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                previousImage = (ImageView) dialog.findViewById(R.id.imgPrevious);
                nextImage = (ImageView) dialog.findViewById(R.id.imgNext);
                singleImage = (ImageView) dialog.findViewById(R.id.imgSingle);
                closeImage = (ImageView) dialog.findViewById(R.id.imgClose);

                // Unlike the thumbnails, this load sets no placeholder or error image.
                Picasso.get()
                        .load(images.get(position).getImageUrl())
                        .into(singleImage);
                currentPosition = position;

                // This arrow rule is repeated after every move: previous is hidden at index 0, and
                // next is hidden when index >= size-1. With 3 images, index 0 shows only next, 1
                // shows both, and 2 shows only previous; a single image hides both. INVISIBLE
                // rather than GONE keeps the arrows' space, so the layout doesn't shift.
                if (currentPosition == 0) {
                    previousImage.setVisibility(View.INVISIBLE);
                } else {
                    previousImage.setVisibility(View.VISIBLE);
                }

                if (images.size() - 1 <= currentPosition) {
                    nextImage.setVisibility(View.INVISIBLE);
                } else {
                    nextImage.setVisibility(View.VISIBLE);
                }

                previousImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index moves before the load. Because this arrow is hidden at index
                        // 0, a tap normally can't take it below 0, and any exception thrown in
                        // this block is swallowed.
                        try {
                            currentPosition--;
                            Picasso.get()
                                    .load(images.get(currentPosition).getImageUrl())
                                    .into(singleImage);
                            if (currentPosition == 0) {
                                previousImage.setVisibility(View.INVISIBLE);
                            } else {
                                previousImage.setVisibility(View.VISIBLE);
                            }

                            if (images.size() - 1 <= currentPosition) {
                                nextImage.setVisibility(View.INVISIBLE);
                            } else {
                                nextImage.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                nextImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This mirrors the previous arrow: the index goes up first, then the image
                        // and both arrows are refreshed with the same rule.
                        try {
                            currentPosition++;
                            Picasso.get()
                                    .load(images.get(currentPosition).getImageUrl())
                                    .into(singleImage);
                            if (currentPosition == 0) {
                                previousImage.setVisibility(View.INVISIBLE);
                            } else {
                                previousImage.setVisibility(View.VISIBLE);
                            }

                            if (images.size() - 1 <= currentPosition) {
                                nextImage.setVisibility(View.INVISIBLE);
                            } else {
                                nextImage.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                        }

                    }
                });

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

    }

    public GalleryGridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallerygrid_customrow, parent, false);
        return new GalleryGridViewHolder(view);
    }

    public class GalleryGridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView galleryImage;
        TextView captionText;

        /**
         * Only looks up the views; every listener is attached in bindGridImage.
         */
        public GalleryGridViewHolder(final View itemView) {
            super(itemView);
            galleryImage = (RoundedImageView) itemView.findViewById(R.id.imgGalleryImage);
            captionText = (TextView) itemView.findViewById(R.id.txtCaption);
        }
    }
}
