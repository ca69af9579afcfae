/*
 * Opens ChooseGroupActivity for one row of MineShowAdapter, after saving that row's position in
 * the static MineFragment.selectedPosition. The launch is marked FROM_MINE under
 * ChooseGroupActivity.FROM_EXTRA.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.create.ChooseGroupActivity;
import cn.talvirix.sse309.ishow.ui.activity.mine.MineFragment;

class MineShowChooseGroupListener implements View.OnClickListener {
    final MineShowAdapter adapter;
    final int position;

    MineShowChooseGroupListener(MineShowAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Written before startActivity, so the value is already set when the chooser starts.
        MineFragment.selectedPosition = position;

        Bundle b = new Bundle();
        b.putInt(ChooseGroupActivity.FROM_EXTRA, ChooseGroupActivity.FROM_MINE);
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ChooseGroupActivity.class);
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
