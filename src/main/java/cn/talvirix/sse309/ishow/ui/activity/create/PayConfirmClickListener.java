/*
 * The dialog is dismissed first, and then requestJoinInfo is called with TYPE_PAY; what that
 * request sends is decided in ALLTextActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 确认付费：关闭提示并以付费类型重新查询付费状态
 */
class PayConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ALLTextActivity activity;

    PayConfirmClickListener(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        activity.requestJoinInfo(ALLTextActivity.TYPE_PAY);
    }
}
