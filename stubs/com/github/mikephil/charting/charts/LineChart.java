// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: a view that
// draws its LineData as lines over the y-axis grid and labels, the x grid and the limit lines, shows a
// window of visibleXRange x indexes and can be dragged sideways.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend is handed out for settings but never drawn here; MPAndroidChart draws it under
     * the chart by default.
     */
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float visibleXRange;
    private float lowestX;
    private float lastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setDrawBorders(boolean b) {
        drawBorders = b;
    }

    public void setDescription(String d) {
        description = d;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean b) {
        drawGridBackground = b;
    }

    public void setTouchEnabled(boolean b) {
        touchEnabled = b;
    }

    public void setDragEnabled(boolean b) {
        dragEnabled = b;
    }

    public void setScaleEnabled(boolean b) {
        scaleEnabled = b;
    }

    /**
     * This flag and scaleEnabled are stored but read nowhere: the chart never zooms, while
     * MPAndroidChart zooms by pinch and double tap when scaling is enabled.
     */
    public void setPinchZoom(boolean b) {
        pinchZoom = b;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData d) {
        data = d;
        lowestX = 0;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        lowestX = 0;
        invalidate();
    }

    public void notifyDataSetChanged() {
        clampX();
        invalidate();
    }

    /** The window shows max x indexes (min is ignored: this chart does not zoom). */
    public void setVisibleXRange(float min, float max) {
        visibleXRange = max;
        clampX();
        invalidate();
    }

    /** Puts x index x at the left edge, as far as the data allows. */
    public void moveViewToX(float x) {
        lowestX = x;
        clampX();
        invalidate();
    }

    private int count() {
        int n = data == null ? 0 : data.getXValCount();
        if (data != null) {
            for (LineDataSet s : data.dataSets) {
                for (Entry e : s.entries) {
                    n = Math.max(n, e.getXIndex() + 1);
                }
            }
        }
        return n;
    }

    private float span() {
        return visibleXRange > 0 ? visibleXRange : Math.max(1, count() - 1);
    }

    private void clampX() {
        lowestX = Math.max(0, Math.min(lowestX, count() - 1 - span()));
    }

    private float px(float x) {
        return content.left + (x - lowestX) / span() * content.width();
    }

    private float[] range(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet s : data.dataSets) {
                for (Entry e : s.entries) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axis.startAtZero) {
            min = Math.min(0, min);
        }
        min = axis.axisMin != null ? axis.axisMin : min;
        max = axis.axisMax != null ? axis.axisMax : max;
        // The axis runs exactly from the data's lowest to highest value or the set limits, with no
        // added top or bottom space and no rounding to even label steps as MPAndroidChart's YAxis
        // does.
        return new float[]{min, max > min ? max : min + 1};
    }

    private float py(float y, float[] r) {
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    private float labelWidth(YAxis axis, float[] r) {
        float w = 0;
        if (axis.isEnabled() && axis.drawLabels) {
            for (int k = 0; k < axis.labelCount; k++) {
                w = Math.max(w, paint.measureText(axis.format(r[0] + k * (r[1] - r[0]) / (axis.labelCount - 1))));
            }
        }
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float textH = paint.getTextSize();
        if (data == null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] rl = range(axisLeft);
        float[] rr = range(axisRight);
        boolean xLabels = xAxis.isEnabled() && xAxis.drawLabels;
        content.set(getPaddingLeft() + 4 * dp + labelWidth(axisLeft, rl),
                getPaddingTop() + 4 * dp + (xLabels && xAxis.position == XAxis.XAxisPosition.TOP ? textH + 2 * dp : 0),
                getWidth() - getPaddingRight() - 4 * dp - labelWidth(axisRight, rr),
                getHeight() - getPaddingBottom() - 4 * dp - (xLabels && xAxis.position == XAxis.XAxisPosition.BOTTOM ? textH + 2 * dp : 0)
                        - (description.isEmpty() ? 0 : textH));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXGrid(canvas, dp);
        drawYGrid(canvas, axisLeft, rl, true);
        drawYGrid(canvas, axisRight, rr, false);
        drawLimitLines(canvas, rl, true);
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet s : data.dataSets) {
            drawSet(canvas, s, rl, dp);
        }
        canvas.restore();
        drawLimitLines(canvas, rl, false);
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.drawAxisLine) {
            line(canvas, xAxis.axisLineColor, xAxis.axisLineWidth * dp);
            float y = xAxis.position == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.drawAxisLine) {
            line(canvas, axisLeft.axisLineColor, axisLeft.axisLineWidth * dp);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.drawAxisLine) {
            line(canvas, axisRight.axisLineColor, axisRight.axisLineWidth * dp);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            line(canvas, Color.BLACK, dp);
            canvas.drawRect(content, paint);
        }
        if (!description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, getHeight() - getPaddingBottom() - 2 * dp, paint);
        }
    }

    private void line(Canvas canvas, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    private void drawXGrid(Canvas canvas, float dp) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int step = xAxis.labelsToSkip + 1;
        if (xAxis.labelsToSkip < 0) {
            int chars = 1;
            for (String s : data.xVals) {
                chars = Math.max(chars, s.length());
            }
            float perIndex = content.width() / span();
            step = Math.max(1, (int) Math.ceil((chars + xAxis.spaceBetweenLabels) * paint.measureText("0") / perIndex));
        }
        List<String> labels = data.xVals;
        for (int i = (int) Math.ceil(lowestX / step) * step; i <= lowestX + span(); i += step) {
            float x = px(i);
            if (xAxis.drawGridLines) {
                line(canvas, xAxis.gridColor, xAxis.gridLineWidth * dp);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.drawLabels && i < labels.size()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                float y = xAxis.position == XAxis.XAxisPosition.TOP ? content.top - 2 * dp
                        : content.bottom + paint.getTextSize() + dp;
                canvas.drawText(labels.get(i), x, y, paint);
            }
        }
    }

    private void drawYGrid(Canvas canvas, YAxis axis, float[] r, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        for (int k = 0; k < axis.labelCount; k++) {
            float v = r[0] + k * (r[1] - r[0]) / (axis.labelCount - 1);
            float y = py(v, r);
            if (axis.drawGridLines) {
                line(canvas, axis.gridColor, axis.gridLineWidth * dp);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.drawLabels) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.format(v), left ? content.left - 2 * dp : content.right + 2 * dp,
                        y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, float[] rl, boolean behind) {
        float dp = getResources().getDisplayMetrics().density;
        AxisBase[] axes = {xAxis, axisLeft, axisRight};
        for (AxisBase axis : axes) {
            if (!axis.isEnabled() || axis.limitLinesBehindData != behind) {
                continue;
            }
            float[] r = axis == axisRight ? range(axisRight) : rl;
            // Only the line is drawn here, without the label text MPAndroidChart prints beside a
            // limit line that has one.
            for (LimitLine l : axis.limitLines) {
                line(canvas, l.lineColor, l.lineWidth * dp);
                if (axis == xAxis) {
                    float x = px(l.limit);
                    if (x >= content.left && x <= content.right) {
                        canvas.drawLine(x, content.top, x, content.bottom, paint);
                    }
                } else {
                    float y = py(l.limit, r);
                    if (y >= content.top && y <= content.bottom) {
                        canvas.drawLine(content.left, y, content.right, y, paint);
                    }
                }
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet s, float[] r, float dp) {
        List<Entry> es = s.entries;
        if (es.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < es.size(); i++) {
            float x = px(es.get(i).getXIndex());
            float y = py(es.get(i).getVal(), r);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (s.drawCubic) {
                // Bezier control points follow the neighbours' slopes, scaled by the intensity.
                Entry p0 = es.get(Math.max(0, i - 2));
                Entry p1 = es.get(i - 1);
                Entry p3 = es.get(Math.min(es.size() - 1, i + 1));
                float k = s.cubicIntensity;
                path.cubicTo(px(p1.getXIndex()) + (x - px(p0.getXIndex())) * k / 2,
                        py(p1.getVal(), r) + (y - py(p0.getVal(), r)) * k / 2,
                        x - (px(p3.getXIndex()) - px(p1.getXIndex())) * k / 2,
                        y - (py(p3.getVal(), r) - py(p1.getVal(), r)) * k / 2, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        line(canvas, s.color, s.lineWidth * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : es) {
            float x = px(e.getXIndex());
            float y = py(e.getVal(), r);
            if (s.circleSize > 0) {
                paint.setColor(s.circleColor);
                canvas.drawCircle(x, y, s.circleSize * dp, paint);
                if (s.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, s.circleSize * dp / 2, paint);
                }
            }
            if (s.valueTextSize > 0) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                float size = paint.getTextSize();
                paint.setTextSize(s.valueTextSize * dp);
                // Values are printed with String.valueOf, so 36.5f gives "36.5" and 37f gives
                // "37.0"; MPAndroidChart formats them through its value formatter.
                canvas.drawText(String.valueOf(e.getVal()), x, y - 3 * dp, paint);
                paint.setTextSize(size);
            }
        }
    }

    /**
     * Touch only drags the window sideways; a tap highlights nothing here, whereas MPAndroidChart
     * highlights the touched entry by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || !dragEnabled || data == null || content.width() <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                lowestX -= (ev.getX() - lastTouchX) / content.width() * span();
                lastTouchX = ev.getX();
                clampX();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
