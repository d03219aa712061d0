// Stand-in for the adapter library 2.x (BaseRecyclerViewAdapterHelper, not served by any registry): an item that
// names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
