/*
 * Shows a list of family members as cards in a RecyclerView and opens one member's detail screen
 * from a button on each card. RecyclerView calls onCreateViewHolder, which inflates the card and
 * builds a holder; the holder finds its views and wires the button once. onBindViewHolder then
 * fills that holder from the member at the given position. The adapter keeps the caller's list
 * reference, not a copy. The member id picked on a click goes into one field shared by all
 * holders.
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
import jaldara.iaminnfotech.jaldara.model.MemberItem;

public class FamilyMemberAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself; count and binding read it directly, so an empty list gives zero
     * cards.
     */
    List<MemberItem> members;
    /**
     * Id of the member whose button was tapped last, written just before each launch.
     */
    String memberId;
    /**
     * Context that starts the member screen on a click.
     */
    Context context;

    public FamilyMemberAdapter(Context context, ArrayList<MemberItem> memberList)
    {
        this.context = context;
        this.members = memberList;
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((FamilyMemberViewHolder) holder,position);

    }

    public void bindHolder(FamilyMemberViewHolder holder,int position){
        // Fills the family code field from getFamilyIdFk, where MemberAdapter2 and
        // MemberCardAdapter use getFamilyCode.
        holder.familyCodeText.setText(members.get(position).getFamilyIdFk());
        // A null first or middle name shows as empty.
        holder.memberNameText.setText((members.get(position).getFirstName() == null ? "" : members.get(position).getFirstName())+" "+(members.get(position).getMiddleName() == null ? "" : members.get(position).getMiddleName()));
        holder.phoneNumberText.setText(members.get(position).getContactNo());
        holder.nativeText.setText(members.get(position).getNativeName());
        holder.zoneText.setText(members.get(position).getZone());
    }

    public FamilyMemberAdapter.FamilyMemberViewHolder createHolder(final ViewGroup parent, int viewType){
        // Passing the parent with attachToRoot false applies the XML layout params and leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sinngle_family_member,parent,false);

        return new FamilyMemberAdapter.FamilyMemberViewHolder(view);
    }
    /**
     * Non-static inner class, so the click handler can reach the adapter's members, memberId and
     * context.
     */
    public class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        Button viewMemberButton;
        TextView familyCodeText,memberNameText,phoneNumberText,nativeText,zoneText;

        public FamilyMemberViewHolder(View view) {
            super(view);
            familyCodeText=view.findViewById(R.id.family_code_text);
            memberNameText=view.findViewById(R.id.member_name_text);
            phoneNumberText=view.findViewById(R.id.phone_number_text);
            nativeText=view.findViewById(R.id.native_text);
            zoneText=view.findViewById(R.id.zone_text);
            viewMemberButton=view.findViewById(R.id.view_member);
            // Wired once per holder; the position is read at click time, so after recycling the
            // button acts on whichever member the holder now shows.
            viewMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On failure the click opens nothing, rather than a member from an earlier click.
                    try
                    {
                        // getAdapterPosition gives -1 (NO_POSITION) while the row is removed or
                        // awaiting layout; get(-1) throws and the click ends in the catch.
                        memberId=String.valueOf(members.get(getAdapterPosition()).getMemberId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    Intent intent = new Intent(context, VIewMemberActivity.class);
                    // The id travels as a String extra under "memberId", e.g. an id of 42 becomes
                    // "42".
                    intent.putExtra("memberId", memberId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
