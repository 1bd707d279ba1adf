/*
 * Glide transformation that redraws the source bitmap into a same-size ARGB_8888 bitmap, taking
 * one from the pool when it has a match, through a BitmapShader so that only the filled shape
 * shows the image. The corner type and radius are fixed at construction. drawRoundRect picks the
 * shape from the corner type. ALL uses the canvas's own rounded rectangle. Every other type covers
 * the image with rectangles and adds a quarter-circle pie slice for each rounded corner.
 */
package com.obrevo.rice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class MyRoundCornersTransformation extends BitmapTransformation {


    /**
     * Selects which corners are rounded: each single value rounds one corner, LEFT, RIGHT, TOP and
     * BOTTOM round the two corners on that side, and ALL rounds all four.
     */
    public enum CornerType {
        ALL,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT,
        RIGHT,
        BOTTOM,
        TOP
    }

    private int mRadius;
    /**
     * Cached twice the radius: the side of the square bounding each quarter arc, e.g. radius 10
     * gives 20x20 ovals.
     */
    private int mDiameter;
    private CornerType mCornerType = CornerType.ALL;

    public MyRoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        mCornerType = cornerType;
        mRadius = radius;
        mDiameter = radius * 2;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's own width and height; outWidth and outHeight play no part
        // in it.
        return circleCrop(pool, toTransform);
    }


    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        // A null source yields null with nothing taken from the pool.
        if (source == null) return null;
        int width = source.getWidth();
        int height = source.getHeight();

        // Reuse a pooled bitmap of exactly this size and config, and allocate a fresh one only
        // when the pool has none.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Because the result matches the source's size, the shader maps each source pixel to the
        // same position, so any area filled with this paint shows the image unscaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundRect(canvas, paint, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        switch (mCornerType) {
            case ALL:
                RectF allRectF = new RectF(0, 0, width, height);
                // Rounds all four corners with equal x and y radii of mRadius.
                canvas.drawRoundRect(allRectF, mRadius, mRadius, paint);
                break;
            case LEFT_TOP:
                drawLeftTopCorner(canvas, paint, width, height);
                break;
            case LEFT_BOTTOM:
                drawLeftBottomCorner(canvas, paint, width, height);
                break;
            case RIGHT_TOP:
                drawRightTopCorner(canvas, paint, width, height);
                break;
            case RIGHT_BOTTOM:
                drawRightBottomCorner(canvas, paint, width, height);
                break;
            case LEFT:
                drawLeftCorner(canvas, paint, width, height);
                break;
            case RIGHT:
                drawRightCorner(canvas, paint, width, height);
                break;
            case BOTTOM:
                drawBottomCorner(canvas, paint, width, height);
                break;
            case TOP:
                drawTopCorner(canvas, paint, width, height);
                break;
            default:
                break;
        }
    }

    /**
     * Two rectangles cover all but the top-left radius square: x from mRadius to width, plus the
     * left strip below mRadius. The pie slice fills the quarter circle inside that square. For
     * example, with width 100, height 80 and radius 10, the rectangles are (10,0,100,80) and
     * (0,10,10,80), and the arc's oval is (0,0,20,20).
     */
    private void drawLeftTopCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF rightBottomRectF = new RectF(mRadius, 0, width, height);
        canvas.drawRect(rightBottomRectF, paint);
        RectF bottomRectF = new RectF(0, mRadius, mRadius, height);
        canvas.drawRect(bottomRectF, paint);
        RectF leftTopRectF = new RectF(0, 0, mDiameter, mDiameter);
        // Canvas angles run clockwise from the 3 o'clock position, so starting at 180 and sweeping
        // 90 covers the upper-left quadrant. useCenter true turns it into a filled wedge, not just
        // a stroke.
        canvas.drawArc(leftTopRectF, 180, 90, true, paint);
    }

    private void drawLeftBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF topRectF = new RectF(0, 0, width, height - mRadius);
        canvas.drawRect(topRectF, paint);
        RectF rightTopRectF = new RectF(mRadius, height - mRadius, width, height);
        canvas.drawRect(rightTopRectF, paint);
        RectF leftBottomRectF = new RectF(0, height - mDiameter, mDiameter, height);
        // 90 to 180 degrees is the lower-left quadrant of the oval in the bottom-left diameter
        // square.
        canvas.drawArc(leftBottomRectF, 90, 90, true, paint);
    }

    private void drawRightTopCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF leftBottomRectF = new RectF(0, 0, width - mRadius, height);
        canvas.drawRect(leftBottomRectF, paint);
        RectF bottomRectF = new RectF(width - mRadius, mRadius, width, height);
        canvas.drawRect(bottomRectF, paint);
        RectF rightTopRectF = new RectF(width - mDiameter, 0, width, mDiameter);
        // 270 to 360 degrees is the upper-right quadrant, which is the top-right corner.
        canvas.drawArc(rightTopRectF, 270, 90, true, paint);
    }

    private void drawRightBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF  topRectF= new RectF(0, 0, width, height - mRadius);
        canvas.drawRect(topRectF, paint);
        RectF leftRectF = new RectF(0, height - mRadius, width - mRadius, height);
        canvas.drawRect(leftRectF, paint);
        RectF rightBottomRectF = new RectF(width - mDiameter, height - mDiameter, width, height);
        // 0 to 90 degrees is the lower-right quadrant, completing the bottom-right corner.
        canvas.drawArc(rightBottomRectF, 0, 90, true, paint);
    }

    private void drawLeftCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF rightBottomRectF = new RectF(mRadius, 0, width, height);
        canvas.drawRect(rightBottomRectF, paint);
        // The left strip stops mRadius short of both ends, leaving the two corner squares for the
        // arcs below.
        RectF centerRectF = new RectF(0, mRadius, mRadius, height - mRadius);
        canvas.drawRect(centerRectF, paint);
        RectF leftTopRectF = new RectF(0, 0, mDiameter, mDiameter);
        canvas.drawArc(leftTopRectF, 180, 90, true, paint);
        RectF leftBottomRectF = new RectF(0, height - mDiameter, mDiameter, height);
        canvas.drawArc(leftBottomRectF, 90, 90, true, paint);
    }

    private void drawRightCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF leftBottomRectF = new RectF(0, 0, width - mRadius, height);
        canvas.drawRect(leftBottomRectF, paint);
        // The right strip runs between the two corner squares, which the top-right and
        // bottom-right arcs fill.
        RectF centerRectF = new RectF(width - mRadius, mRadius, width, height - mRadius);
        canvas.drawRect(centerRectF, paint);
        RectF rightTopRectF = new RectF(width - mDiameter, 0, width, mDiameter);
        canvas.drawArc(rightTopRectF, 270, 90, true, paint);
        RectF rightBottomRectF = new RectF(width - mDiameter, height - mDiameter, width, height);
        canvas.drawArc(rightBottomRectF, 0, 90, true, paint);
    }

    private void drawTopCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF bottomRectF = new RectF(0, mRadius, width, height);
        canvas.drawRect(bottomRectF, paint);
        // The top strip spans only between the two top corner squares. The rectangle below it
        // covers everything from mRadius down.
        RectF centerRectF = new RectF(mRadius, 0, width - mRadius, mRadius);
        canvas.drawRect(centerRectF, paint);
        RectF leftTopRectF = new RectF(0, 0, mDiameter, mDiameter);
        canvas.drawArc(leftTopRectF, 180, 90, true, paint);
        RectF rightTopRectF = new RectF(width - mDiameter, 0, width, mDiameter);
        canvas.drawArc(rightTopRectF, 270, 90, true, paint);
    }


    private void drawBottomCorner(Canvas canvas, Paint paint, float width, float height) {
        RectF topRectF = new RectF(0, 0, width, height - mRadius);
        canvas.drawRect(topRectF, paint);
        // The bottom strip spans between the two bottom corner squares, whose quarter circles are
        // drawn next.
        RectF centerRectF = new RectF(mRadius, height - mRadius, width - mRadius, height);
        canvas.drawRect(centerRectF, paint);
        RectF leftBottomRectF = new RectF(0, height - mDiameter, mDiameter, height);
        canvas.drawArc(leftBottomRectF, 90, 90, true, paint);
        RectF rightBottomRectF = new RectF(width - mDiameter, height - mDiameter, width, height);
        canvas.drawArc(rightBottomRectF, 0, 90, true, paint);
    }


    @Override
    public String getId() {
        // Glide uses this id in its cache key, and here it is only the fully qualified class name.
        return getClass().getName();
    }
}
