// Stand-in for the fast-scroll library's FastScroller: keeps a track, a thumb and a popup in a
// scrolling view's overlay, and has them laid out before each draw.
package me.zhanghai.android.fastscroll;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.tasks.TaskRunnable;

public final class FastScroller {

    /** What the scroller asks of the scrolling view. */
    public interface ViewHelper {

        /** The height of all the content. */
        int a();

        /** The popup's text for the current position. */
        CharSequence b();

        /** How far the content is scrolled. */
        int c();
    }

    public final ViewGroup c;
    public final ViewHelper d;
    /** Widths of track and thumb, and the thumb's height. */
    public final int g;
    public final int h;
    public final int i;
    public final View j;
    public final View k;
    public final TextView l;
    /** Whether the scrollbar shows, and the thumb's offset from the top of the track. */
    public boolean m;
    public int n;

    /**
     * No touch handling is set up, unlike the library, whose thumb can be dragged, and the
     * pre-draw listener goes straight on the view rather than through the helper.
     */
    public FastScroller(ViewGroup view, ViewHelper helper, int trackWidth, int thumbWidth, int thumbHeight) {
        c = view;
        d = helper;
        g = trackWidth;
        h = thumbWidth;
        i = thumbHeight;
        j = new View(view.getContext());
        k = new View(view.getContext());
        l = new TextView(view.getContext());
        l.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.getOverlay().add(j);
        view.getOverlay().add(k);
        view.getOverlay().add(l);
        // The layout pass of the scroller's default kind
        view.getViewTreeObserver().addOnPreDrawListener(() -> {
            new TaskRunnable(4, this).run();
            return true;
        });
    }

    /** The padding that the scrollbar keeps from the view's edges. */
    public Rect a() {
        return new Rect(c.getPaddingLeft(), c.getPaddingTop(), c.getPaddingRight(),
                c.getPaddingBottom());
    }

    /** Lays the view out at the given place in the scrolling view's visible area. */
    public void d(View view, int left, int top, int right, int bottom) {
        int scrollX = c.getScrollX();
        int scrollY = c.getScrollY();
        view.layout(scrollX + left, scrollY + top, scrollX + right, scrollY + bottom);
    }

    /** Shows the scrollbar while the content is taller than the view, with the thumb in step. */
    public void h() {
        int scrollOffsetRange = d.a() - c.getHeight();
        m = scrollOffsetRange > 0;
        Rect padding = a();
        int thumbOffsetRange = c.getHeight() - padding.top - padding.bottom - i;
        n = m ? (int) ((long) thumbOffsetRange * d.c() / scrollOffsetRange) : 0;
    }
}
