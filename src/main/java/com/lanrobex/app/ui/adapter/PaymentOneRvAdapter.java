/*
 * Shows payment methods in a RecyclerView in one of two modes chosen by adapterType. Mode 1
 * inflates the union layout, always shows the icon and name, and marks selection with a focus or
 * unfocus background. Any other mode inflates the single layout and blanks rows that have neither
 * a code nor a name. A click goes to the listener registered through setOnItemClickListener. In
 * the other mode it is passed on only when the row has a code.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.selsalor.shell.R;

import java.util.ArrayList;

public class PaymentOneRvAdapter extends RecyclerView.Adapter<PaymentOneRvAdapter.ViewHolder> {
    private Context context;
    /**
     * Fixed at construction; it picks both the row layout and the bind and click rules, so one
     * adapter never mixes the two modes.
     */
    private int adapterType;
    private ArrayList<PaymentConfigBean> paymentInfo;

    public PaymentOneRvAdapter(Context context, int adapterType, ArrayList<PaymentConfigBean> paymentInfo) {
        this.context = context;
        this.adapterType = adapterType;
        this.paymentInfo = paymentInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (adapterType == 1)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_union, parent, false));
        else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_one, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PaymentConfigBean paymentConfigBean;
        paymentConfigBean = paymentInfo.get(position);
        if (adapterType == 1) {
            holder.Iv.setImageResource(GeneralUtils.setPaymentIcon(paymentConfigBean));
            holder.Tv.setText(paymentConfigBean.getName());
            Drawable drawable = null;
            // The background reflects the bean's own isSelected flag, so the caller changes the
            // selection in the data and then refreshes the adapter.
            if (paymentConfigBean.isSelected()) {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_focus);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_unfocus);
            }
            holder.LlBalance.setBackground(drawable);
        } else {
            // A row with an empty code and an empty name stays as a blank cell: INVISIBLE keeps
            // its space in the grid. Its click is also ignored below, because the code is empty.
            if (TextUtils.isEmpty(paymentConfigBean.getCode()) && TextUtils.isEmpty(paymentConfigBean.getName())) {
                holder.Iv.setVisibility(View.INVISIBLE);
                holder.Tv.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is restored here explicitly, because a recycled holder may have been
                // hidden by a blank row.
                holder.Iv.setVisibility(View.VISIBLE);
                holder.Tv.setVisibility(View.VISIBLE);
                holder.Iv.setImageResource(GeneralUtils.setPaymentIcon(paymentConfigBean));
                holder.Tv.setText(paymentConfigBean.getName());
            }
        }
        // The listener is read when the click happens, not when the row is bound, so it can be
        // registered after the rows are shown. The position and bean are the values captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterType == 1) {
                    if (listener != null)
                        listener.onClick(position, paymentConfigBean);
                } else {
                    if (!TextUtils.isEmpty(paymentConfigBean.getCode())) {
                        if (listener != null)
                            listener.onClick(position, paymentConfigBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (paymentInfo != null)
            return paymentInfo.size();
        else
            return 0;
    }

    /**
     * Null until setOnItemClickListener is called; clicks are dropped while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, PaymentConfigBean paymentConfigBean);
    }

    public void setOnItemClickListener(PaymentOneRvAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Iv)
        ImageView Iv;
        @BindView(R.id.Tv)
        TextView Tv;
        @BindView(R.id.Ll)
        LinearLayout LlBalance;

        ViewHolder(View view) {
            super(view);
            // Fills Iv, Tv and LlBalance from the row view; the binding fails if the inflated
            // layout lacks any of the three ids.
            ButterKnife.bind(this, view);

        }
    }
}
