/*
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), which no
 * registry serves: a line along the bottom edge, as wide as the current page's title, that slides
 * to the next title as the pager scrolls. Its colour follows the page (colours repeat).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private Integer[] colors = {0xff000000};
    private float lineHeight;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(current + 1, positions.size() - 1);
        PositionData from = positions.get(current);
        PositionData to = positions.get(next);
        float left = from.left + (to.left - from.left) * positionOffset;
        float right = from.right + (to.right - from.right) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // The line takes only the current page's colour, so it switches colour suddenly.
        // MagicIndicator's LinePagerIndicator instead blends from this page's colour to the next
        // page's by the scroll offset.
        paint.setColor(colors[current % colors.length]);
        canvas.drawRect(line, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The scroll calls place the line; a jump without scrolling lands here.
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
