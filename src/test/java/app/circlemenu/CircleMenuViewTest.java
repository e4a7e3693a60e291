/*
 * Robolectric tests of a CircleMenuView built by CircleMenuBuilder with three items. They cover
 * its measured size, which item a tap hits, the fade and detach after a tap outside, drawing a
 * view made from an empty attribute set, and hiding when the window goes. Before each test,
 * buildMenu sets a listener that records every callback in calls, places the menu in a FrameLayout
 * so detaching can be checked, and draws it once. Taps send only a down event, so the tests expect
 * the menu to act on it with no up event following.
 */
package app.circlemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleMenuViewTest {
    /**
     * Each listener callback appends one string, so comparing with a list checks which callbacks
     * fired, how often and in what order; an item click is recorded as index and title, e.g. "1
     * privacy".
     */
    private final List<String> calls = new ArrayList<>();
    private CircleMenuView menu;
    private FrameLayout parent;
    private int itemSize;

    @Before
    public void buildMenu() {
        Context context = RuntimeEnvironment.getApplication();
        // The tests take each item cell as 50 dp square; adding 0.5 before the int cast rounds to
        // the nearest pixel, e.g. density 1.5 gives 75.5 and so 75.
        itemSize = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
        menu = new CircleMenuBuilder(context)
                .addItem(new MenuItem(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "ad"))
                .addItem(new MenuItem(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "privacy"))
                .addItem(new MenuItem(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "more"))
                .build();
        menu.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuHidden() {
                calls.add("hidden");
            }

            @Override
            public void onItemClick(int index, String itemTitle) {
                calls.add(index + " " + itemTitle);
            }
        });
        parent = new FrameLayout(context);
        parent.addView(menu);
        // The canvas is four cells wide and one high, one cell wider than the three items fill.
        menu.draw(new Canvas(Bitmap.createBitmap(4 * itemSize, itemSize, Bitmap.Config.ARGB_8888)));
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void measuresOneCellPerItem() {
        // Passing UNSPECIFIED as the whole spec sets no size limit; the test expects a single row,
        // three cells wide and one cell high.
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(3 * itemSize, menu.getMeasuredWidth());
        assertEquals(itemSize, menu.getMeasuredHeight());
    }

    @Test
    public void tapInsideAnItemClicksIt() {
        // x at 1.5 cells is the middle of the second cell, so index 1, "privacy"; the menu must
        // stay attached after an item click.
        tap(itemSize * 1.5f, itemSize / 2f);
        assertEquals(List.of("1 privacy"), calls);
        assertEquals(parent, menu.getParent());
    }

    @Test
    public void tapOutsideFadesAndRemovesTheMenu() {
        // x at 3.5 cells lies past the third item; 200 ms of main-looper time lets the fade end,
        // after which the menu has left its parent and only onMenuHidden has fired.
        tap(itemSize * 3.5f, itemSize / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(menu.getParent());
        assertEquals(List.of("hidden"), calls);
    }

    @Test
    public void inflatedMenuDraws() {
        // Uses the two-argument constructor as layout inflation does, with items given by
        // setItemList instead of the builder; the test passes if drawing one item does not throw.
        CircleMenuView inflated = new CircleMenuView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        inflated.setItemList(List.of(new MenuItem(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "ad")));
        inflated.draw(new Canvas(Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void hiddenWindowHidesTheMenu() {
        // Window visibility GONE must report the menu hidden at once, without running the looper.
        menu.dispatchWindowVisibilityChanged(View.GONE);
        assertEquals(List.of("hidden"), calls);
    }
}
