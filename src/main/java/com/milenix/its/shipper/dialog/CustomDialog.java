/*
 * A plain Dialog with the R.style.CustomDialog theme that shows a given layout resource and sizes
 * and places its own window. Each constructor passes the layout, size and placement to one of two
 * init overloads, and then sets the cancel behaviour. Each init sets the content view first, then
 * overwrites width, height, gravity and vertical offset on the window's attributes and writes them
 * back.
 */
package com.milenix.its.shipper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.milenix.its.shipper.R;

public class CustomDialog extends Dialog{
    /**
     * Used only by the two-argument constructor, which gives a 160 by 120 window;
     * WindowManager.LayoutParams takes these as pixels.
     */
    private static int defaultWidth = 160; //默认宽度
    private static int defaultHeight = 120; //默认高度

    public CustomDialog(Context context,int layout) {
        this(context, layout,defaultWidth, defaultHeight);
    }

    /*
    自定义布局的构造方法
    @param context
    @param resLayout
    @param width
    @param height
    */
    public CustomDialog(Context context, int resLayout, int width, int height) {
        super(context, R.style.CustomDialog);

        // The last 0 is the vertical offset, not a gravity; this overload always centers the
        // dialog.
        init(resLayout, width, height,0);

        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so the setCancelable(false) call decides
        // cancelability last.
        setCancelable(false);

    }

    /*
     自定义布局的构造方法
     @param context
     @param resLayout
     @param width
     @param height
     */
    public CustomDialog(Context context, int resLayout, int width, int height,int gravity,int y,boolean mode) {
        super(context, R.style.CustomDialog);

        init(resLayout, width, height,gravity,y);

        // Only the outside-touch behaviour is set here; cancelability is left as the Dialog holds
        // it after this call.
        setCanceledOnTouchOutside(mode);


    }

    /**
     * mode goes to setCancelable and mode1 to setCanceledOnTouchOutside, set in that order.
     */
    public CustomDialog(Context context, int resLayout, int width, int height,boolean mode,boolean mode1) {
        super(context, R.style.CustomDialog);

        init(resLayout, width, height,0);

        setCanceledOnTouchOutside(mode1);
        setCancelable(mode );


    }


    /*
    自定义布局的构造方法
    @param context
    @param resLayout
    @param width
    @param height
    */
    public CustomDialog(Context context, int resLayout, int width, int height,int gravity,boolean mode,boolean mode1) {
        super(context, R.style.CustomDialog);

        // The caller picks the gravity; the vertical offset is fixed at 0.
        init(resLayout, width, height,gravity,0);
        setCanceledOnTouchOutside(mode1);
        setCancelable(mode);

    }

    /*
     初始化布局参数
     */
    private  void init(int resLayout, int width, int height,int y) {
        this.setContentView(resLayout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        params.y = y;

        window.setAttributes(params);

    }
    /*
     初始化布局参数
     */
    private  void init(int resLayout, int width, int height,int gravity,int y) {
        this.setContentView(resLayout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        params.y = y;
        window.setAttributes(params);

    }
}
