/*
 * Shows the main layout and stores the display's density in dots per inch in a static field that
 * the drawing view reads to scale its image.
 */
package jp.raltarex.wuena.mykinjiofp13;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ディスプレイの解像度を取得
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ritsu=metrics.densityDpi;
    }
}
