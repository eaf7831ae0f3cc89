/*
 * Turns one shared list of Category rows into a mixed home screen, where each row's integer type
 * picks both the layout inflated in onCreateViewHolder and the branch run in onBindViewHolder.
 * Strip rows are rebuilt from the slider, featured or trending lists on every bind, and category
 * cells get an image and an optional name. Taps are not acted on here: each is passed as a state
 * change to a singleton listener. filter edits the shared list in place, rebuilding it from a
 * snapshot taken in the constructor.
 */
package com.miritra.oldhindisongs.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritra.oldhindisongs.R;
import com.miritra.oldhindisongs.TabsActivity;
import com.miritra.oldhindisongs.listener.CategoryClickListener;
import com.miritra.oldhindisongs.listener.ClickCallbackListener;
import com.miritra.oldhindisongs.listener.FeatureClickListener;
import com.miritra.oldhindisongs.listener.ViewAllClickListener;
import com.miritra.oldhindisongs.model.Category;
import com.miritra.oldhindisongs.model.RedirectionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The home list. A row's view type is its getCategoryIsSingleVideo(): 0 the slider strip, 1 the
 * New and Trending buttons, 2 the Featured header, 3 the featured strip, 4 the trending strip
 * under its title, 5 the Categories header, 6 a playlist category cell and 7 a single-video
 * category, the same view on a full row.
 */
public class CategoriesItem_Adapter extends RecyclerView.Adapter<CategoriesItem_Adapter.ViewHolder> {
    /**
     * Width of a strip item in dp, turned into pixels with the screen's density.
     */
    private static final int STRIP_ITEM_DP = 120;
    private TabsActivity activity;
    /**
     * TabsActivity.completeList itself, which filter refills from copyList.
     */
    private ArrayList<Category> categoryList;
    /**
     * Snapshot of completeList made at construction. filter reads only from this list, so rows
     * added to the shared list later are dropped the next time filter runs.
     */
    private ArrayList<Category> copyList;
    private ArrayList<RedirectionModel> sliderList;
    /**
     * Screen density used to size strip items; at 2.0 each item is 120 * 2.0 = 240 px wide.
     */
    private float density;
    private ArrayList<Category> featureList, trendingList;

