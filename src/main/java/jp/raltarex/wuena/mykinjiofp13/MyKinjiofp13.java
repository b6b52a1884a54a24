/*
 * Draws a centered panel with an image, titles and a running approximation of π from the series
 * 2√3 Σ (-1)^k/((2k+1)·3^k). Touches cycle flag through 0, 1 and 2, and each draw may add one term
 * to s before printing the result. With flag 1 every draw requests the next, so terms keep
 * accumulating until another touch stops them; the third touch resets the sum.
 */
package jp.raltarex.wuena.mykinjiofp13;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofp13 extends View {
    private Bitmap bitmap1 = null;
    /**
     * Touch mode: 0 idle or just reset, 1 automatic, 2 stopped.
     */
    int flag=0;
    int i;
    int n=0;
    /**
     * ct counts added terms, t holds 1/3^ct, s is the partial sum starting at the k=0 term 1, and
     * pai is 2√3·s.
     */
    double ct=0,t=1,s=1,pai;

    public MyKinjiofp13(Context context) {
        super(context);
        init(context);
    }

    public  MyKinjiofp13(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKinjiofp13(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.gregory);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);

        // Coordinates are offsets from a point 240 left of and 343 above the view's center, which
        // keeps the panel centered.
        canvas.drawRect(getWidth() / 2-240+10, getHeight() / 2-343+10,
                getWidth() / 2-240+470, getHeight() / 2-343+675,paint);

        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Each pass draws one outline inset by i pixels, giving a border three pixels thick.
        for(int i=0;i<3;i++){
            canvas.drawLine(getWidth() / 2-240+10+i, getHeight() / 2-343+10+i,getWidth() / 2-240+10+i, getHeight() / 2-343+675-i, paint);
            canvas.drawLine(getWidth() / 2-240+10+i, getHeight() / 2-343+675-i,getWidth() / 2-240+470-i, getHeight() / 2-343+675-i, paint);
            canvas.drawLine(getWidth() / 2-240+470-i, getHeight() / 2-343+675-i,getWidth() / 2-240+470-i, getHeight() / 2-343+10+i, paint);
            canvas.drawLine(getWidth() / 2-240+470-i, getHeight() / 2-343+10+i,getWidth() / 2-240+10+i, getHeight() / 2-343+10+i, paint);
        }

        float a = 1,b=1;
        if(MainActivity.ritsu != 0){
            // Scales the image by 224/densityDpi, so at 448 dpi it is drawn at half size; a
            // density still 0 leaves scale 1.
            a= (float) (224 / (double)MainActivity.ritsu);
            b= (float) (224 / (double)MainActivity.ritsu);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(a, b);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        if (bitmap2 != null) {
            canvas.drawBitmap(bitmap2, getWidth() / 2-240+160-10, getHeight() / 2-343+130, paint);
        }

        paint.setTextSize(25);
        canvas.drawText("【無限級数によるπの近似13】",getWidth() / 2-240+90-20, getHeight() / 2-343+60, paint);

        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）", getWidth() / 2-240+100, getHeight() / 2-343+90, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        canvas.drawText("＜収束が速い＞", getWidth() / 2-240+165, getHeight() / 2-343+120, paint);

        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) S.Example 2019.12.4",getWidth() / 2-240+100, getHeight() / 2-343+600, paint);

        //無限級数の計算
        // A term is added on the first draw after a reset and on each draw in auto mode only.
        if(flag==1||n==0){
            ct+=1;
            n++;
            t=1;
            // t = 1/3^ct, recomputed from scratch for each term.
            for(i=1;i<=ct;i++)t/=3.0;
            // Odd terms subtract: for the first term ct=1, t=1/3 and s = 1 - (1/3)(1/3) = 8/9,
            // giving pai = 2·(8/9)·√3 ≈ 3.0792.
            if((ct%2)==1)
                s-=(1/(2*ct+1)*t);
            else
                s+=(1/(2*ct+1)*t);
        }
        pai=2*s*Math.sqrt(3.0);

        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        // n+1 counts the leading 1 as a term, so after the first added term this shows 2.
        canvas.drawText("項数 ＝ "+(n+1)+" のとき",getWidth() / 2-240+40, getHeight() / 2-343+310, paint);
        canvas.drawText("円周率π", getWidth() / 2-240+40, getHeight() / 2-343+340, paint);
        canvas.drawText("＝2√3{1-(1/3)･(1/3^1)+(1/5)･(1/3^2)", getWidth() / 2-240+50-15, getHeight() / 2-343+370, paint);
        canvas.drawLine(getWidth() / 2-240+50+20+10+4, getHeight() / 2-343+352, getWidth() / 2-240+98, getHeight() / 2-343+352, paint);
        canvas.drawLine(getWidth() / 2-240+50+20+10+4, getHeight() / 2-343+353, getWidth() / 2-240+98, getHeight() / 2-343+353, paint);
        canvas.drawText("-(1/7)･(1/3^3)+(1/9)･(1/3^4)-･･}", getWidth() / 2-240+50-15, getHeight() / 2-343+400, paint);

        paint.setColor(Color.BLUE);
        canvas.drawText("＝"+pai, getWidth() / 2-240+50-15, getHeight() / 2-343+430, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth() / 2-240+50, getHeight() / 2-343+470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth() / 2-240+50, getHeight() / 2-343+500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth() / 2-240+50, getHeight() / 2-343+530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2-240+50, getHeight() / 2-343+560, paint);

        // Scheduling another draw here makes automatic mode add one term per frame.
        if(flag==1)invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Advances flag 0→1→2→0; reaching 0 clears the sum so the next draw starts over from the
        // first term.
        flag= ++flag%3;
        if(flag==0){
            ct=0;
            s=1;
            n=0;
        }
        invalidate();
        // Returning false on the down event drops the rest of that gesture, so each touch advances
        // the mode once.
        return false;
    }
}
