/*
 * Lists CommitteeMember entries as rows showing name, mobile number and designation, with no click
 * handling. onCreateViewHolder inflates testimonial_rawtwo and the holder looks up the three text
 * views once. onBindViewHolder fills them from the entry at the given position. The list is held
 * by reference, so the owner must call a notify method after changing it.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.entity.CommitteeMember;

public class TestimonialAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<CommitteeMember> testimonials;
    /**
     * Set on each bind to the entry just bound.
     */
    private CommitteeMember selectedTestimonial;

    /**
     * notifyDataSetChanged() is called once, after both fields have been set.
     */
    public TestimonialAdapter(Context context, ArrayList<CommitteeMember> testimonials) {
        this.context = context;
        this.testimonials = testimonials;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return testimonials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTestimonialViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTestimonial((TestimonialViewHolder) holder, position);
    }

    public void bindTestimonial(TestimonialViewHolder testimonialViewHolder, int position) {
        selectedTestimonial = testimonials.get(position);
        // Each getter's value goes to setText unchanged; this adapter does no empty checks or row
        // hiding.
        testimonialViewHolder.nameText.setText(testimonials.get(position).getName());
        testimonialViewHolder.mobileNoText.setText(testimonials.get(position).getMobileNo());
        testimonialViewHolder.designationText.setText(testimonials.get(position).getDesignation());
    }

    public TestimonialViewHolder createTestimonialViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testimonial_rawtwo, parent, false);
        return new TestimonialViewHolder(view);
    }


    public class TestimonialViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView mobileNoText;
        TextView designationText;

        /**
         * Views are found once per holder, so binding only sets text.
         */
        public TestimonialViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            mobileNoText = (TextView) itemView.findViewById(R.id.txtMobileNo);
            designationText = (TextView) itemView.findViewById(R.id.txtDesignation);

        }
    }
}