    public CategoriesItem_Adapter(TabsActivity activity, ArrayList<Category> completeList,
                                  ArrayList<RedirectionModel> sliderList, float density,
                                  ArrayList<Category> featureList, ArrayList<Category> trendingList) {
        this.activity = activity;
        this.categoryList = completeList;
        // A separate copy is needed because filter clears categoryList; without it, clearing would
        // also empty the source that filter refills from.
        this.copyList = new ArrayList<>(completeList);
        this.sliderList = sliderList;
        this.density = density;
        this.featureList = featureList;
        this.trendingList = trendingList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout stripItems;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids are looked up in whichever layout was inflated, so the two fields are only
            // used in the strip branches (types 0, 3 and 4).
            title = itemView.findViewById(R.id.strip_title);
            stripItems = itemView.findViewById(R.id.strip_items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same integer also drives onCreateViewHolder and the switch in onBindViewHolder, so
        // all three stay in step for a given row.
        return categoryList.get(position).getCategoryIsSingleVideo();
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Types 0, 3 and 4 reach the final else and share row_strip.
        if (viewType == 1) {
            layout = R.layout.row_view_all;
        } else if (viewType == 2 || viewType == 5) {
            layout = R.layout.row_header;
        } else if (viewType == 6 || viewType == 7) {
            layout = R.layout.item_category;
        } else {
            layout = R.layout.row_strip;
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category category = categoryList.get(position);
        switch (category.getCategoryIsSingleVideo()) {
            case 0: // Top slider
                // A recycled holder may still hold items from an earlier bind. Clearing first
                // stops items from piling up on each rebind.
                holder.stripItems.removeAllViews();
                for (final RedirectionModel slider : sliderList) {
                    addStripItem(holder, slider.getImage(), slider.getName()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sliderClicked(slider);
                        }
                    });
                }
                break;
            case 1: // New and Trending
                // btn_new reports state 0 and btn_trending reports 1 to the same singleton.
                holder.itemView.findViewById(R.id.btn_new).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewAllClickListener.getInstance().changeState(0);
                    }
                });
                holder.itemView.findViewById(R.id.btn_trending).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewAllClickListener.getInstance().changeState(1);
                    }
                });
                break;
            // Both header types cast the root of row_header to TextView and only set its text.
            case 2: // Feature header
                ((TextView) holder.itemView).setText(R.string.featured);
                break;
            case 3: // Featured items
                bindStrip(holder, featureList, 0);
                break;
            case 4: // Trending items under their title
                holder.title.setText(R.string.trending);
                holder.title.setVisibility(View.VISIBLE);
                bindStrip(holder, trendingList, 1);
                break;
            case 5: // Category header
                ((TextView) holder.itemView).setText(R.string.categories);
                break;
            default: // 6 playlist and 7 single-video categories
                bindItem(holder.itemView, category.getImage(), category.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so it indexes the current, possibly
                        // filtered, categoryList, header rows included. For example, after a
                        // filter leaves two matches, the second reports 1.
                        CategoryClickListener.getInstance().changeState(holder.getAdapterPosition());
                    }
                });
        }
    }

    /**
     * Shows the featured (kind 0) or trending (kind 1) items; a tap passes on the item's index in
     * its list.
     */
    private void bindStrip(ViewHolder holder, ArrayList<Category> items, final int kind) {
        holder.stripItems.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index for the listener to capture; the third item reports
            // index 2 together with kind.
            final int index = i;
            addStripItem(holder, items.get(i).getImage(), items.get(i).getName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeatureClickListener.getInstance().changeState(index, kind);
                }
            });
        }
    }

    private View addStripItem(ViewHolder holder, String image, String name) {
        View item = LayoutInflater.from(activity).inflate(R.layout.item_category, holder.stripItems, false);
        // The width is set on the params before the item is added to the strip; at density 1.5,
        // 120 dp becomes 180 px.
        item.getLayoutParams().width = Math.round(STRIP_ITEM_DP * density);
        bindItem(item, image, name);
        holder.stripItems.addView(item);
        return item;
    }

    /**
     * Loads the image; the name shows only when TabsActivity.hideOrShowName is "1".
     */
    private void bindItem(View item, String image, String name) {
        // Picasso loads the image from the given address into the cell's ImageView.
        Picasso.with(activity).load(image).into((ImageView) item.findViewById(R.id.item_image));
        TextView nameView = item.findViewById(R.id.item_name);
        nameView.setText(name);
        // Calling equals on the literal avoids calling a method on hideOrShowName itself.
        nameView.setVisibility("1".equals(TabsActivity.hideOrShowName) ? View.VISIBLE : View.GONE);
    }

    private void sliderClicked(RedirectionModel slider) {
        // The flags are checked in this order and the first "1" wins: redirection sends mode 0
        // with the uri, a single video sends mode 1 with its url, and a playlist sends mode 2 with
        // its code and max records. If no flag is "1", the tap does nothing.
        if (slider.getIsSliderRedirection().equals("1")) {
            ClickCallbackListener.getInstance().changeState(0, slider.getUri(), null, null);
        } else if (slider.getIsSingalSliderVideo().equals("1")) {
            ClickCallbackListener.getInstance().changeState(1, null, slider.getSingalSliderVideoUrl(), null);
        } else if (slider.getIsSliderPlaylist().equals("1")) {
            ClickCallbackListener.getInstance().changeState(2, null, slider.getSliderPlaylistCode(), slider.getMaxRecords());
        }
    }

    /**
     * Refills the list from the copy taken when the adapter was made: every row for empty text,
     * otherwise the category rows whose name holds the text, ignoring case.
     */
    public void filter(String text) {
        // The query and each name are both lowercased with the default locale, so "Love" matches a
        // category named "old love songs".
        String query = text.toLowerCase(Locale.getDefault());
        categoryList.clear();
        for (Category category : copyList) {
            int type = category.getCategoryIsSingleVideo();
            // With a non-empty query only types 6 and 7 can match, so the slider, button, header
            // and strip rows all disappear until the text is cleared.
            if (query.isEmpty() || ((type == 6 || type == 7)
                    && category.getName().toLowerCase(Locale.getDefault()).contains(query))) {
                categoryList.add(category);
            }
        }
        // The whole list may change, so every row is rebound rather than tracking single inserts
        // or removals.
        notifyDataSetChanged();
    }
}
