/*
 * Shows a list of image references as slider pages, one image per row, loaded through Picasso. The
 * constructor stores the caller's list, and each bind loads the entry at that position into the
 * holder's image view.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;

public class ImageSliderAdapter extends RecyclerView.Adapter {
    /**
     * The empty default is replaced by the caller's list in the constructor.
     */
    private List<Integer> imageIds = new ArrayList<Integer>();
    Context context;
    public ImageSliderAdapter(Context context,List<Integer> imageIds)
    {
        this.context = context;
        this.imageIds = imageIds;
        // No RecyclerView observes the adapter yet, so this redraws nothing.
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
        bindHolder((ImageSliderViewHolder) holder,position);

    }

    public void bindHolder(ImageSliderViewHolder holder,int position){
        // Integer entries go to Picasso's load(int) overload, which treats them as drawable
        // resource ids; no resizing is applied.
        Picasso.get().load(imageIds.get(position)).into(holder.sliderImage);
    }

    public ImageSliderViewHolder createHolder(ViewGroup parent, int viewType){
        // Rows use the single_test layout, inflated unattached so RecyclerView can add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_test,parent,false);

        return new ImageSliderViewHolder(view);
    }
    public class ImageSliderViewHolder extends RecyclerView.ViewHolder {
        ImageView sliderImage;

        public ImageSliderViewHolder(View view) {
            super(view);
            sliderImage=view.findViewById(R.id.slider_image);
        }
    }

}
