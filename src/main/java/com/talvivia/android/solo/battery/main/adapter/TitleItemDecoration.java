/*
 * Reserves space above adapter positions 0 and 4 and draws a section title there, using titles[0]
 * for position 0 and titles[1] for position 4. getItemOffsets sets a top gap of
 * battery_item_title_height for those positions. onDraw then walks the visible children, draws
 * each title in that gap and paints a thin band near the bottom of position 3. The titles array
 * must hold at least two entries.
 */
package com.talvivia.android.solo.battery.main.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvivia.android.solo.battery.R;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Index 0 holds the title for position 0 and index 1 the title for position 4.
     */
    private String[] titles;

    public TitleItemDecoration(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Only these two positions get extra top space, and every other item keeps the offsets set
        // by super.
        if (position == 0 || position == 4) {
            outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.battery_item_title_height);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        //初始化画笔
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);

        int textColor = parent.getContext().getResources().getColor(R.color.battery_title_color);

        int textSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.battery_item_center_text_size);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Only attached children are visited, so a title is drawn only while its item is on
        // screen.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            //获取Item当前位置
            int position = lp.getViewLayoutPosition();
            // A negative layout position is skipped before any position check.
            if (position > -1) {
                if (position == 0 || position == 4) {
                    drawTitle(textPaint, c, child, lp, position);
                }
                if (position == 3) {
                    drawSeparator(c, child);
                }
            }
        }
    }

    private void drawSeparator(Canvas canvas, View view) {
        Paint separatorPaint = new Paint();
        int color = Color.parseColor("#12000000");
        separatorPaint.setColor(color);

        // The band is 3 pixels tall, from 6 to 3 pixels above the child's bottom edge, and runs
        // from x 0 to the child's right edge plus its right padding.
        canvas.drawRect(0, view.getBottom() - 6, view.getRight() + view.getPaddingRight(), view.getBottom() - 3, separatorPaint);
    }


    /**
     * 绘制Title
     */
    private void drawTitle(Paint paint, Canvas canvas, View view, RecyclerView.LayoutParams params, int position) {


        Rect bounds = new Rect();
        //获取当前position对应的Title数据
        String title;
        // Position 4 takes the second title, and any other position falls back to the first.
        switch (position) {
            case 0:
                title = titles[0];
                break;
            case 4:
                title = titles[1];
                break;
            default:
                title = titles[0];
                break;

        }

        paint.getTextBounds(title, 0, title.length(), bounds);
        //Title的起始点坐标（0：x轴起始点坐标，1：y轴起始点坐标）
        int[] mTitleOriginPoint = new int[]{view.getPaddingLeft(), view.getTop() - params.topMargin};
        canvas.drawText(title, mTitleOriginPoint[0], mTitleOriginPoint[1], paint);
    }
}
