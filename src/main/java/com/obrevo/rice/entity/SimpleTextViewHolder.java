/*
 * Caches a row's TextView once at construction for RecyclerView binding; mTv is null when the row
 * lacks R.id.textView.
 */
package com.obrevo.rice.entity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.R;

public class SimpleTextViewHolder extends RecyclerView.ViewHolder {
    public TextView mTv;

    public SimpleTextViewHolder(View view) {
        super(view);
        mTv = (TextView) view.findViewById(R.id.textView);
    }
}
