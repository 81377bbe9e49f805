/*
 * Stand-in for the QR scanner library's CaptureActivity (not served by any registry here). The
 * camera is a device that is not rebuilt: this plain screen takes the code's text in a field and
 * its 确定 returns it as the "codedContent" extra with RESULT_OK, as a scan would.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", code.getText().toString()));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(code);
        root.addView(sure);
        setContentView(root);
    }
}
