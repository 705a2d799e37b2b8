/*
 * Tests TaskRunnable by handing it a number and a target, then checking what the target holds
 * after run(): 2 with an EntryListLiveData whose predicate filters its entries, 3 with an Action0,
 * and 4 with a FastScroller laid out over a measured FrameLayout. Filter results and failures are
 * read back from the live data's value. Layout results are read as the bounds and visibility of
 * the scroller's views j, k and l. The layout cases share the scroller helper and differ only in
 * content height, layout direction and the layout params of l.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.fastscroll.FastScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import entries.EntryListLiveData;
import entries.ListEntry;

import states.FailureState;

@RunWith(RobolectricTestRunner.class)
public class TasksListAndLayoutTest {

    private final ListEntry a = new ListEntry(Paths.get("a.txt"));
    private final ListEntry b = new ListEntry(Paths.get("b.png"));
    private final ListEntry c = new ListEntry(Paths.get("c.txt"));

    @Test
    public void fileListFilter() {
        // c is listed twice and b.png fails the ".txt" test, so the expected result c, a, c shows
        // that the filter keeps input order and duplicates.
        EntryListLiveData liveData = new EntryListLiveData(Arrays.asList(c, a, b, c),
                entry -> entry.path.toString().endsWith(".txt"));
        new TaskRunnable(2, liveData).run();

        assertEquals(Arrays.asList(c, a, c), liveData.getValue().value());
    }

    @Test
    public void fileListFilterFailureKeepsPreviousList() {
        List<ListEntry> entries = Arrays.asList(a, b);
        RuntimeException error = new IllegalStateException("unreadable");
        // The predicate throws on the first entry it sees, so no filtered list is ever built.
        EntryListLiveData liveData = new EntryListLiveData(entries, entry -> {
            throw error;
        });
        new TaskRunnable(2, liveData).run();

        FailureState<?> failure = (FailureState<?>) liveData.getValue();
        // assertSame, not assertEquals: the failure state carries the very list the live data was
        // built with, next to the exact exception thrown.
        assertSame(entries, failure.value());
        assertSame(error, failure.throwable);
    }

    @Test
    public void action() {
        // A one-element array lets the lambda set a flag, since a lambda can only capture
        // effectively final locals.
        boolean[] ran = new boolean[1];
        new TaskRunnable(3, (functions.Action0) () -> ran[0] = true).run();
        assertTrue(ran[0]);
    }

    /** A 200 x 400 view with padding 10, content 1200 tall scrolled by 400, popup text "B". */
    private FastScroller scroller(int contentHeight, int layoutDirection) {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout view = new FrameLayout(context);
        view.setPadding(10, 10, 10, 10);
        view.setLayoutDirection(layoutDirection);
        // Measuring and laying out first gives the view its 200 x 400 size before the scroller
        // reads it; without this every bound would be computed from zero.
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 400);
        // The widths 8 and 12 and the height 60 passed here are the ones that show up in the
        // asserted bounds of j and k below.
        return new FastScroller(view, new FastScroller.ViewHelper() {
            public int a() {
                return contentHeight;
            }

            public CharSequence b() {
                return "B";
            }

            public int c() {
                return 400;
            }
        }, 8, 12, 60);
    }

    /**
     * Comparing two lists makes a failure print all four expected and actual edges at once.
     */
    private static void assertBounds(View view, int left, int top, int right, int bottom) {
        assertEquals(Arrays.asList(left, top, right, bottom), Arrays.asList(view.getLeft(),
                view.getTop(), view.getRight(), view.getBottom()));
    }

    @Test
    public void fastScrollerLayout() {
        // In LTR, j sits against the right padding edge: 200 - 10 = 190, less width 8 gives left
        // 182, spanning the padded height from 10 to 390.
        FastScroller scroller = scroller(1200, View.LAYOUT_DIRECTION_LTR);
        new TaskRunnable(4, scroller).run();

        // Thumb offset: (400 - 10 - 10 - 60) * 400 / (1200 - 400) = 160
        assertBounds(scroller.j, 182, 10, 190, 390);
        // k is 12 wide at the same edge, 190 - 12 = 178, and 60 tall from 10 + 160 = 170 down to
        // 230.
        assertBounds(scroller.k, 178, 170, 190, 230);
        assertEquals(View.VISIBLE, scroller.l.getVisibility());
        // l's size is read only after run(), because its bounds depend on its measured width and
        // height.
        int width = scroller.l.getMeasuredWidth();
        int height = scroller.l.getMeasuredHeight();
        assertTrue(width > 0 && height > 0);
        // Centred on the thumb: top 170 + 30, less half the height for CENTER_HORIZONTAL
        assertBounds(scroller.l, 178 - width, 200 - height / 2, 178, 200 - height / 2 + height);
    }

    @Test
    public void fastScrollerRtlAndClampedPopup() {
        FastScroller scroller = scroller(1200, View.LAYOUT_DIRECTION_RTL);
        // The params are changed before run() so the layout pass uses the LEFT | TOP gravity and
        // the 300 top margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scroller.l.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.topMargin = 300;
        new TaskRunnable(4, scroller).run();

        // In RTL, j and k move to the left padding edge: j spans 10 to 18, k spans 10 to 22.
        assertBounds(scroller.j, 10, 10, 18, 390);
        assertBounds(scroller.k, 10, 170, 22, 230);
        // Top 170 is clamped up to padding 10 + margin 300
        assertEquals(310, scroller.l.getTop());
        // l's left edge of 22 is the right edge of k.
        assertEquals(22, scroller.l.getLeft());
    }

    @Test
    public void fastScrollerHiddenWhenContentFits() {
        // A content height of 300 is less than the 400 the view is tall, so j, k and l are all
        // expected to be INVISIBLE.
        FastScroller scroller = scroller(300, View.LAYOUT_DIRECTION_LTR);
        new TaskRunnable(4, scroller).run();

        assertEquals(View.INVISIBLE, scroller.j.getVisibility());
        assertEquals(View.INVISIBLE, scroller.k.getVisibility());
        assertEquals(View.INVISIBLE, scroller.l.getVisibility());
    }
}
