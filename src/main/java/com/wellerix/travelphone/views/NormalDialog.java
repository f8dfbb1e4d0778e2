/*
 * Wraps a Dialog that uses the dialog style and the dialog_normal layout, shown as a system alert
 * window with a title, content text and OK and cancel buttons. Either button first dismisses the
 * dialog and then calls its optional listener. setTitle, setContent and the visibility setters
 * change the layout's views directly, so they work before or after show.
 */
package com.wellerix.travelphone.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellerix.travelphone.R;

public class NormalDialog {
    Dialog dialog;
    public NormalDialog(Context context){
        dialog = new Dialog(context, R.style.dialog);
        // A back press can cancel the dialog, and that path runs neither button's listener.
        dialog.setCancelable(true);
        dialog.getWindow().setType(2008);
        // The last setType call sets the type in effect, a system alert window that is not tied to
        // an activity's window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setContentView(R.layout.dialog_normal);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the dialog closes even when no listener is set.
                dismiss();
                if(okListener != null){
                    okListener.onClick(v);
                }
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(cancelListener != null){
                    cancelListener.onClick(v);
                }
            }
        });
    }
    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }


    /**
     * Both listeners are optional and are checked for null when a button is clicked.
     */
    View.OnClickListener okListener;
    View.OnClickListener cancelListener;

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view instead of leaving a blank line, and the text
        // is set in either case.
        if(title == null || title.isEmpty()){
            dialog.findViewById(R.id.title).setVisibility(View.GONE); // 隐藏标题
        } else {
            dialog.findViewById(R.id.title).setVisibility(View.VISIBLE);
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
    }

    public void setContent(String content){
        ((TextView) dialog.findViewById(R.id.content)).setText(content);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes up no space in the layout.
     */
    public void setOkVisible(boolean visible){
        if(visible)
            dialog.findViewById(R.id.ok).setVisibility(View.VISIBLE);
        else
            dialog.findViewById(R.id.ok).setVisibility(View.GONE);
    }

    public void setCancelVisible(boolean visible){
        if(visible)
            dialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        else
            dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
    }
}
