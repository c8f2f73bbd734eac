/*
 * Lists members as testimonial rows, showing name, profession and contact number. The
 * constructor's list replaces the empty default and is read directly for the count and for each
 * bind. Each holder finds its views once when it is created, and binds only set their text.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.model.MemberItem;

public class TestimonialAdapter2 extends RecyclerView.Adapter {
    /**
     * The empty default is discarded by the constructor.
     */
    List<MemberItem> testimonials=new ArrayList<>();
    Context context;

    public TestimonialAdapter2(Context context,List<MemberItem> testimonials)
    {
        this.context = context;
        this.testimonials=testimonials;
    }


    @Override
    public int getItemCount() {
        return testimonials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast matches.
        bindHolder((TestimonialViewHolder) holder,position);

    }

    public void bindHolder(TestimonialViewHolder holder, int position){
        // Plain concatenation: first name "A" with a null middle name shows as "A null".
        holder.nameText.setText(testimonials.get(position).getFirstName()+ " "+testimonials.get(position).getMiddleName());
        // The profession name is shown in the designation view.
        holder.designationText.setText(testimonials.get(position).getProfessionName());
        holder.mobileText.setText(testimonials.get(position).getContactNo());
    }

    public TestimonialViewHolder createHolder(final ViewGroup parent, int viewType){
        // Row layout testimonial_rawtwo, inflated unattached for RecyclerView to add.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testimonial_rawtwo,parent,false);

        return new TestimonialViewHolder(view);
    }
    public class TestimonialViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView playIcon;
        TextView nameText,designationText,mobileText;

        public TestimonialViewHolder(View view) {
            super(view);
            nameText=view.findViewById(R.id.txtName);
            designationText=view.findViewById(R.id.txtDesignation);
            mobileText=view.findViewById(R.id.txtMobileNo);
            playIcon=view.findViewById(R.id.icon_play);

        }
    }
}
