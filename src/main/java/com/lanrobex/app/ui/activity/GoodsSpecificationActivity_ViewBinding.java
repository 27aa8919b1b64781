/*
 * Binds GoodsSpecificationActivity to its layout: three plain view fields, plus two round text
 * views. Those two are both stored in the activity and wired to its onViewClicked through
 * debounced listeners. They are also kept in private fields so unbind can detach their listeners
 * after the activity's fields are cleared. unbind may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.shell.R;

public class GoodsSpecificationActivity_ViewBinding implements Unbinder {
    private GoodsSpecificationActivity target;

    /**
     * Private copies of the two clickable views; unbind nulls target.rtvAddSpecification and
     * target.rtvNextstep first, so it removes the listeners through these.
     */
    private View viewRtvAddSpecification;
    private View viewRtvNextstep;

    @UiThread
    public GoodsSpecificationActivity_ViewBinding(GoodsSpecificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsSpecificationActivity_ViewBinding(final GoodsSpecificationActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvGoodsspecification = Utils.findRequiredViewAsType(source, R.id.rv_goodsspecification, "field 'rvGoodsspecification'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Found as a plain View first and then cast with castView, which throws
        // IllegalStateException if the view is not a RoundTextView. The same view serves as both
        // the field and the click source.
        view = Utils.findRequiredView(source, R.id.rtv_addSpecification, "field 'rtvAddSpecification' and method 'onViewClicked'");
        target.rtvAddSpecification = Utils.castView(view, R.id.rtv_addSpecification, "field 'rtvAddSpecification'", RoundTextView.class);
        viewRtvAddSpecification = view;
        // Debounced like the other listeners, so two quick taps on the add view reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_nextstep, "field 'rtvNextstep' and method 'onViewClicked'");
        target.rtvNextstep = Utils.castView(view, R.id.rtv_nextstep, "field 'rtvNextstep'", RoundTextView.class);
        viewRtvNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsSpecificationActivity target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvGoodsspecification = null;
        target.tvTip = null;
        target.rtvAddSpecification = null;
        target.rtvNextstep = null;

        // Detaching the listeners drops their hold on the activity through the captured target
        // parameter.
        viewRtvAddSpecification.setOnClickListener(null);
        viewRtvAddSpecification = null;
        viewRtvNextstep.setOnClickListener(null);
        viewRtvNextstep = null;
    }
}
