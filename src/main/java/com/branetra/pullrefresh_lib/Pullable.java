package com.branetra.pullrefresh_lib;

public interface Pullable {

    /**
     * 判断是否可以下拉
     *
     * @return true 可以下拉，否则不能下拉
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉
     *
     * @return true可以上拉，否则不能上拉
     */
    boolean canPullUp();
}
