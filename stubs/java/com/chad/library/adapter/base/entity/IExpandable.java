// Stand-in for the adapter library 2.x (not served by any registry): an item whose sub-items can be shown under it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
