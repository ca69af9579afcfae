/*
 * Overlay screen opened from the intro pages: it drops the title bar before setting its layout.
 * Its btn_iknow button gets an EnterMainClickListener that holds this activity.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import cn.talvirix.sse309.ishow.R;

public class MaskingActivity extends Activity {

    private static final String TAG = "MaskingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_masking);

        Button btnIknow = (Button) findViewById(R.id.btn_iknow);

        btnIknow.setOnClickListener(new EnterMainClickListener(this));
    }


}
