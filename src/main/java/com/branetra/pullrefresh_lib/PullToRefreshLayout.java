/*
 * Shifts all three children by one vertical offset, pullDownY minus pullUpY, which
 * dispatchTouchEvent builds from finger moves and onLayout applies on each requested layout. The
 * state goes from IDLE to PULLING while any offset shows, to LOADING on a release past the head or
 * foot height, and back to IDLE through reset, either on a short release or when the owner calls a
 * finish method. Status texts are looked up by id anywhere under this layout, and nothing is set
 * when no TextView has that id.
 */
package com.branetra.pullrefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.successpro.R;

/**
 * Pull to refresh and pull to load more around a list. Its three children are the head view, the
 * list and the load-more view. Pulling the list down at its top past the head view's height calls
 * onRefresh, pulling it up at its end past the load-more view's height calls onLoadMore; the
 * head or foot stays shown until refreshFinish or loadmoreFinish puts the list back.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /** The result given to refreshFinish and loadmoreFinish when the load worked. */
    public static final int SUCCEED = 0;
    /**
     * PULLING means an offset is shown under the finger; LOADING holds the head or foot open and
     * ignores drags until a finish call.
     */
    private static final int IDLE = 0, PULLING = 1, LOADING = 2;

    private OnRefreshListener listener;
    private int state = IDLE;
    private float lastY;
    /**
     * Distances in pixels. At most one of them is above zero, since a pull down only starts while
     * pullUpY is zero and the pull-up branch only runs while pullDownY is zero.
     */
    private float pullDownY;
    private float pullUpY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Any result other than SUCCEED shows the failure text, and the list then moves back at once.
     */
    public void refreshFinish(int refreshResult) {
        setState(R.id.state_tv, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        reset();
    }

    public void loadmoreFinish(int refreshResult) {
        setState(R.id.loadstate_tv, refreshResult == SUCCEED ? "加载成功" : "加载失败");
        reset();
    }

    /**
     * The offset is read only in onLayout, so requestLayout is what moves the children back.
     */
    private void reset() {
        state = IDLE;
        pullDownY = 0;
        pullUpY = 0;
        requestLayout();
    }

    private View head() {
        return getChildAt(0);
    }

    private View content() {
        return getChildAt(1);
    }

    private View foot() {
        return getChildAt(2);
    }

    /**
     * A Pullable list decides for itself; any other view counts as at its top when it can't scroll
     * further up.
     */
    private boolean canPullDown() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }

    private void setState(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == LOADING) {
                    break;
                }
                // Halving damps the pull: 120 px of finger travel moves the list 60 px, so with a
                // 150 px head the release text appears after 300 px of travel.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Math.max stops at zero: with pullDownY 30 and dy -50 the pull ends at 0, and
                // later moves go to the list again.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                } else if (pullUpY > 0 || (dy < 0 && canPullUp())) {
                    pullUpY = Math.max(0, pullUpY - dy);
                }
                // Returning true keeps these moves from the children, so the list doesn't scroll
                // while it is being dragged.
                if (pullDownY > 0 || pullUpY > 0) {
                    state = PULLING;
                    setState(R.id.state_tv, pullDownY >= head().getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    setState(R.id.loadstate_tv, pullUpY >= foot().getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != PULLING) {
                    break;
                }
                if (pullDownY >= head().getMeasuredHeight()) {
                    state = LOADING;
                    // Snapping to the head height leaves the whole head showing while onRefresh
                    // runs.
                    pullDownY = head().getMeasuredHeight();
                    setState(R.id.state_tv, "正在刷新...");
                    requestLayout();
                    if (listener != null) listener.onRefresh(this);
                } else if (pullUpY >= foot().getMeasuredHeight()) {
                    state = LOADING;
                    pullUpY = foot().getMeasuredHeight();
                    setState(R.id.loadstate_tv, "正在加载...");
                    requestLayout();
                    if (listener != null) listener.onLoadMore(this);
                } else {
                    // A pull short of the threshold springs back without calling the listener.
                    reset();
                }
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positive offsets show the head above the list and negative ones show the foot below it;
        // at 0 both sit just past the list's edges. The parent's padding and RelativeLayout's own
        // placement rules are not applied here.
        int offset = (int) (pullDownY - pullUpY);
        View content = content();
        head().layout(0, offset - head().getMeasuredHeight(), head().getMeasuredWidth(), offset);
        content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        foot().layout(0, offset + content.getMeasuredHeight(), foot().getMeasuredWidth(),
                offset + content.getMeasuredHeight() + foot().getMeasuredHeight());
    }
}
