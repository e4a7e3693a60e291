/*
 * Draws a horizontal strip of equally sized menu cells over a display-sized background rectangle,
 * each cell with a circle or rectangle background, an optional icon, a title and a badge. Callers
 * or the builder set the item list and colours, then onMeasure sizes the view to one cell per item
 * and onDraw paints the background and cells. Each draw also rebuilds the hit rectangles that
 * onTouchEvent uses. A touch on a cell reports its index and title to the OnMenuClickListener, and
 * a touch elsewhere starts a short alpha fade. The listener is also told when the window becomes
 * gone.
 */
package app.circlemenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CircleMenuView extends View {
    public static final int MODE_FILLED = 3;

    public static final int MODE_RING = 4;

    private Paint paint;

    private int backgroundColor;
    private int menuBackgroundColor;

    private int itemWidth;
    private int itemHeight;
    /**
     * Vertical offset of the cell row; init sets it to zero, and it is added to every cell, circle
     * and hit rectangle.
     */
    private float offsetY;
    private int startX;
    private int iconPadding;
    private int spacing;

    private int largeTextSize;
    private int smallTextSize;

    private int mode;
    private boolean textVisible;
    private boolean circleBackground;

    private List<MenuItem> items;
    /**
     * Hit rectangles rebuilt on every draw in item order, so index i matches item i; it stays
     * empty until the first draw, so earlier touches hit nothing.
     */
    private List<RectF> itemBounds;
    OnMenuClickListener menuClickListener;
    private OnSingleViewClickListener singleViewClickListener;
    private RectF screenRect;
    private ObjectAnimator fadeAnimator;

    public CircleMenuView(Context context) {
        super(context);
        this.mode = MODE_RING;
        this.backgroundColor = 0xffffff;
        this.menuBackgroundColor = -1;
        this.itemWidth = dpToPx(50);
        this.itemHeight = dpToPx(50);
        this.startX = 0;
        this.iconPadding = dpToPx(2);
        this.spacing = dpToPx(4);
        this.largeTextSize = spToPx(10);
        this.smallTextSize = spToPx(8);
        this.textVisible = false;
        this.circleBackground = false;
        this.items = new ArrayList<>();
        this.itemBounds = new ArrayList<>();
        init();
    }

    /**
     * Same defaults as the one-argument constructor, but the given mode overwrites MODE_RING
     * before init runs, since init reads it.
     */
    public CircleMenuView(Context context, int mode) {
        super(context);
        this.mode = MODE_RING;
        this.backgroundColor = 0xffffff;
        this.menuBackgroundColor = -1;
        this.itemWidth = dpToPx(50);
        this.itemHeight = dpToPx(50);
        this.startX = 0;
        this.iconPadding = dpToPx(2);
        this.spacing = dpToPx(4);
        this.largeTextSize = spToPx(10);
        this.smallTextSize = spToPx(8);
        this.textVisible = false;
        this.circleBackground = false;
        this.items = new ArrayList<>();
        this.itemBounds = new ArrayList<>();
        this.mode = mode;
        init();
    }

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = MODE_RING;
        this.backgroundColor = 0xffffff;
        this.menuBackgroundColor = -1;
        this.itemWidth = dpToPx(50);
        this.itemHeight = dpToPx(50);
        this.startX = 0;
        this.iconPadding = dpToPx(2);
        this.spacing = dpToPx(4);
        this.largeTextSize = spToPx(10);
        this.smallTextSize = spToPx(8);
        this.textVisible = false;
        this.circleBackground = false;
        this.items = new ArrayList<>();
        this.itemBounds = new ArrayList<>();
        init();
    }

    public CircleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mode = MODE_RING;
        this.backgroundColor = 0xffffff;
        this.menuBackgroundColor = -1;
        this.itemWidth = dpToPx(50);
        this.itemHeight = dpToPx(50);
        this.startX = 0;
        this.iconPadding = dpToPx(2);
        this.spacing = dpToPx(4);
        this.largeTextSize = spToPx(10);
        this.smallTextSize = spToPx(8);
        this.textVisible = false;
        this.circleBackground = false;
        this.items = new ArrayList<>();
        this.itemBounds = new ArrayList<>();
        init();
    }

    private float measureTextHeight(String name, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), bounds);
        // The bounds height is scaled down by 1.1; for example, a glyph box 22 px tall gives 20.
        return bounds.height() / 1.1f;
    }

    private int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; 2 dp at density 2.625 is 5.25,
        // plus 0.5 gives 5.75, stored as 5.
        return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void drawBackground(Canvas canvas) {
        this.paint.setColor(this.backgroundColor);
        canvas.drawRect(this.screenRect, this.paint);
    }

    private void drawItem(Canvas canvas, int index) {
        MenuItem item = this.items.get(index);
        // Items without an icon draw nothing here, but drawItems still paints their cell
        // background and records their hit rectangle, so they stay tappable.
        if (item.icon != null) {
            // baseX is the cell centre: with startX 0 and itemWidth 100, index 2 gives 0 + 50 +
            // 200 = 250, and the icon spans a quarter cell each side, 225 to 275.
            float baseX = this.startX + (this.itemWidth / 2) + (this.itemWidth * index);
            float baseY = this.offsetY + (this.itemHeight / 2);
            float iconLeft = baseX - (this.itemWidth / 4);
            float iconRight = baseX + (this.itemWidth / 4);
            float iconSize = this.itemHeight * 0.5f;
            // Measured with whatever text size the shared paint last had; with itemHeight 100,
            // iconSize 50, textHeight 20 and spacing 8, the icon top is offsetY + (100 - 50 - 20 -
            // 8) / 2 = offsetY + 11.
            float textHeight = measureTextHeight(item.getTitleText(), this.paint);
            // Icon and title are centred vertically together inside the item cell
            float iconTop = (baseY - (this.itemHeight / 2)) + ((this.itemHeight - iconSize - textHeight - this.spacing) / 2.0f);
            this.paint.setColor(item.textColor);
            canvas.drawBitmap(item.icon, null, new RectF(iconLeft, iconTop, iconRight, iconTop + iconSize), this.paint);
            // A badge that is empty or exactly "0" is skipped; otherwise it is drawn only when
            // textVisible is true.
            if (!TextUtils.isEmpty(item.badge) && !item.badge.equals("0")) {
                // With itemWidth 100, baseX 250 and iconPadding 4 the badge is centred at x = 20 +
                // 250 + 4 = 274, at the icon's right edge.
                float badgeX = (this.itemWidth / 5) + baseX + this.iconPadding;
                float badgeY = iconTop + this.iconPadding;
                if (this.textVisible) {
                    this.paint.setColor(Color.WHITE);
                    this.paint.setTextSize(this.largeTextSize);
                    canvas.drawText(item.badge, badgeX - (measureTextWidth(item.getBadgeText(), this.paint) / 2.0f), badgeY + (measureTextHeight(item.getBadgeText(), this.paint) / 2.0f), this.paint);
                }
            }
            this.paint.setColor(item.textColor);
            this.paint.setTextSize(this.smallTextSize);
            // The title is centred horizontally on baseX by shifting left half its width, with its
            // baseline half an icon plus half the text height below the cell centre.
            canvas.drawText(item.title, baseX - (measureTextWidth(item.getTitleText(), this.paint) / 2.0f), (baseY + (iconSize / 2.0f)) + (measureTextHeight(item.getTitleText(), this.paint) / 2.0f), this.paint);
        }
    }

    private boolean contains(PointF point, RectF bound) {
        // Edges count as inside, so a point on the border shared by two cells matches the left one
        // first in onTouchEvent's loop.
        return point.x >= bound.left && point.x <= bound.right && point.y >= bound.top && point.y <= bound.bottom;
    }

    private float measureTextWidth(String title, Paint titlePaint) {
        return titlePaint.measureText(title);
    }

    private int spToPx(float sp) {
        return (int) ((sp * getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    private void drawItems(Canvas canvas) {
        // Cleared first so the list holds exactly one rectangle per item from this pass.
        this.itemBounds.clear();
        canvas.save();
        for (int i = 0; i < this.items.size(); i++) {
            canvas.save();
            this.paint.setColor(this.menuBackgroundColor);
            // The circle uses the shared menu background colour and half the cell width as radius;
            // the rectangle instead uses each item's own background colour.
            if (this.circleBackground) {
                canvas.drawCircle(this.startX + (this.itemWidth * i) + (this.itemWidth / 2), this.offsetY + (this.itemHeight / 2), this.itemWidth / 2, this.paint);
            } else {
                this.paint.setColor(this.items.get(i).backgroundColor);
                canvas.drawRect(this.startX + (this.itemWidth * i), this.offsetY, this.startX + this.itemWidth + (this.itemWidth * i), this.offsetY + this.itemHeight, this.paint);
            }
            this.itemBounds.add(new RectF(this.startX + (this.itemWidth * i), this.offsetY, this.startX + this.itemWidth + (this.itemWidth * i), this.offsetY + this.itemHeight));
            // When the item has an icon, drawItem replaces this colour with the item's text colour
            // before drawing.
            this.paint.setColor(this.items.get(i).backgroundColor);
            drawItem(canvas, i);
        }
        canvas.restore();
    }

    private void init() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The background rectangle comes from the display size, not the view size, and
        // drawBackground fills it on every draw.
        this.screenRect = new RectF(0.0f, 0.0f, width, height);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(spToPx(12.0f));
        // Animates the view's alpha from opaque to transparent over 50 ms; the attached listener
        // receives the animator's lifecycle events.
        this.fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        this.fadeAnimator.setDuration(50);
        this.fadeAnimator.addListener(new MenuDismissListener(this));
        this.offsetY = 0.0f;
        // Both branches set startX to 0, so the mode does not change where the first cell starts.
        if (this.mode == MODE_FILLED) {
            this.startX = 0;
        } else {
            this.startX = 0;
        }
    }

    final void removeFromParent() {
        // When the view has no parent, getParent returns null and nothing is removed.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void refresh() {
        // Setters in this class never invalidate on their own, so refresh is how callers ask for a
        // redraw; an empty list requests none.
        if (this.items.size() != 0) {
            invalidate();
        }
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public void playFadeAnimation() {
        // The running check keeps repeated outside touches during the fade from restarting it.
        if (!this.fadeAnimator.isRunning()) {
            this.fadeAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both known modes draw the same way; any other mode value draws nothing beyond what super
        // draws.
        switch (this.mode) {
            case MODE_FILLED:
                drawBackground(canvas);
                drawItems(canvas);
                return;
            case MODE_RING:
                drawBackground(canvas);
                drawItems(canvas);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden: width is one cell per item and height one cell, so
        // four 100 px items give 400 by 100.
        setMeasuredDimension(this.itemWidth * this.items.size(), this.itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; returning false after a miss means the rest of that gesture
        // is not delivered to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < this.itemBounds.size(); i++) {
                    // Without a listener no item can match, so every touch falls through to the
                    // fade.
                    if (this.menuClickListener != null && contains(new PointF(event.getX(), event.getY()), this.itemBounds.get(i))) {
                        this.menuClickListener.onItemClick(i, this.items.get(i).title);
                        return true;
                    }
                }
                // A touch outside every item dismisses the menu
                playFadeAnimation();
                break;
        }
        return false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The listener is told before super runs, and only for GONE, not INVISIBLE.
        if (visibility == GONE && this.menuClickListener != null) {
            this.menuClickListener.onMenuHidden();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Stores the colour for drawBackground without calling super, so the View's own background
        // is left unchanged.
        this.backgroundColor = backgroundColor;
    }

    public void setCircleBg(boolean circleBackground) {
        this.circleBackground = circleBackground;
    }

    public void setItemList(List<MenuItem> itemList) {
        // The list is kept by reference, so later changes by the caller appear on the next measure
        // and draw.
        this.items = itemList;
    }

    public void setMenuBackgroundColor(int backgroundColor) {
        this.menuBackgroundColor = backgroundColor;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnSingleViewClickListener(OnSingleViewClickListener listener) {
        this.singleViewClickListener = listener;
    }
}
