/*
 * Shows image pages and reports taps to a listener supplied by the caller. Picasso loads each
 * entry as an image, and fit() scales it to the view's size. A tap on the ElasticLayout wrapper
 * calls listener.onItemClick with the tapped view and the holder's current adapter position.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.skydoves.elasticviews.ElasticLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.callback.AdapterCallbacks.OnItemClickListener;

public class SliderAdapter extends RecyclerView.Adapter {
    private List<Integer> imageIds = new ArrayList<Integer>();
    Context context;
    /**
     * Caller's click listener, handed to each holder at creation; the holder constructor writes it
     * back into this same field.
     */
    private OnItemClickListener listener;

    public SliderAdapter(Context context,List<Integer> imageIds,OnItemClickListener listener)
    {
        this.context = context;
        this.imageIds = imageIds;
        this.listener=listener;
        // No RecyclerView observes the adapter during construction, so this has no visible effect.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SliderViewHolder) holder,position);

    }

    public void bindHolder(SliderViewHolder holder,int position){
        // fit() waits until the image view is measured, then resizes the image to its bounds.
        Picasso.get().load(imageIds.get(position)).fit().into(holder.sliderImage);
    }

    public SliderViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_slider,parent,false);

        return new SliderViewHolder(view,listener);
    }
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView sliderImage;
        ElasticLayout clickableLayout;

        public SliderViewHolder(View view,OnItemClickListener clickListener) {
            super(view);
            // Writes the adapter's field, not a holder field; createHolder always passes that same
            // listener, so its value stays the same.
            listener=clickListener;
            sliderImage=view.findViewById(R.id.slider_image);
            clickableLayout=view.findViewById(R.id.elasticParent);
            clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is passed through unchanged, including -1 (NO_POSITION) while
                    // the row is being removed.
                    listener.onItemClick(view,getAdapterPosition());
                }
            });
        }
    }

}
