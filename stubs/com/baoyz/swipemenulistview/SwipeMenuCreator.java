// Replacement for baoyz SwipeMenuListView (com.baoyz.swipemenulistview) written for this project: fills the menu each row gets.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
