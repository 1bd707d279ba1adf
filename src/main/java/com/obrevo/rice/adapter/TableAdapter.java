/*
 * Shows a table given as rows of TableItem in a RecyclerView. The rows are flattened into one
 * sequence, so the item count is the sum of the row sizes. Each position is mapped back to a row
 * and column for binding.
 */
package com.obrevo.rice.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.rice.entity.TableItem;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.ViewHolder> {

    private List<List<TableItem>> tableData;

    public TableAdapter(List<List<TableItem>> tableData) {
        this.tableData = tableData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 获取行号和列号
        int row = 0;
        int col = position;
        // Row sizes are subtracted until the index fits. For rows of sizes 3 and 2, position 4
        // gives col 1 in row 1. Empty rows are skipped because col is never below 0.
        while (col >= tableData.get(row).size()) {
            col -= tableData.get(row).size();
            row++;
        }

        Log.e("TableAdapter","row="+row+",col="+col);
        // 获取表格项
        TableItem tableItem = tableData.get(row).get(col);

        // 绑定数据
        holder.textView.setText(tableItem.getValue());

        // 设置跨列
        ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
        // The cell's layout width is multiplied by the item's column span.
        params.width *= tableItem.getColSpan();
        holder.textView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // Every row's size is added, so each position below this count maps to an existing cell.
        int count = 0;
        for (List<TableItem> row : tableData) {
            count += row.size();
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout is android.R.layout.simple_list_item_1, whose text view has the id
            // android.R.id.text1.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
