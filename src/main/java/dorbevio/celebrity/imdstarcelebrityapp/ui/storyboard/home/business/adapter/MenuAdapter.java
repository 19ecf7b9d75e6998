/*
 * Shows a list of NameCount items as grid cells, each built with the same click listener and sized
 * to a third of the list's height.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.NameCount;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.holder.MenuItemHolder;
import dorbevio.sarath.ask.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

  private List<NameCount> items;
  private View.OnClickListener clickListener;


  public MenuAdapter(List<NameCount> items, View.OnClickListener clickListener) {
    this.items = items;
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty instead of failing.
    return items != null ? items.size() : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Holders come only from createHolder, so this cast holds.
    bindHolder((MenuItemHolder) holder, position);
  }

  public MenuItemHolder createHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inflate_grid_menu_item, parent, false);

    // The params come from inflating against the parent, so the RecyclerView must use a
    // GridLayoutManager or this cast fails.
    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
    // Three rows fill the visible height: a parent measured at 900 px gives cells 300 px tall.
    layoutParams.height=parent.getMeasuredHeight()/3;
    itemView.setLayoutParams(layoutParams);

    return new MenuItemHolder(itemView, clickListener);
  }

  public void bindHolder(MenuItemHolder holder, int position) {
    holder.bind(items.get(position), position);
  }
}
