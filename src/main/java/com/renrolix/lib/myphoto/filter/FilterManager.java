/*
 * Turns a curve index into a 4x5 color matrix built from saturation, contrast, brightness and
 * per-channel gains. filter then applies that matrix pixel by pixel to produce a new ARGB_8888
 * bitmap. Indexes outside the table fall back to row 0, which yields the identity matrix.
 */
package com.renrolix.lib.myphoto.filter;

import android.graphics.Bitmap;

/**
 * 滤镜：每个曲线下标一个颜色矩阵（4x5，作用于 R、G、B、A），0 为原图
 */
public class FilterManager {

    public enum FilterType {
        ToneCurve
    }

    /**
     * 曲线参数：饱和度、对比度、亮度偏移、R/G/B 增益，共 24 条（0 为原图）
     */
    private static final float[][] CURVES = {
            {1f, 1f, 0f, 1f, 1f, 1f},        // 00 原图
            {1.2f, 1.1f, 0f, 1.08f, 1f, 0.92f},   // 01 暖
            {1.1f, 1.05f, 0f, 0.92f, 1f, 1.1f},   // 02 冷
            {0f, 1f, 0f, 1f, 1f, 1f},        // 03 黑白
            {0f, 1.3f, -10f, 1f, 1f, 1f},    // 04 高对比黑白
            {0.3f, 1f, 10f, 1.15f, 1f, 0.8f},    // 05 怀旧
            {1.4f, 1.1f, 0f, 1f, 1f, 1f},    // 06 鲜艳
            {0.7f, 0.9f, 15f, 1f, 1f, 1f},   // 07 柔和
            {1f, 1.25f, -15f, 1f, 1f, 1f},   // 08 浓郁
            {1f, 1f, 25f, 1f, 1f, 1f},       // 09 明亮
            {1f, 1f, -25f, 1f, 1f, 1f},      // 10 暗调
            {0.8f, 1f, 5f, 1.1f, 1.05f, 0.9f},   // 11 日系
            {1f, 1.05f, 0f, 1f, 1.1f, 0.95f},    // 12 森林
            {1f, 1.05f, 0f, 0.95f, 1.05f, 1.15f},  // 13 海洋
            {1.1f, 1f, 0f, 1.15f, 0.95f, 1.05f},   // 14 粉调
            {0.5f, 1.1f, 0f, 1.05f, 1f, 0.85f},    // 15 老照片
            {0.6f, 0.95f, 20f, 1f, 1f, 1.05f},     // 16 清新
            {1.2f, 1.2f, -10f, 1.1f, 0.95f, 0.9f}, // 17 夕阳
            {0.9f, 1.15f, 0f, 0.9f, 1f, 1f},       // 18 青调
            {1f, 0.85f, 20f, 1f, 1f, 1f},          // 19 淡雅
            {0.2f, 1.1f, 0f, 1.2f, 1.05f, 0.85f},  // 20 褐色
            {1.3f, 1.3f, -20f, 1f, 1f, 1f},        // 21 戏剧
            {1f, 1f, 0f, 1.2f, 1f, 1f},            // 22 红调
            {1f, 1f, 0f, 1f, 1f, 1.2f},            // 23 蓝调
    };

    public static int getCurveCount() {
        return CURVES.length;
    }

    /**
     * 曲线下标对应的颜色矩阵；超出范围时为原图
     */
    public static float[] getColorMatrix(FilterType type, int curveIndex) {
        // Out-of-range indexes, negative ones included, use row 0: s=1 makes sat the identity,
        // contrast 1 and brightness 0 give offset 0, and all gains are 1.
        float[] c = curveIndex >= 0 && curveIndex < CURVES.length ? CURVES[curveIndex] : CURVES[0];
        float s = c[0];
        float contrast = c[1];
        // 饱和度（亮度权重 0.213/0.715/0.072）
        float ir = (1 - s) * 0.213f, ig = (1 - s) * 0.715f, ib = (1 - s) * 0.072f;
        float[] sat = {
                ir + s, ig, ib,
                ir, ig + s, ib,
                ir, ig, ib + s};
        // 对比度围绕 128，再加亮度
        float offset = 128f * (1 - contrast) + c[2];
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            // Contrast and the channel gain scale the whole row, but the offset is added
            // afterwards and is not scaled by them.
            float gain = c[3 + row] * contrast;
            for (int col = 0; col < 3; col++) {
                m[row * 5 + col] = sat[row * 3 + col] * gain;
            }
            // Column 3, the alpha weight, stays 0 in the color rows, so alpha never tints the
            // color.
            m[row * 5 + 4] = offset;
        }
        // The alpha row is 0,0,0,1,0, so alpha passes through unchanged.
        m[18] = 1f;
        return m;
    }

    /**
     * 按滤镜生成新图片，原图不变
     */
    public static Bitmap filter(Bitmap src, FilterType type, int curveIndex) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Holds w*h ints, on top of the source bitmap and the new one created below.
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] m = getColorMatrix(type, curveIndex);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
            int a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            // Each channel is already clamped to 0..255, so the shifted bytes cannot overlap.
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        // Negative values go to 0, values above 255 go to 255, and the rest are rounded; for
        // example, 112.6 gives 113.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
