/*
 * A dialog with no title, a transparent window and no cancel path: it stays up until its OK button
 * is pressed, then reports true to the DataDialogCheck callback and closes.
 */
package com.evmevan.animehd.top100animewallpaper.methor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evmevan.animehd.top100animewallpaper.R;
import com.evmevan.animehd.top100animewallpaper.utilSans.DataDialogCheck;

public class DialogDataHD extends Dialog implements View.OnClickListener {
    private Button btnOk;
    private DataDialogCheck mCheck;

    public DialogDataHD(Context context, DataDialogCheck mCheck) {
        super(context);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error_sans);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.mCheck = mCheck;
        // Runs after setContentView, because findViewById on the dialog returns null until the
        // layout is set.
        initDialog();
    }

    private void initDialog() {
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The callback runs before dismiss, while the dialog is still showing.
                mCheck.datacheck(true);
                dismiss();
                break;
        }
    }
}
