/*
 * Shows news headlines as cards and opens a full-detail dialog when "read more" on a card is
 * tapped. The adapter starts empty; addItems appends a batch and redraws every row, so adding the
 * same batch twice shows each item twice. Binding fills the card's headline, date and description
 * and records the bound item in currentItem. The dialog falls back to currentItem only when the
 * clicked holder has no valid position. Each tap builds a new dialog and finds its views again.
 */
package jaldara.iaminnfotech.jaldara.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jaldara.iaminnfotech.jaldara.R;
import jaldara.iaminnfotech.jaldara.response.NewsResponse.NewsItem;

public class NewsAdapter extends RecyclerView.Adapter {

    Context context;
    List<NewsItem> items;
    /**
     * Headline view of the most recently built dialog, reassigned on every tap.
     */
    TextView titleText;
    /**
     * Close button of the most recently built dialog.
     */
    Button closeButton;
    /**
     * The item bound last, which is not necessarily the item on any given card; after scrolling it
     * is the row bound most recently.
     */
    private NewsItem currentItem;

    public NewsAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; it is only appended to, never replaced.
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsViewHolder) holder,position);

    }

    public void addItems(List<NewsItem> nextItems)
    {
        // Appends rather than replaces; an empty batch adds nothing but still triggers a full
        // redraw.
        items.addAll(nextItems);
        notifyDataSetChanged();
    }

    public void bindHolder(NewsViewHolder holder, int position){
        holder.headlineText.setText(items.get(position).getHeadline());
        holder.dateText.setText(items.get(position).getDate());
        holder.descriptionText.setText(items.get(position).getDescription());
        // Binding rows 0, 1, 2 in that order leaves currentItem at row 2.
        currentItem=items.get(position);
    }

    public NewsViewHolder createHolder(final ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_card,parent,false);

        return new NewsViewHolder(view);
    }
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView headlineText,dateText,descriptionText,readMoreText;

        public NewsViewHolder(View view) {
            super(view);
            headlineText=view.findViewById(R.id.txtNewsHeadline);
            dateText=view.findViewById(R.id.txtDate);
            descriptionText=view.findViewById(R.id.txtDescription);
            readMoreText=view.findViewById(R.id.txtReadMore);
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back presses and outside touches leave it open; only the
                    // close button dismisses it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.newsdetail);
                    // A transparent window background lets only the newsdetail layout's own
                    // drawing show.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    titleText=dialog.findViewById(R.id.txtNewsHeadline);
                    TextView dateText=dialog.findViewById(R.id.txtDate);
                    TextView descriptionText=dialog.findViewById(R.id.txtNewsDiscription);
                    // show the clicked item; fall back to the last bound one if the position is unknown
                    int position = getAdapterPosition();
                    // With 5 items, position 3 shows items.get(3); position -1 (row being removed)
                    // shows currentItem instead.
                    NewsItem item = position >= 0 && position < items.size() ? items.get(position) : currentItem;
                    descriptionText.setText(item.getDescription());
                    titleText.setText(item.getHeadline());
                    dateText.setText(item.getDate());
                    closeButton=dialog.findViewById(R.id.btnClose);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // The close listener is wired before show, so the button works as soon as the
                    // dialog appears.
                    dialog.show();
                }
            });

        }
    }
}
