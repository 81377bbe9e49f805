/*
 * Groups shared constants: an exit key, three loading-state values, a load-more limit, a page size
 * and int identifiers 1 to 5.
 */
package com.wt.successpro.weight;

public interface ConstantUtils {
    public static final String EXIT_APP="exit_app";
    public static final String STATE_LOADING="zs";
    public static final String STATE_SUCCESSED="shanyao";
    /**
     * This is null, so test it with == or a null check; calling equals on it would throw.
     */
    public static final String STATE_FAILED=null;
    public static final int MAX_ITEM_LOAD_MORE = 5;

    /**
     * Shares the value 5 with MAX_ITEM_LOAD_MORE, so the two cannot be told apart by value alone.
     */
    public static final int SEARCH_MAP=5;
    public static final int PAGER_ROWS=7;
    public static final int FIND_CARPORT_LIST=1;

    public static final int PARKING_DETAIL=2;
    public static final int CARPORT_DETAIL=3;
    public static final int NAVI_FRAGMENT=4;
}
