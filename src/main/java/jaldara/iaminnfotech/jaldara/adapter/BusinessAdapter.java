/*
 * Shows a list of MemberItem records as cards in a RecyclerView and opens the member detail screen
 * when a card's button is pressed. RecyclerView calls onCreateViewHolder to inflate
 * single_business_card, look up the card's views and attach the click listener once per holder. It
 * then calls onBindViewHolder to fill a recycled holder from the entry at its position. Optional
 * rows (phone, native, zone, profession) are set VISIBLE or GONE on every bind, so a reused card
 * never keeps another member's layout. The constructor's list is stored by reference, so the owner
 * must call a notify method after changing it.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.activity.VIewMemberActivity;
import jaldara.iaminnfotech.jaldara.model.MemberItem;

public class BusinessAdapter extends RecyclerView.Adapter {

    Context context;
    List<MemberItem> members;
    /**
     * Shared by all holders and written just before each click's Intent is built, so it only
     * reflects the most recent click.
     */
    String memberId;


    /**
     * Keeps the caller's list itself; getItemCount and every bind read it live.
     */
    public BusinessAdapter(Context context, ArrayList<MemberItem> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBusinessViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBusiness((BusinessViewHolder) holder, position);
    }
    /**
     * The position comes from RecyclerView and must be within 0..size-1 of the list at bind time,
     * since every field is read through members.get(position).
     */
    public void bindBusiness(BusinessViewHolder businessViewHolder, int position) {
        // Concatenating with an empty string turns the code into a String, so the CharSequence
        // overload of setText is used.
        businessViewHolder.familyCodeText.setText("" + members.get(position).getMemberCode());

        // && binds tighter than ||, so the name shows when either the first or the middle name is
        // non-null and non-empty; first "Ravi" with middle "" gives "Ravi " with a trailing space.
        // The else clears text a recycled card may still show.
        if (members.get(position).getFirstName() != null && !(members.get(position).getFirstName()).
                equalsIgnoreCase("") || members.get(position).getMiddleName() != null && !(members.get(position).getMiddleName()).equalsIgnoreCase("")) {
            businessViewHolder.memberNameText.setText(members.get(position).getFirstName() + " " + members.get(position).getMiddleName());
        } else {
            businessViewHolder.memberNameText.setText("");
        }

        // The row appears when either number is present, and the contact number wins for display:
        // contact "" with new contact "X" shows X, and both set shows the contact number.
        if (members.get(position).getNewContact() != null && !(members.get(position).getNewContact()).
                equalsIgnoreCase("") || members.get(position).getContactNo() != null && !(members.get(position).getContactNo()).equalsIgnoreCase("")) {
            businessViewHolder.llMobileNumber.setVisibility(View.VISIBLE);
            if (members.get(position).getContactNo() != null && !(members.get(position).getContactNo()).equalsIgnoreCase("")) {
                businessViewHolder.phoneNumberText.setText(members.get(position).getContactNo());
            }
            else {
                businessViewHolder.phoneNumberText.setText(members.get(position).getNewContact());
            }
        } else {
            // A row hidden here is shown again when the holder is bound to a member who has it.
            businessViewHolder.llMobileNumber.setVisibility(View.GONE);
        }

        // Native, zone and profession follow one rule: a non-empty value sets the text and shows
        // its row, otherwise the whole row is GONE and takes no space.
        if (members.get(position).getNativeName() != null && !(members.get(position).getNativeName()).equalsIgnoreCase("")) {
            businessViewHolder.nativeText.setText(members.get(position).getNativeName());
            businessViewHolder.llNative.setVisibility(View.VISIBLE);
        } else {
            businessViewHolder.llNative.setVisibility(View.GONE);
        }

        if (members.get(position).getZone() != null && !(members.get(position).getZone()).equalsIgnoreCase("")) {
            businessViewHolder.zoneText.setText(members.get(position).getZone());
            businessViewHolder.llZone.setVisibility(View.VISIBLE);
        } else {
            businessViewHolder.llZone.setVisibility(View.GONE);
        }

        if (members.get(position).getProfessionName() != null && !members.get(position).getProfessionName().equalsIgnoreCase("")) {
            businessViewHolder.professionText.setText(members.get(position).getProfessionName());
            businessViewHolder.llProfession.setVisibility(View.VISIBLE);
        }
        else {
            businessViewHolder.llProfession.setVisibility(View.GONE);
        }
    }

    public BusinessViewHolder createBusinessViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_business_card, parent, false);
        return new BusinessViewHolder(view);
    }

    /**
     * A non-static inner class, so its click listener can read the adapter's members, context and
     * memberId.
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder {
        TextView familyCodeText;
        TextView memberNameText;
        TextView phoneNumberText;
        TextView nativeText;
        TextView zoneText;
        Button viewMemberButton;
        TextView professionText;

        LinearLayout llProfession,llZone,llNative,llMobileNumber;

        /**
         * Views are looked up once here, so binds never repeat findViewById.
         */
        public BusinessViewHolder(final View itemView) {
            super(itemView);
            familyCodeText = (TextView) itemView.findViewById(R.id.family_code_text);
            memberNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            phoneNumberText = (TextView) itemView.findViewById(R.id.phone_number_text);
            nativeText = (TextView) itemView.findViewById(R.id.native_text);
            zoneText = (TextView) itemView.findViewById(R.id.zone_text);
            viewMemberButton = (Button) itemView.findViewById(R.id.view_member);
            professionText = (TextView) itemView.findViewById(R.id.profession_text);
            llProfession = (LinearLayout) itemView.findViewById(R.id.ll_profession);
            llZone= (LinearLayout) itemView.findViewById(R.id.ll_zone);
            llNative= (LinearLayout) itemView.findViewById(R.id.ll_native);
            llMobileNumber= (LinearLayout) itemView.findViewById(R.id.ll_mobilenumber);

            // The position is read at click time through getAdapterPosition rather than captured
            // at bind, so a recycled card opens the member it currently shows.
            viewMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // An exception here is printed and the click opens nothing, rather than the
                        // previous memberId.
                        memberId = String.valueOf(members.get(getAdapterPosition()).getMemberId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // The id travels as a String under the "memberId" key, and the receiving
                    // screen must use that same key and type.
                    Intent viewMemberIntent = new Intent(context, VIewMemberActivity.class);
                    viewMemberIntent.putExtra("memberId", memberId);
                    context.startActivity(viewMemberIntent);
                }
            });
        }
    }
}
