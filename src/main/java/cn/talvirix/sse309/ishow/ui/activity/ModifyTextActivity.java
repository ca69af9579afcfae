package cn.talvirix.sse309.ishow.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.view.ClearEditText;

/**
 * 修改用户属性界面
 */
public class ModifyTextActivity extends BaseActivity {

    private final String tag = "ModifyTextActivity";

    ClearEditText editText;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_text);

        editText = (ClearEditText) findViewById(R.id.cet_content);
        saveButton = getExtraButton2();
        saveButton.setText(R.string.finish);

        // 0 shows the name, 1 the phone, 2 the e-mail. A missing key reads as 0. Any other value
        // leaves the field empty but still goes to the save listener.
        int currentTv = getIntentExtras().getInt("current_tv");

        switch (currentTv) {
            case 0:
                // Concatenating with "" turns a null value into the text "null", so a null value
                // shows "null".
                editText.setText("" + UserSession.getInstance().getUserName());
                break;
            case 1:
                editText.setText("" + UserSession.getInstance().getPhone());
                break;
            case 2:
                editText.setText("" + UserSession.getInstance().getEmail());
                break;
            default:
                break;
        }

        saveButton.setOnClickListener(new ConfirmTextClickListener(this, currentTv));
    }

    @Override
    public String getPageName() {
        return tag;
    }
}
