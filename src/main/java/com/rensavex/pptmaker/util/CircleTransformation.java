/*
 * Resizes an image through z.b, then draws it onto a bitmap of the same size with rounded corners,
 * for use as an image transformation. The corner radius is fixed in the constructor.
 */
package com.rensavex.pptmaker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.n.a0.e_2;
import com.bumptech.glide.load.p.d.f_2;
import com.bumptech.glide.load.p.d.z;

import java.security.MessageDigest;

/**
 * description：圆角图片变换
 */
public class CircleTransformation extends f_2 {

    /**
     * Corner radius in pixels; it stays 0 until the constructor sets it.
     */
    private float radius = 0f;

    @Override
    public void b(@NonNull MessageDigest messageDigest) {

    }

    /**
     * @param context 上下文
     * @param dp     圆角半径（dp）
     */
    public CircleTransformation(Context context, int dp) {
        // Converts dp with the system display density rather than the passed context; for example,
        // density 3.0 and dp 8 give a 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap c(@NonNull e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = z.b(pool, toTransform, outWidth, outHeight);
        return applyRoundCorners(pool, bitmap);
    }

    private Bitmap applyRoundCorners(e_2 pool, Bitmap source) {
        if (source == null) return null;
        // The result keeps the source's width and height; if pool.c returns null, a new ARGB_8888
        // bitmap of that size is made instead.
        Bitmap result = pool.c(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            //创建一个空白的bitmap（内存块）
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //创建一个画布，将刚才创建的bitmap作为画布的内容
        Canvas canvas = new Canvas(result);
        //创建一个画笔
        Paint paint = new Paint();
        //给画笔添加一个以原图为内容的shader
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //设置抗锯齿
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap and the shader paints the source into it, so only
        // pixels outside the rounded outline are left undrawn.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

}
