package com.welvarex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 活体检测圆框: 圆形进度, 动作提示(圆上方), 错误提示(圆下方)
 */
public class FaceDetectRoundView extends View {

    public static final int STATUS_DETECTING = 0;
    public static final int STATUS_SUCCESS = 1;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDetectColor = Color.parseColor("#FF8030");
    private int mStatus = STATUS_DETECTING;
    private int mFaceProgress;
    private String mMotionText = "";
    private String mErrorTip = "";

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(4 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(18 * density);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    private float centerY() {
        return getHeight() * 0.45f;
    }

    /** 圆框在屏幕上的位置 */
    public Rect getFaceRoundRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float r = radius();
        float cx = location[0] + getWidth() / 2f;
        float cy = location[1] + centerY();
        return new Rect((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
    }

    public void setDetectCircleColor(String color) {
        mDetectColor = Color.parseColor(color);
        invalidate();
    }

    public void setCurrentStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public void setFaceProgress(int progress) {
        mFaceProgress = progress;
        invalidate();
    }

    public void setMotionText(String text) {
        mMotionText = text == null ? "" : text;
        invalidate();
    }

    public void setErrorTip(String tip) {
        mErrorTip = tip == null ? "" : tip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = centerY();
        float r = radius();
        mCirclePaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, mCirclePaint);
        mCirclePaint.setColor(mDetectColor);
        float sweep = mStatus == STATUS_SUCCESS ? 360 : mFaceProgress * 360f / 100;
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, sweep, false, mCirclePaint);
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mMotionText, cx, cy - r - mTextPaint.getTextSize(), mTextPaint);
        mTextPaint.setColor(mDetectColor);
        canvas.drawText(mErrorTip, cx, cy + r + mTextPaint.getTextSize() * 2, mTextPaint);
    }
}
