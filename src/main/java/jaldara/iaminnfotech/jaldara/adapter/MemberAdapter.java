/*
 * Lists MemberItem records as cards with two actions: view the member's details and view the
 * member's family. Creating a holder inflates single_member_card and attaches both button
 * listeners. Binding copies the family code, name, phone, native name and zone straight into the
 * card's text views, with no empty checks and no hidden rows. Each click reads the entry at the
 * holder's current adapter position and starts an activity with ids as Intent extras. The adapter
 * fields memberId and familyId, shared by all holders, serve as scratch storage for those ids.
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

public class MemberAdapter extends RecyclerView.Adapter {
    Context context;
    List<MemberItem> members;
    /**
     * memberId and familyId are both overwritten on each click just before the Intent is built.
     */
    String memberId;
    private String familyId;

    /**
     * Keeps the caller's list by reference; the owner must notify the adapter after changing it.
     */
    public MemberAdapter(Context context, ArrayList<MemberItem> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMember((MemberViewHolder) holder, position);
    }

    public void bindMember(MemberViewHolder memberViewHolder, int position) {
        memberViewHolder.familyCodeText.setText(members.get(position).getFamilyCode());
        // There are no empty checks here: the name is always first + " " + middle, and each view
        // gets whatever its getter returns.
        memberViewHolder.memberNameText.setText(members.get(position).getFirstName() + " " + members.get(position).getMiddleName());
        memberViewHolder.phoneNumberText.setText(members.get(position).getContactNo());
        memberViewHolder.nativeText.setText(members.get(position).getNativeName());
        memberViewHolder.zoneText.setText(members.get(position).getZone());
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_member_card, parent, false);
        return new MemberViewHolder(view);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView familyCodeText;
        TextView memberNameText;
        TextView phoneNumberText;
        TextView nativeText;
        TextView zoneText;
        Button viewMemberButton;
        Button viewFamilyButton;

        public MemberViewHolder(final View itemView) {
            super(itemView);
            familyCodeText = (TextView) itemView.findViewById(R.id.family_code_text);
            memberNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            phoneNumberText = (TextView) itemView.findViewById(R.id.phone_number_text);
            nativeText = (TextView) itemView.findViewById(R.id.native_text);
            zoneText = (TextView) itemView.findViewById(R.id.zone_text);
            viewMemberButton = (Button) itemView.findViewById(R.id.view_member);
            viewFamilyButton = (Button) itemView.findViewById(R.id.view_family);

            /**
             *  For View Family button In Member Item
             */
            viewFamilyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // String.valueOf turns the numeric or object id into text for the extra.
                        memberId = String.valueOf(members.get(getAdapterPosition()).getMemberId());                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The family id is passed exactly as getFamilyIdFk returns it, under
                    // "FamilyID_FK". The member id goes under "MemberID", a different key from the
                    // "memberId" used by the view-member button.
                    familyId = members.get(getAdapterPosition()).getFamilyIdFk();

                    // This starts from itemView's context, while the view-member button uses the
                    // adapter's context.
                    Intent viewFamilyIntent = new Intent(itemView.getContext(), ViewFamilyActivity.class);
                    viewFamilyIntent.putExtra("MemberID", memberId);
                    viewFamilyIntent.putExtra("FamilyID_FK", familyId);
                    itemView.getContext().startActivity(viewFamilyIntent);
                }
            });

            /**
             *  For View Member button In Member Item
             */
            viewMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // An exception here is caught and printed, and the click opens nothing
                        // rather than whatever memberId held before.
                        memberId = String.valueOf(members.get(getAdapterPosition()).getMemberId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // The id is sent as a String under "memberId", and the receiving activity must
                    // read that same key.
                    Intent viewMemberIntent = new Intent(context, VIewMemberActivity.class);
                    viewMemberIntent.putExtra("memberId", memberId);
                    context.startActivity(viewMemberIntent);
                }
            });
        }
    }
}
