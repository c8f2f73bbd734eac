/*
 * Lists the members of a Family as cards and opens AddNewMemberActivity with the tapped member
 * passed in. It reuses the single_business_card layout and the same show-or-hide rules as the
 * business list, reading Family.FamilyMember getters instead of MemberItem ones. Binding fills the
 * code, name, phone, native place, zone and profession, setting each optional row VISIBLE or GONE
 * on every bind. The card's view_member button acts as the edit action and sends the whole
 * FamilyMember object as the "model" extra.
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

import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.activity.AddNewMemberActivity;
import jaldara.iaminnfotech.jaldara.response.Family;

public class MemberEditAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference; the owner must call a notify method after changing it.
     */
    List<Family.FamilyMember> familyMembers;
    private String selectedId;

    public MemberEditAdapter(Context context, List<Family.FamilyMember> familyMembers) {
        this.context = context;
        this.familyMembers = familyMembers;
    }

    @Override
    public int getItemCount() {
        return familyMembers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberEditViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMemberEdit((MemberEditViewHolder) holder, position);
    }
    public void bindMemberEdit(MemberEditViewHolder businessViewHolder, int position) {
        // Concatenating with an empty string makes the code a String, so setText takes the text
        // overload.
        businessViewHolder.familyCodeText.setText("" + familyMembers.get(position).getMemberCode());

        // The name shows when the first or the middle name is non-empty, since && is evaluated
        // before ||. The else clears text left on a recycled card.
        if (familyMembers.get(position).getFirstName() != null && !(familyMembers.get(position).getFirstName()).
                equalsIgnoreCase("") || familyMembers.get(position).getMiddleName() != null && !(familyMembers.get(position).getMiddleName()).equalsIgnoreCase("")) {
            businessViewHolder.memberNameText.setText(familyMembers.get(position).getFirstName() + " " + familyMembers.get(position).getMiddleName());
        } else {
            businessViewHolder.memberNameText.setText("");
        }

        // The row appears if phone1 or mobile is present, but mobile wins for display: mobile ""
        // with phone1 "X" shows X, and both set shows mobile.
        if (familyMembers.get(position).getPhone1() != null && !(familyMembers.get(position).getPhone1()).
                equalsIgnoreCase("") || familyMembers.get(position).getMobile() != null && !(familyMembers.get(position).getMobile()).equalsIgnoreCase("")) {
            businessViewHolder.llMobileNumber.setVisibility(View.VISIBLE);
            if (familyMembers.get(position).getMobile() != null && !(familyMembers.get(position).getMobile()).equalsIgnoreCase("")) {
                businessViewHolder.phoneNumberText.setText(familyMembers.get(position).getMobile());
            }
            else {
                businessViewHolder.phoneNumberText.setText(familyMembers.get(position).getPhone1());
            }
        } else {
            businessViewHolder.llMobileNumber.setVisibility(View.GONE);
        }

        // Native place, zone and profession each set their text and show their row only when
        // non-empty; otherwise the row is GONE, so recycled cards don't keep old rows.
        if (familyMembers.get(position).getNativePlace() != null && !(familyMembers.get(position).getNativePlace()).equalsIgnoreCase("")) {
            businessViewHolder.nativeText.setText(familyMembers.get(position).getNativePlace());
            businessViewHolder.llNative.setVisibility(View.VISIBLE);
        } else {
            businessViewHolder.llNative.setVisibility(View.GONE);
        }

        if (familyMembers.get(position).getZone() != null && !(familyMembers.get(position).getZone()).equalsIgnoreCase("")) {
            businessViewHolder.zoneText.setText(familyMembers.get(position).getZone());
            businessViewHolder.llZone.setVisibility(View.VISIBLE);
        } else {
            businessViewHolder.llZone.setVisibility(View.GONE);
        }

        if (familyMembers.get(position).getProfession() != null && !(familyMembers.get(position).getProfession()).equalsIgnoreCase("")) {
            businessViewHolder.professionText.setText(familyMembers.get(position).getProfession());
            businessViewHolder.llProfession.setVisibility(View.VISIBLE);
        }
        else {
            businessViewHolder.llProfession.setVisibility(View.GONE);
        }
    }

    public MemberEditViewHolder createMemberEditViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout BusinessAdapter inflates, so the view ids and row containers
        // below match that card.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_business_card, parent, false);
        return new MemberEditViewHolder(view);
    }

    public class MemberEditViewHolder extends RecyclerView.ViewHolder {
        TextView familyCodeText;
        TextView memberNameText;
        TextView phoneNumberText;
        TextView nativeText;
        TextView zoneText;
        Button editMemberButton;
        TextView professionText;
        LinearLayout llProfession,llZone,llNative,llMobileNumber;

        public MemberEditViewHolder(final View itemView) {
            super(itemView);
            familyCodeText = (TextView) itemView.findViewById(R.id.family_code_text);
            memberNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            phoneNumberText = (TextView) itemView.findViewById(R.id.phone_number_text);
            nativeText = (TextView) itemView.findViewById(R.id.native_text);
            zoneText = (TextView) itemView.findViewById(R.id.zone_text);
            // The layout's view_member button serves as the edit button in this list.
            editMemberButton = (Button) itemView.findViewById(R.id.view_member);
            professionText = (TextView) itemView.findViewById(R.id.profession_text);
            llProfession = (LinearLayout) itemView.findViewById(R.id.ll_profession);
            llZone= (LinearLayout) itemView.findViewById(R.id.ll_zone);
            llNative= (LinearLayout) itemView.findViewById(R.id.ll_native);
            llMobileNumber= (LinearLayout) itemView.findViewById(R.id.ll_mobilenumber);

            editMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        selectedId = String.valueOf(familyMembers.get(getAdapterPosition()).getId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                     Intent viewMemberIntent = new Intent(context, AddNewMemberActivity.class);
                     // An object passed to putExtra compiles only against the Serializable or
                     // Parcelable overload, so FamilyMember must implement one of them. The
                     // receiving screen must read it under "model". The position is read again at
                     // click time.
                     viewMemberIntent.putExtra("model", familyMembers.get(getAdapterPosition()));
                    context.startActivity(viewMemberIntent);
                }
            });
        }
    }
}
