package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.ui.activity.ShowDetailActivity;
import cn.talvirix.sse309.ishow.ui.activity.TextShowDetailActivity;

class  ShowItemClickListener implements AdapterView.OnItemClickListener{
    final MineFragment owner;
    ShowItemClickListener(MineFragment owner){
        this.owner=owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第0项为列表头部，不对应演出
        if(position>=1){
            Bundle bundle=new Bundle();
            // Rows are offset by one for the header, so position 1 reads shows index 0. The
            // show id comes from getShowId(). A type of 0 opens the text detail page, and any
            // other value opens the regular one.
            bundle.putInt("showId", MineFragment.shows.get(position-1).getShowId());
            if(MineFragment.shows.get(position-1).getType()==0){
                owner.openActivityWithBundle(TextShowDetailActivity.class,bundle);
            }else{
                owner.openActivityWithBundle(ShowDetailActivity.class,bundle);
            }
        }
    }
}
