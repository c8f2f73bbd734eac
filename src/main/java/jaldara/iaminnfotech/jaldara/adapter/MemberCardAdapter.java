/*
 * Renders members on cards with a "view member" and a "view family" button. Holders come only from
 * createHolder, which inflates single_member_card; each holder wires both buttons once in its
 * constructor. Clicks look up the member at the holder's current adapter position, so they follow
 * the row the holder shows after recycling. Before building its intent, a click stores the chosen
 * member id, and for the family button the family key, in adapter fields that all holders share.
 * The list is the caller's instance and is read in place.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.activity.VIewMemberActivity;
import jaldara.iaminnfotech.jaldara.activity.ViewFamilyActivity;
import jaldara.iaminnfotech.jaldara.model.MemberItem;

public class MemberCardAdapter extends RecyclerView.Adapter {
    List<MemberItem> members;
    /**
     * Shared by every holder; holds the id from the most recent button tap.
     */
    String memberId;
    Context context;
    /**
     * Shared by every holder; set only by the family button.
     */
    private String familyId;

    public MemberCardAdapter(Context context, ArrayList<MemberItem> memberList)
    {
        this.context = context;
        this.members = memberList;
    }


    @Override
    public int getItemCount() {
        // An empty list means no cards and no holders created.
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MemberCardViewHolder) holder,position);

    }

    public void bindHolder(MemberCardViewHolder holder, int position){
        // Family code text comes from getFamilyCode; the family button below sends getFamilyIdFk.
        holder.familyCodeText.setText(members.get(position).getFamilyCode());
        // Joined with plain concatenation, so a null part prints as null, e.g. "A" and null give
        // "A null".
        holder.memberNameText.setText(members.get(position).getFirstName()+" "+members.get(position).getMiddleName());
        holder.phoneNumberText.setText(members.get(position).getContactNo());
        holder.nativeText.setText(members.get(position).getNativeName());
        holder.zoneText.setText(members.get(position).getZone());
    }

    public MemberCardViewHolder createHolder(final ViewGroup parent, int viewType){
        // Same layout as MemberAdapter2, inflated unattached so RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_member_card,parent,false);

        return new MemberCardViewHolder(view);
    }
    /**
     * Inner class so listeners can write the adapter's memberId and familyId and read its list.
     */
    public class MemberCardViewHolder extends RecyclerView.ViewHolder {
        Button viewMemberButton,viewFamilyButton;
        TextView familyCodeText,memberNameText,phoneNumberText,nativeText,zoneText;

        public MemberCardViewHolder(final View itemView) {
            super(itemView);

            familyCodeText=itemView.findViewById(R.id.family_code_text);
            memberNameText=itemView.findViewById(R.id.member_name_text);
            phoneNumberText=itemView.findViewById(R.id.phone_number_text);
            nativeText=itemView.findViewById(R.id.native_text);
            zoneText=itemView.findViewById(R.id.zone_text);
            viewMemberButton=itemView.findViewById(R.id.view_member);
            viewFamilyButton=itemView.findViewById(R.id.view_family);




            // Sends the member id as "MemberID" and the family key as "FamilyID_FK", both as
            // strings.
            viewFamilyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        memberId = String.valueOf(members.get(getAdapterPosition()).getMemberId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Looked up again by position after the try, independent of the id read above.
                    familyId=members.get(getAdapterPosition()).getFamilyIdFk();
                    // The row view's context starts the family screen.
                    Intent intent = new Intent(itemView.getContext(), ViewFamilyActivity.class);
                    intent.putExtra("MemberID", memberId);
                    intent.putExtra("FamilyID_FK",familyId);
                    itemView.getContext().startActivity(intent);

                }
            });
            // The member button returns early if the id cannot be read, so nothing is launched.
            viewMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On failure the click opens nothing, rather than a member from an earlier click.
                    try
                    {
                        // For a row at position 2, this reads members.get(2) and stores its id as
                        // text, e.g. 17 becomes "17".
                        memberId=String.valueOf(members.get(getAdapterPosition()).getMemberId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // Uses the adapter's stored Context rather than the row view's.
                    Intent intent = new Intent(context, VIewMemberActivity.class);
                    intent.putExtra("memberId", memberId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
