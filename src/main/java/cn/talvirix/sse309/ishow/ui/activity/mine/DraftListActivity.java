/*
 * Lists the saved drafts read through DraftDao, with an edit button. The list is reloaded from the
 * database on every onResume, so drafts changed or removed on other screens show when the user
 * comes back, and the footer text is visible only when there are no drafts. Item taps and the edit
 * button are handled by DraftItemClickListener and DraftEditClickListener, each given this
 * activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.DraftListAdapter;

import java.util.ArrayList;

/**
 * 功能： 草稿列表页面
 */
public class DraftListActivity extends BaseActivity {

    /**
     * 行是否跳过滑出动画（打开页面时为true，进入编辑模式后为false）
     */
    public static boolean skipSlideOut = true;

    private final String TAG = "DraftListActivity";

    Button editButton;

    /**
     * list中没有item时显示的文字
     */
    private TextView footerText;

    private ListView draftListView;

    /**
     * onResume clears and refills this list in place rather than assigning a new one.
     */
    ArrayList<Draft> drafts;

    DraftListAdapter draftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);

        initViews();
    }

    private void initViews() {
        getTitleView().setText(R.string.my_draft);

        footerText = (TextView) findViewById(R.id.tv_footer);

        draftListView = (ListView) findViewById(R.id.lv_draft);
        drafts = new ArrayList<>();
        draftAdapter = new DraftListAdapter(this, drafts);
        draftListView.setAdapter(draftAdapter);

        editButton = getExtraButton1();
        editButton.setText(R.string.edit);

        draftListView.setOnItemClickListener(new DraftItemClickListener(this));
        editButton.setOnClickListener(new DraftEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new DraftDao is created on each resume; clearing first keeps old rows from appearing
        // twice once getAll's results are added.
        DraftDao draftDao = new DraftDao(this);
        drafts.clear();
        drafts.addAll(draftDao.getAll());

        // Example: 0 drafts shows the footer text; 3 drafts hides it.
        if(drafts.size() > 0) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }
        draftAdapter.notifyDataSetChanged();
    }

    /**
     * 获得页面名称
     */
    @Override
    public String getPageName() {
        return TAG;
    }
}
