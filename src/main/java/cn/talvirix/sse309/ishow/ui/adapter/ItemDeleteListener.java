/*
 * Closes the dialog, then asks the adapter to delete the show at a stored position.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ItemDeleteListener implements SweetAlertDialog.OnSweetClickListener {

    final MineShowAdapter owner;

    final int position;

    ItemDeleteListener(MineShowAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        // The show is looked up at click time, so the stored position must still match that show.
        owner.deleteShow(owner.shows.get(position).getShowId(), position);
    }
}
