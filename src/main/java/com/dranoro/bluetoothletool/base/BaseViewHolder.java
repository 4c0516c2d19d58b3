package com.dranoro.bluetoothletool.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of the info cards; each card fills its views from its own model.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object modelObj);
}
